/*
 * Holds the server endpoint strings the app requests, a check for whether a link counts as
 * internal, and a per-channel app key lookup. Nearly every endpoint is BASE_URL plus a path, so
 * the prerelease switch in BASE_URL moves them all together. The two coupon endpoints pick their
 * own host with the same switch. For constants ending in '=', a value appended directly becomes
 * the last parameter's value. For those ending in '?', a query string can follow. isInternalUrl
 * checks the html cache folder and then HOST_WHITELIST through matchesPrefix, which only accepts a
 * prefix that ends on a path boundary.
 */
package com.belderix.iydtools.net;

import android.text.TextUtils;

import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * 接口的地址 存入此类里面
 */
public class ApiUrls {

    /**
     * BASE_URL comes from a method call, so it is not a compile-time constant. It and every field
     * built from it are computed once, when the class initializes. Changing the prerelease state
     * afterwards does not change any of these strings in the running process.
     */
    public static final String BASE_URL = Logger.isPrerelease() ? "http://prerelease.main-site.example" : "http://s.main-site.example";

    // 获取猜你喜欢热搜索关键字
    public static final String SEARCH_KEYWORD_LIST_URL = BASE_URL + "/mobile/reader/bs/search/keyword/list?pageNum=10";

    // 搜索某个关键字
    public static final String BOOKSTORE_SEARCH_URL = BASE_URL + "/mobile/reader/bs/search/bookstore/result?v=3&keyword=";

    // 书店热门搜索词
    public static final String HOT_SEARCH_WORDS_URL = BASE_URL + "/mobile/reader/bs/search/hot/words?pageNum=15&pageIndex=";

    //搜索条件扩展
    public static final String KEYWORD_EXTEND_URL = BASE_URL + "/mobile/r/bl/keywordextend";

    // 生日送积分弹框
    public static final String BIRTHDAY_POPUP_URL = BASE_URL + "/activity/webview/birthday/attend/popup";

    // 生日送积分获取积分接口
    public static final String BIRTHDAY_GET_POINT_URL = BASE_URL + "/activity/webview/birthday/attend/getpoint";



    // ===================================================================================
    //                              登录界面

    public static final String URL = BASE_URL + "/mobile/serverx/android/5.9";

    // 用户注册
    public static final String REGISTER_URL = BASE_URL + "/1.0/mobile/r/user/register";

    // 获取用户信息
    public static final String USER_INFO_URL = BASE_URL + "/mobile/reader/bs/userInfo";

    // 验证绑定的账号信息
    public static final String CHECK_BIND_INFO_URL = BASE_URL + "/mobile/reader/bs/account/checkBindInfo";

    /**
     * Ends at the path with no query string, so parameters cannot simply be appended after a '='
     * as with the constants that end in one.
     */
    public static final String LOGIN_FAIL_URL = BASE_URL + "/mobile/reader/bs/account/login/fail";

    // 充值后刷新积分
    public static final String REFRESH_POINT_AFTER_ORDER_URL = BASE_URL + "/mobile/reader/bs/refreshPointAfterOrder";

    // 购买
    public static final String PURCHASE_URL = BASE_URL + "/mobile/r/purchase?apiVersion=1.1";


    // ===================================================================================
    //                              精彩评论

    // 获取书的操作数据
    // type 和 resource_id 是组合在一起，需要修改时，两个字段进行一起修改
    public static final String RESOURCE_OPERATE_DATA_URL = BASE_URL + "/mobile/reader/bs/resource/operate/data?type=book&resource_id=";

    // 赞书
    //type 和 resource_id 是组合在一起，需要修改时，两个字段进行一起修改
    public static final String PRAISE_BOOK_URL = BASE_URL + "/mobile/reader/bs/book/praiseOrCriticism?type=book&zan_score=1&action=praise&resource_id=";

    //订阅状态
    public static final String SUBSCRIBE_STATUS_URL = BASE_URL + "/2.0/mobile/r/subscribeStatus";

