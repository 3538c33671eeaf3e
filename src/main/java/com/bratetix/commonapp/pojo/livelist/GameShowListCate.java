package com.bratetix.commonapp.pojo.livelist;

import java.io.Serializable;

/**
 * The game category a live entry belongs to (only its type is used here).
 */
public class GameShowListCate implements Serializable {
}
