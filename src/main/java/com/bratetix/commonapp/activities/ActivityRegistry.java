/*
 * Maps string keys to screen navigators and fragment host providers, which are held in two lazily
 * created static HashMaps. Callers can register their own Navigator or HostProvider under a key,
 * and each lookup checks that registration first. If nothing is registered, createActivity falls
 * back to building one of a fixed set of navigators by key, while getFragment has no such
 * fallback. createActivity also records the key whenever it is one of the five main tab names, so
 * currentMainActivityName changes as a side effect of those lookups. Keys are matched with exact,
 * case-sensitive String equality.
 */
package com.bratetix.commonapp.activities;

import com.bratetix.commonapp.navigation.AboutNavigator;
import com.bratetix.commonapp.navigation.BindMobileNavigator;
import com.bratetix.commonapp.navigation.ChatNavigator;
import com.bratetix.commonapp.navigation.ClearCacheNavigator;
import com.bratetix.commonapp.navigation.EditRecommendNavigator;
import com.bratetix.commonapp.navigation.ForgetPwdNavigator;
import com.bratetix.commonapp.navigation.GuideNavigator;
import com.bratetix.commonapp.navigation.HomeNavigator;
import com.bratetix.commonapp.navigation.LargePicNavigator;
import com.bratetix.commonapp.navigation.LoginNavigator;
import com.bratetix.commonapp.navigation.MainANavigator;
import com.bratetix.commonapp.navigation.MainNavigator;
import com.bratetix.commonapp.navigation.MyQRCodeNavigator;
import com.bratetix.commonapp.navigation.PayChooseNavigator;
import com.bratetix.commonapp.navigation.QRCodeNavigator;
import com.bratetix.commonapp.navigation.RegistNavigator;
import com.bratetix.commonapp.navigation.RegistEditNavigator;
import com.bratetix.commonapp.navigation.SetPwdNavigator;
import com.bratetix.commonapp.navigation.SettingNavigator;
import com.bratetix.commonapp.navigation.SysListNavigator;
import com.bratetix.commonapp.navigation.VersionUpdateNavigator;
import com.bratetix.commonapp.navigation.WebNavigator;
import com.bratetix.commonapp.navigation.WelcomeImgNavigator;
import com.bratetix.commonapp.navigation.contract.HostProvider;
import com.bratetix.commonapp.navigation.contract.Navigator;

import java.util.HashMap;

/**
 * Every member is static, so all callers share the same two maps and the same current main tab
 * name for as long as the class stays loaded.
 */