    //检查包月书籍状态
    public static final String CHECK_MEMBER_BOOK_STATUS_URL = BASE_URL + "/2.0/mobile/r/checkMemberBookStatus";


    // ===================================================================================
    //                              书单详情页面

    // 获得书单的详情
    public static final String BOOK_LIST_URL = BASE_URL + "/mobile/reader/bl/getbooklist?format=json";

    // 用户个人收藏的书单
    public static final String USER_COLLECTION_URL = BASE_URL + "/mobile/reader/bl/getusercollection?format=json";

    // 书单详情编辑
    public static final String EDIT_BOOK_LIST_URL = BASE_URL + "/mobile/r/bl/editbooklist";

    // 删除书单的收藏
    public static final String DELETE_BOOK_COLLECT_URL = BASE_URL + "/mobile/reader/bs/booklist/collect?action=del";

    // 保存书单
    public static final String SAVE_BOOK_LIST_URL = BASE_URL + "/mobile/reader/bl/savebooklist";

    // 编辑书单
    public static final String EDIT_BOOK_LIST_ALT_URL = BASE_URL + "/mobile/r/bl/editbooklist";


    // ===================================================================================
    //                              书单列表页面

    // 查询出来的 json
    public static final String BOOKSTORE_RESULT_JSON_URL = BASE_URL + "/mobile/reader/bs/search/bookstore/result?format=json&v=2";

    // 书单列表
    public static final String JX_BOOK_LIST_URL = BASE_URL + "/mobile/webview/bl/getjxbooklist?";

    // 获取某个书单
    public static final String BOOK_LIST_INFO_URL = BASE_URL + "/mobile/webview/bl/getbooklistinfo?";

    // 以 json 格式获取书单信息
    public static final String BOOK_LIST_INFO_JSON_URL = BASE_URL + "/mobile/webview/bl/getbooklistinfo?&format=json";

    // 删除某个书单
    public static final String DELETE_BOOK_LIST_URL = BASE_URL + "/mobile/reader/bl/deletebooklist?format=json";

    // 编辑书单书籍排列顺序
    public static final String EDIT_BOOK_LIST_RELATION_URL = BASE_URL + "/mobile/reader/bl/editbooklistrelation?format=json";


    // ===================================================================================
    //                              书架界面

    // 获取书籍详情信息
    public static final String BOOK_INFO_SHELF_URL = BASE_URL + "/mobile/reader/bs/book/bookInfo?ref=shelf&book_id=";

    // 获取吉迪的书籍详情
    public static final String JIDI_BOOK_INFO_SHELF_URL = BASE_URL + "/mobile/reader/bs/jidi/bookInfo?ref=shelf&book_id=";

    // 更新成功
    public static final String UPDATE_SUCCESS_URL = BASE_URL + "/mobile/r/updateSucess";


    // ===================================================================================
    //                              版本的更新获取当前的信息

    // 获取更新信息
    public static final String APP_UPDATE_URL = BASE_URL + "/1.0/mobile/r/sys/appUpdate";

    // 申请会员
    public static final String APPLY_MEMBER_URL = BASE_URL + "/mobile/reader/bs/apply/member";

    // 会员书城
    public static final String MEMBER_BOOK_INDEX_URL = BASE_URL + "/mobile/webview/member/bookIndex";

    // 获取网络书的信息
    public static final String BOOK_INFO_URL = BASE_URL + "/mobile/reader/bs/book/bookInfo?book_id=";


    // ===================================================================================
    //                              设置界面

    // 账户信息设置
    public static final String ACCOUNT_SETTING_INFO_URL = BASE_URL + "/mobile/reader/bs/account/info/setting";

    // 第三方信息同步
    public static final String THIRD_INFO_SYNC_URL = BASE_URL + "/mobile/reader/bs/third/info/syn";

    // 淘宝用户信息获取
    public static final String TAOBAO_USER_INFO_URL = BASE_URL + "/user/oauth/taobao_user_info";


