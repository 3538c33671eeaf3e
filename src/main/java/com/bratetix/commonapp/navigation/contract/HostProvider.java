/*
 * Single-method contract whose provide call returns a BaseCallbackActivity.
 */
package com.bratetix.commonapp.navigation.contract;

import com.bratetix.commonbase.base.BaseCallbackActivity;

/**
 * @describe Activity 跳转时为其提供一个{@link BaseCallbackActivity}
 */
public interface HostProvider {
    BaseCallbackActivity provide();
}
