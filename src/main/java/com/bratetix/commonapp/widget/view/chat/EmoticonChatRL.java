/*
 * Provides a chat emoticon panel: a horizontal category strip above a paged banner. The banner's
 * first page is the emoji page and each further page holds one emoticon group. setEmoticons builds
 * everything in a fixed order, and category index i pairs with banner page i + 1. Selection is
 * kept in sync from three sides: category taps, emoji button taps and page changes reported
 * through EmoticonPageListener, all ending in selectEmoji, deselectEmoji or setCateSelected. The
 * content stays invisible until setEmoticons runs, and slideTo moves it vertically.
 */
package com.bratetix.commonapp.widget.view.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.module.message.chat.emoji.EmoticonImgListFragment;
import com.bratetix.commonapp.module.message.chat.emoji.PlistQqEmojiInfo;
import com.bratetix.commonapp.pojo.emoticon.EmoticonCateItem;
import com.bratetix.commonapp.pojo.emoticon.EmoticonImgItem;
import com.bratetix.commonapp.pojo.emoticon.EmoticonItem;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonbase.activity.base.BaseActivity;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.commonbase.banner.FragmentBannerAdapter;
import com.bratetix.commonbase.widget.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import lib.emoji.util.drawable.MyEmojiUtil;
import lib.recyclerview.LinearLayoutManager;
import lib.viewpager.banner.ConvenientBanner;

public class EmoticonChatRL extends RelativeLayout implements View.OnClickListener {
    private View contentView;
    private ImageView plusButton;
    private ImageView emojiButton;
    private ConvenientBanner banner;
    private ArrayList<EmoticonItem> emoticons;
    private ArrayList<EmoticonCateItem> cateItems;
    private CateAdapter cateAdapter;
    private MyRecyclerView cateRecycler;
    private int visibleCount = 4;
    private BaseActivity activity;
    private EmoticonPagerAdapter pagerAdapter;
    private ArrayList<EmoticonImgListFragment> pagerItems;
    private ArrayList<PlistQqEmojiInfo> emojiInfos;

    public EmoticonChatRL(Context context) {
        super(context);
    }

