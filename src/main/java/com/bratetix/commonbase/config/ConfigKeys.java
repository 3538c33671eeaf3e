/*
 * Holds string keys, each a public static final String set from a literal, so javac treats them as
 * compile-time constants and copies the value into every class that reads them. The field name is
 * only the Java handle; the literal is the key itself, and the two often differ in case,
 * separators or spelling. Several value styles sit side by side: upper case with no separators,
 * upper case with underscores, lower snake_case, and mixed case. Changing a value therefore needs
 * every user recompiled, and anything already written elsewhere under the old string is not
 * renamed by the change.
 */
package com.bratetix.commonbase.config;

/**
 * No methods and no instance state; every member is read statically, as ConfigKeys.actId and so
 * on.
 */
public class ConfigKeys {
    /**
     * These three follow the plainest pattern, the field name upper-cased with nothing removed, as
     * actMode giving "ACTMODE"; many later keys do not.
     */
    public static final String actMode = "ACTMODE";
    public static final String actId = "ACTID";
    public static final String password = "PASSWORD";

    public static final String starName = "STARNAME";
    public static final String groupId = "GROUPID";
    public static final String chatGroupType = "CHATGROUPTYPE";
    public static final String taskId = "TASKID";
    public static final String showGuide = "SHOWGUIDE";
    public static final String guideCheck = "GUIDECHECK";
    public static final String rankIndex = "RANKINDEX";
    /**
     * Keys compare as exact, case-sensitive strings, so mode, mode1 and mode2 ("MODE", "MODE1",
     * "MODE2") are three separate keys, not variants of one.
     */
    public static final String mode = "MODE";
    public static final String mode1 = "MODE1";
    public static final String mode2 = "MODE2";
    public static final String title = "TITLE";
    public static final String message = "MESSAGE";
    public static final String nickName = "NICKNAME";
    public static final String content = "CONTENT";
    public static final String chengwei = "CHENGWEI";
    public static final String job = "JOB";
    public static final String courseId = "COURSEID";
    public static final String summary = "SUMMARY";
    public static final String timeLong = "TIMELONG";
    public static final String updateStatus = "UPDATESTATUS";
    public static final String commentSetting = "COMMENTSETTING";
    public static final String sysType = "SYSTYPE";
    /**
     * data is lower case while its neighbours are upper case, so the string "DATA" would not match
     * it.
     */
    public static final String data = "data";
    public static final String txtCache = "TXTCACHE";
    public static final String zuojia = "ZUOJIA";
    /**
     * checkShareTimes is stored as "check_share_times", so its value cannot be found by
     * upper-casing the field name.
     */
    public static final String checkShareTimes = "check_share_times";
    public static final String vip = "VIP";
    public static final String url = "URL";
    public static final String position = "POSITION";
    public static final String payType = "PAYTYPE";
    public static final String payModeSure = "PAYMODESURE";
    /**
     * levelAnchor's value is "LEVELCACHEANCHOR", not "LEVELANCHOR"; a text search for the key must
     * use the literal, not the field name.
     */
    public static final String levelAnchor = "LEVELCACHEANCHOR";
    public static final String searchParamCache = "SEARCHPARAMCACHE";
    public static final String point = "POINT";
    /**
     * userinfoLower ("userinfo") and userInfo ("USERINFO", further down) differ only in case, so
     * they are two distinct keys and swapping one constant for the other addresses a different
     * entry.
     */
    public static final String userinfoLower = "userinfo";
    public static final String xingge = "XINGGE";
    public static final String shopIndex = "SHOPINDEX";
    public static final String code = "CODE";
    public static final String count = "COUNT";

    public static final String maxRmb = "MAXRMB";
    public static final String minRmb = "MINRMB";
    public static final String xmppEvent = "XMPPEVENT";

    public static final String price = "PRICE";
    public static final String roomNumber = "ROOMNUMBER";
    /**
     * isNoAlipay uses lower snake_case ("is_no_alipay") although the keys around it are upper
     * case.
     */
    public static final String isNoAlipay = "is_no_alipay";

