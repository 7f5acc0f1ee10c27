// Small stand-in for uCrop's UCropActivity (com.yalantis.ucrop), written from the app's calls: no
// crop screen; on create it cuts the centre of the source image to the requested aspect ratio,
// scales it down to the maximum size, writes it to the output Uri in the requested format and
// quality, and finishes with RESULT_OK (output Uri) or UCrop.RESULT_ERROR (the error). It needs an
// <activity> entry in the manifest, as the library does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(getContentResolver(), intent.getExtras());
            // Only the output Uri goes back here, while uCrop's own UCropActivity also puts the
            // crop's aspect ratio, the image width and height, and the offsets into this result
            // Intent.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** Crops the input Uri of [extras] into its output Uri. */
    public static void crop(ContentResolver resolver, Bundle extras) throws IOException {
        Uri input = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) throw new IllegalArgumentException("Input and output Uri are required");
        Bitmap source;
        try (InputStream in = resolver.openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) throw new IOException("Cannot decode " + input);
        int w = source.getWidth(), h = source.getHeight();
        float ax = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f), ay = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) cw = Math.round(h * ax / ay); else ch = Math.round(w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        int maxW = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0), maxH = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxW > 0 && maxH > 0 && (cropped.getWidth() > maxW || cropped.getHeight() > maxH)) {
            float scale = Math.min(maxW / (float) cropped.getWidth(), maxH / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        // EXTRA_HIDE_BOTTOM_CONTROLS is never read, so setHideBottomControls has no effect here,
        // while uCrop uses it to hide its bottom control bar.
        String formatName = extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        int quality = extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = resolver.openOutputStream(output)) {
            if (out == null) throw new IOException("Cannot open " + output);
            cropped.compress(Bitmap.CompressFormat.valueOf(formatName), quality, out);
        }
    }
}