public class ActivityRegistry {
    /**
     * Maps keys to HostProvider instances. It stays null until registerFragment or getFragment
     * first runs, and it holds only what registerFragment put there, since getFragment never
     * stores a result.
     */
    public static HashMap<String, HostProvider> fragmentMap;
    /**
     * Maps keys to Navigator instances supplied through registerActivity. createActivity reads
     * this map but never writes the navigators it builds, so it holds only registered entries. It
     * is null until either method first uses it.
     */
    public static HashMap<String, Navigator> activityMap;
    /**
     * Each constant is a key for the maps and lookups below. Comparisons use String.equals, so the
     * exact case of the value matters. A constant with no case in createActivity's switch resolves
     * only after something is registered under it.
     */
    public static final String WelcomeActivity = "WELCOMEACTIVITY";
    public static final String GuideActivity = "GUIDEACTIVITY";
    public static final String BuyVipActivity = "BUYVIPACTIVITY";
    public static final String MainActivity = "MAINACTIVITY";
    public static final String LoginActivity = "LOGINACTIVITY";
    public static final String RegistActivity = "REGISTACTIVITY";
    public static final String RegistEditActivity = "REGISTEDITACTIVITY";
    public static final String ForgetActivity = "FORGETACTIVITY";
    /**
     * MainAActivity through MainEActivity are the five names createActivity treats as main tabs.
     * Of these, only MainAActivity has a built-in navigator.
     */
    public static final String MainAActivity = "MAINAACTIVITY";
    public static final String UserContributionActivity = "USERCONTRIBUTIONACTIVITY";
    public static final String MainBActivity = "MAINBACTIVITY";
    public static final String RoomRankActivity = "ROOMRANKACTIVITY";
    public static final String SkillUserMainActivity = "SKILLUSERMAINACTIVITY";
    public static final String MainCActivity = "MAINCACTIVITY";
    public static final String JiazuRankActivity = "JIAZURANKACTIVITY";
    public static final String SkillTypesMoreActivity = "SKILLTYPESMOREACTIVITY";
    public static final String MainDActivity = "MAINDACTIVITY";
    public static final String EditInfoActivity = "EDITINFOACTIVITY";
    public static final String MessageSingleActivity = "MESSAGESINGLEACTIVITY";
    public static final String MainEActivity = "MAINEACTIVITY";
    public static final String SettingActivity = "SETTINGACTIVITY";
    public static final String ContactsActivity = "CONTACTSACTIVITY";
    public static final String WebActivity = "WEBACTIVITY";
    public static final String ClearCacheActivity = "CLEARCACHEACTIVITY";
    public static final String RecordVideoActivity = "RECORDVIDEOACTIVITY";
    public static final String SetPwdActivity = "SETPWDACTIVITY";
    public static final String OtoRecordActivity = "OTORECORDACTIVITY";
    public static final String FullScreenPullActivity = "FULLSCREENPULLACTIVITY";
    public static final String BindMobileActivity = "BINDMOBILEACTIVITY";
    public static final String FullScreenPushActivity = "FULLSCREENPUSHACTIVITY";
    public static final String BindWxActivity = "BINDWXACTIVITY";
    public static final String AccountAnquanActivity = "ACCOUNTANQUANACTIVITY";
    public static final String StartShowActivity = "STARTSHOWACTIVITY";
    public static final String HelpActivity = "HELPACTIVITY";
    public static final String StartGameShowActivity = "STARTGAMESHOWACTIVITY";
    public static final String FeedbackActivity = "FEEDBACKACTIVITY";
    public static final String VideoTopDetailActivity = "VIDEOTOPDETAILACTIVITY";
    public static final String StartVoiceShowActivity = "STARTVOICESHOWACTIVITY";
    public static final String AboutActivity = "ABOUTACTIVITY";
    public static final String VideoTopBuyActivity = "VIDEOTOPBUYACTIVITY";
    public static final String PersonalMyRoomActivity = "PERSONALMYROOMACTIVITY";
    public static final String BlacklistActivity = "BLACKLISTACTIVITY";
    public static final String JiazuListActivity = "JIAZULISTACTIVITY";
    public static final String SearchUserActivity = "SEARCHUSERACTIVITY";
    public static final String EditRecommendActivity = "EDITRECOMMENDACTIVITY";
    public static final String JiazuDetailActivity = "JIAZUDETAILACTIVITY";
    public static final String FilterUserActivity = "FILTERUSERACTIVITY";
    public static final String EditRecoverActivity = "EDITRECOVERACTIVITY";
    public static final String MgirlEditActivity = "MGIRLEDITACTIVITY";
    public static final String QrScanActivity = "QRSCANACTIVITY";
    public static final String TuiguangActivity = "TUIGUANGACTIVITY";
    public static final String QrCodeActivity = "QRCODEACTIVITY";
    public static final String MyDynamicActivity = "MYDYNAMICACTIVITY";
    public static final String RoomSettingActivity = "ROOMSETTINGACTIVITY";
    public static final String MySignActivity = "MYSIGNACTIVITY";
    public static final String RoomChatActivity = "ROOMCHATACTIVITY";
    public static final String RoomPrivateActivity = "ROOMPRIVATEACTIVITY";
    public static final String GuizuActivity = "GUIZUACTIVITY";
    public static final String FriendListActivity = "FRIENDLISTACTIVITY";
    public static final String NoFriendMsgActivity = "NOFRIENDMSGACTIVITY";
    public static final String RoomNoFriendMsgActivity = "ROOMNOFRIENDMSGACTIVITY";
    public static final String SignActivity = "SIGNACTIVITY";
    public static final String LabaListActivity = "LABALISTACTIVITY";
    public static final String SkillTypeUsersActivity = "SKILLTYPEUSERSACTIVITY";
    public static final String ChatActivity = "CHATACTIVITY";
    public static final String MusicShareActivity = "MUSICSHAREACTIVITY";
    public static final String StarMatchActivity = "STARMATCHACTIVITY";
    public static final String DuihuanRecordActivity = "DUIHUANRECORDACTIVITY";
    public static final String TagLiveActivity = "TAGLIVEACTIVITY";
    public static final String UserSkillDetailActivity = "USERSKILLDETAILACTIVITY";
    public static final String TagDynamicActivity = "TAGDYNAMICACTIVITY";
    public static final String PwdShareActivity = "PWDSHAREACTIVITY";
    public static final String MyYxtZhengshuActivity = "MYYXTZHENGSHUACTIVITY";
    public static final String UpdateActivity = "UPDATEACTIVITY";
    public static final String SkillPriceActivity = "SKILLPRICEACTIVITY";
    public static final String MyShouyiActivity = "MYSHOUYIACTIVITY";
    public static final String OtoJudgeActivity = "OTOJUDEGACTIVITY";
    public static final String BtmMorePlusActivity = "BTMMOREPLUSACTIVITY";
    public static final String RoomGameShouyiRecordActivity = "ROOMGAMESHOUYIRECORDACTIVITY";
    public static final String PersonalActivity = "PERSONALACTIVITY";
    public static final String XingtanRecordActivity = "XINGTANRECORDACTIVITY";
    public static final String SkillUpActivity = "SKILLUPACTIVITY";
    public static final String OtoUserInfoActivity = "OTOUSERINFOACTIVITY";
    public static final String TuiguangShareActivity = "TUIGUANGSHAREACTIVITY";
    public static final String AmapGetLocationActivity = "AMAPGETLOCATIONACTIVITY";
    public static final String UserInfoActivity = "USERINFOACTIVITY";
    public static final String MySkillListActivity = "MYSKILLLISTACTIVITY";
    public static final String TuiguangRecordActivity = "TUIGUANGRECORDACTIVITY";
    public static final String OtoInviteDetailActivity = "OTOINVITEDETAILACTIVITY";
    public static final String IdentityActivity = "IDENTITYACTIVITY";
    public static final String IdVerifyingActivity = "IDVERIFINGACTVITY";
    public static final String AccountVerifyActivity = "ACCOUNTVERIFYACTIVITY";
    public static final String UserGiftListActivity = "USERGIFTLISTACTIVITY";
    public static final String PIdentityActivity = "PIDENTITYACTIVITY";
    public static final String IdVerifyActivity = "IDVERIFYACTVITY";
    public static final String RoomTxtEditActivity = "ROOMTXTEDITACTIVITY";
    public static final String AddYinxiangActivity = "ADDYINXIANGACTIVITY";
    public static final String MusicSearchActivity = "MUSICSEARCHACTIVITY";
    public static final String SelfHobbyActivity = "SELFHOBBYACTIVITY";
    public static final String ChooseRoleActivity = "CHOOSEROLEACTIVITY";
    public static final String UserTixianActivity = "USERTIXIANACTIVITY";
    public static final String XiaquChooseActivity = "XIAQUCHOOSEACTIVITY";
    public static final String YushangNextActivity = "YUSHANGNEXTACTIVITY";
    public static final String LanvAuthActivity = "LANVAUTHACTIVITY";
    public static final String BalanceRecordActivity = "BALANCERECORDACTIVITY";
    public static final String BalanceActivity = "BALANCEACTIVITY";
    public static final String DynamicDetailActivity = "DYNAMICDETAILACTIVITY";
    public static final String KaishouhuActivity = "KAISHOUHUACTIVITY";
    public static final String MusicScanActivity = "MUSICSCANACTIVITY";
    public static final String ChatSettingActivity = "CHATSETTINGACTIVITY";
    public static final String SearchResultActivity = "SEARCHRESULTACTIVITY";
    public static final String ExchangeActivity = "EXCHANGEACTIVITY";
    public static final String TixianRecordActivity = "TIXIANRECORDACTIVITY";
    public static final String CyczNextActivity = "CYCZNEXTACTIVITY";
    public static final String ZwNextActivity = "ZWNEXTACTIVITY";
    public static final String DaojuTipActivity = "DAOJUTIPACTIVITY";
    public static final String DynamicLikersActivity = "DYNAMICLIKERSACTIVITY";
    public static final String AmapSearchPoiActivity = "AMAPSEARCHPOIACTIVITY";
    public static final String CityChooseActivity = "CITYCHOOSEACTIVITY";
    public static final String DySearchActivity = "DYSEARCHACTIVITY";
    public static final String MyZuojiaActivity = "MYZUOJIAACTIVITY";
    public static final String UserCheckVisitorActivity = "USERCHECKVISITORACTIVITY";
    public static final String GroupSetActivity = "GROUPSETACTIVITY";
    public static final String ZhuanfaChooseActivity = "ZHUANFACHOOSEACTIVITY";
    public static final String JoinFgActivity = "JOINFGACTIVITY";
    public static final String RankListActivity = "RANKLISTACTIVITY";
    public static final String GroupUserSelectActivity = "GROUPUSERSELECTACTIVITY";
    public static final String MyDaojuActivity = "MYDAOJUACTIVITY";
    public static final String NewLiveActivity = "NEWLIVEACTIVITY";
    public static final String CityLiveActivity = "CITYLIVEACTIVITY";
    /**
     * Nothing in this class binds this key, so a lookup of it through either map finds a value
     * only after registration.
     */
    public static final String HotFragment = "HOTFRAGMENT";
    public static final String PlusFunctionActivity = "PLUSFUNCTIONACTIVITY";
    public static final String FavVideoListActivity = "FAVVIDEOLISTACTIVITY";
    public static final String PublishVideoActivity = "PUBLISHVIDEOACTIVITY";
    public static final String CourseDetailActivity = "COURSEDETAILACTIVITY";
    public static final String VideoPlayActivity = "VIDEOPLAYAVTIVITY";
    public static final String PublishTxtActivity = "PUBLISHTXTACTIVITY";
    public static final String LiveHistoryActivity = "LIVEHISTORYACTIVITY";
    public static final String BuyLianghaoActivity = "BUYLIANGHAOACTIVITY";
    public static final String LiveTimeActivity = "LIVETIMEACTIVITY";
    public static final String ProductSearchActivity = "PRODUCTSEARCHACTIVITY";
    public static final String BuyZuojiaActivity = "BUYZUOJIAACTIVITY";
    public static final String CatesProductActivity = "CATESPRODUCTACTIVITY";
    public static final String MyTaskActivity = "MYTASKACTIVITY";
    public static final String ShopSingleActivity = "SHOPSINGLEACTIVITY";
    public static final String MyLianghaoActivity = "MYLIANGHAOACTIVITY";
    public static final String MyLevelActivity = "MYLEVELACTIVITY";
    public static final String LargePicActivity = "LARGEPICACTIVITY";
    public static final String PublishPicActivity = "PUBLISHPICACTIVITY";
    public static final String ShareChooseActivity = "SHARECHOOSEACTIVITY";
    public static final String PayChooseActivity = "PAYCHOOSEACTIVITY";
    public static final String HomeTopLeftActivity = "HOMETOPLEFTACTIVITY";
    public static final String HomeTopRightActivity = "HOMETOPRIGHTACTIVITY";
    public static final String ProductFbActivity = "PRODUCTFBACTIVITY";
    public static final String MyAdManageActivity = "MYADMANAGEACTIVITY";
    public static final String MyAdListActivity = "MYADLISTACTIVITY";
    public static final String SysListActivity = "SYSLISTACTIVITY";
    public static final String MobileLoginActivity = "MOBILELOGINACTIVITY";
    public static final String MyVideoTopActivity = "MYVIDEOTOPACTIVITY";
    public static final String MyTuiguangDetailActivity = "mytuiguangdetailactivity";

