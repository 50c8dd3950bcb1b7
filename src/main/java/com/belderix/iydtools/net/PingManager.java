package com.belderix.iydtools.net;

/**
 * Holds the ping addresses the splash screen sets: the primary servers first, then the backups.
 */
public class PingManager {

    private String[] primaryUrls = new String[0];
    private String[] backupUrls = new String[0];

    public void setPrimaryUrls(String... urls) {
        this.primaryUrls = urls;
    }

    public void setBackupUrls(String... urls) {
        this.backupUrls = urls;
    }
}
