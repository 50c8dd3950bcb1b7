package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.util.List;

/**
 * Downloads a reader font, asked for by its id (the start event of the font row): the download
 * address comes from the saved font list. Progress (tag 5), done (1) and failure (2) are posted
 * with the same font id; the file is "&lt;font dir&gt;&lt;id&gt;.ttf".
 */
public class DownloadTextTypeAction extends BaseAction {

    public DownloadTextTypeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DownloadTextTypeEvent event) {
        if (!event.isStart() || TextUtils.isEmpty(event.fontId)) {
            return;
        }
        String url = findUrl(FontUtils.getFontList(), event.fontId);
        if (TextUtils.isEmpty(url)) {
            postState(event.fontId, DownloadTextTypeEvent.FAIL, 0, "没有找到字体的下载地址");
            return;
        }
        String tag = "font_" + event.fontId;
        if (mIydApp.getDownloadManager().isDownloading(tag)) {
            return;
        }
        FileUtils.createDir(StorageUtil.getFontDirectory());
        mIydApp.getDownloadManager().download(url, DownloadTextTypeAction.class, tag,
                new FontFileCallback(this, FontUtils.getFontPath(event.fontId), event.fontId));
    }

    private static String findUrl(List<FontInfo> fonts, String fontId) {
        for (FontInfo font : fonts) {
            if (fontId.equals(font.id)) {
                return font.downUrl;
            }
        }
        return null;
    }

    final void postState(String fontId, int tag, int progress, String error) {
        DownloadTextTypeEvent state = new DownloadTextTypeEvent();
        state.tag = tag;
        state.fontId = fontId;
        state.progress = progress;
        state.error = error;
        mEventBus.post(state);
    }
}
