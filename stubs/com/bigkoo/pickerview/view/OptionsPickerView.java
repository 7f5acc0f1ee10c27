// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; one to three linked option columns;
// returnData() hands the selected indexes to the listener.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1, wheel2, wheel3;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options.context, options);
        wheel1 = wheel();
        wheel2 = wheel();
        wheel3 = wheel();
        wheel1.setOnItemSelectedListener(i -> { fillSecond(i, 0); fillThird(i, 0, 0); });
        wheel2.setOnItemSelectedListener(i -> fillThird(wheel1.getCurrentItem(), i, 0));
    }

    private WheelView wheel() {
        WheelView w = new WheelView(context);
        wheelsLayout.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    public void setPicker(List<T> options1Items) { setPicker(options1Items, null, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) { setPicker(options1Items, options2Items, null); }

    /**
     * Columns are always linked here: each column's items come from the choice to its left. The
     * library's setNPicker for independent columns does not exist in this stub.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items != null ? options1Items : new ArrayList<>();
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setItems(options1);
        wheel2.setVisibility(options2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(options3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    private void fillSecond(int i1, int select) {
        if (options2 == null || i1 >= options2.size()) return;
        wheel2.setItems(options2.get(i1));
        wheel2.setCurrentItem(select);
    }

    private void fillThird(int i1, int i2, int select) {
        if (options3 == null || i1 >= options3.size() || i2 >= options3.get(i1).size()) return;
        wheel3.setItems(options3.get(i1).get(i2));
        wheel3.setCurrentItem(select);
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillSecond(wheel1.getCurrentItem(), option2);
        fillThird(wheel1.getCurrentItem(), wheel2.getCurrentItem(), option3);
    }

    /**
     * Nothing in this stub calls returnData, so the listener fires only when the app calls it, for
     * example from its custom layout's confirm button. The library calls it itself from its
     * default confirm button.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    options2 == null ? 0 : wheel2.getCurrentItem(), options3 == null ? 0 : wheel3.getCurrentItem(), clickView);
        }
    }
}
