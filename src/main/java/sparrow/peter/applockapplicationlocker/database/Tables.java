package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.f.a.h;

public final class Tables {
    public static class PinRecord extends com.raizlabs.android.dbflow.f.a_2 {
        String value;
    }

    public static class LockStateRecord extends com.raizlabs.android.dbflow.f.a_2 {
        String packageName;
    }

    public static class PatternRecord extends com.raizlabs.android.dbflow.f.a_2 {
        String value;
    }

    /**
     * IF EXISTS makes this a no-op when the table is absent, so running it again does not fail.
     */
    public static class DropRecordMigration extends com.raizlabs.android.dbflow.e.b.a_2 {
        @Override
        public void a(h database) {
            database.a("DROP TABLE IF EXISTS Record");
        }
    }
}
