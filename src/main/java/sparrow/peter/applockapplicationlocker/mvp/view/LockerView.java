/*
 * Implements the locker screen's view side: a RecyclerView adapter over the presenter's item list,
 * row clicks that lock or unlock an app in PatternStore, and native ads loaded one slot at a time.
 * setPresenter must be called before getAdapter, which reads the item list once and keeps it. A
 * click updates the store, then the cached AppItem through the presenter, then the row's icon,
 * keeping all three in step. Ad rows are inflated from the host's activity, so the host is
 * expected to be a Fragment.
 */
package sparrow.peter.applockapplicationlocker.mvp.view;

import android.app.Activity;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.technocare.applock.R;

import java.util.List;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.databinding.CardItemBinding;
import sparrow.peter.applockapplicationlocker.mvp.LockerContract;
import sparrow.peter.applockapplicationlocker.mvp.presenter.model.AppItem;
import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;
import sparrow.peter.applockapplicationlocker.utils.ads.NativeAdView;
import sparrow.peter.applockapplicationlocker.icons.ImageLoadTask;

public class LockerView implements LockerContract.View {
    private RecyclerView.Adapter adapter;
    private AppPreferences prefs;
    private LockerContract.Host host;
    private LockerContract.Presenter presenter;

    public LockerView(LockerContract.Host host, AppPreferences prefs) {
        this.host = host;
        this.prefs = prefs;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created on the first call; later calls reuse it and keep showing the list it was given,
        // even if the presenter has built a new one since.
        if (adapter == null) {
            adapter = new LockerAdapter(presenter.getItems());
        }

        return adapter;
    }

    public void setHost(LockerContract.Host host) {
        this.host = host;
    }


    public void setPresenter(LockerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public AppPreferences getPrefs() {
        return prefs;
    }

    /**
     * Decides from PatternStore, not from item.locked, whether this click locks or unlocks.
     */
    public void onLockClicked(View v, AppItem item) {
        if (PatternStore.getLockedPackages().contains(item.packageName)) {
            PatternStore.removeLockedPackage(item.packageName);
            presenter.refreshItem(item.packageName);
            Toast.makeText(MyApp.getInstance(),
                    R.string.toast_unlock,
                    Toast.LENGTH_SHORT).show();
        } else {
            PatternStore.addLockedPackage(item.packageName);
            presenter.refreshItem(item.packageName);
            Toast.makeText(MyApp.getInstance(),
                    R.string.toast_lock,
                    Toast.LENGTH_LONG).show();
        }

        // Runs after refreshItem so that getIconRes reflects the toggled flag; v is the clicked
        // row, which holds the lock-state image.
        ImageView imageView = v.findViewById(R.id.iv_lock_state);
        imageView.setImageResource(item.getIconRes());
    }

    /**
     * Returns null when the host is missing or is not a Fragment; the resulting exception is
     * logged rather than thrown.
     */
    public Activity getActivity() {
        try {
            Fragment fragment = (Fragment) host;
            return fragment.getActivity();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }


    private class LockerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object> items;

        LockerAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Posted so that loading begins after the attach callback returns, starting at
            // position 0 where the first ad sits.
            recyclerView.post(() -> loadAdsFrom(0));
        }

        /**
         * Walks the ad slots at start, start+8, and so on, one at a time. The next slot is tried
         * only after the current ad's load callback fires, or at once if that ad is already loaded
         * or loading. The chain ends at the first index that is past the list or holds something
         * other than an ad, so with ads removed it stops at 0 immediately.
         */
        private void loadAdsFrom(int start) {
            List<Object> items = presenter.getItems();
            if (start >= items.size() || !(items.get(start) instanceof NativeAdView)) {
                return;
            }

            final NativeAdView nativeAdView = (NativeAdView) items.get(start);
            if (nativeAdView.getState() == NativeAdView.AdState.FAILED
                    || nativeAdView.getState() == null) { // Load Ad if not loaded before or failed
                nativeAdView.setState(NativeAdView.AdState.LOADING);
                AdManager.bindNativeAd(nativeAdView, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        nativeAdView.setState(NativeAdView.AdState.FAILED);

                        // A failure still moves the walk on, so one bad slot does not block later
                        // ads; a failed ad is requested again on the next walk.
                        loadAdsFrom(start + 8);
                    }

                    @Override
                    public void onAdLoaded() {
                        nativeAdView.setState(NativeAdView.AdState.LOADED);

                        loadAdsFrom(start + 8);
                    }
                });
            } else { // Loaded or loading
                loadAdsFrom(start + 8);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                CardItemBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_locker_item, parent, false);
                return new LockerViewHolder(binding);
            } else {
                // Inflated from the host activity; if getActivity returns null the inflater call
                // fails.
                View adView = LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout.native_advanced_ad_container, parent, false);
                return new AdViewHolder(adView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                LockerViewHolder viewHolder = (LockerViewHolder) holder;
                // The click listener captures this AppItem, so it is set again on each bind to
                // match the row's current item.
                final AppItem app = (AppItem) items.get(position);
                viewHolder.binding.setModel(app);
                viewHolder.itemView.setOnClickListener(v -> onLockClicked(v, app));
            } else {
                if (!(items.get(position) instanceof NativeAdView)) {
                    return;
                }

                NativeAdView nativeAd = (NativeAdView) items.get(position);
                // A NativeAdView can have only one parent, so it is taken out of the card it was
                // last bound to before being added here.
                if (nativeAd.getParent() != null) {
                    ((CardView) nativeAd.getParent()).removeAllViews();
                }
                ((CardView) holder.itemView).addView(nativeAd);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            // Ad cards are emptied on recycle so their NativeAdView can be attached to another
            // card.
            if (viewHolder instanceof LockerViewHolder) {
                LockerViewHolder lockerViewHolder = (LockerViewHolder) viewHolder;
                // The icon may carry an ImageLoadTask set by AppItem.loadIcon; cancelling it keeps
                // a late result from landing on the row's next item.
                Object tag = lockerViewHolder.binding.icon.getTag();
                if (tag instanceof ImageLoadTask) {
                    ((ImageLoadTask) tag).cancel(true);
                }

                // Cleared so the reused row does not briefly show the previous app's icon or
                // badge.
                lockerViewHolder.binding.icon.setImageDrawable(null);
                lockerViewHolder.binding.badge.setImageDrawable(null);
            } else if (viewHolder instanceof AdViewHolder) {
                ((CardView) viewHolder.itemView).removeAllViews();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof AppItem ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class AdViewHolder extends RecyclerView.ViewHolder {
            AdViewHolder(View v) {
                super(v);
            }
        }

        class LockerViewHolder extends RecyclerView.ViewHolder {
            public CardItemBinding binding;

            LockerViewHolder(CardItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
