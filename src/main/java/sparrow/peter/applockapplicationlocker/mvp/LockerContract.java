/*
 * Declares the roles for the app-locker list screen: a view that supplies the adapter and
 * preferences, a host, and a presenter that owns the items.
 */
package sparrow.peter.applockapplicationlocker.mvp;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public interface LockerContract {

    interface View {
        RecyclerView.Adapter getAdapter();

        AppPreferences getPrefs();
    }

    interface Host {

    }

    interface Presenter {
        List<Object> getItems();

        void refreshItem(String packageName);
    }
}
