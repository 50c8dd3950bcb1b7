// Stand-in for the app backend's services: state and answers of the stand-in backend server.
package com.velvinor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.velvinor.stubserver.BackendServer.Reply;
import com.velvinor.stubserver.BackendServer.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app backend's services (accounts, catalogue, orders and billing, comments,
 * likes, search, themes, fonts, statistics, files): the in-memory state behind BackendServer and
 * the answers computed from it, the request parameters and the seed data. Billing answers unpaid
 * (UNPAID, payStatus 0) unless code among the tests (in this package) sets billingPaid.
 */
final class BackendState {

    static volatile boolean billingPaid;

    private static final int BIRTHDAY_GIFT = 100;
    private static final List<String> SYNC_TAGS = Arrays.asList("140", "147", "153", "177", "179", "180");

    /** An account: the seed user or one made by registration. */
    static final class User {
        String id;
        String nickName = "";
        String gender = "";
        String birthday = "";
        String sign = "";
        String phone = "";
        String password = "";
        String logoUrl = "";
        int integral;
        int giftYear;
        final Set<String> bought = new HashSet<String>();
        /** serviceType to {start, expire} in seconds. */
        final Map<String, long[]> services = new HashMap<String, long[]>();
        /** Coupon code to its expiry in seconds. */
        final Map<String, Long> coupons = new LinkedHashMap<String, Long>();
    }

    /** A chapter order, a store order or a billing payment; paid only under the test switch. */
    static final class Order {
        String id;
        String userId;
        String bookId;
        List<String> chapterIds = new ArrayList<String>();
        String[] product;
        int price;
        /** The 阅饼 a recharge brings (with its bonus). */
        int tokens;
        boolean paid;
    }

    /** A book list: its owner's, with its books, cover picture and the users who collected it. */
    static final class BookList {
        int id;
        String userId;
        String name;
        byte[] cover;
        final List<String> bookIds = new ArrayList<String>();
        final Set<String> collectors = new HashSet<String>();
    }

    /** A posted comment; tag is the chapter id of a chapter comment. */
    static final class Comment {
        String bookId;
        String tag;
        String userId;
        String body;
        int score;
        long time;
    }

    private final SeedData seed;
    private final String[] levels;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> installs = new HashMap<String, String>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Map<String, Integer> praise = new HashMap<String, Integer>();
    private final Map<String, Set<String>> praisers = new HashMap<String, Set<String>>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final Map<String, Integer> searches = new LinkedHashMap<String, Integer>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();
    private final Map<String, JsonArray> syncData = new HashMap<String, JsonArray>();
    private final Map<String, byte[]> zips = new HashMap<String, byte[]>();
    private final Map<Integer, BookList> bookLists = new LinkedHashMap<Integer, BookList>();
    private final Map<String, JsonArray> appLists = new HashMap<String, JsonArray>();
    private int nextBookList = 1;
    private int nextUser;
    private int nextOrder = 1;

    BackendState(SeedData seed) {
        this.seed = seed;
        levels = seed.user.getProperty("levels", "LV").split(",");
        User u = new User();
        u.id = seed.user.getProperty("userId");
        u.nickName = seed.user.getProperty("nickName", "");
        u.gender = seed.user.getProperty("gender", "");
        u.birthday = seed.user.getProperty("birthday", "");
        u.sign = seed.user.getProperty("sign", "");
        u.phone = seed.user.getProperty("phone", "");
        u.password = seed.user.getProperty("password", "");
        u.logoUrl = seed.user.getProperty("logoUrl", "");
        u.integral = Integer.parseInt(seed.user.getProperty("integral", "0"));
        for (String code : seed.user.getProperty("coupons", "").split(",")) {
            String[] coupon = coupon(code.trim());
            if (coupon != null) u.coupons.put(coupon[0], now() + Long.parseLong(coupon[3]) * 86400L);
        }
        users.put(u.id, u);
        nextUser = Integer.parseInt(u.id) + 1;
        for (SeedData.Book book : seed.books.values()) {
            praise.put(book.id, book.praise);
        }
        for (String list : seed.user.getProperty("booklists", "").split(";")) {
            String[] nameBooks = list.split(":");
            if (nameBooks.length == 2) newBookList(u.id, nameBooks[0].trim(), nameBooks[1].split(","));
        }
    }

    // ---------------------------------------------------------------- accounts

