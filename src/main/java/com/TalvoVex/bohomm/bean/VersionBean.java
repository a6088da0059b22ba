/*
 * Holds the newest release: a numeric version, its name, notes, a download url and a force flag,
 * all read-only.
 */
package com.TalvoVex.bohomm.bean;

/**
 * The newest app version; isForce 1 forces the update.
 */
public class VersionBean extends BaseBean {

    private int verSion;
    private String versionName;
    private String content;
    private String downloadUrl;
    /**
     * isForce is an int flag, not a boolean, so compare it with 1.
     */
    private int isForce;

    public int getVerSion() {
        return verSion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }
}
