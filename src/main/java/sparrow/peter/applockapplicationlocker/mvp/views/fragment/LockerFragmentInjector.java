/*
 * Static setter that writes LockerFragment's injected presenter field directly.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.fragment;

import sparrow.peter.applockapplicationlocker.mvp.LockerContract;

public final class LockerFragmentInjector {
  public static void setPresenter(
      LockerFragment instance, LockerContract.View presenter) {
    instance.presenter = presenter;
  }
}
