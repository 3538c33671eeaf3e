/*
 * Turns banner page changes into panel selection. Page 0 highlights the emoji button, and any
 * later page n selects category n - 1, matching the one-page offset the emoji page creates.
 */
package com.bratetix.commonapp.widget.view.chat;

import androidx.viewpager.widget.ViewPager;

class EmoticonPageListener implements ViewPager.OnPageChangeListener {
    final EmoticonChatRL owner;

    EmoticonPageListener(EmoticonChatRL emoticonChatRL) {
        owner = emoticonChatRL;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            owner.selectEmoji();
        } else {
            owner.deselectEmoji();
            owner.setCateSelected(position - 1);
        }
    }
}