    // ===================================================================================
    //                              登录界面

    // 手机号码登录
    public static final String LOGIN_BY_MOBILE_URL = BASE_URL + "/mobile/reader/bs/login/by/mobile";

    // 用户登录
    public static final String USER_LOGIN_URL = BASE_URL + "/mobile/reader/bs/user/login";

    // 获取验证码
    public static final String GET_CAPTCHA_URL = BASE_URL + "/mobile/reader/bs/account/getCaptcha";

    // 忘记密码
    public static final String FORGET_PASSWORD_URL = BASE_URL + "/mobile/reader/bs/account/forget/password";

    // 修改密码
    public static final String UPDATE_PASSWORD_URL = BASE_URL + "/mobile/reader/bs/account/update/password";


    // ===================================================================================
    //                              设置界面

    // 修改昵称
    public static final String UPDATE_NICKNAME_URL = BASE_URL + "/mobile/reader/bs/account/update/nickName?action=doUpdate&nick_name=";

    // 修改性别
    public static final String UPDATE_GENDER_URL = BASE_URL + "/mobile/reader/bs/account/update/gender?gender=";

    // 修改生日
    public static final String UPDATE_BIRTHDAY_URL = BASE_URL + "/mobile/reader/bs/account/update/birthday?birthday=";

    // 修改签名
    public static final String MODIFY_SIGN_URL = BASE_URL + "/mobile/reader/bs/accountSetting?action=modifySign&format=json&sign=";

    // 卡充值
    public static final String CARD_RECHARGE_URL = BASE_URL + "/mobile/reader/bs/accountSetting?action=cardRecharge&format=json&cardpass=";

    // 邮寄地址 Url
    public static final String MAIL_ADDRESS_URL = BASE_URL + "/mobile/webview/draw/mail/address?css=flipcard&action=doUpdate";

    // 绑定手机
    public static final String BIND_MOBILE_URL = BASE_URL + "/mobile/reader/bs/account/bindMobile";

    //获取绑定的设备
    public static final String GET_BIND_DEVICE_URL = BASE_URL + "/mobile/reader/bs/account/getBindDevice?who=";

    //映客购买
    public static final String YINGKE_BUY_URL = BASE_URL + "/mobile/r/third/yingke/buy";

    //映客获取 OpenId
    public static final String YINGKE_OPEN_ID_URL = BASE_URL + "/mobile/yingke/user/getOpenId?clientId=YOUR_CLIENT_ID&clientSecret=YOUR_CLIENT_SECRET";


    // ===================================================================================
    //                              阅读界面

    // 获取书尾
    public static final String BOOK_TAIL_URL = BASE_URL + "/mobile/reader/bs/book/tail";

    // 邀请
    public static final String INVITE_URL = BASE_URL + "/mobile/reader/bs/invite";

    // 关于界面
    public static final String ABOUT_URL = BASE_URL + "/mobile/reader/bs/aboutIyd";

    // 跳转到书店搜索
    public static final String BOOKSTORE_ENTRY_URL = BASE_URL + "/mobile/reader/bs/search/bookstore/result?v=2&action=entry";

    // scan 扫码出现的 url 地址
    public static final String ISBN_BOOK_URL = BASE_URL + "/mobile/reader/bs/isbn/book";

    // 上传应用信息
    public static final String UPLOAD_APP_INFO_URL = BASE_URL + "/mobile/webview/upload/appinfo";


    // ===================================================================================
    //                              统计的界面

    // 统计收集信息
    public static final String STATISTICS_URL = BASE_URL + "/mobile/reader/statistics";

    // 分享统计接口
    public static final String SHARE_STATISTICS_URL = BASE_URL + "/mobile/reader/sys/shareStatistics";


    // ===================================================================================
    //                              分享功能

    // 绑定平台
    public static final String SHARE_URL = BASE_URL + "/mobile/reader/bs/bindPlatform?";

