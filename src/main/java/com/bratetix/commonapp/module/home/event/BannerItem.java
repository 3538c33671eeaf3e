/*
 * Serializable banner record whose fields are all strings, as received.
 */
package com.bratetix.commonapp.module.home.event;

import java.io.Serializable;

public class BannerItem implements Serializable {

    public String id;
    public String title;
    public String url;
    public String banner;
    public String app_open;
    public String rank;
    public String status;
    public String created_at;
    public String updated_at;

    public boolean isLivePage() {
        // Constant-first equals gives false, not an exception, when app_open is null.
        return "live_page".equals(app_open);
    }
}
