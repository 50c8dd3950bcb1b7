/*
 * Holds one chapter's fields as BookJsonParser reads and writes them; natural ordering compares
 * the order field, so sorting puts chapters in ascending order.
 */
package com.belderix.iydtools.model;

public class ChapterInfo implements Comparable {
    /**
     * 章节ID
     */
    public String chapterId;
    /**
     * 章节名称
     */
    public String chapterName;
    public String cdate;
    /**
     * 章节内容
     */
    public String content;
    /**
     * 是否免费
     */
    public int free;
    public String labId;
    /**
     * 章节顺序
     */
    public int order;
    public int packOrder;
    public String price;
    public boolean local;

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with any other type throws ClassCastException.
        return compareByOrder((ChapterInfo)o);
    }

    /**
     * Negative when this chapter comes first: order 3 against 5 gives -2.
     */
    public int compareByOrder(ChapterInfo o){
        return this.order-o.order;
    }

    @Override
    public String toString() {
        // Leaves out the local flag.
        return "ChapterInfo{" +
                "cId='" + chapterId + '\'' +
                ", cName='" + chapterName + '\'' +
                ", cdate='" + cdate + '\'' +
                ", content='" + content + '\'' +
                ", isFree=" + free +
                ", labid='" + labId + '\'' +
                ", order=" + order +
                ", packOrder=" + packOrder +
                ", price='" + price + '\'' +
                '}';
    }
}