    // 记录阅读时间的 url
    public static final String TIME_REPORT_URL = BASE_URL + "/1.0/mobile/r/reader/time/report?";

    // 充值消费的记录 log
    public static final String RECHARGE_CONSUME_LOG_URL = BASE_URL + "/mobile/webview/rechargeconsumelog";

    // 重新绑定接口
    public static final String REBIND_URL = BASE_URL + "/mobile/reader/bs/account/rebind";

    // 位置开关
    public static final String POSITION_SWITCH_URL = BASE_URL + "/mobile/reader/bs/position/switch";

    // 代充
    public static final String RECHARGE_INSTEAD_URL = BASE_URL + "/mobile/reader/bs/instead/of/recharge";


    //知识管家接口
    public static final String KNOWLEDGE_CATEGORY_URL = BASE_URL + "/mobile/reader/bs/knowledge/category";

    /**
     * Like the other knowledge constants below, this ends at the path. Appending text directly
     * would lengthen the path rather than add a parameter.
     */
    public static final String KNOWLEDGE_ATTENTION_URL = BASE_URL + "/mobile/reader/bs/knowledge/attention";

    /**
     * Shares the knowledge/ path family with its neighbours, all on the BASE_URL host.
     */
    public static final String KNOWLEDGE_COLLECT_URL = BASE_URL + "/mobile/reader/bs/knowledge/collect";

    public static final String KNOWLEDGE_HOT_RANK_URL = BASE_URL + "/mobile/reader/bs/knowledge/hotRank";

    public static final String KNOWLEDGE_LATEST_URL = BASE_URL + "/mobile/reader/bs/knowledge/latest";

    /**
     * Path-only endpoint on BASE_URL, with no version segment, unlike the /1.0/ and /2.0/
     * endpoints elsewhere in this class.
     */
    public static final String KNOWLEDGE_SCORE_URL = BASE_URL + "/mobile/reader/bs/knowledge/score";


    /**
     * Holds the same string as KNOWLEDGE_ATTENTION_URL, but the two are separate fields. A path
     * change must be made in both.
     */
    public static final String KNOWLEDGE_ATTENTION_ALT_URL = BASE_URL + "/mobile/reader/bs/knowledge/attention";

    /**
     * Extends the attention path with /more. Keep it in step if the base attention path changes.
     */
    public static final String KNOWLEDGE_ATTENTION_MORE_URL = BASE_URL + "/mobile/reader/bs/knowledge/attention/more";

    /**
     * Extends the latest path with /more/publish. Keep it in step with KNOWLEDGE_LATEST_URL and
     * KNOWLEDGE_LATEST_PUBLISH_URL.
     */
    public static final String KNOWLEDGE_LATEST_MORE_PUBLISH_URL = BASE_URL + "/mobile/reader/bs/knowledge/latest/more/publish";

    public static final String KNOWLEDGE_LATEST_PUBLISH_URL = BASE_URL + "/mobile/reader/bs/knowledge/latest/publish";

    public static final String KNOWLEDGE_SYNC_COLLECTION_URL = BASE_URL + "/mobile/reader/bs/knowledge/synCollection";

    public static final String KNOWLEDGE_OPT_DATA_URL = BASE_URL + "/mobile/reader/bs/knowledge/getOptData";

    /**
     * Last of the knowledge path-only endpoints, all built the same way from BASE_URL.
     */
    public static final String KNOWLEDGE_UPDATE_COUNT_URL = BASE_URL + "/mobile/reader/bs/knowledge/update/count";




    // 书尾
    public static final String BOOK_TAIL_ALT_URL = BASE_URL + "/mobile/reader/bs/book/tail";

    // 本地书尾
    public static final String LOCAL_BOOK_TAIL_URL = BASE_URL + "/mobile/reader/bs/local/book/tail";

    // 在线时长达上报使用
    public static final String PING_ONLINE_URL = BASE_URL + "/mobile/reader/statistics?counter_id=com.belderix.connection.ping.online";

