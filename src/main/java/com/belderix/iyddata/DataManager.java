package com.belderix.iyddata;

import android.content.Context;

import com.belderix.iydcore.dao.DaoMaster;
import com.belderix.iydcore.dao.DaoSession;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.EnumMap;
import java.util.Map;

/**
 * Opens the app's database and hands out one IydBaseData per table.
 */
public class DataManager {

    private static final String DB_NAME = "iyd.db";

    private final Context context;
    private final DaoSession daoSession;
    private final Map<DataType, IydBaseData> dataMap = new EnumMap<DataType, IydBaseData>(DataType.class);

    public DataManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /** The access object of the table for type; made on first use and kept. */
    public synchronized IydBaseData getData(DataType type) {
        IydBaseData data = dataMap.get(type);
        if (data == null) {
            data = createData(type);
            dataMap.put(type, data);
        }
        return data;
    }

    private IydBaseData createData(DataType type) {
        switch (type) {
            case BOOK:
                return new IydBaseData(daoSession.getBookDao());
            case BOOKMARK:
                return new IydBaseData(daoSession.getBookmarkDao());
            case CLASSIFICATION:
                return new ClassificationData(daoSession.getBookClassificationDao());
            case SYNC_BOOK:
                return new IydBaseData(daoSession.getSyncRecordDao());
            case SYNC_BOOKMARK:
                return new IydBaseData(daoSession.getSyncBookmarkDao());
            case SYNC_SORT:
                return new IydBaseData(daoSession.getSyncSortDao());
            default:
                throw new IllegalArgumentException("unknown data type " + type);
        }
    }

    /** Remembers the catalog file that belongs to the book file at bookPath. */
    public void saveCatalogPath(String bookPath, String catalogPath) {
        context.getSharedPreferences("catalog_path", Context.MODE_PRIVATE).edit()
                .putString(bookPath, catalogPath).apply();
    }
}
