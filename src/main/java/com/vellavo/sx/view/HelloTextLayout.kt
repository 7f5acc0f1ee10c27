/*
 * Shows the user's greeting list, loaded from the API, with an empty state that invites adding
 * one. Construction wires the list and click handlers and starts the first fetch, and initData
 * retries only if no load has succeeded. Deletes pass a confirm dialog and a server call before
 * the row is removed, while addHello inserts locally. After each data change, refreshView swaps
 * between the list and the empty content.
 */
package com.vellavo.sx.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagerContainerBinding
import app.session.AudioPlayer
import app.util.dpToPx
import app.util.logDebug
import app.util.mapHttpResult
import app.util.tryAction as runSafely
import app.util.setHidden
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.showDeleteFlirtMessagesConfirm
import app.util.toast.getStatusBarHeight
import chat.greeting.GreetingAdapter
import com.vellavo.chat.entity.CustomHello
import com.vellavo.chat.entity.GreetTemplate
import com.vellavo.sx.http.ApiClient

class HelloTextLayout@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mAdapter: GreetingAdapter by lazy {
        GreetingAdapter(::onDeleteItemClick)
    }

    // 列表项底部间距
    private val decoration: Int = context.dpToPx(12)

    private var onGreetItemClick: (CustomHello) -> Unit = {}
    private var onItemInsert: (GreetTemplate) -> Unit = {}
    private var onItemDelete: (id:Int) -> Unit = {}
    private var onAddHelloClick: () -> Unit = {}

    /**
     * True while a fetch is in flight, so getData ignores overlapping calls; it is cleared on both
     * success and error.
     */
    private var isInitData = false

    /**
     * Set only after a successful fetch; a failed first load leaves it false so initData can try
     * again.
     */
    private var hasInitData = false

    private var mBinding: PagerContainerBinding? = null

    private fun getData() {
        logDebug(this, "HelloTextLayout getData pre")
        if (isInitData) {
            return
        }
        isInitData = true
        logDebug(this, "HelloTextLayout getData")

        ApiClient.apiService.getGreetHello()
            .mapHttpResult()
            .subscribe({
                logDebug(this, "HelloTextLayout down initdata success")

                isInitData = false
                hasInitData = true
                mAdapter.setList(it)
                refreshView()
            }, {
                logDebug(this,"HelloTextLayout down initdata error")

                isInitData = false
                logDebug(this, it)
            })
    }

    init {
        mBinding = PagerContainerBinding.inflate(LayoutInflater.from(context), this, true)
        this.init()
    }

    private fun init() {
        logDebug(this, "HelloTextLayout init")
        with(mBinding){
            this?.container?.setPadding(0, context.getStatusBarHeight(), 0, 0)
            this?.list?.layoutManager = LinearLayoutManager(context)
            this?.list?.adapter = mAdapter
            this?.list?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Every row, including the last, gets a 12dp bottom gap.
                override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, position, parent)
                    outRect.bottom = decoration
                }
            })

            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }

            this?.emptyText?.setNotFastClickListener {
                onAddHelloClick.invoke()
            }
        }


        getData()
    }

    /**
     * The id is read before the dialog. After the server confirms the delete, the row is found
     * again by id, because addHello may have shifted positions meanwhile. If the row is gone,
     * nothing is removed, yet refreshView and onItemDelete still run. Failures are only logged.
     */
    private fun onDeleteItemClick(position: Int) {
        if (position >= 0 && position < mAdapter.data.size) {
            val id = mAdapter.getItem(position).id
            context.showDeleteFlirtMessagesConfirm {
                ApiClient.apiService.deleteGreet(id)
                    .mapHttpResult()
                    .subscribe({
                        val index = mAdapter.data.indexOfFirst { item -> item.id == id }
                        if (index >= 0) mAdapter.removeAt(index)
                        refreshView()
                        onItemDelete.invoke(id)
                    }, {
                        logDebug(this, it)
                    })

            }
        }
    }

    private fun onItemClick(position: Int) {
        if (position >= 0 && position < mAdapter.data.size) {
            onGreetItemClick.invoke(mAdapter.data[position])

        }
    }

    /**
     * emptyText stays visible in both states and always calls onAddHelloClick; only its label
     * changes.
     */
    private fun refreshView() {
        if (mAdapter.data.size > 0) {
            mBinding?.list?.setVisible()
            mBinding?.content?.setHidden()
            mBinding?.emptyText?.setText("添加招呼语")
        } else {
            mBinding?.list?.setHidden()
            mBinding?.content?.setVisible()
            mBinding?.emptyText?.setText("立即添加")
        }
    }

    /**
     * 添加招呼语
     */
    fun addHello(newHello: CustomHello) {
        mAdapter.addData(0, newHello)
        refreshView()
        mBinding?.list?.scrollToPosition(0) // 滚到第一个位置
        try {
            // Rebinds the rows pushed down by the insert: with 4 rows after adding, positions 1 to
            // 3 (count 3) are refreshed, and when the list was empty the count is 0. Any exception
            // is swallowed.
            mAdapter.notifyItemRangeChanged(1, mAdapter.data.size - 1)
        } catch (e: Exception) {

        }

    }

    /**
     * This container carries top padding equal to the status bar height, set in init.
     */
    fun getLayoutTitle(): FrameLayout? {
        return mBinding?.container
    }

    /**
     * Does nothing once a load has succeeded; otherwise it relies on getData's in-flight guard.
     */
    fun initData() {
        logDebug(this, "HelloTextLayout initData")
        if (hasInitData) return
        this.getData()
    }

    fun release() {
        runSafely {
            AudioPlayer.stop()
        }
    }

    fun setListener(
        onItemClick: (CustomHello) -> Unit = {},
        onItemInsert: (GreetTemplate) -> Unit = {},
        onItemDelete: (id: Int) -> Unit = {},
        onAddHelloClick: () -> Unit = {}
    ) {
        this.onGreetItemClick = onItemClick
        this.onItemInsert = onItemInsert
        this.onItemDelete = onItemDelete
        this.onAddHelloClick = onAddHelloClick

    }


}
