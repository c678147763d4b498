package sparrow.peter.applockapplicationlocker.libraries.patternlibrary;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.technocare.applock.R;

import java.util.List;

import sparrow.peter.applockapplicationlocker.databinding.PatternLockBaseBinding;
import sparrow.peter.applockapplicationlocker.libraries.BaseUnlockActivity;

/**
 * Pattern unlock screen. The subclass checks the drawing, and the result goes to onUnlockSuccess
 * or onUnlockFailed with type 0 and the encoded pattern.
 */
public abstract class BaseUnlockPatternActivity extends BaseUnlockActivity
        implements PatternView.PatternListener {

    protected PatternLockBaseBinding binding;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            binding.patternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.base_pattern_activity);

        binding.ivIcon.setImageDrawable(getAppIcon());
        binding.messageText.setText(R.string.pl_draw_pattern_to_unlock);
        AccessibilityUtils.announce(binding.messageText, binding.messageText.getText());
        binding.patternView.setInStealthMode(isStealthEnabled());
        binding.patternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending clear so it cannot wipe the drawing just started.
        cancelClear();
        binding.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (checkPattern(pattern)) {
            onUnlockSuccess(0, PatternUtils.encodePattern(pattern));
        } else {
            // The wrong drawing shows for 2000 ms and then clears. Each wrong detection counts as
            // one failed attempt.
            binding.messageText.setText(R.string.pl_wrong_pattern);
            binding.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            scheduleClear();
            AccessibilityUtils.announce(binding.messageText, binding.messageText.getText());
            onUnlockFailed(0, PatternUtils.encodePattern(pattern));
        }
    }

    @Override
    public void onPatternCleared() {
        cancelClear();
    }

    public abstract void onBtnSettingsClick(View view);

    protected abstract boolean checkPattern(List<PatternView.Cell> pattern);

    protected abstract boolean isStealthEnabled();

    protected void cancelClear() {
        binding.patternView.removeCallbacks(clearRunnable);
    }

    protected void scheduleClear() {
        cancelClear();
        binding.patternView.postDelayed(clearRunnable, 2000);
    }
}
