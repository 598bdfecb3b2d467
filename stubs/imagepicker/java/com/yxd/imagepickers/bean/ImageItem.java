// Stand-in for com.yxd.imagepickers ImageItem: one picked image (local file data from MediaStore)
// plus the app's upload fields (ossPath, internet, company id/name).
package com.yxd.imagepickers.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    /** URL of the uploaded copy, when internet is true. */
    public String ossPath;
    /** True when the item is an already-uploaded remote image (ossPath) rather than a local file. */
    public boolean internet;
    public String companyId;
    public String companyName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        return path != null ? path.equals(other.path) && addTime == other.addTime
                : other.path == null && super.equals(o);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : super.hashCode();
    }
}
