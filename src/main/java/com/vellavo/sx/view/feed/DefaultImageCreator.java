/*
 * Supplies the tile views and image loading for a grid view that shows a list of image URLs, as
 * one shared instance. Each tile is a center-cropped image view with rounded corners.
 */
package com.vellavo.sx.view.feed;

import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import com.vellavo.sx.R;

import app.util.ExtensionKt;
import app.util.ImageLoadKt;
import com.google.android.material.shape.CornerFamily;

public class DefaultImageCreator implements NineGridView.ImageCreator {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this same instance.
     */
    private static DefaultImageCreator defaultImageCreator = new DefaultImageCreator();

    private DefaultImageCreator() {}

    public static DefaultImageCreator getInstance() {
        return defaultImageCreator;
    }

    @Override
    public ImageView createImageView(Context context) {
        ShapeableImageView shapeableImageView = new ShapeableImageView(context);
        shapeableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 12 dp radius is converted to pixels with the given context, so the rounding matches
        // the device density.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, ExtensionKt.dpToPx(context, 12)).build();
        shapeableImageView.setShapeAppearanceModel(shapeAppearanceModel);
        return shapeableImageView;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loads the URL into the tile, with the default thumbnail drawable passed in.
        ImageLoadKt.loadOssImage600(imageView, url, true, R.drawable.default_thumbnail);
    }
}
