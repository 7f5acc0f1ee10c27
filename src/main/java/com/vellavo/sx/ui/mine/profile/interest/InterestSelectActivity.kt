/*
 * Lets the user pick up to three interest tags in one category and returns the picks as the
 * activity result. The caller passes a category code and the current selection as extras.
 * onViewInit reads them, wires the header and list, then asks the presenter for tags, which arrive
 * through onInterestsLoaded. Tags are shown fifteen at a time, and the title button cycles through
 * the pages. Each selection change goes through refreshSelectedViews, which redraws the chips and
 * rewrites the result intent.
 */
package com.vellavo.sx.ui.mine.profile.interest

import interest.InterestAdapter
import interest.InterestPresenter
import interest.InterestSelectView
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FlowListBinding
import app.nav.IntentNav
import app.util.setHidden as gone
import app.util.tryAction as safeRun
import app.util.setClickAction
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.toast.showToastMessage
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.Tag
import com.vellavo.sx.view.ProfileInterestEditView
import android.widget.Toast

class InterestSelectActivity:  BaseActivity<InterestSelectView, InterestPresenter,FlowListBinding>(false),
    InterestSelectView {

    /**
     * Category code from the "type" extra; 0 when the extra is absent.
     */
    private var interestType:Int = 0
    /**
     * Current selection, shared by the adapter callback, the chip delete actions and the result
     * intent.
     */
    private var selectedItems: ArrayList<Tag> = arrayListOf()
    /**
     * Every loaded tag; refreshPage cuts it into slices of 15.
     */
    private var allItems:MutableList<Tag> = mutableListOf()
    private val adapter = InterestAdapter()
    /**
     * 1-based number of the page on screen.
     */
    private var page = 1
    override fun bindLayout(): FlowListBinding {
        return FlowListBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): InterestPresenter {
        return InterestPresenter()
    }

    override fun needImmersion(): Boolean {
        return  false
    }

    override fun onViewInit() {
        interestType = intent.getIntExtra("type", 0)
        // Falls back to an empty list, so the selection is never null.
        selectedItems = intent.getParcelableArrayListExtra("content") ?: arrayListOf()

        mBinding?.statusBar?.iconImage.setNotFastClickListener {
            finish()
        }

        mBinding?.statusBar?.titleText?.apply {
            text = "换一批"
            setClickAction {
              refreshPage()
            }

        }
        mBinding?.statusBar?.subtitleText?.apply {
            // Codes 1 to 6 each pick a subtitle; any other code leaves the subtitle empty.
            text = when(interestType){
                1 -> "运动"
                2 -> "食物"
                3 -> "音乐"
                4 -> "电影"
                5 -> "消遣方式"
                6 -> "旅行足迹"
                else -> ""
            }
        }

        adapter.setSelectedItems(selectedItems)
        adapter.setAction { item, isChecked ->
            if (isChecked && selectedItems.size >= 3) {
                showToastMessage(this@InterestSelectActivity, "最多添加3个标签哦~", Toast.LENGTH_LONG)
                return@setAction
            }
            if (isChecked) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
            refreshSelectedViews()
        }
        mBinding?.recyclerList?.layoutManager = LinearLayoutManager(this@InterestSelectActivity)
        mBinding?.recyclerList?.adapter = adapter
        refreshSelectedViews()
        getPresenter()?.loadInterests(interestType)
    }

    override fun onInterestsLoaded(lists: List<Tag>) {
        allItems.addAll(lists)
        // Forces refreshPage() to wrap around to the first page
        page = 100
        refreshPage()
        // A list of 15 or fewer tags fits on one page, so the page-cycling title is hidden.
        if (lists.size <= 15){
            mBinding?.statusBar?.titleText?.apply {
                gone()
            }
        }else {
            mBinding?.statusBar?.titleText?.apply {
                setVisible()
            }
        }

    }

    // Shows the next page of 15 items, wrapping back to the first page at the end
    private fun refreshPage(){
        safeRun {
            if (allItems.size <= 0)return@safeRun
            // Example with 40 tags: on page 1, len is 25, so page becomes 2 and items 15 to 29
            // show. On page 2, len is 10, so page 3 shows items 30 to 39. On page 3, len is -5, so
            // page resets to 1.
            var len = allItems.size - page * 15
            if (len > 0) page ++ else page = 1
            // The end index is capped at the list size, so the last page may hold fewer than 15
            // tags.
            if (page * 15 < allItems.size){
                adapter.setNewInstance(allItems.subList((page -1) * 15,page * 15 ))
            }else{
                adapter.setNewInstance(allItems.subList((page -1) * 15,allItems.size ))
            }

        }
    }

    private fun refreshSelectedViews() {

        // Redraws the list so the checked states match selectedItems.
        adapter.notifyDataSetChanged()

        mBinding?.tagsLayout?.removeAllViews()
        selectedItems.forEach {

            // Each chip's delete action removes its tag and redraws through this same method.
            mBinding?.tagsLayout?.addView(ProfileInterestEditView(this@InterestSelectActivity,it ).also { v ->
                v.deleteAction = {
                    selectedItems.remove(it)
                    refreshSelectedViews()
                }
            })
        }
        val returnIntent = Intent().apply {
            putExtra("content", selectedItems)
        }
        // The result is set on every change rather than on exit, so closing the screen in any way
        // returns the latest selection.
        setResult(RESULT_OK, returnIntent)
    }

    companion object {

        /**
         * The extra keys match those read in onViewInit; a null activity starts nothing.
         */
        fun start(activity: Activity?, requestCode: Int, type: Int, selected: List<Tag>) {
            activity?.let {
                IntentNav.startActivityForResult(it, InterestSelectActivity::class.java, requestCode, "type" to type, "content" to selected)
            }
        }
    }
}
