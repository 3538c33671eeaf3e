package com.bratetix.commonbase.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list the caller owns (changes show after notify...): subclasses
 * make the item view, wrap it in a holder and fill it.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final ArrayList<T> datas;
    private RecyclerView recyclerView;
    private int pageSize;

    public BaseRecyclerAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    /** The list this adapter is shown in. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Items per page, for paged lists. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected int getPageSize() {
        return pageSize;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent, createItemView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        afterBindViewHolder(holder, position);
    }

    public abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void afterBindViewHolder(VH holder, int position);

    /**
     * Even spacing for a grid item, edges included: sizes the item's four spacer views so that
     * every gap between columns and at both sides is spaceWidth, and every gap between rows (and
     * above the first and below the last) is spaceHeight (spaceWidth when negative).
     *
     * @param headerCount items before the grid that take no column
     */
    protected void mesureItemSpace(int spaceHeight, int spaceWidth, View leftSpace, View topSpace, View rightSpace,
                                   View bottomSpace, int position, int spanCount, int headerCount) {
        // Positions before headerCount, and a spanCount of zero or less, leave the spacers
        // untouched.
        int index = position - headerCount;
        if (index < 0 || spanCount <= 0) {
            return;
        }
        int v = spaceHeight >= 0 ? spaceHeight : spaceWidth;
        int column = index % spanCount;
        int row = index / spanCount;
        // Left and right shares add up to spaceWidth between columns. With spanCount 3 and
        // spaceWidth 30, columns get left/right 30/10, 20/20 and 10/30, so every gap is 30.
        setSize(leftSpace, spaceWidth - column * spaceWidth / spanCount, -1);
        setSize(rightSpace, (column + 1) * spaceWidth / spanCount, -1);
        // Only the first row gets a top gap and every row gets a bottom one, so rows are v apart
        // and never 2v.
        setSize(topSpace, -1, row == 0 ? v : 0);
        setSize(bottomSpace, -1, v);
    }

    private static void setSize(View view, int width, int height) {
        // A spacer without layout params, not yet in a parent, is skipped.
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Any negative size leaves that side unchanged, so MATCH_PARENT (-1) cannot be set through
        // here.
        if (width >= 0) {
            params.width = width;
        }
        if (height >= 0) {
            params.height = height;
        }
        // Setting the params again makes the view lay out with the new size.
        view.setLayoutParams(params);
    }
}
