/*
 * Collects the network addresses the app uses as static string constants: a socket host and port,
 * slash-terminated base addresses, full request addresses, and many bare endpoint names. The bare
 * names carry no scheme or host, so on their own they name an endpoint rather than form a usable
 * address. Only ServerIp and SocketInitUrl are derived, and both are read once from the first
 * element of TASK_BASE_URL_ARRAY when the class is initialized. Most fields are final, but
 * ServerIp, SocketPort and SocketInitUrl are plain static fields that any code can reassign.
 */
package com.nk.huzhushe.Rdrd_Mall.contants;

/**
 * Reassigning ServerIp later does not rebuild SocketInitUrl, which keeps the host it was built
 * with. Writing a new element into TASK_BASE_URL_ARRAY, which final does not prevent, changes
 * neither field. Code that switches hosts must therefore update each field itself.
 */
public class HttpContants {

    //服务器域名
    public static final String[] TASK_BASE_URL_ARRAY = {"www.app-server.example"};

    //连接服务器ip
    public static String ServerIp = TASK_BASE_URL_ARRAY[0];

    //Socket端口
    public static int SocketPort = 8090;

    //SocketInit连接信息
    public static String SocketInitUrl = "https://" + TASK_BASE_URL_ARRAY[0] + "/rdrd_server/SocketInit";

