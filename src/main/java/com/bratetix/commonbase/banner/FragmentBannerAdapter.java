/*
 * Serves a caller-owned list of fragments as pager pages by index, and the pager resumes only the
 * visible page. The list is kept by reference, so its current size sets the page count.
 */
package com.bratetix.commonbase.banner;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages that are the given fragments, in order; only the shown page is resumed.
 */
public class FragmentBannerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final Context context;
    private final ArrayList<T> items;

    public FragmentBannerAdapter(Context context, FragmentManager fm, ArrayList<T> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }
}
