/*
 * Screen for looking up a user by ID and editing the home list filter. Pressing search on the
 * keyboard or tapping noteText passes the trimmed input to SearchPresenter, and showSearchResult
 * opens the profile for the ID it receives. The age choice is held in ageFilter, loaded from
 * AppPrefs in initFilterViews and changed by four buttons, each followed by refreshAgeButtons to
 * restyle them. Two options carry the hide-greeted flag. Tapping labelText stores both as a
 * HomeFilter, posts FilterChangedEvent and closes the screen.
 */
package com.vellavo.sx.ui.userlist

import app.home.SearchPresenter
import app.home.SearchView
import app.binding.EditFormBinding2
import app.session.AppPrefs
import app.util.noOpSecond
import app.util.setNotFastClickListener
import app.util.toast.showToastMessage
import app.util.setBackgroundRes
import app.util.setTextColorRes
import com.google.gson.Gson
import com.vellavo.chat.entity.HomeFilter
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.sx.ShixinApplication
import com.vellavo.sx.ui.home.user.UserActivity
import event.FilterChangedEvent
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

/**
 * 搜索和筛选界面
 */
class SearchUserActivity : BaseActivity<SearchView, SearchPresenter, EditFormBinding2>(), SearchView {
    private val youngAgeRange = "18,25"
    private val midAgeRange = "26,35"
    private val oldAgeRange = "35"

    /**
     * Null means no age limit; otherwise it holds one of the three range strings or whatever value
     * was loaded from prefs.
     */
    private var ageFilter: String? = null
    override fun bindPresenter(): SearchPresenter = SearchPresenter()
    override fun needImmersion(): Boolean = false
    override fun bindLayout(): EditFormBinding2 = EditFormBinding2.inflate(layoutInflater)

    override fun onViewInit() {
        mBinding?.headerSection?.iconImage.setNotFastClickListener { finish() }
        mBinding?.headerSection?.labelText?.text = "搜索"

        mBinding?.noteText.setNotFastClickListener {
            searchUser()
        }

        // Reset sets the age to a value matching none of the ranges, so refreshAgeButtons
        // highlights hintText, and it checks optionTwo, which turns the hide-greeted flag off.
        mBinding?.valueText.setNotFastClickListener {
            ageFilter = ""
            refreshAgeButtons()
            mBinding?.optionTwo?.isChecked = true
        }
        mBinding?.labelText.setNotFastClickListener {
            saveFilterAndFinish()
        }

        initFilterViews()

        // Returning true consumes every editor action, including the ones that are not search.
        mBinding?.inputField?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchUser()
            }
            true
        }
    }

    private fun initFilterViews() {
        val filter = AppPrefs.getListFilter()
        ageFilter = filter.age
        // A stored null flag counts as false, so optionTwo is checked.
        if (filter.notShowHasSayHello ?: false) {
            mBinding?.optionOne?.isChecked = true
        } else {
            mBinding?.optionTwo?.isChecked = true
        }
        refreshAgeButtons()
        mBinding?.hintText?.setNotFastClickListener {
            ageFilter = null
            refreshAgeButtons()
        }
        mBinding?.helperText.setNotFastClickListener {
            ageFilter = youngAgeRange
            refreshAgeButtons()
        }
        mBinding?.counterText.setNotFastClickListener {
            ageFilter = midAgeRange
            refreshAgeButtons()
        }
        mBinding?.errorText.setNotFastClickListener {
            ageFilter = oldAgeRange
            refreshAgeButtons()
        }
    }

    override fun showSearchResult(interlocutorId: Int) {
        //  跳转到对方个人主页
        UserActivity.start(this, interlocutorId)
    }


    private fun searchUser() {
        val raw = mBinding?.inputField?.text?.toString()?.trim()
        // Whitespace-only input is trimmed to blank, so it shows the prompt toast instead of
        // searching.
        if (raw != null && !raw.isBlank()) {
            presenter?.searchUser(raw)
            return
        }
        showToastMessage(this, "请输入用户ID", Toast.LENGTH_LONG)
    }

    private fun saveFilterAndFinish() {
        // Only optionOne's checked state is saved, so optionTwo acts purely as its opposite.
        val notShowHasSayHello = mBinding?.optionOne?.isChecked == true
        noOpSecond(this, "更新筛选条件")
        // The event has no payload, so the filter is stored before the event is posted.
        AppPrefs.savePrefixedString(
            "list.filter",
            Gson().toJson(
                HomeFilter(
                    ageFilter,
                    notShowHasSayHello = notShowHasSayHello
                )
            )
        )
        EventBus.getDefault().post(FilterChangedEvent())
        finish()
    }

    private fun refreshAgeButtons() {
        // hintText is the fallback selection: null, reset, or any unrecognised stored age all
        // highlight it.
        setFilterButtonState(mBinding?.hintText, ageFilter != youngAgeRange && ageFilter != midAgeRange && ageFilter != oldAgeRange)
        setFilterButtonState(mBinding?.helperText, ageFilter == youngAgeRange)
        setFilterButtonState(mBinding?.counterText, ageFilter == midAgeRange)
        setFilterButtonState(mBinding?.errorText, ageFilter == oldAgeRange)
    }

    // 按选中状态切换文字颜色与背景资源
    private fun setFilterButtonState(view: TextView?, selected: Boolean) {
        if (view == null) return
        view.setTextColorRes(if (selected) 2131100728 else 2131100631)
        view.setBackgroundRes(if (selected) 2131232039 else 2131232032)
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored, so nothing starts.
            if (context == null) return
            context.startActivity(Intent(context, SearchUserActivity::class.java))
        }

        /**
         * Recomputed on every read; the Int product is converted with toChar, which keeps only its
         * low 16 bits.
         */
        val keyChar: String
            get() = (ShixinApplication.getInstance().charSeed() * 12).toChar().toString()
    }
}
