package sparrow.peter.applockapplicationlocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Started over the lock screen's task to close it; finishes at once, leaving no trace in recents.
 */
public class ExitActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ExitActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task before this activity starts in it. Excluding
        // it from recents keeps the closed task out of that list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finishAndRemoveTask needs API 21. Older releases can only finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }
}
