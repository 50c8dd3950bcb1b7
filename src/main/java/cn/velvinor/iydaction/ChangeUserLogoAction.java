package cn.velvinor.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

/**
 * The picture a web page asked for as the user's new logo (JS updateUserLogo) has been picked:
 * it is kept as the user's logo file in the user's folder (the launch screen shows what is in the
 * logo folder), and the page that asked gets it (UserInfoEvent with the page's url and the file),
 * which hands it to the page's synUserLogo. Other pictures, and a picker closed without one, are
 * not this action's.
 */
public class ChangeUserLogoAction extends BaseAction {

    public ChangeUserLogoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CoverChangeEvent event) {
        if (!event.isSuccess() || TextUtils.isEmpty(event.path) || TextUtils.isEmpty(event.transferData)) {
            return;
        }
        InputStream in = null;
        try {
            JSONObject transfer = new JSONObject(event.transferData);
            if (!"updateUserLogo".equals(transfer.optString("tag"))) {
                return;
            }
            File logo = new File(StorageUtil.getUserDir() + PrefUtil.getString(SPKey.USER_ID, "") + ".jpg");
            logo.getParentFile().mkdirs();
            in = new FileInputStream(event.path);
            FileUtils.copy(in, logo);

            JSONObject userInfo = new JSONObject();
            userInfo.put("url", transfer.optString("url"));
            userInfo.put("imagePath", logo.getAbsolutePath());
            UserInfoEvent reply = new UserInfoEvent(true);
            reply.userInfo = userInfo.toString();
            mEventBus.post(reply);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
