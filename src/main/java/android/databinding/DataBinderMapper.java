// Generated code (what the data-binding compiler makes): layout id -> binding class, kept minimal.
package android.databinding;

import android.view.View;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.databinding.*;

class DataBinderMapper {

    /**
     * Layouts not listed here get null rather than a binding. Each case must build the binding
     * class that matches that layout's views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main: return new MainDrawerBinding(component, root);
            case R.layout.app_bar_main: return new AppBarMainBinding(component, root);
            case R.layout.content_main: return new AdContainerBinding(component, root);
            case R.layout.fragment_locker_item: return new CardItemBinding(component, root);
            case R.layout.fragment_locker: return new RecyclerBinding(component, root);
            case R.layout.fragment_free_apps: return new AdsCardBinding(component, root);
            case R.layout.activity_lock_settings: return new SettingsBinding(component, root);
            case R.layout.stars: return new RatingItemBinding(component, root);
            case R.layout.ad_unified: return new NativeAdBinding(component, root);
            case R.layout.pin_lock: return new PinLockBinding(component, root);
            case R.layout.lock_fingerprint: return new LockFingerprintBinding(component, root);
            case R.layout.base_pattern_activity:
                // Both variants share one layout id, so the root tag tells them apart. Any other
                // tag, or no tag, gives PatternSettingsBinding.
                return "layout-land/base_pattern_activity_0".equals(root.getTag())
                        ? new PatternIconBinding(component, root) : new PatternSettingsBinding(component, root);
            default: return null;
        }
    }
}
