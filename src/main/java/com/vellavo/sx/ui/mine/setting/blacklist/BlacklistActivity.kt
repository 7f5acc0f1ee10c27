/*
 * Shows the user's blocked accounts as a paged list, loaded through the presenter, which calls
 * back with showUsers on success or onError on failure. The page field is shared by the first
 * load, pull-to-refresh, load-more and the error handler, and it decides whether results replace
 * the list or are appended. Tapping a row's delete icon opens a confirmation dialog. Confirming
 * asks the presenter to unblock that user and removes the row at once.
 */
package com.vellavo.sx.ui.mine.setting.blacklist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BlacklistBinding
import blacklist.BlacklistPresenter
import blacklist.BlacklistView
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.BlackUser
import com.vellavo.sx.view.LoadMoreView
import com.afollestad.materialdialogs.MaterialDialog
import org.jetbrains.anko.startActivity
import app.util.setNotFastClickListener

class BlacklistActivity : BaseActivity<BlacklistView, BlacklistPresenter, BlacklistBinding>(), BlacklistView,
    BlacklistAdapter.OnDeleteListener {

    /**
     * Zero-based index of the page last requested. Refresh sets it to 0, loadMore raises it, and a
     * failed load-more lowers it again, so it must match the request in flight when showUsers
     * runs.
     */
    private var page = 0
    private val adapter = BlacklistAdapter(R.layout.adapter_blacklist)

    override fun bindLayout() = BlacklistBinding.inflate(layoutInflater)

    override fun bindPresenter() = BlacklistPresenter()

    override fun needImmersion() = false

    override fun onViewInit() {
        mBinding?.titleBar?.labelText?.setText(R.string.title_blacklist)
        mBinding?.titleBar?.iconImage.setNotFastClickListener { finish() }

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.adapter = adapter
        adapter.setListener(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreView()
        adapter.setEmptyView(R.layout.layout_data_empty)
        adapter.loadMoreModule.setOnLoadMoreListener { loadMore() }

        // Pull-to-refresh starts again from the first page, so showUsers replaces the whole list
        // rather than appending to it.
        mBinding?.refreshLayout?.setOnRefreshListener {
            page = 0
            presenter?.loadUsers(page)
        }

        // The loading popup is dismissed in showUsers once the first page arrives.
        showLoadingPopup()
        presenter?.loadUsers(page)
    }

    private fun loadMore() {
        page++
        presenter?.loadUsers(page)
    }

    override fun onDelete(position: Int) {
        // Only the positive button acts. The row is removed right after the unblock request is
        // issued, without waiting for its result. A null id is sent as 0 and a null tencentId as
        // an empty string.
        MaterialDialog.Builder(this)
            .title(R.string.dialog_remove_blacklist)
            .content(R.string.dialog_remove_blacklist_message)
            .negativeText(R.string.cancel)
            .positiveText(R.string.confirm).onPositive { _, _ ->
                presenter?.unblockUser(adapter.data[position].id ?: 0, adapter.data[position].tencentId ?: "")
                adapter.remove(position)
            }.show()
    }

    override fun showUsers(users: List<BlackUser>) {
        dismissLoadingPopup()
        // Page 0 replaces all rows. For example, a refresh after pages 0 to 2 were loaded resets
        // page to 0, and the new result discards all three pages.
        if (page == 0) {
            adapter.setNewInstance(users.toMutableList())
        } else {
            adapter.addData(users)
        }
        // Only an empty page ends loading more. A short but non-empty last page still marks
        // load-more complete, so the next scroll asks for one more page, which comes back empty
        // and then ends paging.
        if (users.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        mBinding?.refreshLayout?.finishRefresh()
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        // A failed load-more steps the page back so the same page is requested again.
        if (adapter.loadMoreModule.isLoading && page > 0) page--
        adapter.loadMoreModule.loadMoreFail()
        mBinding?.refreshLayout?.finishRefresh()
    }

    companion object {
        fun launch(context: Context?) {
            context?.startActivity<BlacklistActivity>()
        }
    }
}
