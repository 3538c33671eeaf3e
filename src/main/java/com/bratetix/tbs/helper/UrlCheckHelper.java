package com.bratetix.tbs.helper;

/**
 * The url check under its other package name; it is com.bratetix.tbs.bridge.UrlCheckHelper.
 */
public interface UrlCheckHelper extends com.bratetix.tbs.bridge.UrlCheckHelper {
}
