package com.bratetix.commonapp.config;

/**
 * Base of the app's fixed default texts (DefaultStrings adds its own).
 */
public class BaseStrings {
}