    // 在线时长的上报接口
    public static final String ONLINE_TIME_URL = BASE_URL + "/mobile/reader/bs/online/time";

    // 请求字体
    public static final String FONTS_URL = BASE_URL + "/mobile/r/reader/fonts?";

    // 主题切换的统计请求
    public static final String THEME_SWITCH_STAT_URL = BASE_URL + "/mobile/reader/statistics?counter_id=com.belderix.reader.theme.switch";

    // 主题下载的统计请求
    public static final String THEME_DOWNLOAD_STAT_URL = BASE_URL + "/mobile/reader/statistics?counter_id=com.belderix.reader.theme.download";

    //主题列表请求
    public static final String THEME_LIST_URL = BASE_URL + "/mobile/reader/bs/themelist?themeVersion=v3.0";

    // 书店排行
    public static final String RANK_BOOK_INDEX_URL = BASE_URL + "/mobile/webview/bookIndex?sid=1&v=6&ref=tab_jingxuan_rank_";

    // 书店男生频道
    public static final String BOY_CHANNEL_URL = BASE_URL + "/mobile/webview/bookIndex/boychannel?v=6";

    // 书店女生频道
    public static final String GIRL_CHANNEL_URL = BASE_URL + "/mobile/webview/bookIndex/girlchannel?v=6";

    // 书店出版频道
    public static final String PUBLISH_CHANNEL_URL = BASE_URL + "/mobile/webview/bookIndex/chuban?v=6";

    // 书店排行
    public static final String BOOK_INDEX_RANK_URL = BASE_URL + "/mobile/webview/bookIndex?v=6&ref=tab_jingxuan_rank_";

    // 发现
    public static final String FIND_URL = BASE_URL + "/mobile/webview/bookIndex/find?v=6";

    /**
     * Path ends in /html and carries no query string; the host follows BASE_URL.
     */
    public static final String NOTE_SNAPSHOT_URL = BASE_URL + "/mobile/reader/bs/note/snapshot/html";

    // 获取公告
    public static final String NOTICE_URL = BASE_URL + "/mobile/reader/notice";

    // 用户选中的书
    public static final String USER_SELECTED_PURCHASE_URL = BASE_URL + "/mobile/r/userSelectedPurchase?apiVersion=3.0";

    // 用户选中的书(4.0接口)
    public static final String USER_SELECTED_PURCHASE_V4_URL = BASE_URL + "/4.0/mobile/r/userSelectedPurchase";

    // 更新性别替代 URL
    public static final String UPDATE_GENDER_ALT_URL = BASE_URL + "/mobile/reader/bs/account/update/gender";

    // 任务发放
    public static final String TASK_DELIVERY_URL = BASE_URL + "/mobile/r/taskDelivery";

    // 创建订单
    public static final String MAKE_ORDER_URL = BASE_URL + "/2.0/mobile/r/makeOrder";

    // 支付结果
    public static final String PAY_RESULT_URL = BASE_URL + "/mobile/shopping/sp/pay/result";

    // 打赏
    public static final String REWARD_KNOWLEDGE_URL = BASE_URL + "/mobile/reader/bs/reward/knowledge/index?&type=book";

    // 优惠券的列表请求
    public static final String COUPON_LIST_URL = Logger.isPrerelease() ? "http://prerelease.api.second-site.example/coupon/getusercouponlist" : "http://api.second-site.example/coupon/getusercouponlist";

    // 优惠券兑换的 Url
    public static final String EXCHANGE_COUPON_URL = Logger.isPrerelease() ? "http://prerelease.api.second-site.example/coupon/exchange-coupon" : "http://api.second-site.example/coupon/exchange-coupon";

    // ===================================================================================
    //                              运营相关


    // 微信活动
    public static final String WECHAT_DJQSM_URL = BASE_URL + "/activity/webview/wechat/attend/djqsm";

