/*
 * Base type shared by the pattern lock bindings. It exposes the settings button, icon, icon frame,
 * message text and pattern view as public final fields. Each subclass finds its views and passes
 * them in, and may pass null for a view its layout lacks.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PatternLockBaseBinding extends ViewDataBinding {

  // views
  public final ImageButton btnSettings;
  public final ImageView ivIcon;
  public final android.widget.RelativeLayout loIcon;
  public final TextView messageText;
  public final sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView patternView;

  /**
   * Stores whatever the subclass passes; no view is looked up or checked here.
   */
  protected PatternLockBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, 
      ImageButton btnSettings, ImageView ivIcon, android.widget.RelativeLayout loIcon, TextView messageText, sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView patternView) {
    
    // The base data binding constructor must run before the fields are assigned; localFieldCount
    // is passed through unchanged.
    super(bindingComponent, root_, localFieldCount);
    this.btnSettings = btnSettings;
    this.ivIcon = ivIcon;
    this.loIcon = loIcon;
    this.messageText = messageText;
    this.patternView = patternView;
  }

  }
