// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; year / month / day (/ hour / minute /
// second, as the type flags say) columns within the range; returnData() hands the date over.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;

    public TimePickerView(PickerOptions options) {
        super(options.context, options);
        Calendar now = Calendar.getInstance();
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 100;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            WheelView w = new WheelView(context);
            List<Integer> values = new ArrayList<>();
            // Every column always lists its whole range: months 1 to 12 in any year and days 1 to
            // 31 in any month. The library's month and day columns follow the chosen year and
            // month and the start and end dates. Here selected() only clamps the day to the
            // month's length and the date to that range when the date is read.
            for (int v = ranges[i][0]; v <= ranges[i][1]; v++) values.add(v);
            w.setItems(values);
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheelsLayout.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = w;
        }
        setDate(options.date != null ? options.date : now);
    }

    public void setDate(Calendar date) {
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, startYear + wheels[0].getCurrentItem());
        c.set(Calendar.MONTH, wheels[1].getCurrentItem());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (wheels[3].getVisibility() == View.VISIBLE) c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        if (wheels[4].getVisibility() == View.VISIBLE) c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        if (wheels[5].getVisibility() == View.VISIBLE) c.set(Calendar.SECOND, wheels[5].getCurrentItem());
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        if (start != null && c.before(start)) c = (Calendar) start.clone();
        if (end != null && c.after(end)) c = (Calendar) end.clone();
        return c;
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), clickView);
        }
    }
}
