package com.bratetix.commonapp.module.setting.about;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * Answer of v5/about_page_list: the pages listed on the about screen.
 */
public class AboutPageResponse extends ResponseResult {
    public ArrayList<AboutPage> data;

    /**
     * One entry of the list: its title and its url.
     */
    public static class AboutPage {
        public String title;
        public String url;
    }
}
