package com.bratetix.phone_auth_login;

/**
 * Posted when the carrier gave a one-tap login token: token is what the server exchanges for the
 * phone number, result the SDK's whole answer.
 */
public class PhoneAuthResultEvent {
    public String token;
    public String result;

    /**
     * result is the raw JSON the token was parsed from.
     */
    public PhoneAuthResultEvent(String token, String result) {
        this.token = token;
        this.result = result;
    }
}
