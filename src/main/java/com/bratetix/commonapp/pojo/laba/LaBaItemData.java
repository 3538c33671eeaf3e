package com.bratetix.commonapp.pojo.laba;

import java.io.Serializable;

/**
 * One loudspeaker (laba) broadcast item, as XmppDatabaseHolder keeps them in a list.
 */
public class LaBaItemData implements Serializable {
}
