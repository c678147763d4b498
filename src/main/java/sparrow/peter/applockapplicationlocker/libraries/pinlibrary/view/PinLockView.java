/*
 * A PIN keypad that inflates ten digit buttons plus backspace and check buttons and acts as the
 * press listener for all of them. The entered digits sit on a stack that is matched one-to-one by
 * dots in an Indicator. onPress tells the keys apart by comparing the pressed text with the check
 * and backspace strings, so a digit label equal to either would act as that key. The title and the
 * indicator share one slot: the indicator shows once digits are typed, and the title comes back
 * when backspace empties the stack.
 */
package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.technocare.applock.R;

import java.util.Stack;

public class PinLockView extends FrameLayout implements PinLockButton.OnPinPressListener {

  /**
   * Indexed by digit, btn_0 at 0 through btn_9 at 9; labels come from the btn_number array at the
   * same index.
   */
  private PinLockButton[] numberButtons;
  private PinLockButton checkButton;
  private PinLockButton backspaceButton;
  private TextView titleView;

  private PinLockListener listener;

  private Indicator indicator;

  /**
   * One entry per digit pressed, in entry order, which getCurrentPin joins.
   */
  private Stack<String> pinStack;

  private TypedArray typedArray;


  public PinLockView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public PinLockView(Context context) {
    super(context);
    init(context, null);
  }

  private void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.pin_lock_view, this, true);

    // The styled attributes are obtained and stored but never read, so they go back to the pool
    // at once.
    typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinLockView, 0, 0);
    typedArray.recycle();

    numberButtons = new PinLockButton[10];

    backspaceButton = findViewById(R.id.btn_backspace);
    checkButton = findViewById(R.id.btn_check);
    indicator = findViewById(R.id.indicator);
    titleView = findViewById(R.id.title);

    pinStack = new Stack<>();

    numberButtons[0] = findViewById(R.id.btn_0);
    numberButtons[1] = findViewById(R.id.btn_1);
    numberButtons[2] = findViewById(R.id.btn_2);
    numberButtons[3] = findViewById(R.id.btn_3);
    numberButtons[4] = findViewById(R.id.btn_4);
    numberButtons[5] = findViewById(R.id.btn_5);
    numberButtons[6] = findViewById(R.id.btn_6);
    numberButtons[7] = findViewById(R.id.btn_7);
    numberButtons[8] = findViewById(R.id.btn_8);
    numberButtons[9] = findViewById(R.id.btn_9);

    // The array needs at least ten entries, or the loop below throws.
    String[] pinButtonValues = getResources().getStringArray(R.array.btn_number);

    for (int i = 0; i < 10; i++) {
      numberButtons[i].setText(pinButtonValues[i]);
      numberButtons[i].setOnClickListener(this);
    }

    backspaceButton.setText(getResources().getString(R.string.btn_backspace));
    backspaceButton.setOnClickListener(this);

    checkButton.setText(getResources().getString(R.string.btn_check));
    checkButton.setOnClickListener(this);
  }

  @Override
  public synchronized void onPress(String value) {
    // Check is reported even when no digit has been entered; the listener decides what an empty
    // PIN means.
    if (value.equals(getResources().getString(R.string.btn_check))) {
      if (listener != null) listener.onCheck();
    } else if (value.equals(getResources().getString(R.string.btn_backspace))) {
      // Backspace on an empty PIN does nothing.
      if (!pinStack.empty()) {
        pinStack.pop();
        indicator.removeDot();
        // Removing the last digit brings the title back in place of the now-empty indicator.
        if (pinStack.empty()) {
          showTitle();
        }
      }
    } else {
      showIndicator();
      // onPinStarted runs before the first digit is pushed, so isPinEmpty() is still true inside
      // it.
      if (pinStack.empty()) {
        listener.onPinStarted();
      }

      // PIN dimension is limited to 10
      if (pinStack.size() < 10) {
        // A press beyond ten still shows the indicator but adds neither digit nor dot, keeping the
        // stack and the dots equal in count.
        pinStack.push(value);
        indicator.addDot();
      }
    }
  }

  public void showTitle() {
    indicator.setVisibility(GONE);
    titleView.setVisibility(VISIBLE);
  }

  public void showIndicator() {
    titleView.setVisibility(GONE);
    indicator.setVisibility(VISIBLE);
  }

  public void showTitleText(String title) {
    showTitle();
    titleView.setText(title);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public String getCurrentPin() {
    StringBuilder builder = new StringBuilder();
    // Iterating the stack runs from bottom to top, so presses 1, 2, 3 yield "123"; an empty stack
    // yields "".
    for (String num : pinStack) {
      builder.append(num);
    }
    return builder.toString();
  }

  public TextView getTitle() {
    return titleView;
  }

  /**
   * Visibility is left unchanged, and since the stack is empty, the next digit fires onPinStarted
   * again.
   */
  public void reset() {
    pinStack.clear();
    indicator.clearDots();
  }

  public boolean isPinEmpty() {
    return pinStack.size() == 0;
  }

  public void setPinLockListener(PinLockListener listener) {
    this.listener = listener;
  }

  public interface PinLockListener {
    void onPinStarted();

    void onCheck();
  }
}