    public static final String tizhong = "TIZHONG";
    public static final String roomPwd = "ROOMPWD";
    public static final String height = "HEIGHT";
    public static final String remoteUser = "REMOTEUSER";
    public static final String avatarItem = "AVATARITEM";
    public static final String configCache = "CONFIGCACHE";
    public static final String screenCache = "SCREENCACHE";
    public static final String liangHao = "LIANGHAO";
    /**
     * payFromGame keeps underscores ("PAY_FROM_GAME"), unlike the joined upper-case style of
     * roomPwd or liangHao next to it.
     */
    public static final String payFromGame = "PAY_FROM_GAME";
    /**
     * isRead stores "TIAOKUANCHECK", which shares no word with its field name, so any code that
     * builds keys from field names would miss it.
     */
    public static final String isRead = "TIAOKUANCHECK";
    public static final String liangHaoInfo = "LIANGHAOINFO";
    public static final String kickOutInfo = "KICKOUTINFO";
    public static final String gameId = "GAMEID";
    public static final String balance = "BALANCE";
    /**
     * keyHost, keyPushMsg, who, from and flutterUrl are lower case, inside a group whose other
     * keys are upper case.
     */
    public static final String keyHost = "key_host";
    public static final String keyPushMsg = "key_push_msg";
    public static final String who = "who";
    /**
     * code_time_cache has a snake_case field name but the joined upper-case value "CODETIMECACHE".
     */
    public static final String code_time_cache = "CODETIMECACHE";
    public static final String from = "from";
    public static final String flutterUrl = "flutter_url";

    public static final String aliExtra = "ali_extra";

    /**
     * PageIndex maps to "STEPINDEX"; field and value share only "INDEX", and the field name starts
     * with a capital letter.
     */
    public static final String PageIndex = "STEPINDEX";

    public static final String startShowResult = "start_show_result";

    public static final String picPath = "PICPATH";

    public static final String isFromPublish = "is_from_publish";

    public static final String changeListMode = "change_list_mode";

    public static final String onlyGuizu = "only_guizu";

    public static final String picUri = "PICURI";
    public static final String skillInfo = "SKILLINFO";
    /**
     * lanV's value is exactly "lanV", mixed case included, so neither "LANV" nor "lanv" matches
     * it.
     */
    public static final String lanV = "lanV";
    public static final String type = "TYPE";

    public static final String isFromUserInfo = "ISFROMUSERINFO";

    /**
     * androidCallNick maps to "REMOTENICK", following the value style of remoteUser ("REMOTEUSER")
     * rather than its own field name.
     */
    public static final String androidCallNick = "REMOTENICK";

    public static final String friendIndex = "FRIENDINDEX";
    public static final String videoPath = "VIDEOPATH";
    public static final String videoCover = "VIDEOCOVER";
    public static final String taglist = "TAGLIST";
    /**
     * askedVideos is "VIDEOS" and list is "LIST": short, general strings, so a new key must be
     * checked against them before use.
     */
    public static final String askedVideos = "VIDEOS";
    public static final String list = "LIST";
    public static final String publishVideoMode = "PUBLISHVIDEOMODE";

    public static final String isLandscape = "ISLANDSCAPE";

    public static final String isReceive = "ISRECEIVE";
    public static final String vipPayInfo = "VIPPAYINFO";
    public static final String shouhuPayInfo = "SHOUHUPAYINFO";
    /**
     * lqadv ("LQADV") and lqadvPayInfo ("LQADVPAYINFO") are separate keys despite the shared
     * prefix; a prefix match would find both.
     */
    public static final String lqadv = "LQADV";
    public static final String chargePayInfo = "CHARGEPAYINFO";
    public static final String lqadvPayInfo = "LQADVPAYINFO";
    public static final String normalPayInfo = "NORMALPAYINFO";
    public static final String guizuPayInfo = "GUIZUPAYINFO";
    public static final String fgPayInfo = "FGPAYINFO";
    public static final String viewerCount = "VIEWERCOUNT";

    public static final String userId = "USERID";
    public static final String push_type = "push_type";

