package com.belderix.iyddata.data;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Reads and writes one table through its greenDAO DAO. Results are the table's entities; lists
 * are empty, never null, when nothing matches.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IydBaseData {

    protected final AbstractDao dao;

    public IydBaseData(AbstractDao dao) {
        this.dao = dao;
    }

    /** The first row that matches, or null. */
    public Object querySingleData(WhereCondition condition) {
        List list = dao.queryBuilder().where(condition).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List queryData() {
        return dao.loadAll();
    }

    public List queryDataByWhere(WhereCondition condition) {
        return dao.queryBuilder().where(condition).list();
    }

    /** The matching rows, the largest value of orderProperty first. */
    public List queryDataByWhereOrderDesc(WhereCondition condition, Property orderProperty) {
        return dao.queryBuilder().where(condition).orderDesc(orderProperty).list();
    }

    /** All rows, the largest value of orderProperty first. */
    public List queryDataOrderDesc(Property orderProperty) {
        return dao.queryBuilder().orderDesc(orderProperty).list();
    }

    public long queryAllDataCount() {
        return dao.count();
    }

    /** Inserts the entity and sets its new id on it. */
    public void insertData(Object entity) {
        dao.insert(entity);
    }

    /** Inserts the entity, or replaces the row that has its id. */
    public void insertOrReplaceData(Object entity) {
        dao.insertOrReplace(entity);
    }

    /** Inserts all entities in one transaction. */
    public void insertInTxData(Object[] entities) {
        dao.insertInTx(entities);
    }

    /** Writes the entity over the row with its id. */
    public void updateData(Object entity) {
        dao.update(entity);
    }

    /** Updates all entities in one transaction. */
    public void updateDataInTx(Object[] entities) {
        dao.updateInTx(entities);
    }

    public void deleteData(Object entity) {
        dao.delete(entity);
    }

    public void deleteAllData() {
        dao.deleteAll();
    }
}
