package lib.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the list changing under a layout pass: RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException is logged, and the next pass lays it out.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and other exceptions still propagate. The
        // failed pass is dropped, and the earlier layout stays on screen until the next pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("GridLayoutManager", "onLayoutChildren", e);
        }
    }

    /**
     * With predictive animations off, RecyclerView runs no pre-layout pass over old positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
