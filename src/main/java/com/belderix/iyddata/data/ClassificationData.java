package com.belderix.iyddata.data;

import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;

/**
 * The shelf classification table (DataType.CLASSIFICATION).
 */
public class ClassificationData extends IydBaseData {

    public ClassificationData(BookClassificationDao dao) {
        super(dao);
    }
}
