package com.belderix.iyd.iydaction.Share;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.image.NoteShareImgFileEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import org.zeroturnaround.zip.commons.FileUtils;

/**
 * Keeps the drawn image of a note card (the request's imagePath) as the note's share image,
 * "noteshare/&lt;note id&gt;.jpg" under the storage, where the share platforms can read it, and
 * answers with that path; tag 2 when no image came.
 */
public class NoteShareImgFileAction extends BaseAction {

    public NoteShareImgFileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(NoteShareImgFileEvent event) {
        if (!event.isRequest()) {
            return;
        }
        NoteShareImgFileEvent reply = new NoteShareImgFileEvent();
        reply.book = event.book;
        reply.bookmark = event.bookmark;
        reply.tag = NoteShareImgFileEvent.FAIL;
        if (!TextUtils.isEmpty(event.imagePath) && new File(event.imagePath).isFile() && event.bookmark != null) {
            File target = new File(StorageUtil.getStoragePath() + "noteshare", event.bookmark.getId() + ".jpg");
            try {
                if (!target.getPath().equals(new File(event.imagePath).getPath())) {
                    FileUtils.copyFile(new File(event.imagePath), target);
                }
                reply.imagePath = target.getPath();
                reply.tag = NoteShareImgFileEvent.SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mEventBus.post(reply);
    }
}
