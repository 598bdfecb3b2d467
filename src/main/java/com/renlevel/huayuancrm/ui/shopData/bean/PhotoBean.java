/*
 * Pairs a path string with a flag, both given at construction and both changeable later through
 * setters.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.io.Serializable;

/**
 * One picture for the photo viewers: a URL when file is true, otherwise a local file path.
 */
public class PhotoBean implements Serializable {
    private String path;
    private boolean file;

    /**
     * As the only constructor, this removes the default no-argument one, so every instance starts
     * with an explicit path and flag.
     */
    public PhotoBean(String path, boolean file) {
        this.path = path;
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }
}
