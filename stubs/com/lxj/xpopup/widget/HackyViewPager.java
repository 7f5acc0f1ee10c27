// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; the viewer's ViewPager.
package com.lxj.xpopup.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;

/**
 * This lacks XPopup's guard around touch interception.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) { super(context); }
}
