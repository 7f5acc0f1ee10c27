// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the full-screen image
// viewer: a ViewPager of the urls (pages from the XPopupImageLoader), a page indicator, a save
// button and a placeholder over the source view's rect. Its views carry the ids the app's
// resources name (tv_pager_indicator, tv_save, placeholderView, photoViewContainer, pager).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.lxj.xpopup.interfaces.OnDragChangeListener;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.BlankView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView implements OnDragChangeListener, View.OnClickListener {
    protected FrameLayout container;
    protected PhotoViewContainer photoViewContainer;
    protected BlankView placeholderView;
    protected TextView tv_pager_indicator, tv_save;
    protected HackyViewPager pager;
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected OnImageViewerLongPressListener longPressListener;
    protected int position;
    protected Rect rect = new Rect();
    protected ImageView srcView;
    protected PhotoView snapshotView;
    protected boolean isShowPlaceholder = true;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;
    protected boolean isShowSaveBtn = true;
    protected boolean isShowIndicator = true;
    protected boolean isInfinite = false;
    protected int bgColor = Color.rgb(32, 36, 46);

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        container = new FrameLayout(context);
        addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected ViewGroup getInnerContainer() { return container; }

    /** Builds the viewer's views (the library inflates them from its layout). */
    @Override
    protected void addInnerContent() {
        Context ctx = getContext();
        container.setBackgroundColor(bgColor);
        PhotoViewContainer pvc = new PhotoViewContainer(ctx);
        pvc.setId(idOf("photoViewContainer"));
        HackyViewPager vp = new HackyViewPager(ctx);
        vp.setId(idOf("pager"));
        pvc.addView(vp, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BlankView blank = new BlankView(ctx);
        blank.setId(idOf("placeholderView"));
        // The placeholder is added at 0 by 0 and is never sized, placed or coloured from rect or
        // the placeholder settings, so it never covers the source view; XPopup places it over that
        // view's rect.
        pvc.addView(blank, new FrameLayout.LayoutParams(0, 0));
        container.addView(pvc, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(ctx);
        indicator.setId(idOf("tv_pager_indicator"));
        indicator.setTextColor(Color.WHITE);
        container.addView(indicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView save = new TextView(ctx);
        save.setId(idOf("tv_save"));
        save.setText("Save");
        save.setTextColor(Color.WHITE);
        container.addView(save, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        popupImplView = pvc;
    }

    private int idOf(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @Override
    protected void initPopupContent() {
        tv_pager_indicator = findViewById(idOf("tv_pager_indicator"));
        tv_save = findViewById(idOf("tv_save"));
        placeholderView = findViewById(idOf("placeholderView"));
        photoViewContainer = findViewById(idOf("photoViewContainer"));
        photoViewContainer.setOnDragChangeListener(this);
        pager = findViewById(idOf("pager"));
        PhotoViewAdapter adapter = new PhotoViewAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(adapter);
        if (!isShowIndicator) tv_pager_indicator.setVisibility(GONE);
        if (!isShowSaveBtn) tv_save.setVisibility(GONE); else tv_save.setOnClickListener(this);
        showPagerIndicator();
    }

    protected void showPagerIndicator() {
        if (tv_pager_indicator != null && urls.size() > 1) {
            tv_pager_indicator.setText((getRealPosition() + 1) + "/" + urls.size());
        }
    }

    public int getRealPosition() {
        return isInfinite && !urls.isEmpty() ? position % urls.size() : position;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        if (srcView != null) {
            int[] loc = new int[2];
            srcView.getLocationInWindow(loc);
            rect = new Rect(loc[0], loc[1], loc[0] + srcView.getWidth(), loc[1] + srcView.getHeight());
        }
        return this;
    }

    /** Moves the source view (the one the viewer returns to) to srcView, keeping the page. */
    public void updateSrcView(ImageView srcView) { setSrcView(srcView, position); }

    public ImageViewerPopupView setImageUrls(List<Object> urls) { this.urls = urls; return this; }
    public ImageViewerPopupView isInfinite(boolean value) { this.isInfinite = value; return this; }
    public ImageViewerPopupView isShowPlaceholder(boolean value) { this.isShowPlaceholder = value; return this; }
    public ImageViewerPopupView isShowIndicator(boolean value) { this.isShowIndicator = value; return this; }
    public ImageViewerPopupView isShowSaveButton(boolean value) { this.isShowSaveBtn = value; return this; }
    public ImageViewerPopupView setPlaceholderColor(int color) { this.placeholderColor = color; return this; }
    public ImageViewerPopupView setPlaceholderStrokeColor(int color) { this.placeholderStrokeColor = color; return this; }
    public ImageViewerPopupView setPlaceholderRadius(int radius) { this.placeholderRadius = radius; return this; }
    public ImageViewerPopupView setBgColor(int color) { this.bgColor = color; return this; }
    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener l) { this.srcViewUpdateListener = l; return this; }
    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) { this.imageLoader = loader; return this; }
    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener l) { this.longPressListener = l; return this; }

    @Override
    public void onRelease() { dismiss(); }

    /**
     * This is empty here, so dragging does not fade the background, the indicator or the save
     * button, unlike XPopup, where these fade as the drag fraction grows.
     */
    @Override
    public void onDragChange(int dy, float scale, float fraction) {}

    /** The save button hands the current image's file to nobody here: the stand-in only asks the loader for it. */
    @Override
    public void onClick(View v) {
        if (v == tv_save && imageLoader != null && !urls.isEmpty()) {
            imageLoader.getImageFile(getContext(), urls.get(getRealPosition()));
        }
    }

    public class PhotoViewAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        @Override
        public int getCount() { return isInfinite ? Integer.MAX_VALUE / 2 : urls.size(); }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) { return view == o; }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = isInfinite ? position % urls.size() : position;
            View page;
            if (imageLoader != null) {
                page = imageLoader.loadImage(index, urls.get(index), ImageViewerPopupView.this, snapshotView,
                        new ProgressBar(container.getContext()));
            } else {
                page = new PhotoView(container.getContext());
            }
            if (longPressListener != null) {
                page.setOnLongClickListener(v -> {
                    longPressListener.onLongPressed(ImageViewerPopupView.this, getRealPosition());
                    return true;
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int i) {
            position = i;
            showPagerIndicator();
            if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, getRealPosition());
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }
}
