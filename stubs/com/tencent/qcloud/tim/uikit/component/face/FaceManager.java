// Stand-in (not the vendor's code) for the TUIKit class
// com.tencent.qcloud.tim.uikit.component.face.FaceManager: holds the sticker groups
// (loadFaceFiles), shows message text (handlerEmojiText sets it unchanged: the stand-in has no
// emoji table) and decodes a sticker's bitmap from the app's assets (getCustomBitmap).
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceManager {
    private static final List<CustomFaceGroup> groups = new ArrayList<>();
    private static final Map<String, Bitmap> cache = new HashMap<>();

    private FaceManager() {
    }

    public static synchronized void loadFaceFiles(CustomFaceConfig config) {
        groups.clear();
        cache.clear();
        if (config != null) {
            groups.addAll(config.getFaceConfigs());
        }
    }

    public static synchronized List<CustomFaceGroup> getCustomFaceList() {
        return new ArrayList<>(groups);
    }

    /** Sets text on textView as it is (typing it again when typing is true). */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
        if (typing && textView instanceof android.widget.EditText) {
            ((android.widget.EditText) textView).setSelection(textView.getText().length());
        }
    }

    /**
     * The bitmap of the sticker named faceName in group groupId (a trailing "@2x" is ignored when
     * the name has none), decoded from the assets and scaled to its size; null if there is none.
     */
    public static synchronized Bitmap getCustomBitmap(int groupId, String faceName) {
        if (faceName == null) {
            return null;
        }
        String key = groupId + "/" + faceName;
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        CustomFace face = find(groupId, faceName);
        if (face == null && faceName.endsWith("@2x")) {
            face = find(groupId, faceName.substring(0, faceName.length() - 3));
        }
        Bitmap bitmap = face == null ? null : decode(face);
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    private static CustomFace find(int groupId, String faceName) {
        for (CustomFaceGroup g : groups) {
            if (g.getFaceGroupId() != groupId) {
                continue;
            }
            for (CustomFace f : g.getCustomFaceList()) {
                if (faceName.equals(f.getFaceName())) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Bitmap decode(CustomFace face) {
        Context context = TUIKit.getAppContext();
        if (context == null || face.getAssetPath() == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(face.getAssetPath())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && face.getFaceWidth() > 0 && face.getFaceHeight() > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, face.getFaceWidth(), face.getFaceHeight(), true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
