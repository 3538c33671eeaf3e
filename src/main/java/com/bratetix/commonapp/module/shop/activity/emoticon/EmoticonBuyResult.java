package com.bratetix.commonapp.module.shop.activity.emoticon;

import java.io.Serializable;

/**
 * Posted when an emoticon set was bought, so lists of owned sets reload.
 */
public class EmoticonBuyResult implements Serializable {
}
