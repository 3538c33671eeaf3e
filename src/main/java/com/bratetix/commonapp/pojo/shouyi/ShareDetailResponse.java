/*
 * Response type that adds nothing to ResponseResult; everything is inherited.
 */
package com.bratetix.commonapp.pojo.shouyi;

import com.bratetix.commonapp.pojo.ResponseResult;

public class ShareDetailResponse extends ResponseResult {
}
