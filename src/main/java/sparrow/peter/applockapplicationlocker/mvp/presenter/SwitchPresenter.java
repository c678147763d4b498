/*
 * Holds a menu presenter and drops the reference once notified that the switch was disabled; an
 * enabled notification leaves it as it is.
 */
package sparrow.peter.applockapplicationlocker.mvp.presenter;

import sparrow.peter.applockapplicationlocker.mvp.MenuContract;

public class SwitchPresenter implements MenuContract.SwitchListener {
    private MenuContract.MenuPresenter menuPresenter;

    public SwitchPresenter(MenuContract.MenuPresenter menuPresenter) {
        this.menuPresenter = menuPresenter;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            menuPresenter = null;
        }
    }
}