    /**
     * testbase and usebase differ in scheme, host and port but end in the same path segment and a
     * slash, so a bare endpoint name written straight after either yields a path beneath that
     * segment.
     */
    public final static String testbase = "http://203.0.113.20:8080/huzhushe/";
    /**
     * usebase is the only base here on the host of the help pages and DEFAULT_HEADIMG, but none of
     * those addresses is built from it, so editing usebase does not move them.
     */
    public final static String usebase = "https://www.app-server.example/huzhushe/";
    /**
     * The absolute addresses further down repeat this text literally instead of being built from
     * BASE_URL, so editing BASE_URL alone leaves each of them pointing where it did.
     */
    public final static String BASE_URL = "http://203.0.113.10:8081/course_api/";
    /**
     * A slash-terminated base on a different host and port from BASE_URL, and no other address in
     * this class is built from it.
     */
    public final static String FYZ_BASE_URL = "http://resource-host.example:10180/resource/";
    //主页Banner加载
    public final static String REQUEST_HOME_BANNER_URL = "get_rdrdbanner";
    /**
     * This is a full address, whereas REQUEST_HOME_BANNER_URL above is a bare name; the two are
     * independent values, so changing one has no effect on the other.
     */
    public final static String HOME_BANNER_URL = "http://203.0.113.10:8081/course_api/banner/query";
    //广告接口
    public final static String HOME_CAMPAIGN_URL = "http://203.0.113.10:8081/course_api/campaign/recommend";
    //用户注册【post】
    public final static String TASK_REGISTERED = "android_register";
    /**
     * PhoneReg is a different endpoint name from android_register above; the two registration
     * constants are independent strings, and which one is sent depends only on which constant a
     * caller picks.
     */
    public final static String TASK_REGISTERED_UNI = "PhoneReg";
    /**
     * sendSmsCaptcha, smslogin and checkSmslogin are three separate names; the shared
     * TASK_GETPHONECODE prefix of the Java names does not link their values.
     */
    public final static String TASK_GETPHONECODE = "sendSmsCaptcha";
    public final static String TASK_GETPHONECODE_LOGIN = "smslogin";
    public final static String TASK_GETPHONECODE_LOGIN_CHECK = "checkSmslogin";
    public final static String TASK_ISREGISTERED = "is_registered";
    /**
     * The three agreement names differ only by a suffix (none, _jq, _fb), so picking the wrong
     * constant silently selects a different endpoint with no compile-time error.
     */
    public final static String INDEX_AGREEMENT = "index_agreement";
    public final static String INDEX_AGREEMENT_JQ = "index_agreement_jq";
    public final static String INDEX_AGREEMENT_FB = "index_agreement_fb";
    /**
     * registerweb is a bare name despite the web in it; unlike the help pages below, it is not a
     * full address.
     */
    public final static String INDEX_REGISTERWEB = "registerweb";
    //用户提现相关
    //提现记录
    public final static String CASHOUT_RECORD_PULL = "cashout_record";
    //充值记录
    public final static String RECHARGE_RECORD_PULL = "recharge_record";
    //提现接口
    public final static String WX_CASHOUT_REPLACE = "cashout_replace";
    //充值接口
    public static final String WX_PAY_REQUEST = "v1/weixin/apppay.json";
    //地址管理
    public final static String TASK_PULL_MYADDRESS = "get_myaddress";
    /**
     * These bare address names are separate from ADDRESS_LIST, ADDRESS_CREATE and ADDRESS_UPDATE
     * below, which are full addresses on BASE_URL's host; the two sets share no value.
     */
    public final static String TASK_PUSH_MYADDRESS = "push_myaddress";
    public final static String TASK_DELETE_MYADDRESS = "del_myaddress";
    public final static String TASK_UPDATE_MYADDRESS = "up_myaddress";
    //客服、常见问题、功能墙及黑名单
    public final static String GET_CUSTOMERSERVICE = "get_customerserviceinfo";
    /**
     * Everything after the '#' in these three addresses is a URL fragment, which a browser keeps
     * on the client and does not send in the request, so the route part is read by the loaded page
     * rather than by the server.
     */
    public final static String COMMON_PROBLEM = "https://www.app-server.example/huzhushe/#/pages/helpQA/helpQA";
    public final static String FUNCTION_WALL = "https://www.app-server.example/huzhushe/#/pages/waterfull/waterfull";
    public final static String BLACKLIST = "https://www.app-server.example/huzhushe/#/pages/blacklist/blacklist";
    //用户信息
    public final static String TASK_PULL_USERINFO = "get_userinfo";
    //用户当前点金额
    public final static String TASK_PULL_CURRENTPOINT = "get_currentpoint";
    //是否可以提现
    public final static String TASK_PULL_ISCANCASHOUT = "/transfer/iscan_cashout";
    //点兑换
    public final static String TASK_PUSH_CONVERTPOINT = "ConvertPoint";
    //徒弟信息
    public final static String PULL_TUDIINFO = "get_tudiinfo";
    //徒孙信息
    public final static String PULL_TUSUNINFO = "get_tusuninfo";
    //推广APP提现
    public final static String TASK_PUSH_APPCASHOUT = "/transfer/transferPay";
    //提交结算资料
    public final static String PUSH_TUDISETTLEINFO = "PushSettleInfo";
    //结算记录
    public final static String PULL_SETTLERECORD = "PullSettlement";
    //登陆
    public final static String LOGIN = "android_login";
    /**
     * androidLoginAdmin is CamelCase while android_login is snake_case; each literal is sent
     * exactly as written, so the two styles cannot be normalised without changing the endpoint.
     */
    public final static String LOGINADMIN = "androidLoginAdmin";
    //展示用户的所有标签
    public final static String CATEGORY_LIST = "http://203.0.113.10:8081/course_api/category/list";
    //展示热门商品
    public final static String HOT_WARES = "http://203.0.113.10:8081/course_api/wares/hot";
    //商品列表
    public final static String WARES_LIST = "http://203.0.113.10:8081/course_api/wares/list";
    /**
     * Adds a campaign segment to the wares path of WARES_LIST; like its neighbours it repeats
     * BASE_URL's text rather than referring to BASE_URL.
     */
    public final static String WARES_CAMPAIN_LIST = "http://203.0.113.10:8081/course_api/wares/campaign/list";
    public final static String WARES_DETAIL = "http://192.168.1.4:8080/shop2/front/goodsDetail.jsp?ID=2";
    //收藏
    public final static String FAVORITE_LIST = "http://203.0.113.10:8081/course_api/favorite/list";
    //添加收藏
    public final static String FAVORITE_CREATE = "http://203.0.113.10:8081/course_api/favorite/create";
    //地址
    public final static String ADDRESS_LIST = "http://203.0.113.10:8081/course_api/addr/list";
    public final static String ADDRESS_CREATE = "http://203.0.113.10:8081/course_api/addr/create";
    public final static String ADDRESS_UPDATE = "http://203.0.113.10:8081/course_api/addr/update";
    //用户信息
    public final static String USER_DETAIL = "http://203.0.113.10:8081/course_api/user/get?id=1";
    //首页更多模块
    public final static String HOME_EXCLUSIVEPROMOTIONURL = "http://203.0.113.10:8081/course_api/exclusive_promotion";
    //注册
    public final static String REG = "https://203.0.113.10:8081/course_api/auth/reg";
    //订单
    public final static String ORDER_CREATE = "http://203.0.113.10:8081/course_api//order/create";
    //获取图片子类型
    public final static String IMG_PULL_SUBTYPE = "get_imgsubtype";
    //获取图片类型
    public final static String IMG_PULL_SUPERTYPE = "get_imgsupertype";
    /**
     * get_myimg uses the get_ prefix of the type names, while the delete, download, re-upload and
     * push names below put img at the end instead, so image names follow no single pattern.
     */
    public final static String IMG_PULL_MYSELF = "get_myimg";
    //删除图片
    public final static String IMG_DELETE = "delimg";
    //下载图片
    public final static String IMG_DOWN = "downimg";
    //重新补充图片
    public final static String IMG_REUP = "reupimg";
    //提交图片
    public final static String IMG_PUSH = "push_img";
    //商品上架、下架、删除
    public final static String GOODS_PUSH = "push_goods";
    /**
     * The goods names mirror the image set but not exactly: GOODS_REUP's value is upgoods, not a
     * reup form, so goods names cannot be derived from image names by swapping a word.
     */
    public final static String GOODS_REPUSH = "repush_goods";
    public final static String GOODS_DELETE = "delgoods";
    public final static String GOODS_DOWN = "downgoods";
    public final static String GOODS_REUP = "upgoods";

