package com.cyneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.activity.menu.MenuActivity;
import com.cyneto.models.enums.EnumMenuItems;
import com.mikepenz.materialdrawer.Drawer;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helper: what a user does on a screen and what the screen then shows. */
public final class Screens {

    private Screens() {
    }

    /** The list's row at the adapter position, the list laid out tall enough to hold every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the list row at the adapter position, as a finger would. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row showing the text in a list screen, and returns the result the screen sets. */
    public static Intent pick(Activity screen, int listId, int textId, String rowText) throws Exception {
        final ListView list = screen.findViewById(listId);
        Network.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(textId);
            if (text != null && rowText.equals(text.getText().toString())) {
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, i, i);
                }
                return shadowOf(screen).getResultIntent();
            }
        }
        throw new AssertionError(rowText + " is not in the list");
    }

    /** Taps the main menu's grid item with the label, and returns the screen it opens. */
    public static Intent openFromGrid(MenuActivity menu, String label) throws Exception {
        RecyclerView grid = menu.findViewById(R.id.recycler_view_bottom);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = Screens.row(grid, i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_first_menu_description)).getText())) {
                row.findViewById(R.id.rl_firstColumn).performClick();
            } else if (label.contentEquals(((TextView) row.findViewById(R.id.tv_second_menu_description)).getText())) {
                row.findViewById(R.id.rl_secondColumn).performClick();
            }
        }
        return Network.nextStarted(menu);
    }

    /** Clicks the right-side menu's item for the key, as a finger would. */
    public static void clickDrawerItem(Drawer drawer, EnumMenuItems key) {
        RecyclerView list = drawer.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 840, 1920);
        for (int i = 0; i < drawer.getDrawerItems().size(); i++) {
            if (key.equals(drawer.getDrawerItems().get(i).getTag())) {
                list.findViewHolderForAdapterPosition(drawer.getPosition(drawer.getDrawerItems().get(i))).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key + " is not in the menu");
    }

    /** Lets the screen's animations (a drawer sliding in) run to their end, frame by frame. */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(new Canvas(frame));
        }
    }

    /** The message of the dialog shown last, or null when none shows (or it has none, as a progress dialog). */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message != null && message.getText().length() > 0 ? message.getText().toString() : null;
    }
}
