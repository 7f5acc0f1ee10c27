/*
 * Builds three pickers on one pattern: a builder with shared styling and a transparent background,
 * then a custom layout whose title is set, then show. In each layout, the OK button pushes the
 * current selection to the listener and dismisses the dialog. showAddressPicker reads a JSON
 * resource that maps each top-level key to a list of strings and reports the chosen pair.
 * showBirthdayPicker offers year, month and day between 60 and 18 years back. showOptionPicker
 * shows one list taken from an OptionPicker.
 */
package app.session

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.util.setNotFastClickListener
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.google.gson.JsonParser
import com.vellavo.sx.R
import com.vellavo.chat.entity.OptionPicker
import java.util.Calendar

object PickerDialogs {

    fun showAddressPicker(context: Context, callback: ((String, String) -> Unit)?) {
        val inputStream =
                context.resources.openRawResource(R.raw.pro_city_district)
        val builder = inputStream.readBytes().toString(Charsets.UTF_8)
        // The key order of the parsed object fixes the wheel order, and keyList and items share
        // indexes, so items[i] holds the strings under keyList[i]. For example, with
        // {"A":["a1","a2"],"B":["b1"]}, index1 = 0 and index2 = 1 report ("A", "a2").
        val rootElement = JsonParser().parse(builder).asJsonObject
        val keySet = rootElement.keySet()
        val keyList = keySet.toList()
        val items = keyList.map { key ->
            rootElement[key].asJsonArray.map { it.asString }.toList()
        }

        // Only two wheels are filled, so the third index is ignored. The callback receives the key
        // and the chosen string under it.
        val listener =
                OnOptionsSelectListener { index1, index2, index3, _ ->
                    callback?.invoke(keyList[index1], items[index1][index2])
                }

        // Declared before building so the layout's OK button can reach the picker
        var dialog: OptionsPickerView<String>? = null
        dialog = OptionsPickerBuilder(context, listener)
                .setSelectOptions(0, 0)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context.resources.getColor(R.color.colorThemeTextGray))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.75f)
                .setBgColor(Color.parseColor("#00000000"))
                .setLayoutRes(R.layout.pick_address_view) {
                    it.findViewById<TextView>(R.id.titleTv)?.text = "选择家乡"
                    // returnData passes the current wheel positions to the listener, so the
                    // callback fires only through this button, and the dialog closes afterwards.
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.returnData()
                        dialog?.dismiss()
                    }
                }
                .build()

        dialog.setPicker(keyList, items)
        dialog.show()
    }

    fun showBirthdayPicker(
            context: Context,
            defaultDate: Calendar?,
            listener: OnTimeSelectListener
    ) {
        // Without a default, the wheels start 35 years back. That lies inside the range set below,
        // which runs from 60 years back to 18 years back, each keeping today's month and day.
        val selectedDate = defaultDate ?: Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 35)
        }

        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 60)
        }
        val endDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)
        }

        var dialog: TimePickerView? = null
        dialog = TimePickerBuilder(context, listener)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context.resources.getColor(R.color.colorText))
                .setContentTextSize(18)
                .setBgColor(Color.parseColor("#00000000"))
                .setLineSpacingMultiplier(2.75f)
                .setLayoutRes(R.layout.pick_time_view) {
                    it.findViewById<TextView>(R.id.titleTv)?.text = "选择日期"
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.returnData()
                        dialog?.dismiss()
                    }
                }
                .build()

        dialog.show()
    }

    fun showOptionPicker(context: Context?, param: OptionPicker, callback: ((String) -> Unit)?) {
        // setPicker gets a single list, so only the first index matters. It picks the string from
        // param.options that the callback receives.
        val listener =
                OnOptionsSelectListener { index, _, _, _ ->
                    callback?.invoke(param.options[index])
                }

        var dialog: OptionsPickerView<String>? = null
        dialog = OptionsPickerBuilder(context, listener)
                .setSelectOptions(param.p)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context?.resources?.getColor(R.color.colorThemeTextGray)
                        ?: Color.parseColor("#33000000"))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.75f)
                .setBgColor(Color.parseColor("#00000000"))
                .setLayoutRes(R.layout.pick_address_view) {
                    it.findViewById<TextView>(R.id.titleTv)?.text = param.title
                    it.findViewById<View>(R.id.okBtn).setNotFastClickListener {
                        dialog?.returnData()
                        dialog?.dismiss()
                    }
                }
                .build()

        dialog.setPicker(param.options)
        dialog.show()
    }
}
