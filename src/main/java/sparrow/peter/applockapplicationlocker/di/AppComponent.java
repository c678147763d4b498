/*
 * Declares the injection entry points. The five void inject methods fill fields of an object that
 * already exists. The two module-taking methods instead return a sub-injector bound to one
 * activity or fragment, and that sub-injector's own inject call finishes the wiring and returns
 * the same instance.
 */
package sparrow.peter.applockapplicationlocker.di;

import sparrow.peter.applockapplicationlocker.EntryActivity;
import sparrow.peter.applockapplicationlocker.libraries.BaseUnlockActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.settings.SettingsFragment;

public interface AppComponent {

    void inject(LockSettingsActivity lockSettingsActivity);

    void inject(LockService lockService);

    void inject(BaseUnlockActivity unlockActivity);

    void inject(EntryActivity entryActivity);

    void inject(SettingsFragment settingsFragment);

    /**
     * Used in two steps: first get the injector for one activity's module, then call its inject on
     * that activity.
     */
    MainActivityInjector mainActivityInjector(AppModule.MainActivityModule mainActivityModule);

    ViewInjector inject(AppModule.ViewModule viewModule);


    interface ViewInjector {
        LockerFragment inject(LockerFragment lockerFragment);
    }

    interface MainActivityInjector {

        MainActivity inject(MainActivity mainActivity);
    }

}
