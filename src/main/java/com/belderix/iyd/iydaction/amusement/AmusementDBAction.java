package com.belderix.iyd.iydaction.amusement;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.dao.amusement.AppDownloadRecord;
import com.belderix.iydcore.event.amuse.EntryAmuseEvent;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydcore.event.amusement.LoadDBEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.GsonUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvinor.amusement.ui.AmusementCenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The app center's records of the apps the user downloads, one per package, kept as a JSON file
 * under the storage: AppListEvent 12 stores an app (or updates the fields it sends), 13 reads
 * them all; LoadDBEvent 13 reads them as the download list, 11 deletes one (by package). A file
 * cut short reads as no records. The web's "entry_amuse" link (EntryAmuseEvent) opens the app
 * centre.
 */
public class AmusementDBAction extends BaseAction {

    private final Gson gson = new Gson();

    public AmusementDBAction(Context context) {
        super(context);
    }

    public void onEventMainThread(EntryAmuseEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent(mIydApp, AmusementCenterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIydApp.startActivity(intent);
        }
    }

    public void onEventBackgroundThread(AppListEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<AmusementAppEntity> apps = read();
        if (event.action == 12 && event.entity != null) {
            // An app sent with some fields only (such as a new status) updates its stored record.
            JsonObject record = gson.toJsonTree(event.entity).getAsJsonObject();
            for (AmusementAppEntity app : apps) {
                if (event.entity.getPackageName() != null && event.entity.getPackageName().equals(app.getPackageName())) {
                    JsonObject stored = gson.toJsonTree(app).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                        stored.add(field.getKey(), field.getValue());
                    }
                    record = stored;
                }
            }
            remove(apps, event.entity.getPackageName());
            apps.add(gson.fromJson(record, AmusementAppEntity.class));
            write(apps);
        } else if (event.action == 13) {
            AppListEvent reply = new AppListEvent();
            reply.tag = AppListEvent.SUCCESS;
            reply.action = 13;
            reply.list = apps;
            mEventBus.post(reply);
        }
    }

    public void onEventBackgroundThread(LoadDBEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<AmusementAppEntity> apps = read();
        if (event.action == 11 && event.record != null) {
            remove(apps, event.record.getPackageName());
            write(apps);
        } else if (event.action == 13) {
            List<AppDownloadRecord> records = new ArrayList<AppDownloadRecord>();
            for (AmusementAppEntity app : apps) {
                if (app.getSize() == null) {
                    continue; // only a state kept (an app installed from outside, not downloaded here)
                }
                AppDownloadRecord record = gson.fromJson(gson.toJson(app), AppDownloadRecord.class);
                record.setFileName(app.getAppName());
                record.setFileSize(app.getSize());
                records.add(record);
            }
            LoadDBEvent reply = new LoadDBEvent();
            reply.tag = LoadDBEvent.SUCCESS;
            reply.action = 13;
            reply.list = records;
            mEventBus.post(reply);
        }
    }

    private static String path() {
        return StorageUtil.getStoragePath() + "amusement" + File.separator + "apps.json";
    }

    private List<AmusementAppEntity> read() {
        List<AmusementAppEntity> apps = new ArrayList<AmusementAppEntity>();
        if (new File(path()).isFile()) {
            AmusementAppEntity[] stored = GsonUtils.fromJson(FileUtils.readFile(path()), AmusementAppEntity[].class);
            if (stored != null) {
                apps.addAll(Arrays.asList(stored));
            }
        }
        return apps;
    }

    private void write(List<AmusementAppEntity> apps) {
        new File(path()).getParentFile().mkdirs();
        FileUtils.writeString(gson.toJson(apps), path());
    }

    private static void remove(List<AmusementAppEntity> apps, String packageName) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            String name = apps.get(i).getPackageName();
            if (name != null && name.equals(packageName)) {
                apps.remove(i);
            }
        }
    }
}
