/*
 * By default chat is allowed with no charge; reason and koufeitip stay null unless a check fills
 * them.
 */
package com.bratetix.commonapp.flavors;

import java.io.Serializable;

/**
 * 私聊检查结果：能否聊天（不能时的原因），以及发消息是否扣费（扣费时输入框的提示）
 */
public class CheckResult implements Serializable {
    public boolean canChat = true;
    public String reason;
    public boolean needKoufei = false;
    public String koufeitip;
}
