/*
 * Supplies the objects the injector hands out: the application, an analytics tracker configured
 * from an XML resource, preference access, the system vibrator, and a lock launcher built on the
 * preferences. Two nested modules each carry one screen and build that screen's presenter. Each
 * stores the presenter in a FragmentStore under a class-name key, so a later call that finds the
 * stored object reuses it rather than building a new one. Their static inject helpers reach the
 * component through MyApp and run the module-then-inject sequence.
 */
package sparrow.peter.applockapplicationlocker.di;

import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Vibrator;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.mvp.LockerContract;
import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.mvp.presenter.LockerPresenter;
import sparrow.peter.applockapplicationlocker.mvp.presenter.SwitchPresenter;
import sparrow.peter.applockapplicationlocker.mvp.view.LockerView;
import sparrow.peter.applockapplicationlocker.mvp.view.MainMenuPresenter;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.FragmentStore;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }

    /**
     * Creates a new tracker on every call, so whether it is shared depends on the caller caching
     * the result.
     */
    Tracker provideTracker() {
        return GoogleAnalytics.getInstance(application).newTracker(R.xml.app_tracker);
    }

    /**
     * Returns a new AppPreferences on each call and makes no use of the application.
     */
    AppPreferences provideHelper() {
        return new AppPreferences();
    }

    /**
     * The cast assumes the service lookup yields a Vibrator; a null result passes through here and
     * is rejected by the provider's null check.
     */
    Vibrator provideVibrator() {
        return (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * The launcher receives whichever AppPreferences the caller passes, so it shares state with
     * every other holder of that same instance.
     */
    LockLauncher provideManager(AppPreferences helper) {
        return new LockLauncher(helper);
    }

    public static class ViewModule {

        private LockerFragment view;

        ViewModule(LockerFragment view) {
            this.view = view;
        }

        /**
         * Looks up the app-wide component, builds a module for this fragment and injects it; call
         * this before the fragment's presenter field is used.
         */
        public static void inject(LockerFragment view) {
            MyApp.getInstance().getAppComponent()
                    .inject(new ViewModule(view))
                    .inject(view);
        }

        LockerContract.View providePresenter(AppPreferences helper) {
            FragmentManager manager = view.getFragmentManager();
            // The fragment's simple class name serves as both the store name and the entry key.
            String key = view.getClass().getSimpleName();

            FragmentStore store = new FragmentStore(manager, key);

            // Reuse the retained instance if one is stored, otherwise create and retain a new one
            if (store.isEmpty() || store.get(key) == null) {
                // The view and presenter reference each other: the presenter is built around the
                // view and then set back on it, and only then is the pair stored.
                LockerView lockerView = new LockerView(view, helper);
                LockerPresenter presenter = new LockerPresenter(lockerView);
                lockerView.setPresenter(presenter);
                store.put(key, lockerView);
                return lockerView;
            } else {
                // The stored view was built around an earlier fragment, so it is handed the
                // current one before being returned; the cast throws if another type was stored
                // under this key.
                LockerView lockerView = (LockerView) store.get(key);
                lockerView.setHost(view);
                return lockerView;
            }
        }
    }

    public static class MainActivityModule {
        private MainActivity activity;

        MainActivityModule(MainActivity activity) {
            this.activity = activity;
        }

        public static void inject(MainActivity activity) {
            MyApp.getInstance().getAppComponent()
                    .mainActivityInjector(new MainActivityModule(activity))
                    .inject(activity);
        }

        MenuContract.MenuPresenter providePresenter(Tracker tracker, AppPreferences helper) {
            FragmentManager manager = activity.getFragmentManager();
            // Unlike the fragment module, this key is the fully qualified class name.
            String key = activity.getClass().getName();

            FragmentStore store = new FragmentStore(manager, key);

            // Reuse the retained instance if one is stored, otherwise create and retain a new one
            if (store.isEmpty() || store.get(key) == null) {
                // The switch presenter wraps the menu presenter and is registered as its listener,
                // so only the menu presenter needs to be stored.
                MainMenuPresenter presenter = new MainMenuPresenter(activity, tracker, helper);
                SwitchPresenter switchPresenter = new SwitchPresenter(presenter);
                presenter.setListener(switchPresenter);
                store.put(key, presenter);
                return presenter;
            } else {
                // A reused presenter is given the current activity through setView before being
                // returned.
                MainMenuPresenter presenter = (MainMenuPresenter) store.get(key);
                presenter.setView(activity);
                return presenter;
            }
        }

    }
}
