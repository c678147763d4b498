// Stand-in for the support library's AlertDialog (obfuscated as d) and its Builder (d.a_2): the
// framework AlertDialog, filled in by the builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class d extends AlertDialog {

    d(Context context) {
        super(context);
    }

    public static class a_2 {
        private final d dialog;

        public a_2(Context context) {
            dialog = new d(context);
        }

        /** setTitle */
        public a_2 a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** setView */
        public a_2 b(View view) {
            dialog.setView(view);
            return this;
        }

        /** setPositiveButton */
        public a_2 a(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setNegativeButton */
        public a_2 b(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** setNeutralButton */
        public a_2 c(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        /** create */
        public d b() {
            return dialog;
        }
    }
}
