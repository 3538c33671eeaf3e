/*
 * EventBus payload: isOnBack true for background, false for foreground.
 */
package com.bratetix.commonapp.application;

import java.io.Serializable;

public class AppBackForeEvent implements Serializable {

    public boolean isOnBack;
}
