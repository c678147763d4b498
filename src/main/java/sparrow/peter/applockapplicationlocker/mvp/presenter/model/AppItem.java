/*
 * Row model for one app on the locker screen. It holds the label, category and package, plus a
 * mutable locked flag that picks the lock or open-lock drawable.
 */
package sparrow.peter.applockapplicationlocker.mvp.presenter.model;

import android.widget.ImageView;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.icons.ImageLoadTask;

public class AppItem {
    public boolean locked;
    public String label;
    public String category;
    public String packageName;

    public AppItem(String label, String category, String packageName,
                   boolean locked) {
        this.label = label;
        this.category = category;
        this.packageName = packageName;
        this.locked = locked;
    }

    public int getIconRes() {
        return locked ? R.drawable.fr_locker_lock : R.drawable.fr_locker_lock_open;
    }

    public void toggle() {
        locked = !locked;
    }

    /**
     * Tags the view with its load task so that a recycled row can find and cancel the task before
     * the view is reused.
     */
    public static void loadIcon(ImageView target, String packageName) {
        ImageLoadTask task = new ImageLoadTask(target);
        target.setTag(task);
        task.execute(packageName);
    }

    public static void setLockIcon(ImageView target, boolean locked) {
        target.setImageResource(locked ? R.drawable.fr_locker_lock : R.drawable.fr_locker_lock_open);
    }
}
