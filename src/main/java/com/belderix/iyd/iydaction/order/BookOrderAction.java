/*
 * Runs the ordering and downloading of paid book content, driven by order and payment events
 * received on background threads. Each order handler builds an OrderOperate around one
 * CustomJsCallHandler strategy, which supplies the URLs and request parameters, and sets flags
 * describing the kind of download. If the book is already downloading, the requested event is
 * posted with tag 7; otherwise startOrder sends a user-register or member-book request.
 * handleOrder then routes a server reply either to OpenMemberDialog for payment or to
 * BookDownloader. RechargeEvent and PayResultEvent rebuild an OrderOperate from the saved payment
 * data, pick the same strategy and confirm the order.
 */
package com.belderix.iyd.iydaction.order;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.BookDownloadUtils;
import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;
import cn.velvinor.order.BindingPlatformTask;
import cn.velvinor.order.CancelBindingTask;
import cn.velvinor.order.ChapterExistsTask;
import cn.velvinor.order.CheckAppCommentTask;
import cn.velvinor.order.CheckAppShareTask;
import cn.velvinor.order.CloseScreenTask;
import cn.velvinor.order.CollectBookTask;
import cn.velvinor.order.CustomJsCallHandler;
import cn.velvinor.order.DownloadChaptersTask;
import cn.velvinor.order.SetCollectStatusTask;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.actions.BookDownloader;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.book.AllBookEvent;
import com.belderix.iydcore.event.book.ChapterEndEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.detail.SingleBookEvent;
import com.belderix.iydcore.event.download.BookClassEvent;
import com.belderix.iydcore.event.download.DownloadCancelEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;
import com.belderix.iydcore.event.order.ChapterOrderEvent;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.order.OneOrderEvent;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydcore.event.order.PdfOrderEvent;
import com.belderix.iydcore.event.pay.PayResultEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.purchase.PayCompleteEvent;
import com.belderix.iydcore.event.sync.SyncEvent;
import com.belderix.iydcore.event.sync.SyncRequest;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.packs.PackInfo;
import com.belderix.iydcore.packs.PackInfoReader;
import com.belderix.iydcore.packs.PacksConfig;
import com.belderix.iydcore.utils.BookTypeSettings;
import com.belderix.iydcore.utils.BookTypeUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.AliYunData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.event.OrderCancelEvent;
import com.belderix.iydtools.event.OrderStateEvent;
import com.belderix.iydtools.net.RequestHandler;
import com.belderix.iydtools.net.UrlConfig;
import com.belderix.iydtools.share.sharemgr.TextFormat;
import com.belderix.iydtools.utils.EventStat;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.IydReaderActivity;

/**
 * Each public onEventBackgroundThread overload handles one event type. Each overload builds its
 * own OrderOperate, so one order's state is not shared with another. The only state shared across
 * steps is the shelf data and the application's current book.
 */
public class BookOrderAction extends BaseAction {

    public BookOrderAction(Context iydApp) {
        super(iydApp);
    }

