package com.bratetix.commonapp.widget.activity.largepic;

import java.io.Serializable;

/**
 * A picture to show large: its thumbnail and its full picture, each a local path or a url.
 */
public class PicItem implements Serializable {
    /**
     * Either may be null or empty. LargePicActivity uses large first, then thum.
     */
    public String thum;
    public String large;
}
