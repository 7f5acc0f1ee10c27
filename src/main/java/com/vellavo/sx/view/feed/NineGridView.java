/*
 * Lays out up to nine image tiles from a list of URLs in a grid that has its own sizing rules for
 * one, two, four and other counts. setUrls copies the list, works out rows and columns, creates or
 * reuses one child per URL through an ImageCreator, and asks for layout. onMeasure then sizes one
 * cell into grideWidth and grideHeight, and onLayout places each child by its row and column from
 * those shared fields. Taps on a child are split into single and double clicks by timing, which is
 * tracked in fields shared by all children.
 */
package com.vellavo.sx.view.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.vellavo.sx.R;

import app.util.ExtensionKt;

public class NineGridView extends ViewGroup {

    private final String TAG = "NineGrideView";
    private static final int MAX_COUNT = 9;
    /**
     * Given in dp and turned into pixels in initView when the spacing attribute is missing.
     */
    private static final int DEFAULT_SPACING = 2;  //@使用DP


    private final int SINGLE_IMAGE_MODE_RELATIVE_TO_SELF = 1;
    private final int SINGLE_IMAGE_MODE_SPECIFIED_RATIO = 2;
    private final float DEFAULTWIDTHRELATIVETOPARENT = 0.7f;

    private final List<String> urls = new ArrayList<>();
    private Context context;
    private ImageCreator imageCreator;
    /**
     * Height-to-width ratio for a single image, kept between 0.66 and 1.5 by setSinglePhotoRatio.
     */
    private float WHRatio;


    private int rows;//行数
    private int colums;//列数
    private float widthRatioToParent = DEFAULTWIDTHRELATIVETOPARENT;
    private int singleImageMode = SINGLE_IMAGE_MODE_SPECIFIED_RATIO;
    private int space = 0;  //每项间距
    /**
     * Size of one cell in pixels, written in onMeasure and read in onLayout, so layout uses the
     * sizes from the last measure.
     */
    private int grideWidth = 0;
    private int grideHeight = 0;
    private float singleImageHeightRatio = 1;

    private OnItemClickListener onItemClickListener;
    private OnDoubleClickListener onDoubleClickListener;


    public interface OnItemClickListener {
        void onClickItem(int index, View view);
    }
    public interface OnDoubleClickListener {
        void onDouble(int i, View view);
    }
    public interface ImageCreator {
        ImageView createImageView(Context context);
        void loadImage(Context context, String url, ImageView imageView);
    }

    /**
     * Walks the URLs by index and reuses any child already at that index. A new image view is made
     * and gets a click handler only when that index has no child yet. Every URL is then loaded
     * into its child.
     */
    private void createView() {
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            View childView = getChildAt(i);
            if (childView == null) {
                if (imageCreator == null) {
                    // Falls back to the shared default creator when none was set before the first
                    // child is made.
                    imageCreator = DefaultImageCreator.getInstance();
                }
                childView = imageCreator.createImageView(context);
                addView(childView);
                final int position = i;
                childView.setOnClickListener(v -> {
                    //双击
                    mLastTime = mCurTime;
                    mCurTime = System.currentTimeMillis();
                    // A second tap within 300 ms of the previous one counts as a double click.
                    // mDoubleTime is stamped only when a double-click listener exists.
                    if (mCurTime - mLastTime < 300) {//双击
                        if (onDoubleClickListener != null) {
                            mDoubleTime = System.currentTimeMillis();
                            onDoubleClickListener.onDouble(position, v);
                        }
                    } else {//单击
                        // The single click waits 300 ms. It fires only if no double click was
                        // stamped after this tap, because a later tap's double stamp makes
                        // mDoubleTime at least mCurTime.
                        postDelayed(() -> {
                            if (mDoubleTime < mCurTime) {//进入时间差比双击范围还大说明不是双击事件
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClickItem(position, v);
                                }
                            }
                        }, 300);
                    }
                });
            }

