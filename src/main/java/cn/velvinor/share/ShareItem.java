package cn.velvinor.share;

/**
 * One platform in the share grid: label, icon, its index (the sheet's type constant), whether it
 * is selected and whether its mark shows.
 */
class ShareItem {
    final String name;
    final int iconRes;
    final long index;
    final boolean selected;
    boolean visible;

    ShareItem(String name, int iconRes, long index, boolean selected) {
        this.name = name;
        this.iconRes = iconRes;
        this.index = index;
        this.selected = selected;
    }

    ShareItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
