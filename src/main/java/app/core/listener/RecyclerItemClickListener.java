/*
 * A gesture detector recognises taps. onInterceptTouchEvent passes each touch to it, and on a tap
 * over a row with a valid position it calls the listener and claims the event. onTouchEvent and
 * onRequestDisallowInterceptTouchEvent do nothing.
 */
package app.core.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports a tap on a list row with the row's adapter position, and consumes it. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Called from the touch handling, with the tapped row's view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row that is being removed or is not yet laid out has no position and is ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
                // The tap is consumed, so no other listener on the list handles it again.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
