package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the Aliyun number-auth SDK's page-control click callback (see PhoneNumberAuthHelper).
 */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
