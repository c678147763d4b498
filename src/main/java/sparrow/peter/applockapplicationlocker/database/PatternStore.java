/*
 * Static helpers over the DBFlow records: a set of locked package names, plus a stored pattern
 * string and a stored PIN string. A locked package is added or removed by building a record that
 * holds only the name and saving or deleting it, so the name alone selects the row. Pattern and
 * PIN saves first delete every row they load, so a save replaces any earlier value instead of
 * adding beside it. The getters return the value, or null when the table is empty.
 */
package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class PatternStore {

    //=============== LockState =================

    public static boolean addLockedPackage(String packageName) {
        Tables.LockStateRecord record = new Tables.LockStateRecord();
        record.packageName = packageName;
        return record.save();
    }

    public static List<String> getLockedPackages() {
        List<Tables.LockStateRecord> records = SQLite.select()
                .from(Tables.LockStateRecord.class)
                .queryList();
        List<String> result = new ArrayList<>();
        // No ordering is requested, so the list follows whatever order the select returns.
        for (Tables.LockStateRecord record : records)
            result.add(record.packageName);
        return result;
    }

    /**
     * Looks up the row by its primary key. A missing row means false; otherwise record.exists()
     * decides.
     */
    public static boolean isPackageLocked(String packageName) {
        Tables.LockStateRecord record = SQLite.select()
                .from(Tables.LockStateRecord.class)
                .where(LockStateTable.packageNameProperty.eq(packageName))
                .querySingle();
        return record != null && record.exists();
    }

    public static boolean removeLockedPackage(String packageName) {
        Tables.LockStateRecord record = new Tables.LockStateRecord();
        record.packageName = packageName;
        return record.delete();
    }

    //=============== Pattern =================

    public static boolean savePattern(String pattern) {
        // Old rows are removed one at a time before the insert. Because the pattern is also the
        // primary key, saving the same pattern again still succeeds after this cleanup.
        for (Tables.PatternRecord old : SQLite.select().from(Tables.PatternRecord.class).queryList())
            old.delete();
        Tables.PatternRecord record = new Tables.PatternRecord();
        record.value = pattern;
        return record.save();
    }

    public static String getPattern() {
        Tables.PatternRecord record = SQLite.select()
                .from(Tables.PatternRecord.class)
                .querySingle();
        // querySingle() without a where clause takes the first row; null means the table holds no
        // pattern.
        if (record != null)
            return record.value;
        return null;
    }

    //=============== Pin =================

    public static boolean savePin(String pin) {
        for (Tables.PinRecord old : SQLite.select().from(Tables.PinRecord.class).queryList())
            old.delete();
        Tables.PinRecord record = new Tables.PinRecord();
        record.value = pin;
        return record.save();
    }

    public static String getPin() {
        Tables.PinRecord record = SQLite.select()
                .from(Tables.PinRecord.class)
                .querySingle();
        if (record != null)
            return record.value;
        return null;
    }
}
