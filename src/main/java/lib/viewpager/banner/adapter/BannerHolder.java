package lib.viewpager.banner.adapter;

import android.view.View;

/**
 * Holds one banner page's views.
 */
public class BannerHolder {
    /**
     * The page's root view, fixed when the holder is made.
     */
    public final View itemView;

    public BannerHolder(View itemView) {
        this.itemView = itemView;
    }
}
