/*
 * Binds CashResult.Item rows into item_cash_record, showing a formatted date, the amount, a
 * message and a status, and colouring the status text from status and result. BaseQuickAdapter
 * calls convert once for each row as it is bound.
 */
package app.wallet.ui

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.CashResult
import java.text.SimpleDateFormat
import java.util.Date

class CashRecordAdapter : BaseQuickAdapter<CashResult.Item, BaseViewHolder>(R.layout.item_cash_record) {

    /**
     * The pattern puts the date and the time on two lines. The formatter uses the device's default
     * locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: CashResult.Item) {
        // create_time is in seconds and Date takes milliseconds, so it is multiplied by 1000; for
        // example, 60 becomes 60000.
        holder.setText(R.id.textDate, dateFormat.format(Date(item.create_time * 1000)))
                .setText(R.id.textCash, item.cash.toString())
                .setText(R.id.textMessage, item.result_str)
                .setText(R.id.textStatus, item.status_str)
        // The status text colour: status 1 green when result is 1 and red otherwise, status 0
        // orange, any other status gray.
        when(item.status){
            // The colour is set on every bind, so a recycled row never keeps the colour of an
            // earlier item.
            1 ->{
                if (item.result == 1){
                    holder.getView<TextView>(R.id.textStatus).setTextColor(ContextCompat.getColor(context, R.color.green))
                }else{
                    holder.getView<TextView>(R.id.textStatus).setTextColor(ContextCompat.getColor(context, R.color.red))
                }
            }
            0 ->{
                holder.getView<TextView>(R.id.textStatus).setTextColor(ContextCompat.getColor(context, R.color.primary_color_orange))
            }
            else ->{
                holder.getView<TextView>(R.id.textStatus).setTextColor(ContextCompat.getColor(context, R.color.colorGray))
            }
        }
    }

}
