// Stand-in (not the vendor's code) for the TUIKit class
// com.tencent.qcloud.tim.uikit.utils.ImageUtil: an image file's size from BitmapFactory bounds.
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.BitmapFactory;

public class ImageUtil {
    private ImageUtil() {
    }

    /** {width, height} of the image at path; {0, 0} if it can't be read. */
    public static int[] getImageSize(String path) {
        int[] size = new int[2];
        if (path == null || path.isEmpty()) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = Math.max(0, options.outWidth);
        size[1] = Math.max(0, options.outHeight);
        return size;
    }
}
