package com.bratetix.commonapp.module.login.login;

/**
 * Posted from the login worker thread once the social SDKs are ready, so the screen can finish its
 * view work on the main thread.
 */
public class LoginMainThread {
}
