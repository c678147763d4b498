package sparrow.peter.applockapplicationlocker.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.MyApp;

/**
 * Small app-wide actions; those without an activity start from the application in a new task.
 */
public final class AppHelper {

    private static final String MARKET_PAGE = "market://details?id=";
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=";

    private AppHelper() {
    }

    public static void goHome() {
        start(MyApp.getInstance(), new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned as is, so the caller shares it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1. A
        // ColorDrawable gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Tells the user that the lock screen could not be opened. */
    public static void handleLaunchError() {
        Toast.makeText(MyApp.getInstance(), R.string.launch_error, Toast.LENGTH_LONG).show();
    }

    public static void rateApp() {
        rateApp(MyApp.getInstance());
    }

    public static void rateApp(Activity activity) {
        // Without the cast, this would call itself instead of the Context overload.
        rateApp((Context) activity);
    }

    private static void rateApp(Context context) {
        String packageName = context.getPackageName();
        // The store app's scheme is tried first. When nothing handles it, the web page opens in a
        // browser.
        if (!start(context, view(MARKET_PAGE + packageName))) {
            start(context, view(WEB_PAGE + packageName));
        }
    }

    public static void shareApp() {
        MyApp app = MyApp.getInstance();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT,
                        app.getString(R.string.share_text, WEB_PAGE + app.getPackageName()));
        // With no title, the chooser shows its default heading.
        start(app, Intent.createChooser(send, null));
    }

    public static void trackEvent(Tracker tracker, String category, String action) {
        // With no tracker, the event is dropped.
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        }
    }

    public static void openMoreApps() {
        MyApp app = MyApp.getInstance();
        start(app, view(app.getString(R.string.more_apps_url)));
    }

    public static void sendFeedback() {
        MyApp app = MyApp.getInstance();
        // SENDTO with a mailto address offers only mail apps.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + app.getString(R.string.email)))
                .putExtra(Intent.EXTRA_SUBJECT, app.getString(R.string.app_name));
        start(app, mail);
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Starts the intent; returns false when nothing can handle it. */
    private static boolean start(Context context, Intent intent) {
        // Starting from a non-activity context without NEW_TASK throws. The application context
        // always needs it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
            return false;
        }
    }
}
