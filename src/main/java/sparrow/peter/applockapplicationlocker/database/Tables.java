/*
 * Plain record classes that the table adapters read and write, each holding one string that serves
 * as its table's key. It also has a migration that drops a table named Record when present. Fields
 * are package-private, so the adapters and PatternStore in this package set them directly.
 */
package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Tables {
    public static class PinRecord extends BaseModel {
        String value;
    }

    public static class LockStateRecord extends BaseModel {
        String packageName;
    }

    public static class PatternRecord extends BaseModel {
        String value;
    }

    public static class DropRecordMigration extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("DROP TABLE IF EXISTS Record");
        }
    }
}
