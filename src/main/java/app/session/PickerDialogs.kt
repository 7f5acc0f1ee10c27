package app.session

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.util.setNotFastClickListener
import com.contrarywind.view.WheelView
import com.google.gson.JsonParser
import com.vellavo.sx.R
import com.vellavo.chat.entity.OptionPicker
import java.util.Calendar

object PickerDialogs {

    /**
     * Each key of the raw JSON object is a first-column entry, and its array holds that key's
     * second-column entries. keyList and items share the same order, so index1 picks both the key
     * and its list. The third index is ignored.
     */
    fun showAddressPicker(context: Context, callback: ((String, String) -> Unit)?) {
        val inputStream =
                context.resources.openRawResource(R.raw.pro_city_district)
        val builder = inputStream.readBytes().toString(Charsets.UTF_8)
        val rootElement = JsonParser().parse(builder).asJsonObject
        val keySet = rootElement.keySet()
        val keyList = keySet.toList()
        val items = keyList.map { key ->
            rootElement[key].asJsonArray.map { it.asString }.toList()
        }

        val listener =
                H1.e_2 { index1, index2, index3, _ ->
                    callback?.invoke(keyList[index1], items[index1][index2])
                }

        // Declared before building so the layout's OK button can reach the picker
        var dialog: J1.b_2<String>? = null
        dialog = F1.a_2(context, listener)
                .m(0, 0)
                .g(WheelView.c_2.WRAP)
                .f(context.resources.getColor(R.color.colorThemeTextGray))
                .d(18)
                .i(2.75f)
                .b(Color.parseColor("#00000000"))
                .h(R.layout.pick_address_view) {
                    it.findViewById<TextView>(R.id.titleTv).text = "选择家乡"
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.A()
                        dialog?.f()
                    }
                }
                .a()

        // Two-level data is supplied only after the dialog is built, and it must keep the
        // keyList/items order.
        dialog.C(keyList, items)
        dialog.u()
    }

    fun showBirthdayPicker(
            context: Context,
            defaultDate: Calendar?,
            listener: H1.f_2
    ) {
        // Only the year is shifted; month and day stay as today. With the current year N, the
        // default is N-35 and the range runs from N-60 to N-18, so the latest selectable date is
        // 18 years ago.
        val selectedDate = defaultDate ?: Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 35)
        }

        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 60)
        }
        val endDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)
        }

        var dialog: J1.c_2? = null
        dialog = F1.b_2(context, listener)
                .j(booleanArrayOf(true, true, true, false, false, false))
                .d(selectedDate)
                .i(startDate, endDate)
                .f(WheelView.c_2.WRAP)
                .e(context.resources.getColor(R.color.colorText))
                .c(18)
                .b(Color.parseColor("#00000000"))
                .h(2.75f)
                .g(R.layout.pick_time_view) {
                    it.findViewById<TextView>(R.id.titleTv).text = "选择日期"
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.B()
                        dialog?.f()
                    }
                }
                .a()

        dialog.u()
    }

    /**
     * context may be null; the text color then falls back to a fixed value. The callback receives
     * the option at the first index, and the other indexes are ignored.
     */
    fun showOptionPicker(context: Context?, param: OptionPicker, callback: ((String) -> Unit)?) {
        val listener =
                H1.e_2 { index, _, _, _ ->
                    callback?.invoke(param.options[index])
                }

        var dialog: J1.b_2<String>? = null
        dialog = F1.a_2(context, listener)
                .l(param.p)
                .g(WheelView.c_2.WRAP)
                .f(context?.resources?.getColor(R.color.colorThemeTextGray)
                        ?: Color.parseColor("#33000000"))
                .d(18)
                .i(2.75f)
                .b(Color.parseColor("#00000000"))
                .h(R.layout.pick_address_view) {
                    it.findViewById<TextView>(R.id.titleTv).text = param.title
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.A()
                        dialog?.f()
                    }
                }
                .a()

        dialog.B(param.options)
        dialog.u()
    }
}
