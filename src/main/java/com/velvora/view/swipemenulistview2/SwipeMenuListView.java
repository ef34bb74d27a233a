/*
 * Wraps the caller's adapter so that every row becomes a Row: the caller's view on the left, and
 * on the right a hidden strip of buttons built by the menu creator. Touch handling follows each
 * gesture from finger down to finger up. A mostly horizontal move longer than three touch slops
 * shows the menu of the row where it started if it went left, or hides it if it went right. A tap
 * on a button hides the menu and reports the row's current position.
 */
package com.velvora.view.swipemenulistview2;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows show the buttons of their swipe menu when swiped to the left, and hide them
 * when swiped back. A tap on a button reports the row, the menu and the button.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX;
    private float downY;
    /**
     * The list position under the finger when it went down; the swipe acts on this row even if the
     * finger ends over another.
     */
    private int downPosition;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper passes count, items and ids through to the caller's adapter and only adds
        // the Row around each view.
        super.setAdapter(new BaseAdapter() {
            {
                // Passes on the caller's change notices, so the list refreshes when the caller's
                // data changes.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView instanceof Row ? (Row) convertView : new Row();
                // The caller's adapter gets back the content view this Row held before, so it can
                // reuse its own view when the Row is recycled.
                row.bind(position, adapter.getView(position, row.content, parent));
                return row;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // INVALID_POSITION here makes getChildAt return null at finger up, so no row
                // reacts.
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // Example: a touch slop of 8 px gives 24, so a 60 px move to the left with 10 px
                // of vertical drift shows the menu.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
                View child = getChildAt(downPosition - getFirstVisiblePosition());
                if (Math.abs(dx) > slop && Math.abs(ev.getY() - downY) < slop && child instanceof Row) {
                    ((Row) child).showMenu(dx < 0);
                    // Consumes the finger-up, so the list does not also take it as a tap on the
                    // row.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view, then its menu buttons, hidden until swiped.
     */
    private final class Row extends LinearLayout {
        /**
         * Filled once, when the Row is made, so a creator set later only affects new Rows.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuLayout;
        View content;
        int position;

        Row() {
            super(SwipeMenuListView.this.getContext());
            menuLayout = new LinearLayout(getContext());
            // GONE, so the content takes the full width until a swipe shows the buttons.
            menuLayout.setVisibility(GONE);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                View button = menu.items.get(i).createView();
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(false);
                        if (menuItemClickListener != null) {
                            // Reads position at tap time, which is the latest bind, because
                            // recycled Rows are rebound to other positions.
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // Each button gets its item's width in pixels and the row's full height.
                menuLayout.addView(button, new LayoutParams(menu.items.get(i).width, LayoutParams.MATCH_PARENT));
            }
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void bind(int position, View view) {
            this.position = position;
            // Swaps the content only when the adapter returned a different view. The new one goes
            // first, with width 0 and weight 1, so it takes whatever space the menu leaves.
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // Hides the menu on every bind, so a recycled Row does not show the menu of the item
            // it held before.
            showMenu(false);
        }

        void showMenu(boolean show) {
            menuLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
