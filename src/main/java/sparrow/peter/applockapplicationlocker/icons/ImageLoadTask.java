package sparrow.peter.applockapplicationlocker.icons;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import java.lang.ref.WeakReference;

import sparrow.peter.applockapplicationlocker.MyApp;

/**
 * Loads an app icon off the main thread and shows it in an ImageView. params[0] is the package
 * name.
 */
public class ImageLoadTask extends AsyncTask {
    /**
     * Held weakly so a pending task does not keep a discarded view alive. showIcon skips the
     * update once the view is collected.
     */
    private final WeakReference<ImageView> imageView;

    public ImageLoadTask(ImageView view) {
        imageView = new WeakReference<>(view);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadIcon((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object drawable) {
        showIcon((Drawable) drawable);
    }

    protected Drawable loadIcon(String... packages) {
        try {
            return MyApp.getInstance().getPackageManager().getApplicationIcon(packages[0]);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
            System.gc();
        }

        // Returns null for an unknown package or when memory runs out, and showIcon then leaves
        // the view unchanged.
        return null;
    }

    protected void showIcon(Drawable drawable) {
        if (isCancelled()) {
            return;
        }

        final ImageView imageView = this.imageView.get();
        if (imageView == null || drawable == null) {
            return;
        }

        imageView.setImageDrawable(drawable);
    }
}
