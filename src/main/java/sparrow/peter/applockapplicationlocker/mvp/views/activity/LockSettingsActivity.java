/*
 * Shows a settings screen with two image buttons that toggle sound and vibration in
 * AppPreferences, each icon showing the stored state. The Vibrator and AppPreferences fields are
 * injected first, before ads, listeners or the ads snapshot read them. The background color comes
 * from the launching intent. The ads-removed state is saved at creation, and the activity is
 * rebuilt on resume if it has changed, so the ad area matches the new state.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;

import com.technocare.applock.R;

import javax.inject.Inject;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.databinding.SettingsBinding;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;

public class LockSettingsActivity extends AppCompatActivity {

    private SettingsBinding binding;
    private boolean adsRemoved;

    @Inject
    public Vibrator vibrator;
    @Inject
    public AppPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_settings);

        // Must run before loadAds, setupClickListeners and the snapshot below, because all of them
        // read the injected settings field.
        injectDependencies();
        loadAds();
        setupClickListeners();
        applyBackgroundColor();
        // Snapshot that onResume compares against the current preference.
        adsRemoved = settings.isAdsRemoved();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Icons are refreshed on every resume so a preference changed while this screen was paused
        // is shown.
        updateSoundIcon();
        updateVibrationIcon();

        if (adsRemoved != settings.isAdsRemoved()) recreate(); // 處理廣告狀態改變
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void injectDependencies() {
        MyApp.getInstance().getAppComponent().inject(this);
    }

    private void loadAds() {
        // 載入廣告
        if (!settings.isAdsRemoved()) { // 已移除廣告就不要顯示廣告
            AdManager.addNativeAd(binding.adsContainer, getString(R.string.ad_unit_id_native_lock_settings));
        }
    }

    private void setupClickListeners() {
        updateSoundIcon();
        updateVibrationIcon();

        // Toggle sound
        binding.switchEnableSound.setOnClickListener(v -> {
            settings.toggleSound();
            updateSoundIcon();
        });

        // Toggle vibration
        binding.switchEnableVibration.setOnClickListener(v -> {
            settings.toggleVibration();
            updateVibrationIcon();
            // Gives a 350 ms buzz as feedback when vibration has just been turned on; when it has
            // just been turned off the duration is 0.
            vibrator.vibrate(settings.isVibrationEnabled() ? 350 : 0);
        });
    }

    private void updateSoundIcon() {
        binding.switchEnableSound.setImageResource(settings.isSoundEnabled() ? R.drawable.ic_sound : R.drawable.ic_sound_off);
    }

    private void updateVibrationIcon() {
        binding.switchEnableVibration.setImageResource(settings.isVibrationEnabled() ? R.drawable.ic_vibration : R.drawable.ic_vibration_off);
    }

    private void applyBackgroundColor() {
        // Falls back to dark gray when the caller passed no "color" extra.
        int color = getIntent().getIntExtra("color", Color.DKGRAY);
        getWindow().getDecorView().setBackgroundColor(color);
    }

}
