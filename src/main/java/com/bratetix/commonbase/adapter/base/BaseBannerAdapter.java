/*
 * PagerAdapter that builds a fresh page on every instantiateItem call: createItemView inflates it,
 * createHolder wraps it and bindHolder fills it. The page view itself is the key ViewPager keeps,
 * which destroyItem removes and isViewFromObject compares. Holders are neither kept nor reused.
 */
package com.bratetix.commonbase.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bratetix.commonbase.R;

import java.util.ArrayList;

import lib.viewpager.banner.adapter.BannerHolder;

/**
 * ViewPager adapter with holders, one page per item. The default page is a full-size picture
 * (item_base_banner, ImageView iv_photo); subclasses may make their own.
 */
public abstract class BaseBannerAdapter<H extends BannerHolder, T> extends PagerAdapter {
    private final Context context;
    private final ArrayList<T> datas;

    public BaseBannerAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return datas == null ? 0 : datas.size();
    }

    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_base_banner, parent, false);
    }

    public abstract H createHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void bindHolder(H holder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view type is always 0 here, so every page is of one kind.
        View view = createItemView(container, 0);
        H holder = createHolder(container, view, 0);
        bindHolder(holder, position);
        // Added to the container before being returned as the page's key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