            imageCreator.loadImage(context, url, (ImageView) childView);
        }
    }


    /**
     * Sets the grid shape from the URL count. For example, 5 gives rows = 4/3 + 1 = 2, and 4 gives
     * a 2 x 2 grid. Any count other than 4 uses 3 columns.
     */
    private void initRowAndColum(int count) {
        rows = ((count - 1) / 3) + 1;
        colums = ((count - 1) % 3) + 1;
        if (count == 4) {
            rows = 2;
            colums = 2;
        } else {
            colums = 3;
        }

    }

    public NineGridView(Context context) {
        super(context);
        initView(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        // The styled attributes are read by index (0 to 3), not by name. Spacing defaults to 2 dp.
        space = (int) a.getDimension(
                3, ExtensionKt.dpToPx(context,DEFAULT_SPACING));
        singleImageHeightRatio = a.getFloat(0, 1);  //设置单张图的宽高比
        singleImageMode = a.getInteger(1, SINGLE_IMAGE_MODE_SPECIFIED_RATIO);// 设置单张图的展示模式
        widthRatioToParent = a.getFloat(2, DEFAULTWIDTHRELATIVETOPARENT); // 设置单张图的宽相对于父控件占比，默认0.7
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        if (urls == null) {
            setVisibility(View.GONE);
            return;
        }
        int totalWidth = 0;  //以整体控件宽度来衡量高度
        int totalHeight = 0;  //以整体控件宽度来衡量高度
        int singleHeight = 0;
        int singleWidth = 0;


        int count = urls.size();
        int minWidth = getSuggestedMinimumWidth();
        totalWidth = minWidth + getPaddingLeft() + getPaddingRight();
        // Resolves the width against the parent's measure spec, and the cells share what is left
        // after horizontal padding.
        totalWidth = View.resolveSizeAndState(totalWidth, widthMeasureSpec, 0);
        //所有子View的宽
        int allChildrenWidth = totalWidth - getPaddingLeft() - getPaddingRight();
        if (count == 1) {
            // With 1000 px available and a ratio of 1.5, the height is 700 and the width is 700 /
            // 1.5 = 466. With a ratio of 0.8, the width is 700 and the height is 560.
            if (WHRatio > 1) {
                singleHeight = (int) (allChildrenWidth * DEFAULTWIDTHRELATIVETOPARENT);
                singleWidth = (int) (singleHeight / WHRatio);
            } else {
                singleWidth = (int) (allChildrenWidth * DEFAULTWIDTHRELATIVETOPARENT);
                singleHeight = (int) (singleWidth * WHRatio);
            }
            grideWidth = singleWidth;
            grideHeight = singleHeight;
        } else {
            // With 1000 px, 6 px spacing and 3 columns, two images get (988 / 9) * 4 = 436 px
            // cells. Integer division truncates before the multiply.
            if (count == 2) {
                //如果只有两个，高度为总宽度的4/9
                grideWidth = (allChildrenWidth - space * (colums - 1)) / 9 * 4;
            } else if (count == 4) {
                //如果只有四个，高度为总宽度的2/5，宽度为高度的1
                grideWidth = (allChildrenWidth - space * (colums - 1)) / 5 * 2;
            } else {
                // Other counts split the width in three, for example (1000 - 12) / 3 = 329 px.
                // Cells are square.
                grideWidth = (allChildrenWidth - space * (colums - 1)) / 3;
            }
            grideHeight = grideWidth;
        }

        //高
        totalHeight = rows * (grideHeight) + (rows - 1) * space + getPaddingTop() + getPaddingBottom();
        // The height adds up the rows, the gaps between rows and the vertical padding. The width
        // is the resolved width, not the width of the cells.
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            int count = urls.size();
            if (count == 0) {
                return;
            }
            int singleWidth = grideWidth;
            int singleHeight = grideHeight;
            int childrenCount = getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView childrenView = (ImageView) getChildAt(i);

                if (childrenView == null) {
                    continue;
                }
                // For index 4 with 3 columns, the child goes to column 1 and row 1, offset by one
                // cell plus spacing on each axis.
                int childLeft = (i % colums) * (singleWidth + space) + getPaddingLeft();
                int childTop = (i / colums) * (singleHeight + space) + getPaddingTop();
                int childRight = childLeft + singleWidth;
                int childBottom = childTop + singleHeight;
                childrenView.layout(childLeft, childTop, childRight, childBottom);
                childrenView.setVisibility(View.VISIBLE);
            }
            // Children left over from a longer earlier list are hidden rather than removed, so
            // createView can reuse them later.
            if (count < childrenCount) {
                for(int i=count;i<childrenCount;i++){
                    ImageView childrenView = (ImageView) getChildAt(i);
                    childrenView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {}
    }

    public void setUrls(List<String> urls) {
        try {
            // A null or empty list hides the whole view and leaves the earlier URLs and children
            // in place.
            if (urls != null && !urls.isEmpty()) {
                Log.d(TAG, "setUrls: " + urls.size());
                setVisibility(View.VISIBLE);
                // Compares by reference, so the list is copied before rows, columns and children
                // are rebuilt.
                if(this.urls != urls){
                    this.urls.clear();
                    this.urls.addAll(urls);
                    initRowAndColum(urls.size());
                    createView();
                    requestLayout();
                }
            } else {
                Log.d(TAG, "setUrls: null");
                setVisibility(View.GONE);
            }
        } catch (Exception ignore) {}
    }

    public void setImageCreator(ImageCreator imageCreator) {
        this.imageCreator = imageCreator;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    /**
     * Clamps the ratio, so 0.5 becomes 0.66 and 2.0 becomes 1.5. It takes effect at the next
     * measure.
     */
    public void setSinglePhotoRatio(float Ratio) {
        if (Ratio < 0.66) {
            WHRatio = 0.66f;
        } else if (Ratio > 1.5) {
            WHRatio = 1.5f;
        } else {
            WHRatio = Ratio;
        }

    }

    /**
     * 重复点击处理,双击
     */
    long mLastTime = 0L, mCurTime = 0L, mDoubleTime = 0L;

}