    /**
     * Binds a navigator to a key. A registered navigator takes precedence in createActivity over
     * any built-in case for the same key, and that same instance is returned on every later
     * lookup.
     */
    public static void registerActivity(String name, Navigator navigator) {
        // Creating the map lazily lets registration run before any lookup, and createActivity
        // repeats the same check for this map.
        if (activityMap == null) {
            activityMap = new HashMap<>();
        }
        // HashMap.put replaces any earlier navigator under the same key, so the last registration
        // wins. A null navigator stored here makes createActivity fall through to its switch,
        // because a null get result is treated as a miss.
        activityMap.put(name, navigator);
    }

    /**
     * Returns the HostProvider registered under the key, or null when none is. Creating
     * fragmentMap here lets a lookup run before any registration without a NullPointerException.
     */
    public static HostProvider getFragment(String name) {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
        // HashMap.get returns null both for an absent key and for a key registered with a null
        // provider, so either case falls through to the switch.
        HostProvider fragment = fragmentMap.get(name);
        if (fragment != null) {
            return fragment;
        }
        // The switch has only a default branch, so no key produces a built-in provider. A null
        // name with no registered provider throws NullPointerException here, because a switch on a
        // String dereferences it.
        switch (name) {
            default:
                return null;
        }
    }

    /**
     * Stores a provider under the key, replacing any earlier one. The map is created lazily in the
     * same way as in getFragment.
     */
    public static void registerFragment(String name, HostProvider fragment) {
        if (fragmentMap == null) {
            fragmentMap = new HashMap<>();
        }
        fragmentMap.put(name, fragment);
    }
    /**
     * Name of the last main tab activity that was requested.
     */
    public static String currentMainActivityName="";

