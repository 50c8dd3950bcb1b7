/*
 * Handles clicks on bookshelf-area ads on a background thread. A click whose position starts with
 * ShelfCover, bookshelf or spreadbook posts a click statistic and is dispatched by the ad's
 * action. The action can open content in the app, download a file, open the link in an outside
 * app, or do nothing. In-app targets either open a web page or read book details from the ad's
 * extra JSON and post a download or book info event. Downloads go to external storage, and no
 * download starts when the target file already exists.
 */
package com.belderix.iyd.iydaction.iydbookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.download.DownloadBookEvent;
import com.belderix.iydcore.event.shelf.AdBookClickEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileNameUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAdBookAction extends BaseAction {
    public OpenAdBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdBookClickEvent event){
        if (event.isValid()){
            AdModel adModel = event.adModel;
            if (adModel != null){
                String position = adModel.getPosition();
                // Ads from other positions are ignored, and no statistic is posted for them.
                if (position != null && (position.startsWith("ShelfCover") || position.startsWith("bookshelf") || position.startsWith("spreadbook"))){
                    // The statistic label joins position and ad id with an underscore, such as
                    // "bookshelf_12".
                    mEventBus.post(new StatisticEvent("ad","click",position+"_"+adModel.getAdId(),event.activityClass.getSimpleName(),"1",null,null));
                    adBookShelfAction(adModel,event.activityClass,event.extra);
                }
            }
        }
    }
    private void adBookShelfAction(AdModel adModel,Class<? extends Activity> activityClass,String extra){
        // Any action value not listed falls through and does nothing.
        switch (adModel.getAction()){
            case "in_app":
                inAppAction(adModel,activityClass,extra);
                break;
            case "download":
                downLoadFile(adModel.getDownload_url(),adModel.getAdName());
                break;
            case "surfing":
                startHtmlBySys(adModel.getTarget_url());
                break;
            case "no_interaction":
                break;
        }
    }
    private void inAppAction(AdModel adModel,Class<? extends Activity> activityClass,String extra){
        String url = adModel.getTarget_url();
        if (url != null){
            // Only the exact value "downloadBook" opens a book. Links starting with "http",
            // including https, open a web page, and any other value is ignored.
            if (url.equals("downloadBook")){
                openBookAction(adModel,activityClass);
            }else if (url.startsWith("http")){
                OpenWebView(url,activityClass,extra);
            }
        }
    }
    /**
     * Reads book details from the ad extra, then posts a download event or a book info page event
     * depending on source and resource type.
     */
    private void openBookAction(AdModel adModel,Class<? extends Activity> activityClass){
        JSONObject jsonObject;
        try {
            // The ad extra is JSON whose downloadBook field is itself a JSON string, so it is
            // parsed twice; any failure returns without posting.
            String str = new JSONObject(adModel.getExtStrB()).getString("downloadBook");
            jsonObject = new JSONObject(str);
            if (jsonObject == null)
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // bookId, resourceType and source are all required. A missing key throws JSONException,
        // which is caught, and nothing is posted.
        try {
            String bookId = jsonObject.getString("bookId");
            String resourceType = jsonObject.getString("resourceType");
            String source = jsonObject.getString("source");
            // Source "2" also needs jidiBookId and jidiChapterId and passes empty strings for the
            // other two fields.
            if ("2".equals(source)) {
                String ptlBookId = jsonObject.getString("jidiBookId");
                String ptlChapterId = jsonObject.getString("jidiChapterId");
                mEventBus.post(new DownloadBookEvent(activityClass, bookId, ptlBookId, "", ptlChapterId, ""));
            } else if("1".equals(source)){
                // For source "1", resource type "14" opens a book info page instead of
                // downloading. Any source other than "1" or "2" posts nothing.
                if("14".equals(resourceType))
                {
                    // The book id is appended straight to the base URL.
                    String url = ApiUrls.BOOK_INFO_SHELF_URL + bookId;
                    mEventBus.post(new OpenSkinPageEvent(activityClass,url,activityClass.getName()));
                }else {
                    mEventBus.post(new DownloadBookEvent(activityClass, bookId));
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
    private void OpenWebView(String url,Class<? extends Activity> activityClass,String extra){
        OpenSkinPageEvent adhomeEgg = new OpenSkinPageEvent(activityClass,url,extra);
        // The page event is marked to open in a new task.
        adhomeEgg.setNewTask(true);
        mIydApp.getEventBus().post(adhomeEgg);
    }
    private void startHtmlBySys(String realLink) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // A new task is needed because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(realLink);
            intent.setData(uri);
            mIydApp.startActivity(intent);
        }catch (Exception e){
            // Failures such as no app for the link or a null link are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }
    private void downLoadFile(String url,String apkName){
        // The file name comes from the URL via toFileName, plus ".apk", in the external storage
        // root.
        String path = Environment.getExternalStorageDirectory().getPath()+ File.separator+ FileNameUtils.toFileName(url)+".apk";
        File file = new File(path);
        // An existing file only shows a toast, and no download is started.
        if (file.exists()){
            ToastUtil.showShort(mIydApp,mIydApp.getString(R.string.software1));
        }else {
            ToastUtil.showShort(mIydApp, mIydApp.getString(R.string.software2));
            // The same path is given to the download's task object along with the ad name.
            mIydApp.getHttpManager().download(url, OpenAdBookAction.class, "bookshelf_download", new CloseScreenTask(this,path,true,apkName));
        }
    }
}