    //更新头像【post】
    public final static String PUSH_PERSONAL_HEADIMAGE = "push_headimg";
    //更新用户昵称【post】
    public final static String PUSH_PERSONAL_NICKINFO = "put_nickinfo";
    //更新用户入学时间【post】
    public final static String PUSH_PERSONAL_SCHOOLINFO = "put_schoolinfo";
    //聊天消息
    public final static String TASK_DELETE_NORMALTASKINFO = "ChatDeleteMessage";
    /**
     * Recall, resend, image send, text send and new-message fetch, together with the delete name
     * above, are six distinct CamelCase literals whose case is part of each value.
     */
    public final static String TASK_RECALL_NORMALTASKINFO = "ChatReCallMessage";
    public final static String TASK_RESEND_NORMALTASKINFO = "ReSendChatMessage";
    public final static String TASK_CHAT_SEND_IMAGEMESSAGE = "ChatSendImageMessage";
    public final static String TASK_CHAT_SEND_TEXTMESSAGE = "ChatSendTextMessage";
    public final static String TASK_GET_NEWCHAT_MESSAGE = "GetNewChatMessage";
    //普通任务打卡信息推送
    public final static String TASK_NORMAL_TASK_SIGNUP = "taskSignup";
    //发布任务【post】
    public final static String TASK_PUSH = "push_task";
    //点赞操作【post】
    public final static String TASK_PUSH_MOMENTLIKEINFO = "MomentLikePut";
    //兼职时的提交评语【post】
    public final static String TASK_PUSH_MYCOMMENT = "put_comment";
    //兼职时的评语好评差评【post】
    public final static String TASK_PUSH_COMMENTLIKEINFO = "put_commentlike";
    //兼职时的合同信息提交【post】
    public final static String TASK_PUSH_CONTRACTINFO = "put_contractinfo";
    //兼职时的微信信息提交【post】
    public final static String TASK_PUSH_WXIDINFO = "push_wxidinfo";

