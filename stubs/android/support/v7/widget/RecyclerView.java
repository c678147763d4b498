// Stand-in for the support library's RecyclerView: a ListView whose rows come from a
// RecyclerView.Adapter; row views (with their ViewHolders) are reused per view type.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

public class RecyclerView extends ListView {
    /** The ListView must know up front how many view types there can be. */
    private static final int MAX_VIEW_TYPES = 8;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only an optimisation hint in the real widget; a ListView needs none. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** A ListView always lays its rows out as one vertical list, which is the only layout used. */
    public void setLayoutManager(LinearLayoutManager layout) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(Adapter adapter) {
        Map<View, ViewHolder> holders = new HashMap<>();
        SparseIntArray typeIndexes = new SparseIntArray();
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return MAX_VIEW_TYPES;
            }

            @Override
            public int getItemViewType(int position) {
                int type = adapter.getItemViewType(position);
                if (typeIndexes.indexOfKey(type) < 0) {
                    // Numbered as first seen; a ninth distinct type falls outside the eight
                    // ListView was promised.
                    typeIndexes.put(type, typeIndexes.size());
                }
                return typeIndexes.get(type);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = holders.get(convertView);
                if (holder == null) {
                    holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                    holders.put(holder.itemView, holder);
                } else {
                    // Called just before rebinding, not when the row leaves the screen as in the
                    // library.
                    adapter.onViewRecycled(holder);
                }
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
        adapter.onAttachedToRecyclerView(this);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /** The holder's row is about to show another position. */
        public void onViewRecycled(VH holder) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