    /** A new install gets a new user id; the same installId gets its id again. */
    synchronized Reply register(Request r) {
        String installId = r.param("installId");
        User u = installId == null ? null : users.get(installs.get(installId));
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUser++);
            u.nickName = "书友" + u.id;
            users.put(u.id, u);
            if (installId != null) installs.put(installId, u.id);
        }
        return Reply.json(obj("tag", 8, "senskyUser", obj("userId", u.id, "nickName", u.nickName),
                "activeStatus", 1, "regChannel", obj("smsTo", "", "smsContent", "")));
    }

    /** Codes sent by SMS, by mobile number. */
    private final Map<String, String> captchas = new HashMap<String, String>();
    private int nextCaptcha;

    /** Sends a login code to an 11-digit mobile number: the SMS is printed as "[sms] NUMBER CODE". */
    synchronized Reply captcha(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) return fail("手机号码错误");
        captchas.put(mobile, String.valueOf(100000 + (++nextCaptcha * 7919) % 900000));
        System.out.println("[sms] " + mobile + " " + captchas.get(mobile));
        return Reply.json(obj("flag", 1));
    }

    /** Logs in with the mobile number and its sent code; a new number gets a new user. */
    synchronized Reply mobileLogin(Request r) {
        String mobile = r.param("mobile");
        String code = r.param("captcha");
        if (mobile == null || code == null || !code.equals(captchas.get(mobile))) return fail("验证码错误");
        captchas.remove(mobile);
        User found = null;
        for (User u : users.values()) {
            if (mobile.equals(u.phone)) found = u;
        }
        if (found == null) {
            found = new User();
            found.id = String.valueOf(nextUser++);
            found.nickName = "书友" + found.id;
            found.phone = mobile;
            users.put(found.id, found);
        }
        return Reply.json(obj("flag", 1, "loginUid", found.id));
    }

    /** Logs in with the account (user id or phone number) and its password. */
    synchronized Reply passwordLogin(Request r) {
        String account = r.param("account");
        String password = r.param("password");
        for (User u : users.values()) {
            if ((u.id.equals(account) || u.phone.equals(account)) && !u.password.isEmpty() && u.password.equals(password)) {
                return Reply.json(obj("flag", 1, "loginUid", u.id));
            }
        }
        return fail("账号或密码错误");
    }

    /** The user's open task: the birthday gift page while this year's gift is unclaimed, else none. */
    synchronized Reply taskDelivery(Request r) {
        User u = user(r);
        if (u == null || u.giftYear == Calendar.getInstance().get(Calendar.YEAR)) return fail("没有任务");
        return Reply.json(obj("flag", 1, "url", r.base() + "/activity/webview/birthday/attend/popup"));
    }

    synchronized Reply userInfo(Request r) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        int lv = Math.min(levels.length, u.integral / 100 + 1);
        JsonObject o = obj("flag", 1,
                "accountInfo", obj("userId", u.id, "sign", u.sign, "phone", u.phone,
                        "logoUrl", u.logoUrl.isEmpty() ? "" : r.base() + "/files/" + u.logoUrl,
                        "gender", u.gender, "birthday", u.birthday, "nickName", u.nickName),
                "grade", obj("lv", String.valueOf(lv), "name", levels[lv - 1]),
                "integral", obj("remain_integral", String.valueOf(u.integral), "nextNum", String.valueOf(lv * 100)));
        Order order = orders.get(r.param("orderId"));
        if (order != null) o.add("order", orderJson(order));
        return Reply.json(o);
    }

    synchronized Reply updateGender(Request r) {
        User u = user(r);
        String gender = r.param("gender");
        if (u == null || !("male".equals(gender) || "female".equals(gender))) return fail("unknown user or gender");
        u.gender = gender;
        return Reply.json(obj("flag", 1, "gender", gender));
    }

    /** The profile's change of the user's nickname, sign or birthday, from the parameter that names it. */
    synchronized Reply updateAccount(Request r) {
        User u = user(r);
        String nickName = r.param("nick_name");
        String sign = r.params.get("sign"); // an empty sign clears it
        String birthday = r.param("birthday");
        if (u == null || nickName == null && sign == null && birthday == null) return fail("unknown user or field");
        if (nickName != null) u.nickName = nickName;
        if (sign != null) u.sign = sign;
        if (birthday != null) u.birthday = birthday;
        return Reply.json(obj("flag", 1));
    }

    /** RedDiamond and the book bags, each with the user's current term (none unless paid). */
    synchronized Reply subscribeStatus(Request r) {
        User u = user(r);
        long now = now();
        JsonArray data = new JsonArray();
        JsonArray recommend = new JsonArray();
        for (String[] p : seed.products) {
            long[] term = u == null ? null : u.services.get(p[5]);
            data.add(obj("serviceType", p[5], "flag", term != null && term[1] >= now ? 1 : 0,
                    "startDate", term == null ? 0 : term[0], "expireDate", term == null ? 0 : term[1]));
            recommend.add(productJson(p, r));
        }
        return Reply.json(obj("tag", 166, "timestamp", now, "data", data, "recommendService", recommend,
                "bookbagListUrl", r.base() + "/mobile/webview/member/bookIndex"));
    }

    // ---------------------------------------------------------------- the tag gateway

    /** /mobile/serverx/android/5.9: by tag; another tag with a book id is the book info. */
    synchronized Reply serverx(Request r) {
        String tag = r.param("tag");
        if ("8".equals(tag)) return register(r);
        if ("166".equals(tag)) return subscribeStatus(r);
        if ("169".equals(tag)) return voucherQuery(r);
        if ("190".equals(tag)) return rechargeResult(r);
        if ("205".equals(tag)) return memberBooks(r);
        if ("140".equals(tag)) return cloudShelf(r);
        if (SYNC_TAGS.contains(tag)) return sync(r, tag);
        if (bookId(r) != null) return bookInfo(r);
        return fail("unknown tag " + tag);
    }

    private Reply bookInfo(Request r) {
        SeedData.Book b = seed.books.get(bookId(r));
        if (b == null) return fail("unknown book");
        String cover = r.base() + "/files/cover_" + b.id + ".png";
        return Reply.json(obj("flag", 1, "book", obj("bookID", b.id, "bookName", b.name, "bookAuthor", b.author,
                "summary", b.summary, "incipit", b.chapters.isEmpty() ? "" : b.chapters.get(0).text,
                "previewUrl", cover, "starLevel", b.star, "book_name", b.name, "author_name", b.author,
                "book_summary", b.summary, "book_pic_url", cover, "chapterCount", b.chapters.size(),
                "isFinish", b.finished, "isMemberBook", b.member)));
    }

    private Reply memberBooks(Request r) {
        JsonArray data = new JsonArray();
        String ids = r.param("resourceIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            SeedData.Book b = seed.books.get(id.trim());
            data.add(obj("resourceId", id.trim(), "isMemberBook", b != null && b.member));
        }
        return Reply.json(obj("tag", 205, "data", data));
    }

    /** Keeps what the user uploads under a sync tag (parameter "data") and answers all of it. */
    private Reply sync(Request r, String tag) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        String key = u.id + "/" + tag;
        if (!syncData.containsKey(key)) syncData.put(key, new JsonArray());
        JsonArray kept = syncData.get(key);
        String data = r.param("data");
        if (data != null) {
            JsonElement posted;
            try {
                posted = JsonParser.parseString(data);
            } catch (RuntimeException e) {
                posted = new JsonPrimitive(data);
            }
            if ("177".equals(tag) && posted.isJsonArray()) keepSorts(kept, posted.getAsJsonArray(),
                    syncData.containsKey(u.id + "/147") ? syncData.get(u.id + "/147") : new JsonArray());
            else if (posted.isJsonArray()) kept.addAll(posted.getAsJsonArray());
            else kept.add(posted);
        }
        return Reply.json(obj("tag", Integer.parseInt(tag), "flag", 1, "version", count("sync/" + key, 1),
                "data", kept.deepCopy()));
    }

    /**
     * Tag 177, the shelf's classifications: an "add" of a name not kept yet gets the next id
     * ("sortId"); an "update" or "del" names its classification by that id and renames or deletes
     * it. Each classification stays listed with its id and last operation; the books of the cloud
     * shelf (the shelf changes, tag 147) follow a rename.
     */
    private static void keepSorts(JsonArray kept, JsonArray posted, JsonArray shelfChanges) {
        for (JsonElement e : posted) {
            if (!e.isJsonObject()) continue;
            JsonObject change = e.getAsJsonObject();
            String name = text(change, "sortName");
            JsonObject sort = null;
            for (JsonElement k : kept) {
                JsonObject o = k.getAsJsonObject();
                if (change.has("sortId") ? text(o, "sortId").equals(text(change, "sortId"))
                        : name.equals(text(o, "sortName")) && !"del".equals(text(o, "operation"))) {
                    sort = o;
                }
            }
            if (sort == null && "add".equals(text(change, "operation"))) {
                kept.add(obj("sortId", kept.size() + 1, "sortName", name, "operation", "add"));
            } else if (sort != null) {
                for (JsonElement b : shelfChanges) {
                    if (b.isJsonObject() && text(b.getAsJsonObject(), "sortName").equals(text(sort, "sortName"))) {
                        b.getAsJsonObject().addProperty("sortName", name);
                    }
                }
                sort.addProperty("sortName", name);
                sort.addProperty("operation", "del".equals(text(change, "operation")) ? "del" : "add");
            }
        }
    }

    /**
     * Tag 140, the cloud shelf: the books the user's shelf changes (tag 147: "fav" puts a book on
     * it, "del" takes it off) leave on it, each with its last classification ("sortName"; an
     * "updateSort" without one takes the book out of its classification).
     */
    private Reply cloudShelf(Request r) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        Map<String, JsonObject> shelf = new LinkedHashMap<String, JsonObject>();
        JsonArray changes = syncData.containsKey(u.id + "/147") ? syncData.get(u.id + "/147") : new JsonArray();
        for (JsonElement e : changes) {
            if (!e.isJsonObject()) continue;
            JsonObject change = e.getAsJsonObject();
            String id = text(change, "bookId");
            String operation = text(change, "operation");
            if ("del".equals(operation)) {
                shelf.remove(id);
            } else if ("fav".equals(operation) && !id.isEmpty() && !shelf.containsKey(id)) {
                SeedData.Book b = seed.books.get(id);
                shelf.put(id, obj("bookId", id, "bookName", b != null ? b.name : text(change, "bookName"),
                        "author", b != null ? b.author : "", "coverUri", b != null ? r.base() + "/files/cover_" + id + ".png" : ""));
                if (b != null && b.pdf) shelf.get(id).addProperty("bookType", "14");
                if (change.has("cmBookId")) shelf.get(id).add("cmBookId", change.get("cmBookId"));
            }
            if (shelf.containsKey(id) && (!text(change, "sortName").isEmpty() || "updateSort".equals(operation))) {
                shelf.get(id).addProperty("sortName", text(change, "sortName"));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject book : shelf.values()) data.add(book);
        return Reply.json(obj("tag", 140, "flag", 1, "version", count("sync/" + u.id + "/140", 1), "data", data));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------------------------------------------------------- book lists

    /** The user's own book lists. */
    synchronized Reply bookLists(Request r) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        JsonArray lists = new JsonArray();
        for (BookList l : bookLists.values()) {
            if (l.userId.equals(u.id)) lists.add(bookListJson(l, r));
        }
        return Reply.json(obj("flag", 1, "booklist", lists));
    }

    /** A new book list of the user (name, bookIds), as the book list page saves it. */
    synchronized Reply saveBookList(Request r) {
        User u = user(r);
        String name = r.param("name");
        if (u == null || name == null) return fail("书单名称不能为空");
        String ids = r.param("bookIds");
        BookList l = newBookList(u.id, name, ids == null ? new String[0] : ids.split(","));
        return Reply.json(obj("flag", 1, "booklistId", l.id));
    }

    /** Adds (action add) or removes (del) books of the owner's list; books the catalogue lacks are left out. */
    synchronized Reply bookListRelation(Request r) {
        BookList l = ownList(r);
        if (l == null) return fail("书单不存在");
        String ids = r.param("bookIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            id = id.trim();
            if ("del".equals(r.param("action"))) l.bookIds.remove(id);
            else if (seed.books.containsKey(id) && !l.bookIds.contains(id)) l.bookIds.add(id);
        }
        return Reply.json(obj("flag", 1, "booklist", bookListJson(l, r)));
    }

    /** The owner's change of a list: a new name, or a new cover (base64 picture "cover"). */
    synchronized Reply editBookList(Request r) {
        BookList l = ownList(r);
        if (l == null) return fail("书单不存在");
        if (r.param("name") != null) l.name = r.param("name");
        if (r.param("cover") != null) {
            try {
                l.cover = Base64.getDecoder().decode(r.param("cover"));
            } catch (IllegalArgumentException e) {
                return fail("封面不是图片");
            }
        }
        return Reply.json(obj("flag", 1, "booklist", bookListJson(l, r)));
    }

    synchronized Reply deleteBookList(Request r) {
        BookList l = ownList(r);
        if (l == null) return fail("书单不存在");
        bookLists.remove(l.id);
        return Reply.json(obj("flag", 1));
    }

    /** Collects (action add) or drops (del) another user's list. */
    synchronized Reply collectBookList(Request r) {
        User u = user(r);
        BookList l = bookLists.get(r.intParam("booklistId", -1));
        if (u == null || l == null) return fail("书单不存在");
        if ("del".equals(r.param("action"))) {
            if (!l.collectors.remove(u.id)) return fail("未收藏该书单");
        } else {
            l.collectors.add(u.id);
        }
        return Reply.json(obj("flag", 1, "collectCount", l.collectors.size()));
    }

    /** The list named by booklistId when the requesting user owns it. */
    private BookList ownList(Request r) {
        User u = user(r);
        BookList l = bookLists.get(r.intParam("booklistId", -1));
        return u == null || l == null || !l.userId.equals(u.id) ? null : l;
    }

    private BookList newBookList(String userId, String name, String[] bookIds) {
        BookList l = new BookList();
        l.id = nextBookList++;
        l.userId = userId;
        l.name = name;
        for (String id : bookIds) {
            if (seed.books.containsKey(id.trim())) l.bookIds.add(id.trim());
        }
        bookLists.put(l.id, l);
        return l;
    }

    private JsonObject bookListJson(BookList l, Request r) {
        JsonArray books = new JsonArray();
        for (String id : l.bookIds) books.add(id);
        return obj("id", l.id, "name", l.name, "bookCount", l.bookIds.size(), "bookIds", books,
                "coverSize", l.cover == null ? 0 : l.cover.length, "collectCount", l.collectors.size());
    }

    // ---------------------------------------------------------------- the live shows (Inke)

    /** The user's Inke open id, the same for each request of the user. */
    synchronized Reply inkeOpenId(Request r) {
        User u = user(r);
        if (u == null) return fail("请先登录");
        return Reply.json(obj("flag", 1, "openId", "inke" + u.id));
    }

    /**
     * The Inke purchase paid with the user's newest store order for the goods of payData: done
     * when that order is paid (UNPAID unless the test switch pays it).
     */
    synchronized Reply inkeBuy(Request r) {
        User u = user(r);
        if (u == null || !("inke" + u.id).equals(r.param("openId"))) return fail("请先登录");
        String goods = r.param("payData");
        Order order = null;
        for (Order o : orders.values()) {
            if (u.id.equals(o.userId) && o.product != null && goods != null && goods.contains(o.product[2])
                    && (order == null || serial(o) > serial(order))) {
                order = o;
            }
        }
        if (order == null) return fail("订单不存在");
        settle(order);
        return Reply.json(obj("flag", order.paid ? 1 : 0, "msg", order.paid ? "购买成功" : "订单未支付"));
    }

    /** The order's place in the making order (its id ends in "-" and that number). */
    private static int serial(Order o) {
        return Integer.parseInt(o.id.substring(o.id.lastIndexOf('-') + 1));
    }

    // ---------------------------------------------------------------- chapters and orders

    /** The book's chapters, or those after chapterId when that is given and known. */
    synchronized Reply chapters(Request r) {
        SeedData.Book b = seed.books.get(r.param("resourceId", "bookId"));
        if (b == null) return fail("unknown book");
        JsonArray list = new JsonArray();
        for (SeedData.Chapter c : b.chapters.subList(indexOf(b, r.param("chapterId")) + 1, b.chapters.size())) {
            list.add(obj("cId", c.id, "cName", c.title, "cdate", b.date, "content", c.text.split("\n")[0],
                    "isFree", c.free ? 1 : 0, "labid", "0", "order", c.order,
                    "packOrder", (c.order - 1) / b.packSize + 1, "price", c.free ? "0" : String.valueOf(b.price)));
        }
        return Reply.json(obj("bookId", b.id, "isFinish", b.finished, "chapter", list));
    }

    /**
     * An order: the chapters asked for (chapterIds; else packOrder; else chapterId with count,
     * default 1, "all" to the end, "pack" the book's pack size, containCurrent=false starting after
     * it; else the whole book).
     * All readable gives pop "dlurl" with the file URLs; otherwise an UNPAID order with pop
     * "payconfirm"; none left gives code 1001. With orderId it is the pay confirmation.
     */
    synchronized Reply order(Request r) {
        if (r.param("orderId") != null) return payConfirm(r);
        User u = user(r);
        SeedData.Book b = seed.books.get(bookId(r));
        if (b == null) return Reply.json(orderReply(2, "default", "没有这本书", null));
        List<SeedData.Chapter> scope = scope(b, r);
        if (scope.isEmpty()) return Reply.json(orderReply(1001, "default", "没有需要下载的章节", null));
        List<String> unpaid = new ArrayList<String>();
        for (SeedData.Chapter c : scope) {
            if (!readable(u, b, c)) unpaid.add(c.id);
        }
        if (unpaid.isEmpty()) {
            boolean whole = scope.size() == b.chapters.size() && r.param("chapterId", "chapter_id", "chapterIds", "packOrder") == null;
            return Reply.json(orderReply(0, "dlurl", "", items(r, u, b, whole ? null : scope, scope.size())));
        }
        Order order = newOrder(u, b.id, null, unpaid.size() * b.price);
        order.chapterIds = unpaid;
        JsonObject o = orderReply(0, "payconfirm", "需支付" + order.price + "阅饼",
                items(r, u, b, new ArrayList<SeedData.Chapter>(), scope.size()));
        o.add("order", orderJson(order));
        o.addProperty("orderId", order.id);
        o.addProperty("price", order.price);
        o.addProperty("status", "UNPAID");
        return Reply.json(o);
    }

    /** Confirms an order: refused as UNPAID unless billing is set to paid. */
    private Reply payConfirm(Request r) {
        Order order = orders.get(r.param("orderId"));
        if (order == null) return Reply.json(orderReply(2, "default", "订单不存在", null));
        User u = users.get(order.userId);
        if (!billingPaid || u == null) {
            JsonObject o = orderReply(0, "default", "订单未支付", null);
            o.addProperty("orderId", order.id);
            o.addProperty("status", "UNPAID");
            return Reply.json(o);
        }
        order.paid = true;
        u.bought.addAll(order.chapterIds);
        SeedData.Book b = seed.books.get(order.bookId);
        List<SeedData.Chapter> paid = new ArrayList<SeedData.Chapter>();
        for (SeedData.Chapter c : b.chapters) {
            if (order.chapterIds.contains(c.id)) paid.add(c);
        }
        JsonObject o = orderReply(0, "dlurl", "", items(r, u, b, paid, paid.size()));
        o.addProperty("orderId", order.id);
        o.addProperty("status", "PAID");
        return Reply.json(o);
    }

    /**
     * A chapter file (/books/ID/CHAPTER.iydt) or the whole book (full.iydt), for a reader entitled
     * to it: the app's downloaded text book, chapters one after another, each a title line, a line
     * "#" and the chapter's id, then its text.
     */
    synchronized Reply chapterFile(Request r) {
        String[] parts = r.path.split("/");
        SeedData.Book b = parts.length == 4 ? seed.books.get(parts[2]) : null;
        if (b == null) return Reply.text(404, "no such book");
        String name = parts[3].replace(".iydt", "");
        User u = user(r);
        if (b.cartoon && name.endsWith(".iydc")) return cartoonFile(r, u, b, name.substring(0, name.length() - 5));
        StringBuilder text = new StringBuilder();
        for (SeedData.Chapter c : b.chapters) {
            if (c.id.equals(name) || "full".equals(name)) {
                if (!readable(u, b, c)) return Reply.text(402, "UNPAID " + c.id);
                text.append(c.title).append("\n#").append(c.id).append("\n\n").append(c.text).append("\n\n");
            }
        }
        if (text.length() == 0) return Reply.text(404, "no such chapter");
        return Reply.file(text.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    /**
     * A comic's chapter (or the whole comic, "full") as a cartoon book file: UTF-8 JSON
     * {bookId, bookName, chapters: [{chapterId, chapterName, playOrder, picUrls}]}, the pictures
     * being files/cartoon/ID/NAME of the seed.
     */
    private Reply cartoonFile(Request r, User u, SeedData.Book b, String name) {
        JsonArray chapters = new JsonArray();
        for (SeedData.Chapter c : b.chapters) {
            if (c.id.equals(name) || "full".equals(name)) {
                if (!readable(u, b, c)) return Reply.text(402, "UNPAID " + c.id);
                JsonArray pics = new JsonArray();
                for (String pic : c.text.split("\n")) {
                    if (pic.trim().length() > 0) pics.add(r.base() + "/files/cartoon/" + b.id + "/" + pic.trim());
                }
                chapters.add(obj("chapterId", c.id, "chapterName", c.title, "playOrder", c.order, "picUrls", pics));
            }
        }
        if (chapters.size() == 0) return Reply.text(404, "no such chapter");
        return Reply.file(obj("bookId", b.id, "bookName", b.name, "chapters", chapters).toString().getBytes(StandardCharsets.UTF_8),
                "application/octet-stream");
    }

    private List<SeedData.Chapter> scope(SeedData.Book b, Request r) {
        List<SeedData.Chapter> scope = new ArrayList<SeedData.Chapter>();
        String ids = r.param("chapterIds");
        String pack = r.param("packOrder");
        String chapterId = r.param("chapterId", "chapter_id");
        if (ids == null && pack == null && chapterId != null) {
            int at = indexOf(b, chapterId);
            if (at < 0) return scope;
            if ("false".equals(r.param("containCurrent"))) at++;
            int end = "all".equals(r.param("count")) ? b.chapters.size()
                    : at + ("pack".equals(r.param("count")) ? b.packSize : Math.max(1, r.intParam("count", 1)));
            scope.addAll(b.chapters.subList(Math.min(at, b.chapters.size()), Math.min(end, b.chapters.size())));
            return scope;
        }
        for (SeedData.Chapter c : b.chapters) {
            if (ids != null ? ("," + ids + ",").contains("," + c.id + ",")
                    : pack == null || String.valueOf((c.order - 1) / b.packSize + 1).equals(pack)) {
                scope.add(c);
            }
        }
        return scope;
    }

    /**
     * One item: the whole-book file when chapters is null, else one file per chapter; a PDF book's
     * file comes zipped.
     */
    private JsonArray items(Request r, User u, SeedData.Book b, List<SeedData.Chapter> chapters, int count) {
        String who = u == null ? "" : "?user=" + u.id;
        JsonArray urls = new JsonArray();
        JsonArray ids = new JsonArray();
        String ext = b.cartoon ? ".iydc" : ".iydt";
        if (b.pdf) {
            urls.add(r.base() + "/files/pdf/" + b.id + ".zip");
        } else if (chapters == null) {
            urls.add(r.base() + "/books/" + b.id + "/full" + ext + who);
        } else {
            for (SeedData.Chapter c : chapters) {
                urls.add(r.base() + "/books/" + b.id + "/" + c.id + ext + who);
                ids.add(c.id);
            }
        }
        JsonArray items = new JsonArray();
        items.add(obj("type", chapters == null ? "full" : "chapter", "urls", urls, "chapterIds", ids, "chapterCount", count));
        return items;
    }

    private static JsonObject orderReply(int code, String pop, String msg, JsonArray items) {
        return obj("code", code, "pop", pop, "msg", msg, "items", items == null ? new JsonArray() : items);
    }

    // ---------------------------------------------------------------- store, recharge, billing

    /**
     * A store or member order for the product whose pcode buyGoodsInfo names: UNPAID, with the pay
     * methods that can pay it (billing, one product each, id "type_pcode"), its fee line, exit help
     * and pay data (the goods). Unknown goods give flag 0.
     */
    synchronized Reply storeOrder(Request r) {
        String goods = r.param("buyGoodsInfo");
        if (goods == null) return fail("no goods");
        String[] product = null;
        for (String[] p : seed.products) {
            if (goods.contains(p[2])) product = p;
        }
        if (product == null) return fail("商品不存在");
        Order order = newOrder(user(r), null, product, Integer.parseInt(product[3]));
        JsonArray payTypes = new JsonArray();
        String sdks = r.param("client_pay_sdk_list");
        for (String sdk : sdks == null ? new String[0] : sdks.split(",")) {
            payTypes.add(sdk);
        }
        JsonArray billing = new JsonArray();
        for (String[] m : seed.recharge) {
            JsonArray products = new JsonArray();
            products.add(obj("id", m[0] + "_" + product[2], "title", product[1], "price", order.price / 100, "unit", "元",
                    "token", Integer.parseInt(product[4]), "token_unit", "天", "promo_token", 0));
            billing.add(payMethod(m, products));
        }
        return Reply.json(obj("flag", 1, "orderId", order.id, "status", "UNPAID", "price", order.price,
                "product", productJson(product, r), "payTypes", payTypes, "billing", billing, "payData", goods,
                "feeText", product[1] + "：" + String.format("%.2f", order.price / 100.0) + "元",
                "exitHelp", "订单" + order.id + "尚未支付，确定要离开吗？"));
    }

    /** One pay method of recharge.txt with its products. */
    private static JsonObject payMethod(String[] m, JsonArray products) {
        return obj("type", m[0], "typeBrand", m[1], "title", m[2], "estimated_result_time", Integer.parseInt(m[3]),
                "input", Boolean.parseBoolean(m[4]), "desc", m[5], "products", products);
    }

    /** The recharge product "type_yuan" of the offer as {yuan, bonus}; null when the offer has none. */
    private int[] rechargeProduct(String productId) {
        for (String[] m : seed.recharge) {
            if (productId != null && productId.startsWith(m[0] + "_")) {
                for (String amount : m[6].split(",")) {
                    String[] ab = amount.split(":");
                    if (productId.equals(m[0] + "_" + ab[0])) return new int[] {Integer.parseInt(ab[0]), Integer.parseInt(ab[1])};
                }
            }
        }
        return null;
    }

    /** The pay result of a store order (extendedMsg is its id): UNPAID unless billing is set to paid. */
    synchronized Reply payResult(Request r) {
        Order order = orders.get(r.param("extendedMsg", "orderId"));
        if (order == null) return fail("unknown order");
        settle(order);
        User u = users.get(order.userId);
        long now = now();
        long[] term = u == null ? null : u.services.get("RedDiamond");
        JsonArray books = new JsonArray();
        if (order.paid && order.product != null) {
            for (String id : order.product[8].split(",")) {
                SeedData.Book b = seed.books.get(id);
                if (b != null) {
                    books.add(obj("bookID", b.id, "bookName", b.name, "bookAuthor", b.author,
                            "previewUrl", r.base() + "/files/cover_" + b.id + ".png"));
                }
            }
        }
        return Reply.json(obj("flag", order.paid ? 1 : 0, "msg", order.paid ? "支付成功" : "订单未支付",
                "status", order.paid ? "PAID" : "UNPAID", "order", orderJson(order),
                "subscribeInfo", obj("subStatus", term != null && term[1] >= now ? 1 : 0,
                        "expireDate", term == null ? 0 : term[1], "timestamp", now, "currentDate", now),
                "books", books));
    }

    private Reply rechargeResult(Request r) {
        Order order = orders.get(r.param("orderMsg"));
        User u = user(r);
        if (order != null) settle(order);
        boolean paid = order != null && order.paid;
        return Reply.json(obj("tag", 190, "flag", paid ? 1 : 0, "payStatus", paid ? 1 : 0,
                "status", paid ? "PAID" : "UNPAID", "msg", order == null ? "订单不存在" : paid ? "充值成功" : "订单未支付",
                "balance", u == null ? 0 : u.integral, "unit", "阅饼"));
    }

    /** Tag 169: flag 1 only for a paid order; otherwise rechargeStatus -1 (unpaid). */
    private Reply voucherQuery(Request r) {
        Order order = orders.get(r.param("orderId"));
        User u = user(r);
        if (order != null) settle(order);
        boolean paid = order != null && order.paid;
        return Reply.json(obj("flag", paid ? 1 : 0, "rechargeStatus", paid ? 1 : -1,
                "tipTitle", paid ? "支付成功" : "未支付", "tipDesc", paid ? "" : "订单尚未支付，请重新支付",
                "msg", order == null ? "订单不存在" : paid ? "支付成功" : "订单未支付",
                "remainPointStr", "余额：" + (u == null ? 0 : u.integral) + "阅饼"));
    }

    /**
     * /billing/services: getProducts answers the recharge offer (recharge.txt: each pay method
     * with its amounts, id "type_yuan", 100 阅饼 a yuan plus the bonus); makePayment opens an
     * UNPAID order for a recharge or member product (or pays the order extendedMsg names; an
     * unknown product gets no receipt); verifyReceipt answers status 200 (unpaid) or 0 (paid).
     */
    synchronized Reply billing(Request r) {
        String method = r.param("method");
        if ("billing.getProducts".equals(method)) {
            JsonArray billing = new JsonArray();
            for (String[] m : seed.recharge) {
                JsonArray products = new JsonArray();
                for (String amount : m[6].split(",")) {
                    int yuan = Integer.parseInt(amount.split(":")[0]);
                    int bonus = Integer.parseInt(amount.split(":")[1]);
                    products.add(obj("id", m[0] + "_" + yuan, "title", yuan + "元", "price", yuan, "unit", "元",
                            "token", yuan * 100, "token_unit", "阅饼", "promo_token", bonus, "promo_token_unit", "阅饼",
                            "promo_title", bonus > 0 ? "送" + bonus : ""));
                }
                billing.add(payMethod(m, products));
            }
            return Reply.json(obj("flag", 1, "billing", billing));
        }
        if ("billing.makePayment".equals(method)) {
            User u = user(r);
            Order order = orders.get(r.param("extendedMsg"));
            if (order == null) {
                String productId = r.param("product_id");
                String[] product = null;
                for (String[] p : seed.products) {
                    if (p[0].equals(productId) || p[2].equals(productId) || (productId != null && productId.endsWith("_" + p[2]))) {
                        product = p;
                    }
                }
                int[] recharge = rechargeProduct(productId);
                if (product == null && recharge == null) {
                    return Reply.json(obj("status", "FAILED", "message", "商品不存在", "tip1", "", "tip2", ""));
                }
                order = newOrder(u, null, product, recharge != null ? recharge[0] * 100 : Integer.parseInt(product[3]));
                if (recharge != null) order.tokens = recharge[0] * 100 + recharge[1];
            } else if (order.userId == null && u != null) {
                order.userId = u.id;
            }
            return Reply.json(obj("receipt_data", order.id, "order_id", order.id, "status", "UNPAID",
                    "message", "订单已创建，等待支付", "tip1", "", "tip2", ""));
        }
        if ("billing.verifyReceipt".equals(method)) {
            Order order = orders.get(r.param("receipt_data"));
            if (order != null) settle(order);
            boolean paid = order != null && order.paid;
            JsonArray messages = new JsonArray();
            messages.add(obj("message", paid ? "支付成功" : "订单未支付", "tip1", paid ? "" : "支付未完成",
                    "tip2", paid ? "" : "请重新支付", "transation_id", order == null ? "" : order.id));
            return Reply.json(obj("status", paid ? 0 : 200, "messages", messages, "errors", paid ? null : messages.deepCopy()));
        }
        return Reply.json(obj("status", 500));
    }

    /**
     * Under the test switch an order is paid; a paid recharge adds its 阅饼, a paid product order
     * starts or extends its service.
     */
    private void settle(Order order) {
        if (!billingPaid || order.paid) return;
        order.paid = true;
        User u = users.get(order.userId);
        if (u == null) return;
        u.integral += order.tokens;
        if (order.product == null) return;
        long now = now();
        long[] term = u.services.get(order.product[5]);
        boolean running = term != null && term[1] > now;
        u.services.put(order.product[5], new long[] {running ? term[0] : now,
                (running ? term[1] : now) + Long.parseLong(order.product[4]) * 86400L});
    }

    private Order newOrder(User u, String bookId, String[] product, int price) {
        Order order = new Order();
        order.id = "SO" + System.currentTimeMillis() % 100000000L + "-" + nextOrder++;
        order.userId = u == null ? null : u.id;
        order.bookId = bookId;
        order.product = product;
        order.price = price;
        orders.put(order.id, order);
        return order;
    }

    private static JsonObject orderJson(Order order) {
        return obj("orderId", order.id, "price", order.price, "payStatus", order.paid ? 1 : 0);
    }

    /** products.txt: pid|name|pcode|price|period|serviceType|serviceLevel|desc|books. */
    private static JsonObject productJson(String[] p, Request r) {
        return obj("pid", Integer.parseInt(p[0]), "pName", p[1], "pcode", p[2], "pAlias", p[1],
                "price", Integer.parseInt(p[3]), "pType", 1, "desc", p[7], "state", 1,
                "cny", Integer.parseInt(p[3]) / 100, "cDate", "", "discount", 100, "period", Integer.parseInt(p[4]),
                "serviceType", p[5], "serviceLevel", Integer.parseInt(p[6]),
                "bookbagUrl", r.base() + "/mobile/webview/member/bookIndex?pcode=" + p[2]);
    }

    // ---------------------------------------------------------------- coupons

    /** The user's coupons that have not run out: {status 1, data:[{coupon_id, code, name, amount, expire_time}]}. */
    synchronized Reply couponList(Request r) {
        User u = user(r);
        if (u == null) return Reply.json(obj("status", 0, "msg", "未登录"));
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Long> held : u.coupons.entrySet()) {
            String[] c = coupon(held.getKey());
            if (c != null && held.getValue() >= now()) {
                data.add(obj("coupon_id", u.id + "-" + c[0], "code", c[0], "name", c[1], "amount", c[2],
                        "expire_time", String.format("%tF", held.getValue() * 1000L)));
            }
        }
        return Reply.json(obj("status", 1, "data", data));
    }

    /** An exchange code (coupons.txt) gives its coupon once per user. */
    synchronized Reply exchangeCoupon(Request r) {
        User u = user(r);
        String[] c = coupon(r.param("code"));
        if (u == null) return Reply.json(obj("flag", 0, "msg", "未登录"));
        if (c == null) return Reply.json(obj("flag", 0, "msg", "兑换码无效"));
        if (u.coupons.containsKey(c[0])) return Reply.json(obj("flag", 0, "msg", "该兑换码已兑换"));
        u.coupons.put(c[0], now() + Long.parseLong(c[3]) * 86400L);
        return Reply.json(obj("flag", 1, "msg", "兑换成功，获得" + c[1]));
    }

    private String[] coupon(String code) {
        for (String[] c : seed.coupons) {
            if (c[0].equalsIgnoreCase(code == null ? "" : code.trim())) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- likes and comments

    synchronized Reply operateData(Request r) {
        String id = r.param("resource_id");
        User u = user(r);
        Set<String> who = praisers.get(id);
        return Reply.json(obj("flag", 1, "resourceOperateData", obj("praise", praise.containsKey(id) ? praise.get(id) : 0,
                "hasPraise", u != null && who != null && who.contains(u.id), "comment", commentsOf(id, null).size())));
    }

    /**
     * A China Mobile book (resourceId) that can't be read here: the other text books in its place,
     * the most liked first, three at most.
     */
    synchronized Reply recommendBooks(Request r) {
        List<SeedData.Book> books = new ArrayList<SeedData.Book>();
        for (SeedData.Book b : seed.books.values()) {
            if (!b.cartoon && !b.pdf && !b.id.equals(r.param("resourceId"))) books.add(b);
        }
        books.sort((a, b) -> b.praise - a.praise);
        JsonArray list = new JsonArray();
        for (SeedData.Book b : books.subList(0, Math.min(3, books.size()))) {
            list.add(obj("bookId", b.id, "bookName", b.name, "bookAuthor", b.author,
                    "previewUrl", r.base() + "/files/cover_" + b.id + ".png"));
        }
        return Reply.json(obj("flag", 1, "books", list));
    }

    /** A like adds one to the resource's count, once per known user. */
    synchronized Reply praise(Request r) {
        String id = r.param("resource_id");
        if (id == null || !"praise".equals(r.param("action"))) return fail("nothing to praise");
        User u = user(r);
        if (!praisers.containsKey(id)) praisers.put(id, new HashSet<String>());
        if (u == null || praisers.get(id).add(u.id)) {
            praise.put(id, (praise.containsKey(id) ? praise.get(id) : 0) + 1);
        }
        return Reply.json(obj("flag", 1, "praise", praise.get(id), "hasPraise", true));
    }

    synchronized Reply commentCount(Request r) {
        String bookId = r.param("book_id");
        return Reply.json(obj("status", 1, "data", obj("book_id", bookId, "discussioin_info",
                obj("CountComments", String.valueOf(commentsOf(bookId, null).size()), "discussion_id", bookId))));
    }

    /** Newest first; page_index from 1, page_num per page; a tag keeps that chapter's comments. */
    synchronized Reply commentList(Request r) {
        List<Comment> all = commentsOf(r.param("book_id"), r.param("tag"));
        int size = Math.max(1, r.intParam("page_num", 10));
        int from = Math.min(all.size(), Math.max(0, r.intParam("page_index", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (Comment c : all.subList(from, Math.min(from + size, all.size()))) {
            User u = users.get(c.userId);
            list.add(obj("UserName", nameOf(c), "UserPhoto", u == null || u.logoUrl.isEmpty() ? "" : r.base() + "/files/" + u.logoUrl,
                    "Body", c.body, "Score", c.score, "Tag", c.tag == null ? "" : c.tag, "CreateTime", c.time / 1000));
        }
        return Reply.json(obj("status", 1, "data", obj("total", all.size(), "comment_info", list)));
    }

    /** Chapter comments (do_AddComment: tagID, content in Base64) and book comments (add_comment). */
    synchronized Reply addComment(Request r, boolean chapter) {
        Comment c = new Comment();
        c.bookId = chapter ? r.param("bookID", "book_id") : r.param("book_id");
        c.tag = chapter ? r.param("tagID") : null;
        c.userId = chapter ? r.param("userid", "user_id") : r.param("user_id", "userid");
        String text = chapter ? r.param("content", "tagContent") : r.param("comment_content", "content");
        if (text != null && (chapter || "base64".equals(r.param("content_type")))) {
            text = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        }
        if (c.bookId == null || text == null || text.trim().isEmpty()) return fail("empty comment");
        c.body = text;
        c.score = r.intParam("score", 0);
        c.time = System.currentTimeMillis();
        comments.add(0, c);
        return Reply.json(obj("status", 1, "msg", "评论成功", "data", obj("comment_id", comments.size(),
                "CountComments", String.valueOf(commentsOf(c.bookId, null).size()))));
    }

    /** The comment list page the reader opens (book_id, optional tag_id). */
    synchronized Reply commentPage(Request r) {
        String bookId = r.param("book_id");
        SeedData.Book b = seed.books.get(bookId);
        String name = escape(r.param("name") != null ? r.param("name") : b != null ? b.name : String.valueOf(bookId));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(name)
                .append("</title></head><body><h3>").append(name).append("</h3><ul>");
        for (Comment c : commentsOf(bookId, r.param("tag_id"))) {
            html.append("<li><b>").append(escape(nameOf(c))).append("</b> ").append(escape(c.body)).append("</li>");
        }
        return Reply.html(html.append("</ul></body></html>").toString());
    }

    private List<Comment> commentsOf(String bookId, String tag) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.bookId.equals(bookId) && (tag == null || tag.equals(c.tag))) list.add(c);
        }
        return list;
    }

    private String nameOf(Comment c) {
        User u = users.get(c.userId);
        return u == null ? "书友" + c.userId : u.nickName;
    }

    // ---------------------------------------------------------------- search, themes, fonts

    /** Books whose name or author holds the keyword (counted for the hot words); no keyword: the hot words. */
    synchronized Reply searchKeywords(Request r) {
        String keyword = keyword(r.param("keyword"));
        JsonArray list = new JsonArray();
        if (keyword == null) {
            for (String word : ranked(r.intParam("pageNum", 10), 0)) {
                list.add(obj("keyword", word, "type", "search", "url", searchUrl(r, word)));
            }
        } else {
            searches.put(keyword, (searches.containsKey(keyword) ? searches.get(keyword) : 0) + 1);
            for (SeedData.Book b : seed.books.values()) {
                if (b.name.contains(keyword) || b.author.contains(keyword)) {
                    list.add(obj("keyword", b.name, "type", "book", "url", bookUrl(r, b), "bookId", b.id,
                            "bookName", b.name, "author", b.author));
                }
            }
        }
        return Reply.json(obj("flag", 1, "keyword", keyword == null ? "" : keyword, "list", list));
    }

    synchronized Reply hotWords(Request r) {
        JsonArray words = new JsonArray();
        for (String word : ranked(r.intParam("pageNum", 15), r.intParam("pageIndex", 0))) {
            words.add(word);
        }
        return Reply.json(obj("hotWords", words));
    }

    /** The books, then the most searched words. */
    synchronized Reply keywordExtend(Request r) {
        JsonArray list = new JsonArray();
        for (SeedData.Book b : seed.books.values()) {
            list.add(obj("keyword", b.name, "type", "book", "url", bookUrl(r, b)));
        }
        for (String word : ranked(5, 0)) {
            if (searches.containsKey(word)) list.add(obj("keyword", word, "type", "search", "url", searchUrl(r, word)));
        }
        return Reply.json(obj("keywordextend", list));
    }

    /** Searched words by count, then book names and authors; one page, wrapping round. */
    private List<String> ranked(int pageNum, int pageIndex) {
        List<Map.Entry<String, Integer>> counted = new ArrayList<Map.Entry<String, Integer>>(searches.entrySet());
        counted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        Set<String> words = new LinkedHashSet<String>();
        for (Map.Entry<String, Integer> e : counted) {
            words.add(e.getKey());
        }
        for (SeedData.Book b : seed.books.values()) {
            words.add(b.name);
        }
        for (SeedData.Book b : seed.books.values()) {
            words.add(b.author);
        }
        List<String> all = new ArrayList<String>(words);
        if (all.size() <= pageNum) return all;
        int from = pageIndex * pageNum % all.size();
        return all.subList(from, Math.min(from + pageNum, all.size()));
    }

    /** A JSON array (themes.txt: id|name|fileName|memberUse); the first entry is the built-in default theme. */
    synchronized Reply themes(Request r) {
        JsonArray list = new JsonArray();
        for (String[] t : seed.themes) {
            // The preview screen shows three pictures of each theme; here all are its one picture.
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                pics.add(obj("picUrl", r.base() + "/files/theme_" + t[0] + ".png"));
            }
            byte[] file = fileBytes(t[2]);
            list.add(obj("id", t[0], "themeName", t[1], "themeImg", r.base() + "/files/theme_" + t[0] + ".png",
                    "fileName", t[2], "themeUrl", r.base() + "/files/" + t[2], "memberUse", t[3], "themePicList", pics,
                    "themeSize", file == null ? 0 : file.length,
                    "downloads", counterOf("com.belderix.reader.theme.download:" + t[0])));
        }
        return Reply.json(list);
    }

    /** fonts.txt: id|name|file|property. */
    synchronized Reply fonts(Request r) {
        JsonArray list = new JsonArray();
        for (String[] f : seed.fonts) {
            list.add(obj("resourceId", f[0], "resourceName", f[1], "downUrl", r.base() + "/files/" + f[2],
                    "picture", r.base() + "/files/font_" + f[0] + ".png", "property", f[3]));
        }
        return Reply.json(obj("fontlist", list));
    }

    /**
     * releases.txt: build|versionName|apk under files/|what is new. The newest release, its apk's
     * size and md5 taken from the file; the app compares the build with its own.
     */
    synchronized Reply appUpdate(Request r) {
        String[] newest = null;
        for (String[] release : seed.releases) {
            if (newest == null || Integer.parseInt(release[0]) > Integer.parseInt(newest[0])) newest = release;
        }
        if (newest == null) return fail("no release");
        byte[] apk = fileBytes(newest[2]);
        if (apk == null) return fail("release file missing");
        String md5;
        try {
            md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        } catch (java.security.NoSuchAlgorithmException e) {
            return fail(e.getMessage());
        }
        return Reply.json(obj("build", Integer.parseInt(newest[0]), "url", r.base() + "/files/" + newest[2],
                "md5", md5, "size", String.format("%.1fM", apk.length / 1048576.0), "desc", newest[3],
                "patchVersion", newest[1], "isMandatoryUpdate", false, "style", "style1",
                "title", "发现新版本 " + newest[1], "updateButton", "立即更新", "exitButton", "退出"));
    }

    /** notices.txt: id|title|content|page path (empty: none). All notices; the app skips those it showed. */
    synchronized Reply notices(Request r) {
        JsonArray list = new JsonArray();
        for (String[] n : seed.notices) {
            list.add(obj("id", n[0], "title", n[1], "content", n[2], "url", n[3].isEmpty() ? "" : r.base() + n[3]));
        }
        return Reply.json(obj("notice", list));
    }

    // ---------------------------------------------------------------- birthday, statistics, files

    synchronized Reply birthdayPopup(Request r) {
        User u = user(r);
        boolean open = u != null && u.giftYear != Calendar.getInstance().get(Calendar.YEAR);
        return Reply.json(obj("flag", open ? "1" : "0",
                "msg", u == null ? "未登录" : open ? u.nickName + "，生日快乐！" : "今年的生日礼物已领取",
                "giftmsg", open ? "送您" + BIRTHDAY_GIFT + "积分" : ""));
    }

    /** Adds the gift points once a year. */
    synchronized Reply birthdayPoints(Request r) {
        User u = user(r);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (u == null || u.giftYear == year) {
            return Reply.json(obj("flag", "0", "msg", u == null ? "未登录" : "今年的生日礼物已领取"));
        }
        u.giftYear = year;
        u.integral += BIRTHDAY_GIFT;
        return Reply.json(obj("flag", "1", "msg", "已领取" + BIRTHDAY_GIFT + "积分，当前积分" + u.integral));
    }

    /** Counts the counter_id (with its theme id) or the events of a "data" upload. */
    synchronized Reply statistics(Request r) {
        String counter = r.param("counter_id");
        int received = 1;
        if (counter != null) {
            String theme = r.param("toThemeId", "themeId");
            if (theme != null) counter = counter + ":" + theme;
        } else {
            counter = "events";
            try {
                received = JsonParser.parseString(r.param("data")).getAsJsonArray().size();
            } catch (RuntimeException e) {
                return fail("no statistics data");
            }
        }
        return Reply.json(obj("flag", 1, "received", received, "total", count(counter, received)));
    }

    /** The seconds the app ran (online_time) added to the user's online time. */
    synchronized Reply onlineTime(Request r) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        int seconds = r.intParam("online_time", -1);
        if (seconds < 0) return fail("no online_time");
        return Reply.json(obj("flag", 1, "total", count("online/" + u.id, seconds)));
    }

    /** The user's installed apps (data, a JSON list), replacing the list uploaded before. */
    synchronized Reply appInfo(Request r) {
        User u = user(r);
        if (u == null) return fail("unknown user");
        try {
            appLists.put(u.id, JsonParser.parseString(r.param("data")).getAsJsonArray());
        } catch (RuntimeException e) {
            return fail("no app list");
        }
        return Reply.json(obj("flag", 1, "count", appLists.get(u.id).size()));
    }

    synchronized Reply shareStatistics(Request r) {
        String key = "share:" + r.param("type") + ":" + r.param("platform") + ":" + r.param("share_result");
        return Reply.json(obj("flag", 1, "total", count(key, 1)));
    }

    /** A file under seed/files (by path after /files/, else by name); a folder is served as its zip. */
    synchronized Reply staticFile(Request r) {
        String rel = r.path.startsWith("/files/") ? r.path.substring(7) : r.path.substring(r.path.lastIndexOf('/') + 1);
        byte[] data = rel.isEmpty() || rel.contains("..") ? null : fileBytes(rel);
        if (data == null) return Reply.text(404, "not served: " + r.host + r.path);
        return Reply.file(data, rel.endsWith(".ttf") ? "font/ttf" : "application/octet-stream");
    }

    private byte[] fileBytes(String rel) {
        File file = new File(seed.files, rel);
        int dot = rel.lastIndexOf('.');
        File dir = new File(seed.files, dot < 0 ? rel : rel.substring(0, dot));
        try {
            if (file.isFile()) return Files.readAllBytes(file.toPath());
            if (dot < 0 || !dir.isDirectory()) return null;
            if (!zips.containsKey(rel)) zips.put(rel, zip(dir));
            return zips.get(rel);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile()) {
                out.putNextEntry(new ZipEntry(f.getName()));
                out.write(Files.readAllBytes(f.toPath()));
                out.closeEntry();
            }
        }
        out.close();
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private User user(Request r) {
        return users.get(r.param("user", "user_id", "userid", "userId", "uid"));
    }

    private static String bookId(Request r) {
        return r.param("bookId", "book_id", "resourceId", "resource_id", "bookid", "bookID");
    }

    /** Free, bought, or a member book within a running service that covers it. */
    private boolean readable(User u, SeedData.Book b, SeedData.Chapter c) {
        if (c.free) return true;
        if (u == null) return false;
        if (u.bought.contains(c.id)) return true;
        for (String[] p : seed.products) {
            long[] term = u.services.get(p[5]);
            if (b.member && term != null && term[1] >= now() && ("," + p[8] + ",").contains("," + b.id + ",")) return true;
        }
        return false;
    }

    private static int indexOf(SeedData.Book b, String chapterId) {
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.chapters.get(i).id.equals(chapterId)) return i;
        }
        return -1;
    }

    private int count(String key, int add) {
        counters.put(key, counterOf(key) + add);
        return counters.get(key);
    }

    private int counterOf(String key) {
        return counters.containsKey(key) ? counters.get(key) : 0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The app sends keywords plain or Base64 (encodeKeyword(word, 2)); valid Base64 of UTF-8 text is decoded. */
    private static String keyword(String raw) {
        if (raw == null || raw.trim().isEmpty()) return null;
        raw = raw.trim();
        String coded = raw.replace(' ', '+');
        try {
            byte[] bytes = coded.contains("-") || coded.contains("_") ? Base64.getUrlDecoder().decode(coded) : Base64.getDecoder().decode(coded);
            String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString().trim();
            for (int i = 0; i < text.length(); i++) {
                if (Character.isISOControl(text.charAt(i))) return raw;
            }
            return text.isEmpty() ? raw : text;
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return raw;
        }
    }

    private static String bookUrl(Request r, SeedData.Book b) {
        return r.base() + "/mobile/reader/bs/book/bookInfo?book_id=" + b.id;
    }

    private static String searchUrl(Request r, String word) {
        return r.base() + "/mobile/reader/bs/search/bookstore/result?v=3&keyword=" + URLEncoder.encode(word, StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JSON object from key, value pairs; a null value is left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else if (value != null) o.addProperty(key, value.toString());
        }
        return o;
    }

    // ---------------------------------------------------------------- app centre (apps.txt)

    /** The app ids whose reward each user claimed. */
    private final Map<String, Set<String>> appRewards = new HashMap<String, Set<String>>();
    private final Map<String, byte[]> apks = new HashMap<String, byte[]>();

    /**
     * apps.txt: id|tab|name|package|version|rewardType|rewardInfo|source|description. Without a
     * "type", every tab (in file order) with its first page; with one, that tab's "page" (10 a page).
     */
    synchronized Reply amusementApps(Request r) {
        String type = r.param("type");
        if (type != null) {
            return Reply.json(obj("flag", 1, "list", appPage(r, type, r.intParam("page", 0))));
        }
        JsonArray names = new JsonArray();
        JsonObject lists = new JsonObject();
        for (String[] a : seed.apps) {
            if (!lists.has(a[1])) {
                names.add(a[1]);
                lists.add(a[1], appPage(r, a[1], 0));
            }
        }
        return Reply.json(obj("flag", 1, "type_name", names, "app_list", lists));
    }

    private JsonArray appPage(Request r, String tab, int page) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (String[] a : seed.apps) {
            if (a[1].equals(tab)) {
                if (i >= page * 10 && i < page * 10 + 10) list.add(appJson(r, a));
                i++;
            }
        }
        return list;
    }

    private JsonObject appJson(Request r, String[] a) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            images.add(r.base() + "/files/app_" + a[0] + ".png");
        }
        JsonObject o = obj("id", a[0], "name", a[2], "package", a[3], "version", a[4],
                "icon", r.base() + "/files/app_" + a[0] + ".png", "url", r.base() + "/amusement/apk/" + a[3] + ".apk",
                "size", apk(a).length, "source", a[7], "desc", a[8], "images", images,
                "downloads", counterOf("amusement.download:" + a[0]));
        if (a[5].length() > 0) {
            o.addProperty("reward_type", a[5]);
            o.addProperty("reward_info", a[6]);
        }
        return o;
    }

    /** The apk of an app: a zip with a manifest naming its package and version, built once. */
    private byte[] apk(String[] a) {
        if (!apks.containsKey(a[3])) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream out = new ZipOutputStream(bytes);
                out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                out.write(("<manifest package=\"" + a[3] + "\" android:versionName=\"" + a[4] + "\" label=\"" + a[2] + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
                out.putNextEntry(new ZipEntry("assets/about.txt"));
                out.write(a[8].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
                out.close();
                apks.put(a[3], bytes.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apks.get(a[3]);
    }

    /** /amusement/apk/PACKAGE.apk; each request counts as a download of the app. */
    synchronized Reply amusementApk(Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (String[] a : seed.apps) {
            if (name.equals(a[3] + ".apk")) {
                count("amusement.download:" + a[0], 1);
                return Reply.file(apk(a), "application/vnd.android.package-archive");
            }
        }
        return Reply.text(404, "no such app: " + name);
    }

    /**
     * A reward claim: a known user, an app with a reward; a second claim of the same app answers
     * "repeat".
     */
    synchronized Reply amusementReward(Request r) {
        User u = user(r);
        if (u == null) return fail("请先登录");
        String appId = r.param("appId");
        for (String[] a : seed.apps) {
            if (a[0].equals(appId) && a[5].length() > 0) {
                Set<String> claimed = appRewards.get(u.id);
                if (claimed == null) {
                    claimed = new HashSet<String>();
                    appRewards.put(u.id, claimed);
                }
                if (!claimed.add(appId)) return Reply.json(obj("flag", 1, "msg", "repeat"));
                return Reply.json(obj("flag", 1, "msg", "ok", "reward", a[6], "claims", count("amusement.reward:" + appId, 1)));
            }
        }
        return fail("该应用没有奖励");
    }

    /** The click and download reports of apps from an ad source, counted per type and app. */
    synchronized Reply amusementReport(Request r) {
        String type = r.param("type");
        String appId = r.param("appId");
        if (type == null || appId == null) return fail("no report");
        return Reply.json(obj("flag", 1, "total", count("amusement.report:" + type + ":" + appId, 1)));
    }

    // ---------------------------------------------------------------- knowledge (knowledge.txt)

    /** Each user's collected item ids (newest first), the version of that collection, and recommendations. */
    private final Map<String, List<String>> knowledgeFavorites = new HashMap<String, List<String>>();
    private final Map<String, Integer> knowledgeVersions = new HashMap<String, Integer>();
    private final Map<String, Set<String>> knowledgeRecommends = new HashMap<String, Set<String>>();

    /**
     * knowledge.txt: id|title|category|date|reads; pages of 10 (pageIndex from 1). latest (and
     * latest/more/publish, latest/publish) by date with the newest date as "token"; hotRank by
     * reads plus collections; attention: the items of the categories the user collected from
     * (action=state: "1" when the item's category is one of them); collect: the user's collection
     * (POST action add/del); synCollection: merges the ids sent into the user's collection;
     * score: recommend a url, or (action=state) whether the user recommended the item;
     * getOptData: an item's figures; update/count: items newer than the token; category: the home page.
     */
    synchronized Reply knowledge(Request r, String what) {
        String uid = r.param("user", "user_id", "userid", "userId", "uid");
        List<String> favs = knowledgeFavorites.get(uid);
        if (favs == null) {
            favs = new ArrayList<String>();
            if (uid != null) knowledgeFavorites.put(uid, favs);
        }
        List<String[]> items = new ArrayList<String[]>(seed.knowledge);
        String id = r.param("id");
        if (what.equals("category")) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>知识库</title></head><body><h1>知识库</h1><ul>");
            for (String[] k : items) html.append("<li data-id=\"").append(k[0]).append("\">").append(k[1]).append(" · ").append(k[2]).append("</li>");
            return Reply.html(html.append("</ul></body></html>").toString());
        }
        if (what.startsWith("latest")) {
            items.sort((a, b) -> b[3].compareTo(a[3]));
            JsonObject o = knowledgePage(r, items);
            o.addProperty("token", items.isEmpty() ? "" : items.get(0)[3]);
            return Reply.json(o);
        }
        if (what.equals("hotRank")) {
            items.sort((a, b) -> knowledgeHeat(b) - knowledgeHeat(a));
            return Reply.json(knowledgePage(r, items));
        }
        Set<String> attended = new HashSet<String>();
        for (String[] k : seed.knowledge) if (favs.contains(k[0])) attended.add(k[2]);
        if (what.startsWith("attention")) {
            if ("state".equals(r.param("action"))) {
                String[] k = knowledgeItem(id);
                if (k == null) return fail("no such item");
                return Reply.json(obj("flag", 1, "state", attended.contains(k[2]) ? "1" : "0"));
            }
            items.removeIf(k -> !attended.contains(k[2]));
            return Reply.json(knowledgePage(r, items));
        }
        if (what.equals("collect")) {
            String action = r.param("action");
            if (action == null) {
                List<String[]> mine = new ArrayList<String[]>();
                for (String f : favs) if (knowledgeItem(f) != null) mine.add(knowledgeItem(f));
                return Reply.json(knowledgePage(r, mine));
            }
            if (uid == null) return fail("请先登录");
            if (knowledgeItem(id) == null) return fail("no such item");
            boolean changed = action.equals("del") ? favs.remove(id) : !favs.contains(id) && favs.add(id);
            if (changed && action.equals("add")) {
                favs.remove(id);
                favs.add(0, id);
            }
            if (changed) knowledgeVersions.put(uid, knowledgeVersionOf(uid) + 1);
            return Reply.json(obj("flag", 1, "version", knowledgeVersionOf(uid)));
        }
        if (what.equals("synCollection")) {
            if (uid == null) return fail("请先登录");
            String ids = r.param("ids");
            boolean changed = false;
            if (ids != null) {
                for (String f : ids.split(",")) {
                    if (knowledgeItem(f.trim()) != null && !favs.contains(f.trim())) {
                        favs.add(f.trim());
                        changed = true;
                    }
                }
            }
            if (changed) knowledgeVersions.put(uid, knowledgeVersionOf(uid) + 1);
            JsonArray data = new JsonArray();
            for (String f : favs) data.add(knowledgeJson(r, knowledgeItem(f)));
            return Reply.json(obj("flag", 1, "version", knowledgeVersionOf(uid), "data", data));
        }
        if (what.equals("score")) {
            Set<String> rec = knowledgeRecommends.get(uid);
            if (rec == null) {
                rec = new HashSet<String>();
                if (uid != null) knowledgeRecommends.put(uid, rec);
            }
            if ("state".equals(r.param("action"))) {
                boolean done = false;
                for (String u : rec) done |= id != null && u.contains(id);
                return Reply.json(obj("flag", 1, "state", done ? "1" : "0"));
            }
            String url = r.param("url");
            if (uid == null || url == null) return fail("no recommendation");
            if (rec.add(url)) count("knowledge.recommend:" + url, 1);
            return Reply.json(obj("flag", 1, "recommends", counterOf("knowledge.recommend:" + url)));
        }
        if (what.equals("getOptData")) {
            String[] k = knowledgeItem(id);
            if (k == null) return fail("no such item");
            int recommends = 0;
            for (Set<String> rec : knowledgeRecommends.values()) for (String u : rec) if (u.contains(k[0])) recommends++;
            return Reply.json(obj("flag", 1, "data", obj("reads", Integer.parseInt(k[4]), "collects", knowledgeCollects(k[0]), "recommends", recommends)));
        }
        if (what.equals("update/count")) {
            String token = r.param("token");
            int newer = 0;
            for (String[] k : items) if (token == null || k[3].compareTo(token) > 0) newer++;
            return Reply.json(obj("flag", 1, "count", newer));
        }
        return Reply.text(404, "no knowledge service " + what);
    }

    private String[] knowledgeItem(String id) {
        for (String[] k : seed.knowledge) if (k[0].equals(id)) return k;
        return null;
    }

    private int knowledgeCollects(String id) {
        int n = 0;
        for (List<String> favs : knowledgeFavorites.values()) if (favs.contains(id)) n++;
        return n;
    }

    private int knowledgeHeat(String[] k) {
        return Integer.parseInt(k[4]) + 100 * knowledgeCollects(k[0]);
    }

    private int knowledgeVersionOf(String uid) {
        return knowledgeVersions.containsKey(uid) ? knowledgeVersions.get(uid) : 0;
    }

    private JsonObject knowledgePage(Request r, List<String[]> items) {
        int page = Math.max(1, r.intParam("pageIndex", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(items.size(), page * 10); i++) data.add(knowledgeJson(r, items.get(i)));
        return obj("flag", 1, "data", data);
    }

    private JsonObject knowledgeJson(Request r, String[] k) {
        return obj("id", k[0], "title", k[1], "category", k[2], "date", k[3], "reads", Integer.parseInt(k[4]),
                "epubUrl", r.base() + "/files/knowledge/" + k[0] + ".zip");
    }

    private static Reply fail(String msg) {
        return Reply.json(obj("flag", 0, "msg", msg));
    }
}
