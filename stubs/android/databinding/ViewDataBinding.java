// Stand-in for the data-binding runtime's ViewDataBinding: collects a layout's views into the
// slots the generated bindings read, and runs their executeBindings from the main looper.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    /** The binding of the layout that includes this one; it runs this one's bindings. */
    private ViewDataBinding container;
    private boolean rebindPosted;

    /**
     * Unlike the runtime, the component and local field count are dropped, so no observable fields
     * are tracked.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (container != null) {
            container.executePendingBindings();
        } else {
            executeBindingsOn(this);
        }
    }

    protected static void executeBindingsOn(ViewDataBinding binding) {
        binding.rebindPosted = false;
        if (binding.hasPendingBindings()) {
            binding.executeBindings();
        }
    }

    /** Posts one executePendingBindings, as the real runtime does before the next frame. */
    protected void requestRebind() {
        if (container != null) {
            container.requestRebind();
        } else if (!rebindPosted) {
            rebindPosted = true;
            MAIN.post(this::executePendingBindings);
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        included.container = this;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Nothing in the app registers property callbacks, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * The root goes to slot 0, a view tagged "binding_N" to slot N, a view with an id listed in
     * viewsWithIds to that slot; a view tagged "layout/NAME_0" below the root is the root of an
     * included layout NAME: it is bound on its own and its binding fills the include's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
                                    Object[] bindings, IncludedLayouts includes,
                                    SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        if (!isRoot && tag.startsWith("layout") && includes != null) {
            int[] include = includes.byName.get(tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_')));
            if (include != null) {
                bindings[include[0]] = DataBindingUtil.bind(bindingComponent, view, include[1]);
                return;
            }
        }
        int slot = isRoot ? 0
                : tag.startsWith("binding_") ? Integer.parseInt(tag.substring(8))
                : viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (slot >= 0) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    public static class IncludedLayouts {
        /** Layout name -> {slot, layout id}; names are unique, so the including view is not needed. */
        private final Map<String, int[]> byName = new HashMap<>();

        public IncludedLayouts(int bindingCount) {
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int i = 0; i < layouts.length; i++) {
                byName.put(layouts[i], new int[] {indexes[i], layoutIds[i]});
            }
        }
    }
}
