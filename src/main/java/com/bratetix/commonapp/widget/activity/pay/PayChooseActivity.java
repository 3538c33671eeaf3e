/*
 * Shows the Alipay and WeChat choices for one order and starts the chosen payment. parseIntent
 * reads the order and, for pay type code 7, its NormalPayInfo. initData then shows only the
 * enabled channels, or hides the chooser when the caller asked to pay at once, in which case
 * autoSelectPay clicks a channel itself. A click takes the H5 path through H5PayHelper or the SDK
 * path through an async request, whose reply AliPayCallback or WxPayCallback handles. Every path
 * goes through addCommonParams, which sets finishAfterPay so that finishIfPaid then closes the
 * screen.
 */
package com.bratetix.commonapp.widget.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTransActivity;
import com.bratetix.commonapp.cache.SaveCache;
import com.bratetix.commonapp.config.ApiUrl;
import com.bratetix.commonapp.pojo.pay.HwPayResponse;
import com.bratetix.commonapp.util.H5PayHelper;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.event.GooglePayStatusData;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import lib.util.DateUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayChooseActivity extends BaseTransActivity {

    private static final String TAG_GUIZU = "guizu";
    private static final String TAG_LIANGHAO = "lianghao";
    private static final String TAG_LETUI = "letui";
    private static final String TAG_LEQUAN = "lequan";
    private static final String TAG_PAY = "pay";
    private static final String TAG_VIP = "vip";
    private static final String TAG_SHOUHU = "shouhu";

    private RelativeLayout parentLayout;
    private LinearLayout payChooseLayout;
    private RelativeLayout wxLayout;
    private RelativeLayout aliLayout;

    /**
     * Package-private because AliPayCallback reads it for the "price" extra; it is set only from
     * NormalPayInfo, so it stays null unless the pay type code is 7.
     */
    String price;
    private NormalPayInfo payInfo;
    private String aliPayType;
    private String wxPayType;
    private String hwPayType;
    private int payTypeCode;
    private boolean canPayNow;
    private int choosePayType;//默认选中
    IWXAPI wxApi;
    private String payType;
    private String vipId;
    private String guiZuId;
    private String lianghaoId;
    private String lequanId;
    private String photoId;
    private String agentId;

    private String chooseUserId;
    private String showUserIdA;
    private String showUserIdB;
    private String showUserIdC;
    private String extraPayTypeA;
    private String extraPayTypeB;
    private String extraPayTypeC;
    private String extraPayTypeD;

    /**
     * Becomes true once request parameters or a pay tag are built; finishIfPaid closes the
     * activity only after that.
     */
    private boolean finishAfterPay = false;
    private String payOrderId;

    private void payByAlipayH5() {
        startPay("alipay");
    }

    /**
     * The amount travels as a request parameter here, whereas the H5 path hands price to
     * H5PayHelper separately.
     */
    private void payByAlipaySdk() {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        params.add("amount", price);
        addCommonParams(params);
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/charge/zfb/android?", params, new AliPayCallback(PayChooseActivity.this));
    }

    private void payByWeixinH5() {
        startPay("weixin");
    }

    private void payByWeixinSdk() {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        params.add("amount", price);
        addCommonParams(params);
        HttpUtil.getInstance(getApplication()).getAsync(ApiUrl.apiBase + "v5/charge/wx/android?", params, new WxPayCallback(PayChooseActivity.this));
    }


    /**
     * Shared by both H5 paths: type names the channel ("alipay" or "weixin"), and the common
     * parameters carry no amount.
     */
    private void startPay(String type) {
        HttpUtil.ActionParam params = new HttpUtil.ActionParam();
        addCommonParams(params);
        H5PayHelper.start(this, params, type, price);
    }

    // builds "<purchase kind>_<price>"
    private String getPayTag() {
        // Each later non-empty id overrides the earlier pick, so precedence runs photoId,
        // lequanId, lianghaoId, agentId, vipId, guiZuId, then "pay". For example, vipId and
        // lequanId both set with price "30" gives "lequan_30".
        String tag = !StringUtil.isEmptyOrNull(guiZuId) ? TAG_GUIZU : TAG_PAY;
        tag = !StringUtil.isEmptyOrNull(vipId) ? TAG_VIP : tag;
        tag = !StringUtil.isEmptyOrNull(agentId) ? TAG_SHOUHU : tag;
        tag = !StringUtil.isEmptyOrNull(lianghaoId) ? TAG_LIANGHAO : tag;
        tag = !StringUtil.isEmptyOrNull(lequanId) ? TAG_LEQUAN : tag;
        tag = (!StringUtil.isEmptyOrNull(photoId) ? TAG_LETUI : tag) + "_" + price;
        // Asking for the tag also sets finishAfterPay, so a later finishIfPaid closes the screen.
        finishAfterPay = true;
        return tag;
    }

    @Override
    protected void finishIfPaid() {
        super.finishIfPaid();
        // Until a payment has been prepared, only the base behaviour runs and the screen stays
        // open.
        if (finishAfterPay) {
            finish();
        }
    }

    public void setHwVisible(boolean val) {

    }

    public void setAliVisible(boolean val) {
        if (aliLayout != null) {

            aliLayout.setVisibility(val ? View.VISIBLE : View.GONE);
        }
    }

    public void setWxVisible(boolean val) {
        if (wxLayout != null) {

            wxLayout.setVisibility(val ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parentLayout = (RelativeLayout) findViewById(R.id.parentRL);
        payChooseLayout = (LinearLayout) findViewById(R.id.payChooseLL);
        wxLayout = (RelativeLayout) findViewById(R.id.wxRL);
        aliLayout = (RelativeLayout) findViewById(R.id.aliRL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Relies on parseIntent having set canPayNow, payTypeCode and payInfo, and on initViews
        // having found the layouts; INVISIBLE hides the chooser while autoSelectPay triggers a
        // channel.
        if (canPayNow) {
            payChooseLayout.setVisibility(View.INVISIBLE);
        } else {
            payChooseLayout.setVisibility(View.VISIBLE);
            // pay type 7 carries a NormalPayInfo with the channel settings
            if (payTypeCode == 7) {
                // A channel whose type is neither "h5" nor "sdk" becomes GONE.
                setAliVisible(payInfo.needAliPay());
                setWxVisible(payInfo.needWxPay());
                setHwVisible(payInfo.needHwPay());
            }
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_choose);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        super.bindListeners(savedInstanceState);
        // Tapping the backdrop closes the screen without paying (see onClick).
        parentLayout.setOnClickListener(this);
        if (wxLayout != null) {
            wxLayout.setOnClickListener(this);
        }
        if (aliLayout != null) {
            aliLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.parentRL) {
            finish();
        } else if (id == R.id.wxRL) {
            // Only "h5" and "sdk" start a payment; wxPayType and aliPayType are set only for pay
            // type code 7, so with other codes these clicks do nothing.
            if ("h5".equals(wxPayType)) {
                payByWeixinH5();
            } else if ("sdk".equals(wxPayType)) {
                payByWeixinSdk();
            }
        } else if (id == R.id.aliRL) {
            if ("h5".equals(aliPayType)) {
                payByAlipayH5();
            } else if ("sdk".equals(aliPayType)) {
                payByAlipaySdk();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unregistered again in onDestroy, so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // When the extras are absent, the pay type code defaults to 2 and CHOOSEPAYTYPE defaults
        // to 1, which autoSelectPay treats as Alipay.
        payTypeCode = intent.getIntExtra("PAYTYPE", 2);
        canPayNow = intent.getBooleanExtra("ISCANPAYNOW", false);
        choosePayType = intent.getIntExtra("CHOOSEPAYTYPE", 1);
        if (payTypeCode == 7) {
            // Code 7 needs the NORMALPAYINFO extra, since the channel types, paytype, price and
            // order id all come from it.
            payInfo = (NormalPayInfo) intent.getSerializableExtra("NORMALPAYINFO");
            aliPayType = payInfo.alipaytype;
            wxPayType = payInfo.wxpaytype;
            hwPayType = payInfo.hwpaytype;
            payType = payInfo.paytype;
            price = payInfo.price;
            payOrderId = payInfo.pay_orderid;
        }
    }

    private HttpUtil.ActionParam addCommonParams(HttpUtil.ActionParam params) {
        params.add("time_android", String.valueOf(DateUtil.getCurrentMS()));
        // Non-empty ids are added in this fixed order, and several share the "paytype" key, so two
        // set ids yield two "paytype" entries in this sequence.
        if (!StringUtil.isEmptyOrNull(payType)) {
            params.add("paytype", payType);
        }
        if (!StringUtil.isEmptyOrNull(vipId)) {
            params.add("paytype", vipId);
        }
        if (!StringUtil.isEmptyOrNull(extraPayTypeA)) {
            params.add("paytype", extraPayTypeA);
        }
        if (!StringUtil.isEmptyOrNull(showUserIdA)) {
            params.add("showuserid", showUserIdA);
        }
        if (!StringUtil.isEmptyOrNull(guiZuId)) {
            params.add("paytype", guiZuId);
        }
        if (!StringUtil.isEmptyOrNull(extraPayTypeB)) {
            params.add("paytype", extraPayTypeB);
        }
        if (!StringUtil.isEmptyOrNull(showUserIdB)) {
            params.add("showuserid", showUserIdB);
        }
        if (!StringUtil.isEmptyOrNull(agentId)) {
            params.add("agentid", agentId);
        }
        if (!StringUtil.isEmptyOrNull(lianghaoId)) {
            params.add("paytype", lianghaoId);
        }
        if (!StringUtil.isEmptyOrNull(chooseUserId)) {
            params.add("chooseuserid", chooseUserId);
        }
        if (!StringUtil.isEmptyOrNull(lequanId)) {
            params.add("paytype", lequanId);
        }
        if (!StringUtil.isEmptyOrNull(showUserIdC)) {
            params.add("showuserid", showUserIdC);
        }
        if (!StringUtil.isEmptyOrNull(photoId)) {
            params.add("photoid", photoId);
        }
        if (!StringUtil.isEmptyOrNull(extraPayTypeC)) {
            params.add("paytype", extraPayTypeC);
        }
        if (!StringUtil.isEmptyOrNull(extraPayTypeD)) {
            params.add("paytype", extraPayTypeD);
        }
        // Building the parameters means a payment is about to start, so finishIfPaid will now
        // close the screen; the same params object is returned.
        finishAfterPay = true;
        return params;
    }

    @Override
    protected void autoSelectPay(Bundle savedInstanceState) {
        // callOnClick goes through onClick, so each channel's "h5" or "sdk" type still decides the
        // path; a choosePayType other than 0 or 1 selects nothing.
        if (canPayNow) {
            // 1: alipay, 0: weixin
            if (choosePayType == 1) {
                aliLayout.callOnClick();
            } else if (choosePayType == 0) {
                wxLayout.callOnClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayResult(GooglePayStatusData event) {

    }

    /**
     * Called by AliPayCallback after it launches AliPayActivity; payOrderId comes from
     * NormalPayInfo and is null unless the pay type code is 7.
     */
    final void saveLastPayOrder() {
        SaveCache.saveLastPayOrderId(getApplication(), payOrderId);
    }

    private void resetPayState() {
    }

    private void handleHwPay(HwPayResponse response) {

    }
}