    //找回密码
    public final static String TASK_GETPASSWD_BYMAIL = "getpasswd_bymail";
    //修改密码
    public final static String TASK_CHAGEPASSWD_WITHOLD = "change_passwd";

    //普通任务界面额信息【get】
    public final static String TASK_PULL_NORMALTASKINFO = "get_normaltaskinfo";
    //长期任务界面信息【get】
    public final static String TASK_PULL_LONGTASKATTR = "LongTaskAttrGet";
    //长期任务类型【get】
    public final static String TASK_PULL_LONGTASKTYPE = "LongTaskTypeGet";
    //自由厅用户动态信息【get】
    public final static String TASK_PULL_FREEHALLINFO = "FreeHallGet";
    //自由厅我的动态
    public final static String TASK_PULL_FREEHALLINFO_MINE = "FreeHallGetMine";
    //评论点赞
    public final static String TASK_PUSH_HALLCOMMENTLIKE = "HallCommentLike";
    //自由厅标签信息
    public final static String TASK_PULL_FREEHALLLABLEINFO = "FreeHallLableGet";
    //自由厅发动态信息（文字请求）【post】
    public final static String TASK_PUSH_TEXT_COPYWRITING = "MicroTextPost";
    /**
     * Video posting has its own name next to MicroTextPost, so text and video posts go to
     * different endpoints; MomentDelMine and ReportPost below are separate names again.
     */
    public final static String TASK_PUSH_VIDEO_COPYWRITING = "MicroVideoPost";
    public final static String TASK_DELETE_FREEHALLDYNAMICINFO = "MomentDelMine";
    public final static String TASK_REPORT_FREEHALLDYNAMICINFO = "ReportPost";
    /**
     * HallCommentPut and HallCommentGet form a write and read pair; the like name for hall
     * comments, HallCommentLike, is declared separately above.
     */
    public final static String TASK_PUSH_HALLCOMMENT = "HallCommentPut";
    public final static String TASK_GET_HALLCOMMENTS = "HallCommentGet";

    /**
     * Only the endpoint string is defined here; no interval or schedule for heartbeats exists in
     * this class.
     */
    public final static String TASK_GET_HEARTBEAT = "HeartBeat";

    /**
     * HeartManageLogin is separate from HeartBeat and from both login names above.
     */
    public final static String TASK_GET_HEARTMANAGELOGIN = "HeartManageLogin";
    //获取长任务
    public final static String PULL_LONG_TASK = "LongTaskGet";
    //长任务发布【post】
    public final static String TASK_PUSH_LONGTASK = "LongTaskPost";
    //长任务重发布
    public final static String TASK_REPUSH_LONGTASK = "LongTaskRepush";
    //长任务更新发布要求
    public final static String TASK_REPUSH_LONGTASK_APPLYATTR = "LongTaskRepushApplyAttr";
    //用户提交长期任务【post】
    public final static String TASK_PUSH_LONGTASK_SUBMIT = "LongTaskSubmit";
    //以主ID查询长期任务
    public final static String TASK_PULL_LONGTASKBYMAINID = "LongTaskGetById";
    //停止长期任务
    public final static String TASK_PUSH_STOPLONGTASK = "StopLongTask";
    //重新开启长期任务
    public final static String TASK_PUSH_CANCLELONGTASK = "CancleLongTask";
    //获取我的长期任务【post】
    public final static String TASK_PULL_MYLONGTASK = "LongTaskGetMe";
    //获取我接的长期任务【post】
    public final static String TASK_PULL_MYLONGTASK_ANSWER = "LongTaskAnswerGet";
    //获取单个长期任务
    public final static String TASK_PULL_EDITTASKINFO = "EditTaskGet";
    /**
     * get_wxaddfriendidinfo is distinct from get_wxidinfo held in TASK_PULL_WXIDINFO further down,
     * and the similar spellings make the two easy to swap.
     */
    public final static String TASK_PULL_WXADDFRIENDIDINFO = "get_wxaddfriendidinfo";
    //任务申诉仲裁【post】
    public final static String TASK_ANSWER_ARBITRATION = "answerarbitration";
    //长期任务申诉仲裁【post】
    public final static String LONGTASK_ANSWER_ARBITRATION = "LongTaskArbitration";

