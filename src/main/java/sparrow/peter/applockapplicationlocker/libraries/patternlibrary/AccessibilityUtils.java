package sparrow.peter.applockapplicationlocker.libraries.patternlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * Announces text to accessibility services on all API levels.
 */
class AccessibilityUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void announce(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(text);
        } else {
            // Before Jellybean, we need to resort to sending the AccessibilityEvent by hand.
            Context context = view.getContext();
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Nothing is sent while accessibility is off, so the event below is built only when it
            // can be delivered.
            if (!accessibilityManager.isEnabled()) {
                // Accessibility is turned off, so do nothing;
                return;
            }
            AccessibilityEvent accessibilityEvent
                    = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            // The event carries the view as source, along with its class, package and enabled
            // state, so it reads as if the view had sent it.
            accessibilityEvent.setSource(view);
            accessibilityEvent.setClassName(view.getClass().getName());
            accessibilityEvent.setPackageName(context.getPackageName());
            accessibilityEvent.setEnabled(view.isEnabled());
            accessibilityEvent.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        }
    }
}