    public EmoticonChatRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initViews();
    }

    public EmoticonChatRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initViews();
    }

    @RequiresApi(api = 21)
    public EmoticonChatRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    private void initViews() {
        // Inflated without attaching so that addView adds it exactly once; it stays invisible
        // until setEmoticons fills it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emoticon_chat, this, false);
        addView(contentView);
        contentView.setVisibility(INVISIBLE);
        banner = contentView.findViewById(R.id.cb_fragment);
        cateRecycler = contentView.findViewById(R.id.rv_cate);
        plusButton = contentView.findViewById(R.id.iv_plus_emoticon);
        emojiButton = contentView.findViewById(R.id.iv_emoji);
        plusButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
    }

    private void addBannerListener() {
        banner.setOnPageChangeListener(new EmoticonPageListener(this));
    }

    /**
     * Must be called before the panel is used. It rebuilds categories and pages, so calling it
     * again replaces every page. A null list is treated as empty.
     */
    public void setEmoticons(BaseActivity activity, ArrayList<EmoticonItem> emoticons, FragmentManager fragmentManager, boolean setDefaultOffset) {
        this.activity = activity;
        this.emoticons = emoticons;
        if (this.emoticons == null) {
            this.emoticons = new ArrayList<>();
        }
        // Uses the parameter, which toCateItems maps to an empty list when null. It makes one
        // category per emoticon group, in the same order as the pages.
        cateItems = toCateItems(emoticons);
        loadEmojiIcon();
        // Must run before initPager, because initPager ends with selectEmoji, which calls
        // notifyDataSetChanged on cateAdapter.
        initCateList();
        addBannerListener();
        initPager(fragmentManager);
        if (!setDefaultOffset) {//设置默认偏移
            // Pushes the content down by its own height so a later slideTo can bring it up. The
            // height is 0 if the content has not been laid out yet.
            this.contentView.setTranslationY(getViewHeight());
        }
        this.contentView.setVisibility(VISIBLE);
    }

    private void loadEmojiIcon() {
        // Expects the cached emoji list to have at least one entry; the first entry's key names
        // the drawable shown on the emoji button.
        emojiInfos = new PlistQqEmojiInfo().getEmojiListCache(getContext());
        String iconname = "" + emojiInfos.get(0).emojiK + ".png";
        Drawable drawable = MyEmojiUtil.getDrawable(getContext(), iconname);
        emojiButton.setImageDrawable(drawable);
    }

    private void initCateList() {
        cateAdapter = new CateAdapter(getContext(), cateItems);
        cateRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        cateRecycler.setAdapter(cateAdapter);
    }

    private void initPager(FragmentManager fragmentManager) {
        if (pagerItems == null) {
            pagerItems = new ArrayList<>();
        }
        // Loaded again after a purchase: the pages are built anew.
        pagerItems.clear();

        // Page 0 is the emoji page, so every emoticon group sits one page after its category
        // index.
        EmoticonImgListFragment header = new EmoticonImgListFragment();
        header.setType("2");
        pagerItems.add(header);//头部

        for (int i = 0; i < emoticons.size(); i++) {
            EmoticonImgListFragment fragment = new EmoticonImgListFragment();
            fragment.setType("3");
            fragment.setEmoticons(toImgItems(emoticons.get(i)));
            pagerItems.add(fragment);
        }
        pagerAdapter = new EmoticonPagerAdapter(activity, fragmentManager, pagerItems);
        banner.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        banner.getViewPager().setOffscreenPageLimit(1);
        // Starting on page 0 matches selectEmoji below, which highlights the emoji button and
        // clears every category.
        banner.setCurrentItem(0);
        selectEmoji();

    }

    /**
     * Makes one image item per file name, each carrying the group's dir; an empty files list gives
     * an empty page.
     */
    private ArrayList<EmoticonImgItem> toImgItems(EmoticonItem emoticonItem) {
        ArrayList<EmoticonImgItem> list = new ArrayList<>();
        for (String file : emoticonItem.files) {
            EmoticonImgItem item = new EmoticonImgItem();
            item.dir = emoticonItem.dir;
            item.file = file;
            list.add(item);
        }
        return list;
    }

    /**
     * Clears every flag, then marks index i; -1 leaves no category selected. The whole strip is
     * then redrawn.
     */
    final void setCateSelected(int i) {
        Iterator<EmoticonCateItem> iterator = cateItems.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
        if (i > -1) {
            cateItems.get(i).selected = true;
        }
        cateAdapter.notifyDataSetChanged();
    }

    final void selectEmoji() {
        this.emojiButton.setSelected(true);
        setCateSelected(-1);
    }

    final void deselectEmoji() {
        this.emojiButton.setSelected(false);
    }

    /**
     * Returns 0 before the content has been laid out.
     */
    public int getViewHeight() {
        return this.contentView.getHeight();
    }

    private ArrayList<EmoticonCateItem> toCateItems(ArrayList<EmoticonItem> emoticons) {
        ArrayList<EmoticonCateItem> list = new ArrayList<>();
        if (emoticons == null) {
            return new ArrayList<>();
        }
        for (EmoticonItem emoticonItem : emoticons) {
            EmoticonCateItem c = new EmoticonCateItem();
            c.cover = emoticonItem.icon;
            list.add(c);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the emoji button has a case here: it jumps to page 0 and highlights the emoji
        // state.
        switch (v.getId()) {
            case R.id.iv_emoji:
                banner.setCurrentItem(0);
                selectEmoji();
                break;
        }
    }

    public void slideTo(float toValue, long duration) {
        // The ViewPropertyAnimator starts on its own without a start call. A value of 0 shows the
        // panel in place, and getViewHeight() moves it down by its full height.
        this.contentView.animate().translationY(toValue).setDuration(duration);
    }

    private class CateViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public CateViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    private class CateAdapter extends BaseRecyclerAdapter<CateViewHolder, EmoticonCateItem> {
        /**
         * Same list object as the outer cateItems, so flags set by setCateSelected appear after
         * notifyDataSetChanged.
         */
        private ArrayList<EmoticonCateItem> cateItems;

        public CateAdapter(Context context, ArrayList<EmoticonCateItem> cateItems) {
            super(context, cateItems);
            this.cateItems = cateItems;
        }

        @Override
        protected void afterBindViewHolder(CateViewHolder holder, int position) {
            EmoticonCateItem item = cateItems.get(position);
            if (item.selected) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            ImageLoader.loadImageWithPlaceholder(getContext(), holder.icon, item.cover);
            // The listener captures the bound position; the page it opens is that position plus
            // one.
            holder.itemView.setOnClickListener(new CateClickListener(position));
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_emoticon_cate_list, parent, false);
        }

        @Override
        protected CateViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new CateViewHolder(itemView);
        }
    }

    private class CateClickListener implements OnClickListener {
        private int position;

        public CateClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clears the emoji state, marks the category, then pages to its group, skipping past
            // the emoji page.
            deselectEmoji();
            setCateSelected(position);
            banner.setCurrentItem(position + 1);
        }
    }

    private class EmoticonPagerAdapter extends FragmentBannerAdapter<EmoticonImgListFragment> {

        public EmoticonPagerAdapter(Context context, FragmentManager fm, ArrayList<EmoticonImgListFragment> items) {
            super(context, fm, items);
        }
    }
}
