package com.bratetix.commonapp.pojo.pay;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of a Huawei pay order; the pay screen has no Huawei channel, so nothing is read from it.
 */
public class HwPayResponse extends ResponseResult {
}
