package com.bratetix.tbs.bridge;

/**
 * Looks at every url the page navigates to before the web view loads it.
 */
public interface UrlCheckHelper {

    /**
     * @return true when the url was handled here and must not be loaded
     */
    boolean checkUrl(String url);
}
