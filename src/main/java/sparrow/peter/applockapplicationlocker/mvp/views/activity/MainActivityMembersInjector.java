/*
 * Static setters that write MainActivity's injected presenter and settings fields directly,
 * overwriting whatever value each field held.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.activity;

import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public final class MainActivityMembersInjector {
  public static void setPresenter(
      MainActivity instance, MenuContract.MenuPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setSettings(MainActivity instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
