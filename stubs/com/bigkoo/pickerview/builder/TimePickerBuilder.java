// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; collects the picker options and builds the view.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    /**
     * Unlike the library, whose builder creates its PickerOptions with the time-picker type (and
     * so the time layout), this stub creates them with a no-argument constructor and passes no
     * picker type, so nothing here picks the time layout.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerView build() { return new TimePickerView(mPickerOptions); }
    public TimePickerBuilder setType(boolean[] type) { mPickerOptions.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { mPickerOptions.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { mPickerOptions.startDate = startDate; mPickerOptions.endDate = endDate; return this; }
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { mPickerOptions.layoutRes = res; mPickerOptions.customListener = listener; return this; }
    public TimePickerBuilder setDecorView(ViewGroup decorView) { mPickerOptions.decorView = decorView; return this; }
    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) { mPickerOptions.dividerType = dividerType; return this; }
    public TimePickerBuilder setDividerColor(int color) { mPickerOptions.dividerColor = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return this; }
    public TimePickerBuilder setTextColorOut(int color) { mPickerOptions.textColorOut = color; return this; }
    public TimePickerBuilder setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { mPickerOptions.lineSpacingMultiplier = multiplier; return this; }
    public TimePickerBuilder setBgColor(int color) { mPickerOptions.bgColorWheel = color; return this; }
    public TimePickerBuilder setOutSideColor(int color) { mPickerOptions.outSideColor = color; return this; }
    public TimePickerBuilder setItemVisibleCount(int count) { mPickerOptions.itemsVisibleCount = count; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mPickerOptions.cancelable = cancelable; return this; }
    public TimePickerBuilder isDialog(boolean isDialog) { mPickerOptions.isDialog = isDialog; return this; }
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) { mPickerOptions.isCenterLabel = isCenterLabel; return this; }
}