    //审核异常任务提交【post】
    public final static String TASK_REVIEW_EXCLONGTASKANSWER = "ReviewExceptionLongTaskAnswer";
    //提交异常审核答案【post】
    public final static String TASK_PUT_EXCTASKANSWER = "PutExceptionTaskAnswer";
    //获取异常审核答案【post】
    public final static String TASK_GET_EXCSUBMITANSWER = "GetExcSubmitAnswer";
    //审核异常任务提交【post】
    public final static String TASK_REVIEW_EXCNORMALTASKANSWER = "ReviewExceptionNormalTaskAnswer";
    //长任务审核申诉
    public final static String TASK_PULL_LONGTASK_ANSWER_NEW = "GetLongTaskAnswerReview";
    //普通任务审核
    public final static String TASK_PULL_TASK_ANSWER_NEW = "GetNormalTaskAnswerReview";
    //获取历史任务提交记录【post】
    public final static String TASK_PULL_SAME_HISTORY_ANSWER = "GetSameHisAnswerByUsername";
    /**
     * put_myanswer and get_myanswer form a write and read pair; get_mytaskanswer under
     * TASK_PULL_TASK_ANSWER is a third, separate name despite the near-identical constant name.
     */
    public final static String TASK_PUSH_TASK_ANSWER = "put_myanswer";
    public final static String TASK_PULL_MYTASK_ANSWER = "get_myanswer";
    //获取任务模板
    public final static String TASK_PULL = "get_taskmodel";
    //获取我发布的任务【get】
    public final static String TASK_PULL_TASK = "get_task";
    /**
     * Fetching by main id, fetching by link and the overdue check are three separate endpoint
     * strings rather than one name with options.
     */
    public final static String TASK_PULL_TASKBYMAINID = "gettask_bymainid";
    public final static String TASK_PULL_TASK_BYLINK = "UniGetTaskByLink";
    public final static String TASK_PULL_TASK_ISTASKOVERDUE = "isTaskOverdue";
    //排行信息
    public final static String TASK_PULL_RANKINFO = "get_rankinfo";
    //取消任务[任意类型]【post】
    public final static String TASK_PUSH_CANCLETASK = "cancletask";
    //注销账号
    public final static String TASK_PUSH_CANCLE_ACCOUNT = "CancleAccount";
    //终止任务[长期]【post】
    public final static String TASK_PUSH_STOPTASK = "stoptask";
    //完成兼职时的打卡信息推送【post】
    public final static String TASK_PUSH_FINISH_TASK = "push_finishtask";
    //重新发布任务[普通]【post】
    public final static String TASK_REPUSH_TASK = "repush_task";
    //兼职详情【get】
    public final static String TASK_PULL_PARTJOBDETAIL = "get_partjobdetail";
    //读取文字资源【get】
    public final static String TASK_PULL_TEXT_COPYWRITING = "get_textresource";
    //获取单个任务答案【post】
    public final static String TASK_PULL_TASK_ANSWER = "get_mytaskanswer";
    //获取我的发布【post】
    public final static String TASK_PULL_MYTASK = "get_mytask";
    /**
     * get_mytask, get_mytaskwithmainid and get_myrelease are three distinct literals; the
     * with-main-id form is its own value, not derived from get_mytask.
     */
    public final static String TASK_PULL_MYTASK_WITHMAINID = "get_mytaskwithmainid";
    public final static String TASK_PULL_MYRELEASE = "get_myrelease";
    //砍价
    public final static String TASK_PUSH_MYBARGAINGOODS = "put_mybargain";
    /**
     * Differs from TASK_PUSH_MYBARGAINGOODS only by the act suffix, so the two bargain push names
     * are easy to confuse.
     */
    public final static String TASK_PUSH_MYBARGAINGOODSACT = "put_mybargainact";
    //获取我的砍价
    public final static String PULL_MYBARGAINGOODS = "get_mybargain";

