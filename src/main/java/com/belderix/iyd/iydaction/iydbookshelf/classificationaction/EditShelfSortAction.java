/*
 * Adds, renames or deletes a shelf category in response to a ShelfSortEvent and records each
 * change as a SyncSort row for later syncing. A name clash posts status 2 and stops there. Every
 * other path that reaches the end posts status 1 with the request's id and extra, followed by
 * MessageCode 177. Whether a change is queued as "update"/"del" or folded into a pending "add"
 * depends on the category's extIntA being non-zero.
 */
package com.belderix.iyd.iydaction.iydbookshelf.classificationaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.SortActionType;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.sync.SyncSort;
import com.belderix.iydcore.dao.sync.SyncSortDao;
import com.belderix.iydcore.event.bookshelf.ShelfSortEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;

public class EditShelfSortAction extends BaseAction {

    public EditShelfSortAction(Context context) {
        super(context);
    }

    /**
     * Only tag 0 is a request. The status events this class posts use tags 1 and 2, so it does not
     * handle its own replies.
     */
    public void onEventBackgroundThread(ShelfSortEvent event) {
        if (event.tag != 0) {
            return;
        }
        IydBaseData classificationData = ((IydVenusApp) this.mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
        IydBaseData syncSortData = ((IydVenusApp) this.mIydApp).getDataManager().getData(DataType.SYNC_SORT);
        int action = event.getAction();
        // For an add, an existing category with the same name gets status 2 and no insert, and the
        // success events are skipped.
        if (action == SortActionType.ADD) {
            BookClassification classification = new BookClassification();
            String name = event.getName();
            if (((BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Name.eq(name))) != null) {
                this.mEventBus.post(new ShelfSortEvent(2, action));
                return;
            }
            classification.setName(name);
            classification.setCreateDate(new Date(System.currentTimeMillis()));
            // Every new category gets the first letter "A", whatever its name.
            classification.setFirstLetter("A");
            classificationData.insertData(classification);
            SyncSort syncSort = new SyncSort();
            syncSort.setOperation("add");
            syncSort.setSortName(name);
            syncSortData.insertData(syncSort);
        } else if (action == SortActionType.UPDATE) {
            BookClassification classification = event.getNewClassification();
            String newName = event.getNewName();
            // A missing classification or an empty new name returns without posting any event.
            if ((classification == null) || (TextUtils.isEmpty(newName))) {
                return;
            }
            // The clash check also matches the category itself. Renaming "Novels" to "Novels"
            // finds that row and reports status 2.
            if (((BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Name.eq(newName))) != null) {
                this.mEventBus.post(new ShelfSortEvent(2, action));
                return;
            }
            // The old name is kept so that a pending sync row filed under it can be found after
            // the rename.
            String oldName = classification.getName();
            classification.setName(newName);
            classificationData.updateData(classification);
            // A non-zero extIntA queues an "update" that carries it. Otherwise any pending row
            // under the old name is replaced by an "add" under the new name.
            if ((classification.getExtIntA() != null)
                    && (classification.getExtIntA().intValue() != 0)) {
                SyncSort syncSort = new SyncSort();
                syncSort.setSortName(classification.getName());
                syncSort.setExtIntA(classification.getExtIntA());
                syncSort.setOperation("update");
                syncSortData.insertData(syncSort);
            } else {
                // Only one pending row under the old name is looked up. It is dropped only if it
                // has no extIntA, before the new "add" is queued.
                SyncSort pendingSyncSort = (SyncSort) syncSortData
                        .querySingleData(SyncSortDao.Properties.SortName.eq(oldName));
                if (pendingSyncSort != null) {
                    Integer extIntA = pendingSyncSort.getExtIntA();
                    if ((extIntA == null) || (extIntA.intValue() == 0))
                        syncSortData.deleteData(pendingSyncSort);
                }
                SyncSort syncSort = new SyncSort();
                syncSort.setSortName(classification.getName());
                syncSort.setOperation("add");
                syncSortData.insertData(syncSort);
            }
        } else if (action == SortActionType.DELETE) {
            // If no category has the id, nothing is deleted, but the status 1 events are still
            // posted below.
            BookClassification classification = (BookClassification) classificationData
                    .querySingleData(BookClassificationDao.Properties.Id.eq(event.getId()));
            if (classification != null) {
                classificationData.deleteData(classification);
                // A non-zero extIntA queues a "del" that carries it. Otherwise only a pending row
                // under that name with no extIntA is dropped, and nothing new is queued.
                if ((classification.getExtIntA() != null)
                        && (classification.getExtIntA().intValue() != 0)) {
                    SyncSort syncSort = new SyncSort();
                    syncSort.setSortName(classification.getName());
                    syncSort.setExtIntA(classification.getExtIntA());
                    syncSort.setOperation("del");
                    syncSortData.insertData(syncSort);
                } else {
                    SyncSort pendingSyncSort = (SyncSort) syncSortData
                            .querySingleData(SyncSortDao.Properties.SortName.eq(classification.getName()));
                    if (pendingSyncSort != null) {
                        Integer extIntA = pendingSyncSort.getExtIntA();
                        if ((extIntA == null) || (extIntA.intValue() == 0))
                            syncSortData.deleteData(pendingSyncSort);
                    }
                }
            }
        }
        // All three actions, and any other action value, end here unless they returned earlier.
        ShelfSortEvent resultEvent = new ShelfSortEvent(1, action);
        resultEvent.setId(event.getId());
        resultEvent.setExtra(event.getExtra());
        this.mEventBus.post(resultEvent);
        this.mEventBus.post(new MessageEvent(new MessageCode(177)));
    }
}
