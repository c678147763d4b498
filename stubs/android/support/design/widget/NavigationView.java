// Stand-in for the design library's NavigationView: a scrolling column with the app:headerLayout
// header on top and one clickable row per visible item of the app:menu menu.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    private final LinearLayout column;
    private final Menu menu;
    private View header;
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        int headerLayout = attrResource(context, attrs, "headerLayout");
        if (headerLayout != 0) {
            header = LayoutInflater.from(context).inflate(headerLayout, column, false);
            column.addView(header);
        }
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrResource(context, attrs, "menu");
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Rows are built only here. Unlike the library, items added to the menu later get no row.
        addRows(menu);
    }

    private static int attrResource(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attr});
        int resource = values.getResourceId(0, 0);
        values.recycle();
        return resource;
    }

    private void addRows(Menu items) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setTag(item);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The return value is ignored; the library checks a checkable item when it is
                    // true.
                    listener.onNavigationItemSelected(item);
                }
            });
            column.addView(row);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items may be hidden or shown at any time; the rows follow them before each layout.
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            if (row.getTag() instanceof MenuItem) {
                row.setVisibility(((MenuItem) row.getTag()).isVisible() ? VISIBLE : GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Menu getMenu() {
        return menu;
    }

    public View getHeaderView(int index) {
        return index == 0 ? header : null;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