    public static final String showPublishPlayTip = "show_publish_play_tip";
    /**
     * follow_source has a snake_case field name but the joined upper-case value "FOLLOWSOURCE".
     */
    public static final String follow_source = "FOLLOWSOURCE";
    public static final String selectLabelName = "select_label_name";
    public static final String selectLabelId = "select_label_id";
    public static final String reverRoomNumber = "REVERROOMNUMBER";
    public static final String roomType = "ROOMTYPE";
    public static final String isCall = "ISCALL";
    /**
     * roomMode is "room_mode" in lower case, while roomType and roomTxtEdit beside it are upper
     * case and roomHasPwd keeps underscores ("ROOM_HAS_PWD").
     */
    public static final String roomMode = "room_mode";
    public static final String roomTxtEdit = "ROOMTXTEDIT";
    public static final String roomHasPwd = "ROOM_HAS_PWD";
    public static final String roomProfile = "ROOMPROFILE";
    public static final String hideTotalRank = "HIDETOTALRANK";

    public static final String reportId = "report_id";
    public static final String reportType = "report_type";

    public static final String pass3 = "pass3";
    public static final String cityId = "CITYID";
    public static final String cityName = "CITYNAME";
    public static final String locationCache = "LOCATIONCACHE";
    public static final String cityCode = "CITYCODE";
    /**
     * locationLat and locationLng put underscores in their values ("LOCATION_LAT",
     * "LOCATION_LNG"), while locationCache and cityCode do not.
     */
    public static final String locationLat = "LOCATION_LAT";
    public static final String locationLng = "LOCATION_LNG";

    public static final String showRoomPermissionTip = "show_room_permission_tip";

    public static final String cacheUptime = "CACHE_UPTIME";
    public static final String onlyVoice = "ONLYVOICE";

    public static final String beautyConfigBase = "BEAUTYCONFIG_BASE";
    public static final String beautyConfigSentime = "BEAUTYCONFIG_SENTIME";
    /**
     * The four beauty keys share the prefix "BEAUTYCONFIG_"; beautyConfigFaceu50 and
     * beautyConfigFaceu53 differ only in the last digit ("..._5_0" against "..._5_3").
     */
    public static final String beautyConfigFaceu50 = "BEAUTYCONFIG_FACEU_5_0";
    public static final String beautyConfigFaceu53 = "BEAUTYCONFIG_FACEU_5_3";
    /**
     * callToUser maps to "to_user", so the word "call" in the field name does not appear in the
     * key.
     */
    public static final String callToUser = "to_user";

    public static final String showTitle = "SHOWTITLE";

    public static final String invite_info_text = "invite_info_text";

    public static final String roomFileShare = "ROOMFILESHARE";
    public static final String productId = "PRODUCTID";
    /**
     * productId is upper case ("PRODUCTID") but orderId is lower snake_case ("order_id").
     */
    public static final String orderId = "order_id";

    public static final String otoWords = "OTO_WORDS";
    public static final String pushParamCache = "PUSHPARAMCACHE";

    public static final String sign = "SIGN";
    public static final String isOnlyPicVideo = "is_only_pic_video";

    public static final String starId = "STARID";
    public static final String isAudioRoom = "ISAUDIOROOM";
    public static final String isGrid = "is_grid";
    public static final String isOnmai = "ISONMAI";
    public static final String roomInfo = "ROOMINFO";
    /**
     * hashcode is only the string key "HASHCODE"; nothing here ties it to Object.hashCode().
     */
    public static final String hashcode = "HASHCODE";
    public static final String dynamic = "DYNAMIC";
    public static final String dynamicId = "DYNAMICID";
    /**
     * price_cache ("PRICECACHE") and price ("PRICE") are distinct keys.
     */
    public static final String price_cache = "PRICECACHE";
    public static final String isPayMode = "ISPAYMODE";

    public static final String isCanPayNow = "ISCANPAYNOW";

    public static final String mine = "mine";

