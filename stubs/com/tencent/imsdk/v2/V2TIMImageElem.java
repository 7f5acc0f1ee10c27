// Stand-in (not the vendor's code) for the Tencent IM SDK class com.tencent.imsdk.v2.
// V2TIMImageElem: an image message: the sender's local path and, once sent, the image in three
// sizes (origin, thumb, large). In the stand-in all three are the same file, its url is the
// file's path (or the URL the server side delivered), and downloadImage copies it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        String uuid;
        int type;
        int size;
        int width;
        int height;
        String url;

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            IMCore.download(url, path, callback);
        }
    }
}
