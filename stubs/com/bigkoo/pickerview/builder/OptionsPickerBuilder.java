// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; collects the picker options and builds the view.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

public class OptionsPickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(mPickerOptions); }
    public OptionsPickerBuilder setSelectOptions(int option1) { mPickerOptions.option1 = option1; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { mPickerOptions.option1 = option1; mPickerOptions.option2 = option2; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) { mPickerOptions.option1 = option1; mPickerOptions.option2 = option2; mPickerOptions.option3 = option3; return this; }
    /**
     * The cyclic flags are only stored, like the divider, text colour, text size, line spacing,
     * visible count, outside colour and centre-label settings below. The picker views here never
     * read them, whereas Android-PickerView applies them to its wheels.
     */
    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) { mPickerOptions.cyclic1 = c1; mPickerOptions.cyclic2 = c2; mPickerOptions.cyclic3 = c3; return this; }
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) { mPickerOptions.layoutRes = res; mPickerOptions.customListener = listener; return this; }
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) { mPickerOptions.decorView = decorView; return this; }
    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) { mPickerOptions.dividerType = dividerType; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { mPickerOptions.dividerColor = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return this; }
    public OptionsPickerBuilder setTextColorOut(int color) { mPickerOptions.textColorOut = color; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { mPickerOptions.lineSpacingMultiplier = multiplier; return this; }
    public OptionsPickerBuilder setBgColor(int color) { mPickerOptions.bgColorWheel = color; return this; }
    public OptionsPickerBuilder setOutSideColor(int color) { mPickerOptions.outSideColor = color; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int count) { mPickerOptions.itemsVisibleCount = count; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { mPickerOptions.cancelable = cancelable; return this; }
    public OptionsPickerBuilder isDialog(boolean isDialog) { mPickerOptions.isDialog = isDialog; return this; }
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) { mPickerOptions.isCenterLabel = isCenterLabel; return this; }
}
