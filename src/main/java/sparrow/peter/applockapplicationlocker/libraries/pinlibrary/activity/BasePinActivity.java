package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.databinding.PinLockBinding;
import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.managers.PinManager;
import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view.PinLockView;

/**
 * Sets a new PIN: the user enters it, then enters it again to confirm; the confirmed PIN is saved.
 */
public abstract class BasePinActivity extends AppCompatActivity
        implements PinLockView.PinLockListener {

    protected PinLockBinding binding;

    // The first entry, waiting for its confirmation; null while the first entry is expected.
    private String firstPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLogoDrawable and applyBackground run inside onCreate, before a subclass's own
        // onCreate code runs after super.
        binding = DataBindingUtil.setContentView(this, R.layout.pin_lock);
        binding.icon.setImageDrawable(getLogoDrawable());
        applyBackground();
        binding.pinLock.setPinLockListener(this);
        showTitle(R.string.pin_enter);
    }

    @Override
    public void onPinStarted() {
    }

    @Override
    public void onCheck() {
        // An empty entry is rejected without resetting, and the first entry stays kept.
        if (binding.pinLock.isPinEmpty()) {
            showTitle(R.string.pin_empty);
            return;
        }
        String pin = binding.pinLock.getCurrentPin();
        // The field is cleared after reading, so the confirming entry starts from empty.
        binding.pinLock.reset();
        // A first entry is only held in memory. Nothing is saved until both entries are equal.
        if (firstPin == null) {
            firstPin = pin;
            showTitle(R.string.pin_confirm);
        } else if (firstPin.equals(pin)) {
            PinManager.getInstance(this).savePin(pin);
            setResult(RESULT_OK);
            finish();
        } else {
            // After a mismatch, both entries have to be made again.
            firstPin = null;
            showTitle(R.string.pin_mismatch);
        }
    }

    private void showTitle(int textRes) {
        binding.pinLock.showTitleText(getString(textRes));
    }

    protected abstract Drawable getLogoDrawable();

    protected abstract void applyBackground();
}
