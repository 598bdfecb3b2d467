package me.dm7.barcodescanner.core;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int viewfinder_border = 0x7f06020e;
        public static final int viewfinder_laser = 0x7f06020f;
        public static final int viewfinder_mask = 0x7f060210;
    }

    public static final class id {
        private id() {
        }

        public static final int camera_preview = 0x7f0900fe;
        public static final int view_finder_view = 0x7f0907dd;
    }

    public static final class integer {
        private integer() {
        }

        public static final int viewfinder_border_length = 0x7f0a0013;
        public static final int viewfinder_border_width = 0x7f0a0014;
    }

    public static final class layout {
        private layout() {
        }

        public static final int merge_camera_preview_view_finder = 0x7f0c021f;
    }
}