    public static final String floatWindowX = "float_window_x";
    public static final String floatWindowY = "float_window_y";
    /**
     * floatWindowXy ("float_window_xy") is a key of its own; nothing in this class derives it from
     * floatWindowX and floatWindowY.
     */
    public static final String floatWindowXy = "float_window_xy";
    public static final String chooseVideoNow = "CHOOSEVIDEONOW";
    public static final String choosePicNow = "CHOOSEPICNOW";
    /**
     * needStartShowView is "NEED_STARTSHOW_VIEW", with underscores at only some word boundaries,
     * so it cannot be rebuilt from the field name by a fixed rule.
     */
    public static final String needStartShowView = "NEED_STARTSHOW_VIEW";
    public static final String startShowNow = "STARTSHOWNOW";
    public static final String isTiXian = "is_ti_xian";
    public static final String isFromRoom = "ISFROMROOM";
    public static final String isVisitorMsg = "is_visitor_msg";
    public static final String skillCoverBg = "skill_cover_bg";
    public static final String avatarFrameCache = "AVATARFRAMECACHE";
    /**
     * skillTypeCode is "SKILLTYPE", skill_type is "skill_type" and skillTypes is "SKILLTYPES"; the
     * three differ only in case, separator or a final S, so refer to them by constant rather than
     * by typing the string.
     */
    public static final String skillTypeCode = "SKILLTYPE";
    public static final String kaiboViewTag = "KAIBO_VIEW_TAG";
    public static final String userInfo = "USERINFO";
    public static final String role = "ROLE";

    public static final String viewerSource = "VIEWERSOURCE";

    public static final String enableLocation = "ENABLELOCATION";
    public static final String fansCount = "FANSCOUNT";
    /**
     * fansCount2 stores "FANSCOUNT_2", with an underscore before the digit, unlike mode1 and mode2
     * above.
     */
    public static final String fansCount2 = "FANSCOUNT_2";
    public static final String lastReadTime = "last_read_time";
    public static final String kaiboTimeLong = "KAIBO_TIMELONG";
    public static final String lastLiveTag = "last_live_tag";
    public static final String showCate = "SHOWCATE";
    public static final String showFgVideo = "show_fg_video";
    public static final String roomQuickSkip = "ROOMQUICKSKIP";

    public static final String skill_type = "skill_type";
    public static final String skill_name = "skill_name";
    public static final String totalPoint = "TOTALPOINT";
    public static final String zuojiaCache = "ZUOJIACACHE";
    public static final String sharePic = "SHAREPIC";
    public static final String shareUrl = "SHAREURL";
    public static final String levelCache = "LEVELCACHE";
    public static final String agoraCache = "AGORACACHE";
    /**
     * emojiHashMap and emojiArrayList are lower-case keys, "emojihashmap" and "emojiarraylist",
     * among upper-case neighbours.
     */
    public static final String emojiHashMap = "emojihashmap";
    public static final String emojiArrayList = "emojiarraylist";
    public static final String thisCover = "THISCOVER";
    public static final String userCache = "USERCACHE";
    public static final String giftCache = "GIFTCACHE";
    public static final String giftCateCache = "GIFTCATECACHE";
    public static final String recordReceiveIndex = "RECORDRECEIVEINDEX";
    public static final String shareKeyCache = "SHAREKEYCACHE";
    public static final String pwdEntry = "PWDENTRY";
    /**
     * ossCache is "OssCache" in mixed case; only that exact casing matches.
     */
    public static final String ossCache = "OssCache";
    public static final String authStatus = "AUTHSTATUS";
    public static final String tuijianQuanzi = "TUIJIANQUANZI";
    public static final String tagId = "TAGID";
    public static final String tag = "TAG";
    /**
     * The value reads "CHANNELCAHCE", not "CHANNELCACHE"; only the literal as written matches, and
     * editing it to match the field name would make it a different key.
     */
    public static final String channelCache = "CHANNELCAHCE";

    public static final String balanceDefaultIndex = "BALANCE_DEFAULT_INDEX";

    public static final String isFromChat = "ISFROMCHAT";

    public static final String musicPlaying = "MUSICPLAYING";
    public static final String musics = "MUSICS";
    public static final String musicPlaylist = "MUSICPLAYLIST";

