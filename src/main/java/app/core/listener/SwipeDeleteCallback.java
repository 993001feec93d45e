package app.core.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A swipe on a list row, handed to the screen with the row's adapter position; rows are not dragged. */
public class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public interface SwipeDeleteListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private final SwipeDeleteListener listener;

    public SwipeDeleteCallback(int dragDirs, int swipeDirs, SwipeDeleteListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
