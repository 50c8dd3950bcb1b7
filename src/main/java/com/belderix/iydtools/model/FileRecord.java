/*
 * Holds a file's path and its size in bytes, which starts at zero.
 */
package com.belderix.iydtools.model;

public class FileRecord {
    /**
     * 文件的大小
     */
    public long length = 0;
    /**
     * 文件的路径
     */
    public String path;
}
