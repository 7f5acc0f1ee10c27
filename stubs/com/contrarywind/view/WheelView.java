// Small stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the
// app's calls; one picker column, here a single-choice
// ListView of labels whose checked row is the current item.
package com.contrarywind.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends ListView {
    public enum DividerType { FILL, WRAP, CIRCLE }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<String> labels = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Only a tap on a row reports a selection here; the library's wheel reports the item once
        // it settles after scrolling.
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemSelected(position);
        });
    }

    public void setItems(List<?> items) {
        labels = new ArrayList<>();
        for (Object o : items) labels.add(String.valueOf(o));
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        setCurrentItem(0);
    }

    public int getItemsCount() { return labels.size(); }

    public void setCurrentItem(int index) {
        if (labels.isEmpty()) return;
        int i = Math.max(0, Math.min(index, labels.size() - 1));
        setItemChecked(i, true);
        setSelection(i);
    }

    public int getCurrentItem() {
        int i = getCheckedItemPosition();
        return i == INVALID_POSITION ? 0 : i;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }
}
