/*
 * Creates a ViewPager and fills this FrameLayout with it. The setters pass the adapter, page
 * listeners and current page straight to the pager, and getViewPager exposes it for anything else.
 */
package lib.viewpager.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner: a ViewPager filling this layout, with its pages and page listener set here.
 */
public class ConvenientBanner extends FrameLayout {
    private final ViewPager viewPager;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Fragment pages need a pager with an id.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Returns this so calls can be chained, as in setAdapter(a).setOnPageChangeListener(l).
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // addOnPageChangeListener adds to a list, so earlier listeners stay; each call adds one
        // more rather than replacing one.
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
