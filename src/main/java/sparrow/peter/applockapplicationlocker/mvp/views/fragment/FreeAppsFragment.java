/*
 * Fragment whose view is a card inflated from fragment_free_apps and filled with a native ad from
 * the free-apps ad unit; it holds no state.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.databinding.AdsCardBinding;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;

public class FreeAppsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        AdsCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_apps, container, false);
        AdManager.addNativeAd(binding.cardView, getString(R.string.ad_unit_id_native_free_apps));
        return binding.getRoot();
    }
}
