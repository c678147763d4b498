package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.databinding.LockFingerprintBinding;
import sparrow.peter.applockapplicationlocker.libraries.BaseUnlockActivity;
import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.managers.PinManager;
import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view.PinLockView;

/**
 * Unlock screen that asks for the stored PIN.
 */
public abstract class BaseUnlockPinActivity extends BaseUnlockActivity
        implements PinLockView.PinLockListener {

    protected LockFingerprintBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reuses the fingerprint lock layout, which has the PIN pad, icon and settings
        // button.
        binding = DataBindingUtil.setContentView(this, R.layout.lock_fingerprint);
        // Nothing reads a fingerprint, so its image stays hidden.
        binding.ivFingerprint.setVisibility(View.GONE);
        binding.icon.setImageDrawable(getAppIcon());
        binding.pinLock.showTitleText(getString(R.string.pin_to_unlock));
        binding.pinLock.setPinLockListener(this);
        binding.btnSettings.setOnClickListener(v -> onBtnSettingsClick());
    }

    @Override
    public void onPinStarted() {
    }

    @Override
    public void onCheck() {
        // An empty entry is checked like any other. With no stored PIN, checkPin always fails.
        String pin = binding.pinLock.getCurrentPin();
        if (PinManager.getInstance(this).checkPin(pin)) {
            onUnlockSuccess(1, pin);
        } else {
            binding.pinLock.showTitleText(getString(R.string.pin_wrong));
            // After a wrong PIN the pad is cleared, and the failure is reported with the entered
            // value.
            binding.pinLock.reset();
            onUnlockFailed(1, pin);
        }
    }

    protected abstract void onBtnSettingsClick();
}