    /**
     * Handles a request for a set of discrete packs. Every selected set id is sent through
     * DownloadChaptersTask in a single order.
     */
    public void onEventBackgroundThread(final ChapterOrderEvent event) {
        if (event.isRequest()) {
            DownloadChaptersTask task = new DownloadChaptersTask();
            // The set ids travel in the chapterId slot as one JSON array string. For example, ids
            // a and b become ["a","b"], which the strategy receives as chapterId.
            JSONArray setIdArray = new JSONArray();
            for (String setId : event.setIds) {
                setIdArray.put(setId);
            }
            OrderOperate orderOperate = new OrderOperate(event.bookId, setIdArray.toString(), event.clsName, event.eventName);
            orderOperate.setDiscretePacksDownload(true);
            orderOperate.setOrderStrategy(task);

            // Checks for a download already in progress for this book before any network call. If
            // one is running, the request only gets a tag-7 reply and no second order is started.
            if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
                printLog("onEventBackgroundThread isDownLoad");
                orderOperate.postDownIngEvent();
            } else {
                printLog("onEventBackgroundThread else" + event.bookId);
                orderOperate.startOrder();
            }
        }
    }

    public void onEventBackgroundThread(final PacksOrderEvent event) {
        if (!event.isRequest()) {
            printLog("onEventBackgroundThread PacksOrderEvent 111111");
            return;
        }

        printLog("onEventBackgroundThread PacksOrderEvent 2222");

        // The separate-packs path is taken when the app is configured for it or when this event
        // forces it. Otherwise the packed-book path runs with ChapterExistsTask.
        if (PacksConfig.isSeparatePacks(mIydApp) || event.forceSeparatePacks) {
            printLog("onEventBackgroundThread PacksOrderEvent 33333");
            downloadSeparateBook(event);
        } else {
            printLog("onEventBackgroundThread PacksOrderEvent 44444");
            downloadPackBook(event);
        }
    }

    /**
     * Builds the same kind of order as downloadPackBook but uses CheckAppShareTask as the
     * strategy. Its log lines reuse the downloadPackBook labels.
     */
    private void downloadsloBook(PacksOrderEvent event) {
        Logger.i("Dev" , "zou的是这event=" + event);
        CheckAppShareTask checkAppShareTask = new CheckAppShareTask();
        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName, event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.downloadCurChapter);
        orderOperate.setPreDownload(event.preDownload);
        orderOperate.setOrderStrategy(checkAppShareTask);
        orderOperate.setDownloadFlag(event.downloadFlag);
        if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
            printLog("downloadPackBook 22222");
            orderOperate.postDownIngEvent();
        } else {
            printLog("downloadPackBook 33333");
            orderOperate.startOrder();
        }
    }

    /**
     * Orders a packed book through ChapterExistsTask. It passes the event's current-chapter,
     * pre-download and download flags into the operation.
     */
    private void downloadPackBook(PacksOrderEvent event) {
        printLog("downloadPackBook 111111 PacksOrderEvent =" + event);
        ChapterExistsTask task = new ChapterExistsTask();
        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName, event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.downloadCurChapter);
        orderOperate.setPreDownload(event.preDownload);
        orderOperate.setOrderStrategy(task);
        orderOperate.setDownloadFlag(event.downloadFlag);
        if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
            printLog("downloadPackBook 22222");
            orderOperate.postDownIngEvent();
        } else {
            printLog("downloadPackBook 33333");
            orderOperate.startOrder();
        }
    }

    /**
     * Orders from a separately packed book through CancelBindingTask. A stored PackInfo section,
     * when one is found, lets the order skip straight to payment confirmation.
     */
    private void downloadSeparateBook(PacksOrderEvent event) {
        PackInfo book = null;
        // A read failure is caught and only printed, so the section stays null and the normal
        // startOrder path is used.
        try {
            PackInfoReader bookDaoAction = new PackInfoReader();
            book = bookDaoAction.read(event.bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String section = null;
        if (book != null) {
            section = book.section;
        }
        printLog("onEventBackgroundThread PacksOrderEvent section = " + section);
        CancelBindingTask task = new CancelBindingTask();
        if (event.forceSeparatePacks) {
            task.setForceSeparatePacks(true);
        }

        if (event.batchBuying) {
            task.setBatchBuying(true);
        }

        OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName, event.wholeEventName);
        orderOperate.setDownloadCurChapter(event.downloadCurChapter);
        orderOperate.setPreDownload(event.preDownload);
        orderOperate.setOrderStrategy(task);
        orderOperate.setDownloadFlag(event.downloadFlag);
        orderOperate.setBatchBuying(event.batchBuying);

        if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
            printLog("onEventBackgroundThread isDownLoad");
            orderOperate.postDownIngEvent();
        } else {
            // Batch buying always starts a full order, even when a section is known.
            if (event.batchBuying) {
                orderOperate.startOrder();
            } else {

                // When both a section and a chapter are present, no register, member or order
                // request is made. requestPayConfirmOrder is called with an empty order id, and
                // the section goes into the confirm bundle.
                if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(event.chapterId)) {
                    printLog("onEventBackgroundThread !TextUtils.isEmpty(section)");
                    orderOperate.setSection(section);
                    orderOperate.requestPayConfirmOrder("");
                } else {
                    printLog("onEventBackgroundThread else");
                    orderOperate.startOrder();
                }

            }
        }
    }

    /**
     * Orders one chapter with CheckAppCommentTask. Because this constructor takes no whole-book
     * event name, wholeEventName stays null.
     */
    public void onEventBackgroundThread(final OneOrderEvent event) {
        printLog("onEventBackgroundThread OneOrderEvent");
        if (event.isRequest()) {
            CheckAppCommentTask task = new CheckAppCommentTask();
            OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.clsName, event.eventName);
            orderOperate.setOneChapterDownload(true);
            orderOperate.setOrderStrategy(task);
            if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
                orderOperate.postDownIngEvent();
            } else {
                orderOperate.startOrder();
            }
        }
    }

    /**
     * The reader's request for one chapter of an online book, handled as a single-chapter order
     * whose replies are posted as the event the request names (its progress event when it names
     * none). A ChapterEndEvent request means the reader reached the end of chapterId and asks for
     * the chapter after it; every other request asks for chapterId itself. A request fetched
     * ahead (isPreDownload) never opens the payment dialog.
     */
    public void onEventBackgroundThread(final ChapterRequestEvent event) {
        if (event.isRequest()) {
            String eventName = event.eventName != null ? event.eventName : event.progressEventName;
            CheckAppCommentTask task = new CheckAppCommentTask();
            OrderOperate orderOperate = new OrderOperate(event.bookId, event.chapterId, event.sourceClassName, eventName);
            orderOperate.setOneChapterDownload(true);
            orderOperate.setDownloadCurChapter(!ChapterEndEvent.class.getName().equals(eventName));
            orderOperate.setPreDownload(event.isPreDownload);
            orderOperate.setOrderStrategy(task);
            // Same already-downloading check as the other handlers, so a busy book only receives
            // the tag-7 reply.
            if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
                orderOperate.postDownIngEvent();
            } else {
                orderOperate.startOrder();
            }
        }
    }

    /**
     * Orders a whole book with CloseScreenTask and an empty chapterId. The event's transferData is
     * passed on to the strategy's order parameters.
     */
    public void onEventBackgroundThread(final AllBookOrderEvent event) {
        printLog("onEventBackgroundThread AllBookOrderEvent");
        if (event.isRequest()) {
            CloseScreenTask task = new CloseScreenTask();
            OrderOperate orderOperate;
            // A request naming AllBookEvent is answered with SingleBookEvent instead. Any other
            // event name is used as given.
            if (AllBookEvent.class.getName().equals(event.eventName)) {
                orderOperate = new OrderOperate(event.bookId, "", event.clsName, SingleBookEvent.class.getName());
            } else {
                orderOperate = new OrderOperate(event.bookId, "", event.clsName, event.eventName);
            }
            orderOperate.setTransferData(event.transferData);
            orderOperate.setOrderStrategy(task);
            orderOperate.setAllChapterDownload(true);
            if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
                orderOperate.postDownIngEvent();
            } else {
                orderOperate.startOrder();
            }

        }
    }

    /**
     * Orders a PDF as a whole-book download through BindingPlatformTask. The pdfOption is later
     * passed both to the order parameters and to BookDownloader.
     */
    public void onEventBackgroundThread(final PdfOrderEvent event) {
        printLog("onEventBackgroundThread PdfOrderEvent");
        if (event.isRequest()) {
            BindingPlatformTask task = new BindingPlatformTask();
            OrderOperate orderOperate = new OrderOperate(event.bookId, "", event.clsName, event.eventName);
            orderOperate.setPdfOption(event.pdfOption);
            orderOperate.setOrderStrategy(task);
            orderOperate.setAllChapterDownload(true);

            orderOperate.setPdfDownload(true);

            if (mIydApp.getHttpManager().isDownloading(event.bookId)) {
                orderOperate.postDownIngEvent();
            } else {
                orderOperate.startOrder();
            }

        }
    }

    /**
     * Resumes an order after recharging, using the JSON that event.transferData carries. Its keys
     * match those openMemberDialog writes into extraData.
     */
    public void onEventBackgroundThread(final RechargeEvent event) {
        printLog("onEventBackgroundThread RechargeEvent");
        if (event.isSuccess()) {
            String bookId = "";
            String bookName = "";
            String orderId = "";
            String confirmMode;
            boolean isAllChapterDownload = false;
            boolean isOneChapterDownload = false;
            boolean forceSeparatePacks = false;
            boolean isDiscretePacksDownload = false;
            boolean isPdfDownload = false;
            boolean isBatchBuying = false;
            String pdfOption = "";
            String position;
            String chapterId = "";
            boolean downloadCurChapter = false;
            String clsName = "";
            String eventName = "";
            String wholeEventName = "";
            String section = null;
            // state becomes true only when transferData parses. A parse failure leaves every field
            // empty and ends in postCancelEvent below.
            JSONObject object = null;
            boolean state = false;
            try {
                JSONObject jsonObject = new JSONObject(event.transferData);
                object = jsonObject;
                state = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                bookId = object.optString("bookId");
                bookName = object.optString("bookName");
                orderId = object.optString("orderId");
                confirmMode = object.optString("confirmMode");
                // The optBoolean calls default to false when a key is missing. That includes
                // isDownloadCurChapter, whose default is true in OrderOperate and in
                // PayResultEvent.
                isAllChapterDownload = object.optBoolean("isAllChapterDownload", false);
                isOneChapterDownload = object.optBoolean("isOneChapterDownload", false);
                isDiscretePacksDownload = object.optBoolean("isDiscretePacksDownload", false);
                isPdfDownload = object.optBoolean("isPdfDownload", false);
                isBatchBuying = object.optBoolean("isBatchBuying", false);
                pdfOption = object.optString("pdfOption");
                position = object.optString("position");
                chapterId = object.optString("chapterId");
                clsName = object.optString("clsName");
                eventName = object.optString("eventName");
                wholeEventName = object.optString("wholeEventName");
                forceSeparatePacks = object.optBoolean("isForceSeparatePacks");
                downloadCurChapter = object.optBoolean("isDownloadCurChapter");
                section = object.optString("section");
            }

            CustomJsCallHandler orderStrategy;

            // Strategy choice follows the same order as the order handlers: PDF first, then whole
            // book, one chapter, discrete packs and separate packs. If none of these apply,
            // ChapterExistsTask is used.
            if (isAllChapterDownload && isPdfDownload) {
                orderStrategy = new BindingPlatformTask();
            } else {
                if (isAllChapterDownload) {
                    orderStrategy = new CloseScreenTask();
                    // For a whole-book order, replies go to wholeEventName when one was saved.
                    // Otherwise BookClassEvent becomes the whole-book event and eventName is kept.
                    // For example, an empty wholeEventName with eventName X leaves X for progress
                    // and BookClassEvent for completion.
                    if (!TextUtils.isEmpty(wholeEventName)) {
                        eventName = wholeEventName;
                    } else {
                        wholeEventName = BookClassEvent.class.getName();
                    }
                } else if (isOneChapterDownload) {
                    orderStrategy = new CheckAppCommentTask();
                } else if (isDiscretePacksDownload) {
                    orderStrategy = new DownloadChaptersTask();
                } else if (PacksConfig.isSeparatePacks(mIydApp) || forceSeparatePacks) {
                    orderStrategy = new CancelBindingTask();
                } else {
                    orderStrategy = new ChapterExistsTask();
                }
            }

            // An empty clsName, as after a failed parse, makes Class.forName throw inside the
            // constructor. That exception is caught, so targetActivity stays null.
            final OrderOperate orderOperate = new OrderOperate(bookId, chapterId, clsName, eventName, wholeEventName);
            orderOperate.setOrderStrategy(orderStrategy);
            orderOperate.setBookName(bookName);
            orderOperate.setOneChapterDownload(isOneChapterDownload);
            orderOperate.setAllChapterDownload(isAllChapterDownload);
            orderOperate.setBatchBuying(isBatchBuying);
            orderOperate.setPdfDownload(isPdfDownload);
            orderOperate.setPdfOption(pdfOption);
            orderOperate.setDownloadCurChapter(downloadCurChapter);
            orderOperate.setSection(section);
            // A successful action with parsed data normally confirms the saved order id directly.
            // When the event asks for a reorder, the whole order flow runs again from startOrder.
            if (state && "success".equals(event.action)) {
                EventStat.onEvent(mIydApp, "Entry_BookOrderPay");
                if (!event.needReorder()) {
                    orderOperate.setPayConfirmed(true);
                    orderOperate.requestPayConfirmOrder(orderId);
                } else {
                    orderOperate.startOrder();
                }
            } else {
                EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderPay", "Cancel Or Fail");
                orderOperate.postCancelEvent();
            }
        }
    }

    /**
     * Resumes an order from a payment result Bundle. It reads the same field names as
     * RechargeEvent, except that the forced separate-packs flag is read under the key
     * forceSeparatePacks.
     */
    public void onEventBackgroundThread(final PayResultEvent event) {
        printLog("onEventBackgroundThread PayResultEvent");
        if (event.isSuccess()) {
            Bundle bundle = event.bundle;
            // status defaults to 1. Only status 2 leads to payment confirmation; any other value
            // cancels the order.
            int status = bundle.getInt("status", 1);
            String bookId = bundle.getString("bookId");
            String bookName = bundle.getString("bookName");
            String orderId = bundle.getString("orderId");
            String confirmMode = bundle.getString("confirmMode");
            boolean isAllChapterDownload = bundle.getBoolean("isAllChapterDownload", false);
            boolean isOneChapterDownload = bundle.getBoolean("isOneChapterDownload", false);
            boolean isDiscretePacksDownload = bundle.getBoolean("isDiscretePacksDownload", false);
            boolean isPdfDownload = bundle.getBoolean("isPdfDownload", false);
            boolean forceSeparatePacks = bundle.getBoolean("forceSeparatePacks", false);
            boolean isBatchBuying = bundle.getBoolean("isBatchBuying", false);
            String pdfOption = bundle.getString("pdfOption");
            String position = bundle.getString("position");
            String chapterId = bundle.getString("chapterId");
            String clsName = bundle.getString("clsName");
            String eventName = bundle.getString("eventName");
            String wholeEventName = bundle.getString("wholeEventName");
            String section = bundle.getString("section");
            // Unlike RechargeEvent, a missing isDownloadCurChapter here means true.
            boolean downloadCurChapter = bundle.getBoolean("isDownloadCurChapter", true);

            Logger.d((PacksConfig.isSeparatePacks(mIydApp) || forceSeparatePacks) + "bookorder isForceSeparatePacks" + forceSeparatePacks);
            CustomJsCallHandler orderStrategy;

            if (isAllChapterDownload && isPdfDownload) {
                orderStrategy = new BindingPlatformTask();
            } else {
                // The whole-book branch only swaps in wholeEventName when it is non-empty. Unlike
                // RechargeEvent, it never fills in BookClassEvent.
                if (isAllChapterDownload) {
                    orderStrategy = new CloseScreenTask();
                    if(!TextUtils.isEmpty(wholeEventName)){
                        eventName=wholeEventName;
                    }
                } else if (isOneChapterDownload) {
                    orderStrategy = new CheckAppCommentTask();
                } else if (isDiscretePacksDownload) {
                    orderStrategy = new DownloadChaptersTask();
                } else if (PacksConfig.isSeparatePacks(mIydApp) || forceSeparatePacks) {
                    Logger.d("bookorder isForceSeparatePacks");
                    orderStrategy = new CancelBindingTask();
                } else {
                    Logger.d("bookorder isForceSeparatePacks" + forceSeparatePacks);
                    // The fallback strategy here is CollectBookTask, whereas RechargeEvent falls
                    // back to ChapterExistsTask.
                    orderStrategy = new CollectBookTask();
                }
            }

            final OrderOperate orderOperate = new OrderOperate(bookId, chapterId, clsName, eventName, wholeEventName);
            orderOperate.setOrderStrategy(orderStrategy);
            orderOperate.setBookName(bookName);
            orderOperate.setOneChapterDownload(isOneChapterDownload);
            orderOperate.setAllChapterDownload(isAllChapterDownload);
            orderOperate.setPdfDownload(isPdfDownload);
            orderOperate.setPdfOption(pdfOption);
            orderOperate.setSection(section);
            orderOperate.setBatchBuying(isBatchBuying);
            orderOperate.setDownloadCurChapter(downloadCurChapter);
            if (status == 2) {
                EventStat.onEvent(mIydApp, "Entry_BookOrderPay");
                orderOperate.setPayConfirmed(true);
                orderOperate.requestPayConfirmOrder(orderId);
            } else {
                orderOperate.postCancelEvent();
                EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderPay", "Cancel Or Fail");
            }
        }
    }

    /**
     * Reports whether the foreground task's top activity is one of the three reader activities,
     * comparing by class name. A null context, or an empty task list, gives false.
     */
    public static boolean isReaderActivityOnTop(Context context) {
        final Class[] readerActivities = new Class[]{IydReaderActivity.class,
                IydCartoonReaderActivity.class, MuPDFActivity.class};
        if (context == null)
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ActivityManager.RunningTaskInfo topTaskInfo = tasks.get(0);
            for (Class readActivity : readerActivities) {
                if (topTaskInfo.topActivity.getClassName().equals(readActivity.getName()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Carries one order through its request chain and holds every flag that decides strategy,
     * payment handling and reply events. Its methods post to mEventBus and use mIydApp from the
     * enclosing action.
     */
    class OrderOperate {
        String bookId;
        String chapterId;
        String bookName;
        private String section;
        /**
         * Defaults to true, so the current chapter is included unless a caller says otherwise.
         * requestPayConfirmOrder sends this value as containCurrent.
         */
        private boolean downloadCurChapter = true;
        private boolean preDownload;
        private boolean allChapterDownload = false;
        private boolean oneChapterDownload = false;
        private boolean discretePacksDownload = false;
        private boolean payConfirmed = false;
        private boolean batchBuying = false;
        private boolean pdfDownload = false;
        /**
         * Stored by setDownloadFlag but not read by any method shown here.
         */
        private boolean downloadFlag;
        /**
         * Read in updateBookAndRequestOrder to choose the book type. With its default false, the
         * normal type rules apply.
         */
        boolean typeFlag = false;
        String readStatistics = "";

        private String pdfOption;
        private String transferData;

        private String eventName;
        private String wholeEventName;
        private String clsName;
        /**
         * The activity that replies are addressed to, resolved from clsName. It stays null when no
         * class of that name can be loaded.
         */
        private Class<? extends Activity> targetActivity;
        CustomJsCallHandler orderStrategy;

        /**
         * Resolves clsName to an activity class and leaves wholeEventName null. Any lookup failure
         * is only printed.
         */
        public OrderOperate(String bookId, String chapterId, String clsName, String eventName) {
            printLog("OrderOperate 1111");
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.eventName = eventName;
            this.clsName = clsName;
            try {
                targetActivity = (Class<? extends Activity>) Class.forName(this.clsName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the four-argument constructor but also keeps the event name used for whole-book
         * completion.
         */
        public OrderOperate(String bookId, String chapterId, String clsName, String eventName, String wholeEventName) {
            printLog("OrderOperate 222");
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.eventName = eventName;
            this.clsName = clsName;
            try {
                targetActivity = (Class<? extends Activity>) Class.forName(this.clsName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.wholeEventName = wholeEventName;
        }

        public void setDownloadFlag(boolean downloadFlag) {
            this.downloadFlag = downloadFlag;
        }

        public void setPayConfirmed(boolean payConfirmed) {
            this.payConfirmed = payConfirmed;
        }

        public void setDownloadCurChapter(boolean downloadCurChapter) {
            this.downloadCurChapter = downloadCurChapter;
        }

        public void setPreDownload(boolean preDownload) {
            this.preDownload = preDownload;
        }

        public void setAllChapterDownload(boolean allChapterDownload) {
            this.allChapterDownload = allChapterDownload;
        }

        public void setOneChapterDownload(boolean oneChapterDownload) {
            this.oneChapterDownload = oneChapterDownload;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setPdfDownload(boolean pdfDownload) {
            this.pdfDownload = pdfDownload;
        }

        public void setOrderStrategy(CustomJsCallHandler orderStrategy) {
            this.orderStrategy = orderStrategy;
        }

        public void setPdfOption(String pdfOption) {
            this.pdfOption = pdfOption;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setDiscretePacksDownload(boolean discretePacksDownload) {
            this.discretePacksDownload = discretePacksDownload;
        }

        // Instantiates the event class named by eventName and binds it to this book; null if it is no IydBaseEvent
        private IydBaseEvent createEventObject() {
            IydBaseEvent desEvent = null;
            try {
                Object event = Class.forName(this.eventName).newInstance();
                if (event instanceof IydBaseEvent) {
                    desEvent = (IydBaseEvent) event;
                    desEvent.targetActivity = targetActivity;
                    desEvent.id = bookId;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return desEvent;
        }

        /**
         * Posts tag 2 with the message on the requested event. A null message is replaced by a
         * fixed default text. OrderStateEvent is posted even when the requested event class cannot
         * be created.
         */
        public void postFailEvent(String error) {
            printLog("postFailEvent error=" + error);
            IydBaseEvent desEvent = createEventObject();

            if (desEvent != null) {
                desEvent.tag = 2;
                desEvent.error = error == null ? "联网失败(603)" : error;
                mEventBus.post(desEvent);
            }

            mEventBus.post(new OrderStateEvent());
        }

        /**
         * Cancellation is reported through DownloadCancelEvent and OrderCancelEvent, not through
         * the requested event. This makes it work even when eventName is empty.
         */
        public void postCancelEvent() {
            printLog("postCancelEvent");
            DownloadCancelEvent cancelEvent = new DownloadCancelEvent();
            cancelEvent.targetActivity = targetActivity;
            cancelEvent.id = this.bookId;
            cancelEvent.index = 0;
            cancelEvent.tag = 2;
            mEventBus.post(cancelEvent);

            mEventBus.post(new OrderCancelEvent(bookId));

        }

        /**
         * Only the tag-7 reply is posted; no request is sent.
         */
        public void postDownIngEvent() {
            printLog("postDownIngEvent");
            IydBaseEvent desEvent = createEventObject();

            if (desEvent != null) {
                desEvent.tag = 7;
                mEventBus.post(desEvent);
            }
        }

        public void postStartEvent() {
            printLog("postStartEvent");
            IydBaseEvent desEvent = createEventObject();

            if (desEvent != null) {
                desEvent.tag = 0;
                mEventBus.post(desEvent);
            }
        }

        /**
         * Posts the same tag-0 start reply as postStartEvent, then begins the network chain. Only
         * an absent stored user id triggers registration; any stored id goes straight to member
         * book info.
         */
        public void startOrder() {
            printLog("orderOperate");
            EventStat.onEvent(mIydApp, "Entry_BookOrder");
            IydBaseEvent desEvent = createEventObject();

            if (desEvent != null) {
                desEvent.tag = 0;
                mEventBus.post(desEvent);
            }

            String userId = PrefUtil.getString(SPKey.USER_ID, null);
            if (userId == null) {
                requestUserRegister();
            } else {
                requestMemberBookInfo();
            }
        }

        /**
         * The request tag gets the current time appended so that each registration request is
         * distinct. The reply goes to a RegisterHandler bound to this operation.
         */
        private void requestUserRegister() {
            printLog("requestUser");
            String tag = "TAG_USER_REGISTER" + System.currentTimeMillis();
            String installId = RequestParams.getInstallId(mIydApp);
            Map<String, String> params = RequestParams.getCommonParams(mIydApp, 8);
            params.put("installId", installId);

            mIydApp.getHttpManager().request(UrlConfig.USER_REGISTER, UserRegisterEvent.class, tag, params,
                    new RegisterHandler(this));
        }

        /**
         * Requests member information for this one book, with the fixed tag 205 and the book id as
         * resourceIds. The reply goes to a MemberBookHandler bound to this operation.
         */
        final void requestMemberBookInfo() {
            printLog("requestMemberBookInfo");
            EventStat.onEvent(mIydApp, "Entry_BookOrderUserId");
            Map<String, String> params = new HashMap<String, String>();
            params.put("tag", "205");
            params.put("resourceIds", bookId);
            mIydApp.getHttpManager().request(UrlConfig.MEMBER_BOOK_INFO, targetActivity, bookId, params,
                    createMemberBookHandler());
        }

        private RequestHandler createMemberBookHandler() {
            printLog("getMemberBookHandler");
            return new MemberBookHandler(this);
        }

        /**
         * The strategy builds the order parameters from the book, chapter, current-chapter flag,
         * PDF option and transferData. Two client fields are added, the same ones
         * requestPayConfirmOrder adds.
         */
        private void requestOrder() {
            printLog(" requestOrder");
            Map<String, String> orderParams = orderStrategy.buildOrderParams(bookId, chapterId, downloadCurChapter, pdfOption, transferData);
            final String tag = orderParams.get("tag");
            orderParams.put("client_pay_sdk_list", RequestParams.getPaySdkList(mIydApp));
            orderParams.put("carrier_judge", "true");
            Logger.d("========" + orderStrategy.getOrderUrl());
            mIydApp.getHttpManager().request(orderStrategy.getOrderUrl(), targetActivity, bookId, orderParams,
                    createOrderHandler());
        }

        private RequestHandler createOrderHandler() {
            printLog("getOrderHandler");
            return new OrderHandler(this);
        }

        /**
         * Reports the order reply as handled before deciding the outcome. Code 1001 leads to
         * handleNoChapter. A missing reply or an unknown pop ends in postFailEvent, using the
         * server message when present and otherwise a fixed download-failed string.
         */
        final void handleOrder(SetCollectStatusTask downloadStatus, String data) {
            printLog("handleOrder");
            OrderStateEvent stateEvent = new OrderStateEvent();
            stateEvent.handled = true;
            mEventBus.post(stateEvent);
            if (downloadStatus != null) {
                if (downloadStatus.code == 1001) {
                    printLog("handleOrder 111");
                    EventStat.onEvent(mIydApp, "Entry_BookOrderNoChapter");
                    handleNoChapter();
                } else {
                    // A batch purchase whose reply has exactly one item covering exactly one
                    // chapter is refused rather than bought.
                    if (batchBuying && downloadStatus.items != null && downloadStatus.items.length == 1
                            && downloadStatus.items[0].chapterCount == 1) {
                        postFailEvent("不足批量购买的章节，您可在目录或阅读时单章购买");
                    } else {
                        String[] urls = null;
                        // Only the first item's URLs are used. A full-type item with exactly one
                        // URL turns this into a whole-book download unless it is a pre-download.
                        // That later makes startBookDownload treat it as paid, notify the user and
                        // reply with tag 6.
                        if (downloadStatus.items != null && downloadStatus.items.length > 0) {
                            urls = downloadStatus.items[0].urls;
                            if ("full".equals(downloadStatus.items[0].type) && urls != null && urls.length == 1 && !preDownload) {
                                allChapterDownload = true;
                            }
                        }
                        // Three pop values mean payment is needed and four mean download URLs are
                        // ready. default and any other value fail; they differ only in the
                        // statistics label.
                        if ("ucRecharge".equals(downloadStatus.pop)
                                || "expressRecharge".equals(downloadStatus.pop)
                                || "payconfirm".equals(downloadStatus.pop)) {

                            payBook(downloadStatus, data);
                        } else if ("dlurl".equals(downloadStatus.pop)
                                || "dldefault".equals(downloadStatus.pop)
                                || "dldirect".equals(downloadStatus.pop)
                                || "dl_parase".equals(downloadStatus.pop)) {
                            startBookDownload(urls);
                        } else if ("default".equals(downloadStatus.pop)) {
                            printLog("handleOrder 222");
                            if(!TextUtils.isEmpty(downloadStatus.msg)){
                                onBookDownloadFail(downloadStatus.msg);
                            } else {
                                onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                            }
                            EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderDownload", "downloadStatus.pop default");
                        } else {
                            printLog("handleOrder 33333");
                            if(!TextUtils.isEmpty(downloadStatus.msg)){
                                onBookDownloadFail(downloadStatus.msg);
                            } else {
                                onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                            }

                            EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderDownload", "downloadStatus.pop Error");
                        }
                    }
                }
            } else {
                onBookDownloadFail(mIydApp.getString(R.string.str_download_fail_1));
                EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderDownload", "downloadStatus Null");
            }
        }

        /**
         * Queues a fav sync record for the book in the sync data set and then posts a sync
         * request.
         */
        private void addToFavorites(Book bookInfo) {
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
            SyncRecord favrecord = new SyncRecord();
            favrecord.setOperation("fav");
            favrecord.setBookId(bookInfo.getBookId());
            favrecord.setBookName(bookInfo.getBookName());
            bookData.insertData(favrecord);
            mEventBus.post(new SyncEvent(new SyncRequest(147)));
        }

        /**
         * Records the shelf row, posts replies and starts BookDownloader. The order counts as paid
         * when it is a whole-book download or a confirmed payment.
         */
        private void startBookDownload(String[] urls) {
            printLog("onStartBookDownload");
            EventStat.onEvent(mIydApp, "Entry_BookOrderDownload");
            boolean pay = false;
            if (allChapterDownload || payConfirmed) {
                pay = true;
            }
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book existBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
            // A book missing from the shelf is inserted from the app's current book, if one is
            // set: with 0 and a favourite when paid, or 19 otherwise. An existing row changes only
            // if it holds 19. For example, a stored 19 with pay true becomes 0 and gains a fav
            // record; any other stored value is left untouched.
            if (existBook == null) {
                Book currentBook = ((IydVenusApp) mIydApp).getCurrentBook();
                if (currentBook != null) {
                    if (pay) {
                        currentBook.setExtLongA(0L);
                        addToFavorites(currentBook);
                    } else {
                        currentBook.setExtLongA(19L);
                    }
                    bookData.insertData(currentBook);
                }
            } else {
                Long extLongA = existBook.getExtLongA();
                if (extLongA != null && extLongA.equals(new Long(19))) {
                    existBook.setExtLongA(pay ? 0L : 19L);
                    bookData.updateData(existBook);
                    if (pay) {
                        addToFavorites(existBook);
                    }
                }
            }
            if (pay) {
                mEventBus.post(new PayCompleteEvent());
            }

            // A whole-book download shows a shelf toast, using a fixed fallback when the name is
            // empty. It then switches replies to wholeEventName and posts tag 6. Other downloads
            // post tag 5 with progress 20 on the original event.
            if (allChapterDownload) {
                if (TextUtils.isEmpty(bookName)) {
                    bookName = "图书";
                }
                ToastUtil.showShort(mIydApp, TextFormat.format(mIydApp.getString(R.string.str_download_shelf_view), bookName));
                if (!TextUtils.isEmpty(wholeEventName)) {
                    eventName = wholeEventName;
                }
                printLog("wholeEventName=" + wholeEventName);
                printLog("eventName=" + eventName);
                IydBaseEvent desEvent = createEventObject();
                if (desEvent != null) {
                    desEvent.tag = 6;
                    mEventBus.post(desEvent);
                }
            } else {
                IydBaseEvent desEvent = createEventObject();
                if (desEvent != null) {
                    desEvent.tag = 5;
                    desEvent.progress = 20;
                    mEventBus.post(desEvent);
                }
            }

            if (batchBuying) {
                ToastUtil.showShort(mIydApp, "批量购买成功");
            }

            // The downloader receives eventName after any whole-book switch above. Only whole-book
            // downloads ask it to notify the user.
            BookDownloader downloader = new BookDownloader(mIydApp, urls,
                    targetActivity, bookId, chapterId, eventName);

            downloader.setNotifyUser(allChapterDownload);
            downloader.setDownloadOptions(pdfDownload, pdfOption);
            downloader.setBookName(bookName);
            downloader.downloadFirst();
        }

        /**
         * A pre-download fails with needPay and a batch purchase fails with a message; neither
         * opens a page. Otherwise the recommendation page is opened for this book and a statistics
         * broadcast is sent.
         */
        private void handleNoChapter() {
            printLog("onNoChapter");
            if (preDownload) {
                postFailEvent("needPay");
            } else if (batchBuying) {
                postFailEvent("没有需要购买的章节，请直接阅读");
            } else {
                final String intentUrl;
                String url = UrlConfig.NO_CHAPTER_RECOMMEND;
                // A null bookId is replaced in the field itself, so later uses of this operation
                // see an empty string.
                if (bookId == null) {
                    bookId = "";
                }
                // The book id is appended with & when the base URL already has a query and with ?
                // when it has none. For example, base r?a=1 with id 42 gives r?a=1&book_id=42, and
                // base r gives r?book_id=42.
                if (url.contains("?")) {
                    intentUrl = url + "&book_id=" + bookId;
                } else {
                    intentUrl= url + "?book_id=" + bookId;
                }

                printLog("onNoChapter:" + intentUrl);
                OpenSkinPageEvent event = new OpenSkinPageEvent(targetActivity, intentUrl, clsName);
                mIydApp.getEventBus().post(event);

                AliYunData aLiYunData = new AliYunData();
                JSONObject object = new JSONObject();
                try {
                    object.put("set_id", chapterId);
                    object.put("book_id", bookId);
                    aLiYunData.setContent(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aLiYunData.setLabel("");
                aLiYunData.setCode("19999");
                aLiYunData.setEventType("PLAY_RECOMMEND");
                aLiYunData.setSource("com.belderix.yunos.tail_recommend");
                Bundle bundle = new Bundle();
                bundle.putString("aLiYunData", JsonUtils.toJson(aLiYunData));
                Intent intent = new Intent();
                intent.setAction("cn.velvinor.aliyunos.statistics.aliyun.action");
                intent.putExtras(bundle);
                mIydApp.sendBroadcast(intent);
                EventTracker.track(event.activityClass, "book", "recommend", null);
            }
        }

        private void onBookDownloadFail(String msg) {
            printLog("onBookDownloadFail");
            postFailEvent(msg);
        }

        /**
         * Applies this order's type, read-date, PDF and statistics settings to the parsed book. It
         * then stores or holds the book, copies its name into bookName for later toasts and
         * dialogs, and sends the order request.
         */
        final void updateBookAndRequestOrder(Book book) {
            EventStat.onEvent(mIydApp, "Entry_BookOrderInfo");
            printLog("updateBookAndRequestOrder");
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            // Type 2 is set directly only when typeFlag is on and the shared type setting is
            // enabled. A flagged book with the setting off goes through applyFlaggedType, and any
            // other book through applyNormalType.
            if (typeFlag && BookTypeSettings.getInstance().typeEnabled) {
                book.setType(2);
            } else {
                if (typeFlag) {
                    BookTypeUtils.applyFlaggedType(book);
                } else {
                    BookTypeUtils.applyNormalType(book);
                }
            }
            if (allChapterDownload) {
                book.setLastReadDate(new Date(System.currentTimeMillis()));
            }
            if (pdfDownload) {
                book.setDownloadStatus("PDF");
            }
            book.setReadStatistics(readStatistics);
            Book bookInfo = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(book.

                    getBookId()));

            // Reusing the stored row id makes updateData overwrite the record instead of adding a
            // copy; its file and its unpaid mark (19, read by startBookDownload) stay. A new book
            // is only held as the current book until startBookDownload inserts it.
            if (bookInfo != null) {
                book.setId(bookInfo.getId());
                book.setFilePath(bookInfo.getFilePath());
                book.setExtLongA(bookInfo.getExtLongA());
                bookData.updateData(book);
            } else {
                ((IydVenusApp) mIydApp).setCurrentBook(book);
            }
            bookName = book.getBookName();
            requestOrder();
        }

        /**
         * Requests the book's details at UrlConfig.URL using parameters from BookDownloadUtils.
         * The reply goes to a BookInfoHandler bound to this operation.
         */
        final void requestBookInfo() {
            printLog("requestBookInfo");
            Map<String, String> params = BookDownloadUtils.buildParams(bookId);
            mIydApp.getHttpManager().request(UrlConfig.URL, targetActivity,
                    bookId, params, createBookInfoHandler());
        }

        private RequestHandler createBookInfoHandler() {
            printLog("getBookInfoHandler");
            return new BookInfoHandler(this);
        }

        /**
         * A pre-download never shows payment and fails with needPay instead. The recharge pops and
         * payconfirm all open the member dialog; any other pop fails with the default message.
         */
        public void payBook(SetCollectStatusTask downloadStatus, String data) {
            printLog("payBook");
            if (preDownload) {
                EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderPay", "isPreDownload");
                postFailEvent("needPay");
            } else {
                if ("expressRecharge".equals(downloadStatus.pop) ||
                        "ucRecharge".equals(downloadStatus.pop)) {
                    openMemberDialog(mIydApp, downloadStatus, data);
                } else if ("payconfirm".equals(downloadStatus.pop)) {
                    openMemberDialog(mIydApp, downloadStatus, data);
                } else {
                    EventStat.onEventWithLabel(mIydApp, "Exit_BookOrderPay", "orderModule.pop Error");
                    postFailEvent(null);
                }
            }
        }

        /**
         * Starts OpenMemberDialog with the raw reply as data, the reply activity name, and
         * extraData holding every flag needed to rebuild this order later. FLAG_ACTIVITY_NEW_TASK
         * is needed because the activity is started from the application context rather than an
         * activity.
         */
        private void openMemberDialog(Context context, SetCollectStatusTask downloadStatus, String data) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("data", data);

            bundle.putString("className", clsName);

            JSONObject extraObject = new JSONObject();
            String confirmMode = null;
            // With a null status the extraData is an empty JSON object. The saved order id is
            // empty, and confirmMode is fixed to confirm.
            if (downloadStatus != null) {
                try {
                    extraObject.put("bookId", bookId);
                    extraObject.put("bookName", bookName);
                    extraObject.put("confirmMode", "confirm");
                    extraObject.put("isAllChapterDownload", allChapterDownload);
                    if ("full".equals(confirmMode)) {
                        extraObject.put("isAllChapterDownload", true);
                    } else {
                        extraObject.put("isAllChapterDownload", allChapterDownload);
                    }
                    extraObject.put("isOneChapterDownload", oneChapterDownload);
                    extraObject.put("isPdfDownload", pdfDownload);
                    extraObject.put("isDiscretePacksDownload", discretePacksDownload);
                    extraObject.put("isBatchBuying", batchBuying);
                    extraObject.put("pdfOption", pdfOption);
                    extraObject.put("position", "");
                    extraObject.put("chapterId", chapterId);
                    extraObject.put("orderId", "");
                    extraObject.put("clsName", clsName);
                    extraObject.put("eventName", eventName);
                    extraObject.put("wholeEventName", wholeEventName);
                    extraObject.put("transferData", transferData);
                    extraObject.put("isDownloadCurChapter", downloadCurChapter);
                    // The separate-packs choice is saved as whether the strategy is
                    // CancelBindingTask. RechargeEvent reads it back as isForceSeparatePacks when
                    // it picks a strategy again.
                    extraObject.put("isForceSeparatePacks", orderStrategy instanceof CancelBindingTask);
                    extraObject.put("section", section);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            bundle.putString("extraData", extraObject.toString());
            printLog("extraData=" + extraObject.toString());

            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, OpenMemberDialog.class);
            mIydApp.startActivity(intent);
        }

        /**
         * Posts the start reply, then sends the strategy's pay-confirm request built from the
         * order id and a bundle of book, chapter, containCurrent and section. The same two client
         * fields as requestOrder are added.
         */
        public void requestPayConfirmOrder(String orderId) {
            postStartEvent();
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookId);
            bundle.putString("chapterId", chapterId);
            bundle.putBoolean("containCurrent", downloadCurChapter);
            printLog("requestPayConfirmOrder isDownloadCurChapter=" + downloadCurChapter);
            bundle.putString("section", section);

            printLog("requestPayConfirmOrder isDownloadCurChapter section ="
                    + section + "orderId" + orderId + "====" + orderStrategy.getPayConfirmUrl());
            Map<String, String> params = orderStrategy.buildPayConfirmParams(orderId, bundle);
            String extra = null;
            // Only CancelBindingTask builds an extra value; for every other strategy the handler
            // receives null.
            if (orderStrategy instanceof CancelBindingTask) {
                extra = ((CancelBindingTask) orderStrategy).buildExtra(orderId, bundle);
            }
            Logger.i("BookOrderAction", "extra=" + extra);
            params.put("client_pay_sdk_list", RequestParams.getPaySdkList(mIydApp));
            params.put("carrier_judge", "true");
            mIydApp.getHttpManager().request(orderStrategy.getPayConfirmUrl(), targetActivity,
                    bookId, params, createPayConfirmHandler(extra));
        }

        public RequestHandler createPayConfirmHandler(String extra) {
            printLog("getPayConfirmOrderHandler");
            return new PayConfirmHandler(this, extra);
        }

        /**
         * Builds an unsaved shelf Book from a reply's book object. bookID, bookName, bookAuthor,
         * summary, previewUrl and starLevel are required, and any missing one makes the method
         * return null. The custom cover reuses previewUrl, and both the added date and the
         * last-read date are set to now.
         */
        final Book parseBookInfo(String data) {
            printLog("getBookInfoData");
            Book book = null;
            try {
                JSONObject object = new JSONObject(data);
                String bookName = "";
                String bookAuthor = "";
                String summary = "";
                String bookId = "";
                String previewUrl = "";
                String customCoverUrl = "";
                float starLevel = 0;
                JSONObject bookobjcet = object.getJSONObject("book");
                bookId = bookobjcet.getString("bookID");
                bookName = bookobjcet.getString("bookName");
                bookAuthor = bookobjcet.getString("bookAuthor");
                summary = bookobjcet.getString("summary");
                Date date = new Date(System.currentTimeMillis());
                previewUrl = bookobjcet.getString("previewUrl");
                customCoverUrl = bookobjcet.optString("previewUrl");
                starLevel = bookobjcet.getInt("starLevel");
                book = new Book();
                book.setBookId(bookId);
                book.setAuthor(bookAuthor);
                book.setDetail(summary);
                book.setAddedDate(date);
                book.setDownloaded(false);
                book.setCoverUri(previewUrl);
                book.setCustomCoverUri(customCoverUrl);
                book.setFirstLetter("a");
                book.setBookStars(starLevel);
                book.setMyStars(0);
                book.setBookName(bookName);
                book.setCustomName(bookName);
                book.setLastReadDate(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return book;
        }

        public void setTransferData(String transferData) {
            this.transferData = transferData;
        }

        public void setBatchBuying(boolean batchBuying) {
            this.batchBuying = batchBuying;
        }
    }

    /**
     * Every log line from the action and its operations goes out under the tag BOA.
     */
    final void printLog(String log) {
        Logger.i("BOA", log);
    }

}
