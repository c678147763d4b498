package sparrow.peter.applockapplicationlocker.utils;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values across configuration changes in a retained, headless fragment tagged with the key.
 */
public class FragmentStore {

    private final Holder holder;

    public FragmentStore(FragmentManager manager, String key) {
        // The tag is the key, so stores made with the same key share one holder.
        Holder found = (Holder) manager.findFragmentByTag(key);
        if (found == null) {
            found = new Holder();
            // commit, not commitNow: stores are also made while the manager runs transactions.
            manager.beginTransaction().add(found, key).commit();
        }
        holder = found;
    }

    public boolean isEmpty() {
        // A store is empty on first use and after process death, since values live only in memory.
        return holder.values.isEmpty();
    }

    public Object get(String key) {
        return holder.values.get(key);
    }

    public void put(String key, Object value) {
        holder.values.put(key, value);
    }

    public static class Holder extends Fragment {
        final Map<String, Object> values = new HashMap<>();

        /**
         * Fragments need a public no-argument constructor to be re-created. Retaining keeps this
         * instance across configuration changes.
         */
        public Holder() {
            setRetainInstance(true);
        }
    }
}
