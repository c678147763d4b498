// Stand-in for the data-binding runtime's TextViewBindingAdapter.
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        // Sets even unchanged text, unlike the runtime adapter.
        view.setText(text);
    }
}
