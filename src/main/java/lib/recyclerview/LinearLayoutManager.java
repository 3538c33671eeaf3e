package lib.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the list changing under a layout pass: RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException is logged, and the next pass lays it out.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. The pass is dropped, and the last layout stays
        // until the next pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LinearLayoutManager", "onLayoutChildren", e);
        }
    }

    /**
     * Without predictive animations there is no pre-layout pass over old positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
