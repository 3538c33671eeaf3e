/*
 * Extends ResponseResult with two bank card lists, data and bank_list, either of which stays null
 * unless set.
 */
package com.bratetix.commonapp.pojo.iden;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class BankListResponse extends ResponseResult {

    public ArrayList<BankItem> data;
    public ArrayList<BankItem> bank_list;

}