    /**
     * get_mybargainone is a separate name from get_mybargain above, not a variant built from it.
     */
    public final static String PULL_MYBARGAINGOODS_ONE = "get_mybargainone";

    /**
     * The value sent is put_mybargainrecord, whatever the PULL in the constant's name suggests.
     */
    public final static String TASK_PULL_MYBARGAINGOODSRECORD = "put_mybargainrecord";
    //读取图文信息【get】
    public final static String TASK_PULL_ONEARTICAL = "get_oneartical";
    //读取视频教程【get】
    public final static String TASK_PULL_METHODDETAILVIDEO = "get_videoresource";
    //获取历史任务
    public final static String TASK_PULL_TASK_ANSWERWITH_TYPE = "get_myHisTask";
    //获取兼职和普通任务标题【post】
    public final static String TASK_PULL_SUBTYPE = "get_subtype";
    /**
     * get_supertype pairs with get_subtype above; the image equivalents are the separate names
     * get_imgsupertype and get_imgsubtype.
     */
    public final static String TASK_PULL_SUPERTYPE = "get_supertype";
    //充值点信息
    public final static String TASK_PULL_RECHARGEPOINT = "get_rechargepoint";
    //订单结算记录
    public final static String TASK_PULL_MYCASHDETAIL = "get_cashdetail";
    //获取用户微信信息集合【post】
    public final static String TASK_PULL_WXIDINFO = "get_wxidinfo";
    //获取合同信息【post】
    public final static String TASK_PULL_CONTRACTINFO = "get_contractinfo";
    //获取平台公告信息集合【post】
    public final static String TASK_PULL_ACTIVITYNEWS = "activitynews";
    //获取应用密钥
    public final static String TASK_PULL_APPSECRET = "getAppsecret";
    /**
     * getAppsecretParams is its own name, distinct from getAppsecret above.
     */
    public final static String TASK_PULL_APPSECRETPARAMS = "getAppsecretParams";
    //请求最新Apk版本
    public final static String REQUEST_APK_VERSION = "getapk_version";
    //请求大转盘首页信息
    public final static String REQUEST_LUCKY_INDEX = "LuckyIndex";
    //请求大转盘活动
    public final static String REQUEST_ACTIVITYINFO = "ActivityInfo";
    //请求首页返小记录信息
    public final static String REQUEST_AVITEINFO_THIRTY = "AviteInfoThirty";
    //请求游戏中大转盘信息
    public final static String REQUEST_LUCKY_BOUNDINFO = "LuckyBondInfo";
    //提交用户兑换记录【post】
    public final static String TASK_PUSH_EXCHANGEGOODSINFO = "put_exchangeinfo";
    //商品活动
    public final static String TASK_PULL_GOODSACTIVITY = "get_goodsactivitys";
    //提交商品订单信息【post】
    public final static String TASK_PUSH_GOODSORDER = "push_goodsorder";
    //提交商品订单信息【post】
    public final static String TASK_PUSH_FREEGETGOODSORDER = "push_freegetgoodsorder";
    /**
     * The goods block mixes naming styles: most values are get_ or push_ snake_case, the shop cart
     * fetch uses pull_, and the order delete and shop names are CamelCase, so each literal must be
     * used exactly as written.
     */
    public final static String TASK_PULL_MYGOODSSALEORDER = "get_mysaleorder";
    public final static String TASK_PULL_MYGOODS = "get_mygoods";
    public final static String TASK_PULL_GOODSBYID = "get_goodsbyid";
    public final static String TASK_PULL_GOODSORDER = "get_goodsorder";
    public final static String TASK_PULL_GOODSRIGHTS = "get_goodsrights";
    public final static String TASK_PUSH_GOODSSHOPCART = "push_goodsshopcart";
    public final static String TASK_PULL_GOODSRIGHTSALL = "get_goodsrightsall";
    public final static String TASK_PULL_GOODSSHOPCART = "pull_goodsshopcart";
    public final static String TASK_PUSH_DELETE_ORDERINFO = "DelOrder";
    public final static String PULL_SHOP_MAINGOODSINFO = "ShopMainInfoGet";
    public final static String PULL_SHOP_GETGOODSBYACTIVITY = "ShopMainInfoGetByActivity";
    /**
     * getgoodsbysuperid has no underscore, unlike its get_ neighbours, while the two GoodsPullWith
     * names carry SuperName and ActivityName in their values.
     */
    public final static String PULL_MYGOODS_BYSUPERID = "getgoodsbysuperid";
    public final static String PULL_MYGOODS_BYSUPERIDNAME = "GoodsPullWithSuperName";
    public final static String PULL_MYGOODS_BYACTIVITYNAME = "GoodsPullWithActivityName";
    //订单信息
    public final static String TASK_PULL_MYGOODSSEPEVAL = "get_sepeval";
    //订单物流
    public final static String TASK_PUSH_ORDERLOGISTICINFO = "put_logistic";
    //确认收货提交【post】
    public final static String TASK_PUSH_RECEIVEGOODS = "put_recgoods";