    /**
     * Puts its version as a v2 path segment after bs/, unlike endpoints such as MAKE_ORDER_URL
     * that put the version first.
     */
    public static final String PRESENT_POINT_LIST_URL = BASE_URL + "/mobile/reader/bs/v2/userPresentPoint/list";


    // ===================================================================================
    //                              阅读界面

    // 书籍推荐
    public static final String RECOMMEND_BOOK_URL = BASE_URL + "/mobile/reader/bs/book/recommend";

    // 获取章节信息
    public static final String BOOK_CHAPTERS_URL = BASE_URL + "/1.0/mobile/r/book/chapters";

    // 进入包月的接口
    public static final String APPLY_MEMBER_ENTER_URL = BASE_URL + "/mobile/reader/bs/apply/member/enter";


    // 白名单
    public static final String[] HOST_WHITELIST = {"http://s.main-site.example", "http://prerelease.main-site.example", "http://app.second-site.example",
            "http://s.third-site.example", "http://prerelease.third-site.example", "http://billingapi.main-site.example", "http://forum.fourth-site.example","file:///sdcard/IYD/",
            "file://" + StorageUtil.getStoragePath()};

    // 判断链接是否在白名单内或指向 html 缓存
    public static boolean isInternalUrl(String url) {
        // Never set to true. Every true result comes from an early return, so reaching the end,
        // including for a null or empty url, yields false.
        boolean result = false;
        // TextUtils.isEmpty covers both null and "", so startsWith below is never called on null.
        if (!TextUtils.isEmpty(url)) {
            // On Android File.separator is "/", giving "cache/html_cache". It is joined straight
            // onto the storage path, with no separator added between them.
            String cache = "cache" + File.separator + "html_cache";
            if (url.startsWith("file://") && url.contains("/..")) {
                return false;
            }
            // The cache prefix does not end in '/', so matchesPrefix needs a boundary after it.
            // For example, ".../html_cache/a.html" matches, but ".../html_cache2/a.html" does not.
            if (matchesPrefix(url, "file://" + StorageUtil.getStoragePath() + cache)) {
                return true;
            }
            // Both the release and the prerelease hosts are listed, so a link to either is
            // accepted whatever mode BASE_URL is in. The first match returns, so order does not
            // change the result.
            for (int i = 0; i < HOST_WHITELIST.length; i++) {
                if (matchesPrefix(url, HOST_WHITELIST[i])) {
                    return true;
                }
            }
        }

        // Reached only when no prefix matched or url was empty.
        return result;
    }

    /**
     * Case-sensitive prefix test that also requires the match to end at a boundary.
     */
    private static boolean matchesPrefix(String url, String prefix) {
        if (!url.startsWith(prefix)) {
            return false;
        }
        if (prefix.endsWith("/") || url.length() == prefix.length()) {
            return true;
        }
        // Safe to index here because startsWith held and the lengths differ, so url is longer than
        // prefix.
        char next = url.charAt(prefix.length());
        return next == '/' || next == '?' || next == '#';
    }

    // 根据不同的渠道获取不同的 AppKey
    public static String getAppKey() {
        // Chosen by exact, case-sensitive match on the channel string.
        String appKey;
        // The literal is on the left, so a null channel falls through to the default key instead
        // of throwing.
        if ("AiXiaoShuo".equals(Logger.getChannel())) {
            // Key returned only when the channel is exactly "AiXiaoShuo".
            appKey = "YOUR_APP_KEY_AIXIAOSHUO";
        } else if ("slogan".equals(Logger.getChannel())) {
            // Key returned only when the channel is exactly "slogan". Logger.getChannel() is
            // called again for this comparison.
            appKey = "YOUR_APP_KEY_SLOGAN";
        } else {
            // Every other channel, including null or an unlisted name, gets this key.
            appKey = "YOUR_APP_KEY_DEFAULT";
        }
        // Never null; one of the three literals is always returned.
        return appKey;
    }




}
