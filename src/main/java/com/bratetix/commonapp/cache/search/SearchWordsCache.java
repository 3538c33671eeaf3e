/*
 * Empty serializable type that declares no fields or methods.
 */
package com.bratetix.commonapp.cache.search;

import java.io.Serializable;

public class SearchWordsCache implements Serializable {
}
