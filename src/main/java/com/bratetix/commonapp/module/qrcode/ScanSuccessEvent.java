/*
 * Field-less marker type; EventBus subscribers such as PCLoginActivity react to its arrival alone.
 */
package com.bratetix.commonapp.module.qrcode;

import java.io.Serializable;

public class ScanSuccessEvent implements Serializable {
}
