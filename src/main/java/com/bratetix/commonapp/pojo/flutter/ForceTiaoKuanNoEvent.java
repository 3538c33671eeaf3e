/*
 * Empty serializable type with no fields, so only its class carries meaning.
 */
package com.bratetix.commonapp.pojo.flutter;

import java.io.Serializable;

public class ForceTiaoKuanNoEvent implements Serializable {
}
