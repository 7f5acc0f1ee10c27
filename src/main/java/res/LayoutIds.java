/*
 * Re-exports seven layout ids from R as named constants. Note that tabPager maps to tab_pager_n,
 * not to a layout of the same name.
 */
package res;

/** Layout ids that app/ui/binding and the FaceUnity widgets inflate (layouts of build/tools/bindings2layouts.py). */
public final class LayoutIds {
    public static final int colorPickerView = R.layout.color_picker_view;
    public static final int controlPanel = R.layout.control_panel;
    public static final int effectPanel = R.layout.effect_panel;
    public static final int recycler = R.layout.recycler;
    public static final int seekBarList = R.layout.seek_bar_list;
    public static final int seekBarRecycler = R.layout.seek_bar_recycler;
    public static final int tabPager = R.layout.tab_pager_n;

    private LayoutIds() {
    }
}
