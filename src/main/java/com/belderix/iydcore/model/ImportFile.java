package com.belderix.iydcore.model;

/**
 * One entry of the file import lists: a file or a folder on the device. bookTag 1 marks an entry
 * the import screens may offer as a book.
 */
public class ImportFile {
    public String name;
    public String path;
    public long size;
    public long lastModifyDate;
    public boolean isFile;
    public boolean isSelected;
    public int bookTag;
}
