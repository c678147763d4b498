/*
 * A keypad button that reports its text to a listener on touch-down and shows a press highlight.
 * An effect view is set fully opaque on ACTION_DOWN and faded back to transparent by a single
 * reused animator on ACTION_UP. While attached, the button also receives broadcasts with the "send
 * up action" action, and on each one it starts the fade if the highlight is still fully opaque, so
 * a broadcast can end the highlight as if the finger had been lifted.
 */
package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.technocare.applock.R;

public class PinLockButton extends FrameLayout {

  /**
   * The text handed to the listener; it starts empty, so a button whose text was never set reports
   * "".
   */
  private String text = "";
  /**
   * Fade length in milliseconds; the animator reads it once at construction, so setEffectDuration
   * must update both.
   */
  private int effectDuration = 500;
  private TextView numberText;
  private OnPinPressListener listener;
  private View effectView;
  private ObjectAnimator animator;

  /**
   * Action of the intent filter registered in onAttachedToWindow.
   */
  private static String sendUpAction = "send up action";

  private BroadcastReceiver receiver;

  public PinLockButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.pin_lock_button, this, true);

    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Only a fully opaque highlight (pressed and not yet fading) starts the fade, so a fade
        // already under way is not restarted.
        if (effectView.getAlpha() == 1f) {
          animator.start();
        }
      }
    };

    effectView = findViewById(R.id.click_effect);
    effectView.setAlpha(0);
    // Built once and restarted on every release; each start runs again from alpha 1 to 0.
    animator = ObjectAnimator.ofFloat(effectView, "alpha", 1, 0).setDuration(effectDuration);

    numberText = findViewById(R.id.tv_number);
    numberText.setTextColor(ContextCompat.getColor(context, R.color.button_text_color));
    // The single-argument setTextSize reads the integer as sp, the same unit setTextSize below
    // passes explicitly.
    numberText.setTextSize(getResources().getInteger(R.integer.button_text_size));
  }

  /**
   * An overload taking OnPinPressListener. onTouchEvent consumes down and up without calling
   * super, so a standard View.OnClickListener on this button would not fire.
   */
  public void setOnClickListener(OnPinPressListener listener) {
    this.listener = listener;
  }

  public void setEffect(int drawableRes) {
    effectView.setBackgroundResource(drawableRes);
  }

  public void setEffectDuration(int effectDuration) {
    this.effectDuration = effectDuration;
    animator.setDuration(effectDuration);
  }

  public void setText(String text) {
    this.text = text;
    if (numberText != null) {
      numberText.setText(text);
    }
  }

  public void setTextSize(int textSize) {
    numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
  }

  public void setTextColor(int textColor) {
    numberText.setTextColor(textColor);
  }

  public void setTypeFace(Typeface typeface) {
    numberText.setTypeface(typeface);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The press is reported on ACTION_DOWN, not on release, so it counts even if the finger
        // then slides away.
        if (listener != null) {
          listener.onPress(text);
        }
        // The running fade is cancelled first so it cannot overwrite the fresh full-alpha
        // highlight.
        animator.cancel();
        effectView.setAlpha(1);
        return true;
      case MotionEvent.ACTION_UP:
        animator.start();
        return true;
    }
    // Other actions, including ACTION_CANCEL, go to super and do not start the fade; an opaque
    // highlight is then faded by the broadcast receiver or by clearAnimation.
    return super.onTouchEvent(event);
  }

  /**
   * Replaces View.clearAnimation without calling super: it fades an opaque highlight instead of
   * clearing a view animation.
   */
  @Override public void clearAnimation() {
    if (effectView.getAlpha() == 1f) {
      animator.cancel();
      animator.start();
    }
  }

  // Registered while attached, so a button detached and attached again unregisters once each time.
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    getContext().registerReceiver(receiver, new IntentFilter(sendUpAction));
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getContext().unregisterReceiver(receiver);
  }

  public interface OnPinPressListener {
    void onPress(String text);
  }
}