    public static final String hostCache = "HOSTCACHE";

    public static final String musicPlayMode = "MUSICPLAYMODE";

    public static final String audioMixVolumn = "AUDIOMIXVOLUMN";

    public static final String isFromFloat = "ISFROMFLOAT";

    public static final String isSelfDynamic = "ISSELFDYNAMIC";

    public static final String isAliAuth = "ISALIAUTH";
    public static final String labaListCache = "LABALISTCACHE";
    public static final String isOnlyDynamic = "is_only_dynamic";
    public static final String cacheSelfHistory = "cache_self_history";
    public static final String alipayType = "ALIPAYTYPE";
    public static final String wxPayType = "WXPAYTYPE";
    public static final String skillTypes = "SKILLTYPES";
    /**
     * toast is just the key "toast"; nothing here links it to showToast in BaseCallbackActivity.
     */
    public static final String toast = "toast";
    public static final String tixianRate = "TIXIANRATE";
    public static final String actionJump = "action_jump";
    public static final String personalFunCache = "PERSONALFUNCACHE";
    public static final String befriendMore = "befriend_more";
    public static final String choosePayType = "CHOOSEPAYTYPE";
    public static final String isClauseChecked = "is_clause_checked";
    /**
     * welcomeImg ("WELCOMIMG") and welcomeImgs ("WELCOMIMGS") differ by a final S, so they are
     * easy to confuse.
     */
    public static final String welcomeImg = "WELCOMIMG";
    public static final String flutterId = "flutter_id";
    public static final String welcomeImgs = "WELCOMIMGS";
    public static final String ticketId = "TICKETID";
    public static final String userNumber = "USERNUMBER";
    public static final String version = "VERSION";
    /**
     * isVerify, isReviewOnce and reviewCount use yet another style, lower case with no separators
     * ("isverify", "isreviewonce", "reviewcount").
     */
    public static final String isVerify = "isverify";
    /**
     * The value reads "LAUNCHCHEKC"; as with channelCache, only that exact spelling matches and
     * changing it addresses a new key.
     */
    public static final String launchCheck = "LAUNCHCHEKC";
    public static final String isOwner = "ISOWNER";
    public static final String isReviewOnce = "isreviewonce";
    public static final String daojuCheck = "DAOJUCHECK";
    public static final String reviewCount = "reviewcount";
    public static final String chatMessage = "CHATMESSAGE";
    public static final String notifyCheck = "NOTIFYCHECK";
    public static final String profile = "PROFILE";
    public static final String tuiguangInfo = "tuiguanginfo";
    public static final String isFromSpecTagSkillMore = "is_from_spec_tag_skill_more";
    public static final String tipCache = "TIPCACHE";
    public static final String tipTxt = "TIPTXT";
    public static final String yingxiangs = "YINGXIANGS";
    public static final String videoTopPayInfo = "VIDEOTOPPAYINFO";
    public static final String shareTitle = "SHARETITLE";
    public static final String shareDes = "SHAREDES";
    public static final String courseDetail = "COURSEDETAIL";
    public static final String shareType = "SHARETYPE";
    public static final String shareCallback = "SHARECALLBACK";
    /**
     * shareActivityName is "SHARE_ACTIVITY_NAME", with underscores, while shareTitle and shareDes
     * beside it have none.
     */
    public static final String shareActivityName = "SHARE_ACTIVITY_NAME";
    public static final String searchWordsCache = "search_words_cache";
    public static final String maxNum = "max_num";
    public static final String name = "NAME";
    public static final String projectId = "project_id";
    public static final String isProjectDynamic = "is_project_dynamic";
    public static final String searchKey = "SEARCHKEY";
    public static final String clanId = "CLANID";
    public static final String pics = "PICS";
    public static final String cateId = "CATEID";
    public static final String typeTxt = "type_txt";
    /**
     * A new key may go anywhere in the class, but its value must not equal an existing one, or
     * both constants address the same entry.
     */
    public static final String zimaResult = "ZIMARESULT";
}
