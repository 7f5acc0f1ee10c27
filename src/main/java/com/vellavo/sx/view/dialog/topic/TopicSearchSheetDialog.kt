/*
 * Presents a full-height bottom sheet for searching topics and picking some of them. The
 * initializer inflates the layout, stretches and expands the sheet, then sets up the list and
 * listeners. Each edit to the search box calls searchTopics with the typed keyword and replaces
 * the adapter's items. The selection lives in the adapter's topics list, prefilled from the given
 * topics. Confirming passes that list to success and dismisses the dialog.
 */
package com.vellavo.sx.view.dialog.topic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.http.ApiClient
import app.binding.DialogTopicSearchBinding
import app.util.mapHttpResult
import app.util.setNotFastClickListener
import app.util.showErrorToast as showError

class TopicSearchSheetDialog(
    context: Context,
    private val topics: List<Topic>?,
    private val success: (List<Topic>) -> Unit
) : BottomSheetDialog(context) {

    private var mBinding: DialogTopicSearchBinding? = null
    private val mAdapter = SearchTopicAdapter()

    init {

        val binding = DialogTopicSearchBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        mBinding = binding

        // Expand the bottom sheet to full height
        val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // setContentView must run first so that the design_bottom_sheet view exists; otherwise the
        // !! throws.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        showView()

        window?.setBackgroundDrawable(null)
        try {
            mBinding?.root?.setBackgroundResource(0)
        } catch (e: Exception) {

        }
    }


    private fun getTopicList(keyword: String) {

        // Results replace the whole list. Errors go to showError and leave the previous items in
        // place.
        ApiClient.apiService.searchTopics(0, 10, keyword)
            .mapHttpResult()
            .subscribe({
                mAdapter.setNewInstance(it.toMutableList())
            }, {
                showError(it)
            })
    }

    private fun showView() {

        // Prefilling the adapter's selection marks earlier choices once rows bind. A null list
        // starts with nothing selected.
        topics?.also {
            mAdapter.topics.addAll(it)
        }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter
        // An empty keyword loads an initial list before the user types anything.
        getTopicList("")

        mBinding?.closeView.setNotFastClickListener {
            dismiss()
        }
        mBinding?.confirmView.setNotFastClickListener {
            // Passes the adapter's own mutable list, not a copy.
            success.invoke(mAdapter.topics)
            dismiss()
        }

        mBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Every edit issues a new search, including clearing the box.
                getTopicList(s.toString())
            }

        })
    }

}
