// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; the options a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;
    public int option1, option2, option3;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * These colours default to 0 here, unlike the library's grey and white defaults. So
     * BasePickerView sets no background unless setBgColor gives a non-zero colour.
     */
    public int dividerColor, textColorCenter, textColorOut, bgColorWheel, outSideColor = -1, itemsVisibleCount = 9;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true, isDialog, isCenterLabel = true, cyclic1, cyclic2, cyclic3;
}
