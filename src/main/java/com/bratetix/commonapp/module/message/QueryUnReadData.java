package com.bratetix.commonapp.module.message;

import java.io.Serializable;

/**
 * Asks AppService for the unread totals; the answer comes back as TotalUnReadData.
 */
public class QueryUnReadData implements Serializable {
}
