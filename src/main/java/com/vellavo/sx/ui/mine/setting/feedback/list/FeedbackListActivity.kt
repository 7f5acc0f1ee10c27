/*
 * Shows one user's feedback entries in a vertical list fetched from getSuggestDetail. The user id
 * arrives as the "user" extra that start writes. onViewInit reads it before the first load, and it
 * is reused for every reload and when opening FeedbackActivity. Whenever an AddFeedbackEvent is
 * delivered, the list is fetched again and the adapter's data is replaced wholesale.
 */
package com.vellavo.sx.ui.mine.setting.feedback.list

import android.content.Context
import com.vellavo.photopicker.base.LoadingView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FeedbackAdapter
import app.binding.FeedbackListBinding
import org.greenrobot.eventbus.Subscribe
import app.event.AddFeedbackEvent
import app.nav.IntentNav
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.mine.setting.feedback.FeedbackActivity

/**
 * 意见
 */
class FeedbackListActivity : BaseActivity<LoadingView, Nothing, FeedbackListBinding>(true) {

    private val adapter by lazy { FeedbackAdapter() }
    /**
     * Stays 0 when the "user" extra is missing.
     */
    private var userId = 0

    /**
     * Bind layout
     */
    override fun bindLayout(): FeedbackListBinding {
        return FeedbackListBinding.inflate(layoutInflater)
    }

    /**
     * Bind presenter
     */
    override fun bindPresenter(): Nothing? {
        return null
    }

    override fun needImmersion(): Boolean {
        return false
    }

    /**
     * View init
     *
     */
    override fun onViewInit() {
        userId = intent.getIntExtra("user", 0)
        mBinding?.included?.iconImage.setNotFastClickListener { finish() }
        mBinding?.included?.labelText?.text = "详情"
        mBinding?.rightButton.setNotFastClickListener {
            FeedbackActivity.launch(this, userId)
        }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recyclerView?.adapter = adapter
        loadFeedbackList()
    }

    /**
     * 新增反馈后刷新列表
     */
    @Subscribe
    fun addFeedbackEvent(event: AddFeedbackEvent) {
        // Reloads the whole list instead of inserting the entry from the event.
        loadFeedbackList()
    }

    private fun loadFeedbackList() {
        // On success, the fetched list replaces all adapter data. On failure, the error is handed
        // to onError and the current rows stay.
        ApiClient.apiService.getSuggestDetail(userId)
        	.mapHttpResult()
            .subscribe(
                { list -> adapter.setNewData(list.toMutableList()) },
                { onError(it) }
            )
    }

    companion object {
        /**
         * 开始
         */
        fun start(context: Context?, userId: Int) {
            // A null context launches nothing.
            context?.let {
                IntentNav.startActivity(it, FeedbackListActivity::class.java, arrayOf("user" to userId))
            }
        }
    }
}