    /**
     * Resolves a navigator for a key: registered entries first, then a fresh built-in instance,
     * otherwise null. For example, two calls with LoginActivity and nothing registered return two
     * distinct LoginNavigator objects, while a key passed to registerActivity returns that same
     * object every time.
     */
    public static Navigator createActivity(String activityName) {
        // The main tab name is recorded before any lookup, so it updates even when no navigator is
        // found. For example, createActivity(MainBActivity) with nothing registered sets
        // currentMainActivityName to MainBActivity's value and then returns null. A null
        // activityName throws NullPointerException on this first equals call.
        if (activityName.equals(MainAActivity) || activityName.equals(MainBActivity) || activityName.equals(MainCActivity) ||
                activityName.equals(MainDActivity) || activityName.equals(MainEActivity)) {
            currentMainActivityName = activityName;
        }
        if (activityMap == null) {
            activityMap = new HashMap<>();
        }
        // A registered navigator short-circuits the switch, which lets a caller replace a built-in
        // mapping such as MainActivity's.
        Navigator navigator = activityMap.get(activityName);
        if (navigator != null) {
            return navigator;
        }
        // Each case builds a new navigator, and none is put into activityMap, so built-in results
        // are not reused between calls. Keys without a case leave navigator null from the failed
        // map lookup.
        switch (activityName) {
            case MainActivity:
                navigator = new MainNavigator();
                break;
            case LoginActivity:
                navigator = new LoginNavigator();
                break;
            case GuideActivity:
                navigator = new GuideNavigator();
                break;
            case WelcomeActivity:
                navigator = new WelcomeImgNavigator();
                break;
            case EditRecommendActivity:
                navigator = new EditRecommendNavigator();
                break;
            case AboutActivity:
                navigator = new AboutNavigator();
                break;
            case BindMobileActivity:
                navigator = new BindMobileNavigator();
                break;
            case SetPwdActivity:
                navigator = new SetPwdNavigator();
                break;
            case ClearCacheActivity:
                navigator = new ClearCacheNavigator();
                break;
            case SettingActivity:
                navigator = new SettingNavigator();
                break;
            case ChatActivity:
                navigator = new ChatNavigator();
                break;
            case SysListActivity:
                navigator = new SysListNavigator();
                break;
            case PayChooseActivity:
                navigator = new PayChooseNavigator();
                break;
            case LargePicActivity:
                navigator = new LargePicNavigator();
                break;
            // Several keys map to navigators whose names differ from the key: UpdateActivity to
            // VersionUpdateNavigator, UserInfoActivity to HomeNavigator, QrScanActivity to
            // QRCodeNavigator and QrCodeActivity to MyQRCodeNavigator.
            case UpdateActivity:
                navigator = new VersionUpdateNavigator();
                break;
            case UserInfoActivity:
                navigator = new HomeNavigator();
                break;
            case QrScanActivity:
                navigator = new QRCodeNavigator();
                break;
            case MainAActivity:
                navigator = new MainANavigator();
                break;
            case WebActivity:
                navigator=new WebNavigator();
                break;
            case ForgetActivity:
                navigator=new ForgetPwdNavigator();
                break;
            case RegistActivity:
                navigator=new RegistNavigator();
                break;
            case RegistEditActivity:
                navigator = new RegistEditNavigator();
                break;
            case QrCodeActivity:
                navigator = new MyQRCodeNavigator();
                break;
        }
        // Null here means that neither a registration nor a switch case matched. Callers have to
        // handle it, since most declared keys have no case.
        return navigator;
    }
}
