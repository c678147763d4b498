/*
 * Static setters that write LockService's injected tracker and launcher fields directly,
 * overwriting whatever value each field held.
 */
package sparrow.peter.applockapplicationlocker.services;

import com.google.android.gms.analytics.Tracker;

import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public final class LockServiceInjector {
  public static void setTracker(LockService instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void setLauncher(LockService instance, LockLauncher launcher) {
    instance.launcher = launcher;
  }
}
