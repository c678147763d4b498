package sparrow.peter.applockapplicationlocker.libraries.patternlibrary;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.technocare.applock.R;

import java.util.ArrayList;
import java.util.List;

import sparrow.peter.applockapplicationlocker.databinding.PatternLockBaseBinding;

/**
 * Records a new pattern. The user draws at least getMinLength cells, then draws the same pattern
 * again. On a match the pattern is saved and the activity finishes with RESULT_OK.
 */
public abstract class BasePatternActivity extends AppCompatActivity
        implements PatternView.PatternListener {

    protected PatternLockBaseBinding binding;

    /**
     * Read once in onCreate, so getMinLength overrides take effect only there.
     */
    private int minLength;
    private Stage stage;
    private List<PatternView.Cell> pattern;
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            binding.patternView.clearPattern();
        }
    };

    /**
     * Stages are saved by ordinal, so reordering the constants changes which stage a restored
     * screen resumes at.
     */
    private enum Stage {
        // User has started from this screen and is expected to draw the new pattern;
        Draw(R.string.pl_draw_pattern, true),
        // First draw was too short, so the user is prompted to retry.
        DrawTooShort(R.string.pl_pattern_too_short, true),
        // First draw was valid, next screen will confirm the pattern.
        DrawValid(R.string.pl_pattern_recorded, false),
        // User is expected to repeat their pattern to confirm it.
        Confirm(R.string.pl_confirm_pattern, true),
        // Confirmation did not match; the user may try again.
        ConfirmWrong(R.string.pl_wrong_pattern, true),
        // Pattern confirmed.
        ConfirmCorrect(R.string.pl_pattern_confirmed, false);

        public final int messageRes;
        public final boolean inputEnabled;

        Stage(int messageRes, boolean inputEnabled) {
            this.messageRes = messageRes;
            this.inputEnabled = inputEnabled;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.base_pattern_activity);
        binding.ivIcon.setImageDrawable(getAppIcon());
        binding.patternView.setInStealthMode(isStealthEnabled());
        binding.patternView.setOnPatternListener(this);

        try {
            binding.btnSettings.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();

        minLength = getMinLength();

        if (savedInstanceState == null) {
            setStage(Stage.Draw);
        } else {
            // The first drawing is restored before the stage, because Confirm compares against it.
            String patternString = savedInstanceState.getString("pattern");
            if (patternString != null) {
                pattern = PatternUtils.decodePattern(patternString);
            }

            setStage(Stage.values()[savedInstanceState.getInt("stage")]);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("stage", stage.ordinal());

        if (pattern != null) {
            outState.putString("pattern", PatternUtils.encodePattern(pattern));
        }
    }

    @Override
    public void onPatternStart() {
        cancelClear();
        // set message text to inform that the pattern is being recorded now
        binding.messageText.setText(R.string.pl_recording_pattern);
        binding.patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        // do nothing
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        switch (stage) {
            case Draw:
            case DrawTooShort:
                // With the default minimum of 4, a 3-cell drawing is rejected.
                if (pattern.size() < minLength) {
                    setStage(Stage.DrawTooShort);
                } else {
                    // The copy keeps the stored drawing independent of the list passed in.
                    this.pattern = new ArrayList<>(pattern);
                    // DrawValid lasts only until the next line moves to Confirm, which clears the
                    // grid.
                    setStage(Stage.DrawValid);
                    setStage(Stage.Confirm);
                }
                break;
            case Confirm:
            case ConfirmWrong:
                // List equality: the same cells in the same order.
                if (pattern.equals(this.pattern)) {
                    setStage(Stage.ConfirmCorrect);
                    // Saved before finishing, so the pattern is stored by the time the caller sees
                    // RESULT_OK.
                    savePattern(this.pattern);
                    finishWithSuccess();
                } else {
                    setStage(Stage.ConfirmWrong);
                }
                break;
            default:
                // DrawValid and ConfirmCorrect disable input, so a detection in those stages is
                // unexpected.
                throw new IllegalStateException("Unexpected stage " + stage + " when " +
                        "entering the pattern.");
        }
    }

    @Override
    public void onPatternCleared() {
        cancelClear();
    }

    protected void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void setStage(Stage newStage) {
        Stage oldStage = stage;

        stage = newStage;

        if (stage == Stage.DrawTooShort) {
            // The too-short message takes minLength as its format argument.
            binding.messageText.setText(getString(stage.messageRes, minLength));
        } else {
            binding.messageText.setText(stage.messageRes);
        }

        binding.patternView.setInputEnabled(stage.inputEnabled);

        switch (stage) {
            case Draw:
                binding.patternView.clearPattern();
                break;

            case DrawTooShort:
                binding.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                scheduleClear();
                break;

            case Confirm:
                binding.patternView.clearPattern();
                break;

            case ConfirmWrong:
                binding.patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                scheduleClear();
                break;
        }

        // Announced only on a change, so repeated wrong attempts in the same stage are not read
        // out again.
        if (oldStage != stage) {
            AccessibilityUtils.announce(binding.messageText, binding.messageText.getText());
        }
    }

    protected int getMinLength() {
        return 4;
    }

    protected void cancelClear() {
        binding.patternView.removeCallbacks(clearRunnable);
    }

    protected void scheduleClear() {
        cancelClear();
        // A wrong drawing stays visible for 2000 ms. A new start or a clear cancels the pending
        // clear.
        binding.patternView.postDelayed(clearRunnable, 2000);
    }

    protected abstract void savePattern(List<PatternView.Cell> pattern);

    protected abstract boolean isStealthEnabled();

    protected abstract void initViews();

    protected abstract Drawable getAppIcon();
}
