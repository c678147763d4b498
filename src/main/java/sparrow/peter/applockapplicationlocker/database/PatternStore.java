package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.e.a.m;
import com.raizlabs.android.dbflow.e.a.n;

import java.util.ArrayList;
import java.util.List;

public class PatternStore {

    //=============== LockState =================

    public static boolean addLockedPackage(String packageName) {
        Tables.LockStateRecord record = new Tables.LockStateRecord();
        record.packageName = packageName;
        return record.a();
    }

    public static List<String> getLockedPackages() {
        List<Tables.LockStateRecord> records = n.a()
                .a(Tables.LockStateRecord.class)
                .b();
        List<String> result = new ArrayList<>();
        // When no rows come back, the result is an empty list.
        for (Tables.LockStateRecord record : records)
            result.add(record.packageName);
        return result;
    }

    /**
     * Looks up the row by its primary key. A missing row means false; otherwise record.b()
     * decides.
     */
    public static boolean isPackageLocked(String packageName) {
        Tables.LockStateRecord record = n.a()
                .a(Tables.LockStateRecord.class)
                .a(new m[]{LockStateTable.packageNameProperty.a(packageName)})
                .c();
        return record != null && record.b();
    }

    public static boolean removeLockedPackage(String packageName) {
        Tables.LockStateRecord record = new Tables.LockStateRecord();
        record.packageName = packageName;
        return record.c();
    }

    //=============== Pattern =================

    public static boolean savePattern(String pattern) {
        for (Tables.PatternRecord old : n.a().a(Tables.PatternRecord.class).b())
            old.c();
        Tables.PatternRecord record = new Tables.PatternRecord();
        record.value = pattern;
        return record.a();
    }

    /**
     * Reads a single row with no condition or order. No row yields null, which EntryActivity
     * treats as no pattern set.
     */
    public static String getPattern() {
        Tables.PatternRecord record = n.a()
                .a(Tables.PatternRecord.class)
                .c();
        if (record != null)
            return record.value;
        return null;
    }

    //=============== Pin =================

    public static boolean savePin(String pin) {
        for (Tables.PinRecord old : n.a().a(Tables.PinRecord.class).b())
            old.c();
        Tables.PinRecord record = new Tables.PinRecord();
        record.value = pin;
        return record.a();
    }

    public static String getPin() {
        Tables.PinRecord record = n.a()
                .a(Tables.PinRecord.class)
                .c();
        if (record != null)
            return record.value;
        return null;
    }
}