    //提交意见反馈【post】
    public final static String PUSH_SUGGESTIONS = "SuggestionPost";

    //商品评论
    public final static String TASK_PULL_GOODSCOMMENTS = "get_comment";
    //读取订单地址【get】
    public final static String TASK_PULL_ORDERADDRESS = "get_orderaddress";
    //提交粘贴板内容
    public final static String TASK_PUSH_CLIPBOARDCONTENT = "put_clipboardcontent";
    //提交长期任务粘贴板内容
    public final static String TASK_PUSH_CLIPBOARDCONTENT_LONGTASK = "WatchWordLongTaskPut";
    //提交普通任务粘贴板内容
    public final static String TASK_PUSH_CLIPBOARDCONTENT_NORMALTASK = "WatchWordNormalTaskPut";

    /**
     * videotask has no get_ prefix even though it sits among the pull names.
     */
    public final static String TASK_PULL_VIDEOTASK = "videotask";

    /**
     * LongTaskAnswerReview and the Put name below are separate from GetLongTaskAnswerReview in
     * TASK_PULL_LONGTASK_ANSWER_NEW; the _NEW constant is a different endpoint, not an alias.
     */
    public final static String TASK_PULL_LONGTASK_ANSWER = "LongTaskAnswerReview";
    public final static String TASK_PUSH_LONGTASK_ANSWER = "LongTaskAnswerReviewPut";

    /**
     * get_loginimei is a bare name like the other relative entries and carries no host of its own.
     */
    public final static String REQUEST_HOME_IMEI = "get_loginimei";
    //请求天气信息【get】
    public final static String requestWeather = "http://apicloud.mob.com/v1/weather/query";

    //申请长期任务
    public final static String TASK_APPLY_LONGTASK = "LongTaskApply";
    //默认头像
    public final static String DEFAULT_HEADIMG = "https://www.app-server.example/headimg/headimg.png";
}
