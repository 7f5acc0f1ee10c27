/*
 * Shows a three-column grid of users, each with a nickname, an avatar and a check mark, and lets
 * the viewer toggle each one. Each UserInfo is wrapped in a SayHi that holds its selection state.
 * The row click handler changes that state, and the title tap reads it back from the adapter's
 * data. On that tap, the selected ids are joined into one string and passed to onSuccess, and then
 * the dialog is dismissed.
 */
package com.vellavo.sx.view.dialog.customdialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SpaceListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.UserInfo
import app.util.joinNonBlank as joinWithComma
import app.util.loadAvatarImage as loadAvatar
import app.util.setClickAction
import app.util.setInvisible
import app.util.setNotFastClickListener
import app.util.setVisible

@SuppressLint("ViewConstructor")
class SayHiDialog(context: Context, val users: List<UserInfo>, onSuccess: (userIds:String) -> Unit) :
    CustomDialogSuperView(context) {

    /**
     * Built lazily on first use in init from a new mutable list of SayHi wrappers, so toggling a
     * selection changes only the wrappers and never the UserInfo objects in users.
     */
    val adapter by lazy {
        val adapter = SayHiAdapter()
        adapter.setNewInstance(users.map { SayHi(it) }.toMutableList())
        adapter
    }

    private var mBinding: SpaceListBinding? = null

    init {
        mBinding = SpaceListBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {

            recyclerList.run {
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@SayHiDialog.adapter
            }
            titleText.setNotFastClickListener {
                // Selection is read from the data objects, not from the check views, so rows
                // scrolled off-screen still count. For example, with three users and the second
                // one deselected, ids holds the first and third ids in list order.
                val ids = adapter.data.filter { it.isSelect }.map { it.user.id.toString() }

                // When nothing is selected the callback is skipped, but the dialog is still
                // dismissed below.
                if (ids.isNotEmpty()) {
                    onSuccess(ids.joinWithComma())
                }

                doDismiss()
            }
        }
    }

    class SayHiAdapter : BaseQuickAdapter<SayHi, BaseViewHolder>(R.layout.sayhi_item) {
        override fun convert(helper: BaseViewHolder, item: SayHi) {
            helper.setText(R.id.nick, item.user.nick)
            val avatar = helper.getView<ImageView>(R.id.avatar)
            avatar.loadAvatar(item.user.avatar)
            val check = helper.getView<View>(R.id.check)
            if (item.isSelect) {
                check.setVisible()
            } else {
                check.setInvisible()
            }
            // The click flips the item's flag and updates this row's check view directly rather
            // than notifying the adapter, so no other row is rebound.
            helper.itemView.setClickAction {
                item.isSelect = !item.isSelect
                val check = helper.getView<View>(R.id.check)
                if (item.isSelect) {
                    check.setVisible()
                } else {
                    check.setInvisible()
                }
            }
        }
    }

    // Every user starts out selected.
    class SayHi(val user: UserInfo, var isSelect: Boolean = true)

}
