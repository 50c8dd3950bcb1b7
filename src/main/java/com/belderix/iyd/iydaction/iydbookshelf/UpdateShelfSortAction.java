package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.event.shelf.UpdateShelfSortEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;

/**
 * Takes in the shelf classifications the server holds (name and server id in extIntA): one known
 * by its server id is renamed, one known by its name gets the server id, any other is added. The
 * reply (tag 1) carries how many rows were added.
 */
public class UpdateShelfSortAction extends BaseAction {

    public UpdateShelfSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateShelfSortEvent event) {
        if (!event.isValid() || event.sorts == null) {
            return;
        }
        IydBaseData classificationData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
        int added = 0;
        for (BookClassification sort : event.sorts) {
            if (sort == null || TextUtils.isEmpty(sort.getName())) {
                continue;
            }
            BookClassification row = null;
            if (sort.getExtIntA() != null && sort.getExtIntA().intValue() != 0) {
                row = (BookClassification) classificationData
                        .querySingleData(BookClassificationDao.Properties.ExtIntA.eq(sort.getExtIntA()));
            }
            if (row != null) {
                row.setName(sort.getName());
                classificationData.updateData(row);
                continue;
            }
            row = (BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Name.eq(sort.getName()));
            if (row != null) {
                row.setExtIntA(sort.getExtIntA());
                classificationData.updateData(row);
                continue;
            }
            row = new BookClassification();
            row.setName(sort.getName());
            row.setExtIntA(sort.getExtIntA());
            row.setFirstLetter("A");
            row.setCreateDate(new Date(System.currentTimeMillis()));
            classificationData.insertData(row);
            added++;
        }
        UpdateShelfSortEvent reply = new UpdateShelfSortEvent(event.sorts);
        reply.tag = 1;
        reply.count = added;
        mEventBus.post(reply);
    }
}
