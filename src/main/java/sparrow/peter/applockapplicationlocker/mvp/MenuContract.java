/*
 * Declares the main-menu callbacks: a presenter that handles menu, navigation and visibility
 * events, a releasable view, and a listener told when the enabled state changes.
 */
package sparrow.peter.applockapplicationlocker.mvp;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuContract {

    interface Releasable {
        void release();
    }

    interface MenuPresenter {
        void onVisibilityChanged(boolean isActive);

        boolean onCreateMenu(Menu menu);

        boolean onOptionsItemSelected(MenuItem item);

        boolean onNavigationItemSelected(MenuItem item);
    }

    interface SwitchListener {
        void onEnabledChanged(boolean enabled);
    }
}
