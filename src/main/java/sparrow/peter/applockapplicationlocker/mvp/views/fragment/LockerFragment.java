/*
 * Fragment showing a vertical RecyclerView whose adapter is supplied by the injected
 * LockerContract.View presenter. Injection runs at the start of onCreateView because the adapter
 * is requested later in the same method.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.technocare.applock.R;

import javax.inject.Inject;

import sparrow.peter.applockapplicationlocker.databinding.RecyclerBinding;
import sparrow.peter.applockapplicationlocker.di.AppModule;
import sparrow.peter.applockapplicationlocker.mvp.LockerContract;

public class LockerFragment extends Fragment implements LockerContract.Host {

    @Inject
    public LockerContract.View presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must precede presenter.getAdapter() below, otherwise presenter would still be null.
        AppModule.ViewModule.inject(this);

        RecyclerBinding binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_locker, container, false);

        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a full relayout on updates.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(presenter.getAdapter());

        return binding.getRoot();
    }
}
