/*
 * Holds the newest-version answer as three strings, read and written through plain getters and
 * setters; every field is null until a setter or a parser fills it.
 */
package com.renlevel.huayuancrm.ui.home;

/**
 * Result of versionUpdate(): the newest app version.
 */
public class VersionUpdateBean {
    /**
     * Version text as received; nothing in this class parses or compares it.
     */
    private String version_num;
    /** Release notes. */
    private String content;
    /** Address of the APK. */
    private String download_url;

    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
