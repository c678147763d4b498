package sparrow.peter.applockapplicationlocker.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.RatingBar;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.databinding.RatingItemBinding;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;

/**
 * Star-rating prompt. It counts accesses in the default shared preferences and stops prompting
 * once "disabled" is stored.
 */
public class RatingDialog implements DialogInterface.OnClickListener {
    private AlertDialog dialog;
    private final Activity activity;
    private RatingListener ratingListener;
    private LowRatingListener lowRatingListener;
    private String title = null;
    private String message = null;
    /**
     * Ratings at or above this many stars count as high. The default is 4.
     */
    private int threshold = 4;
    /**
     * When true, the store opens as soon as the bar reaches the threshold, without waiting for Ok.
     */
    private boolean openStore = false;
    private boolean cancelable = true;
    private String label;
    private SharedPreferences prefs;
    private RatingItemBinding binding;

    public RatingDialog(Activity activity, String label) {
        this.activity = activity;
        this.label = label;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance());
    }

    private void buildDialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(MyApp.getInstance()), R.layout.stars, null, false);
        binding.text.setText(message == null ? "How much do you love our app?" : message);

        binding.ratingBar.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            if (openStore && rating >= threshold) {
                AppHelper.rateApp();
                if (ratingListener != null) {
                    ratingListener.onRated((int) ratingBar.getRating());
                }
            }
        });

        dialog = new AlertDialog.Builder(activity)
                .setTitle(title == null ? "Rate this app" : title)
                .setView(binding.getRoot())
                .setNegativeButton("Not Now", this)
                .setPositiveButton("Ok", this)
                .setNeutralButton("Never", this)
                .create();
        dialog.setCancelable(cancelable);
    }

    private void disableForever() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance()).edit();
        editor.putBoolean("disabled", true);
        editor.apply();
    }

    /**
     * Honors the disabled flag, which show does not.
     */
    private void showIfEnabled() {
        if (prefs.getBoolean("disabled", false)) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        buildDialog();
        dialog.show();
    }

    /**
     * Shows regardless of the disabled flag and the access count.
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        buildDialog();
        dialog.show();
    }

    /**
     * Counts this access and shows the dialog once the total reaches accessesBeforeShowing. With
     * 5, the fifth call shows it, and later calls keep showing it until the count is reset or the
     * prompt is disabled.
     */
    public void recordAccess(int accessesBeforeShowing) {
        SharedPreferences.Editor editor = prefs.edit();
        int count = prefs.getInt("numOfAccess", 0) + 1;
        editor.putInt("numOfAccess", count);
        editor.apply();
        if (count >= accessesBeforeShowing) {
            showIfEnabled();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                // Never writes the flag that showIfEnabled checks.
                disableForever();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                SharedPreferences.Editor editor = prefs.edit();
                // Not Now restarts the count, so the dialog waits another accessesBeforeShowing
                // accesses.
                editor.putInt("numOfAccess", 0);
                editor.apply();
                break;
            case DialogInterface.BUTTON_POSITIVE: {
                if (binding.ratingBar.getRating() < threshold) {
                    if (lowRatingListener != null) {
                        lowRatingListener.onLowRating((int) binding.ratingBar.getRating());
                    }
                } else if (!openStore) {
                    AppHelper.rateApp();
                }
                // Any Ok press disables the prompt, whatever the rating.
                disableForever();
                if (ratingListener != null) {
                    ratingListener.onRated((int) binding.ratingBar.getRating());
                }
            }
            break;
            default:
                break;
        }
    }

    public RatingDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RatingDialog setOpenStore(boolean openStore) {
        this.openStore = openStore;
        return this;
    }

    public RatingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RatingDialog setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }
}
