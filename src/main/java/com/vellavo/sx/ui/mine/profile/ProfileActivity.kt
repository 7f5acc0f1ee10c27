/*
 * Lets the current user edit their profile, working from the user object held by UserSession.
 * onViewInit copies that user's values into local fields and the bound views, then wires each row
 * to a picker, an editor screen or an interest screen. Picker and editor results come back through
 * applyEditValue, which uses editType to decide which field to write, or through onActivityResult.
 * Photo, video and voice changes go through the presenter, whose callbacks update the session
 * user, call postUserUpdate and redraw the matching section. save checks the required fields,
 * turns the option texts into array indexes and sends everything to the presenter; onProfileSaved
 * posts ProfileSavedEvent and closes the screen.
 */
package com.vellavo.sx.ui.mine.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BasePhotoPickerActivity
import com.vellavo.chat.entity.CoverMedia
import com.vellavo.chat.entity.OptionPicker
import com.vellavo.chat.entity.Tag
import com.vellavo.sx.ui.TextEditorActivity
import com.vellavo.sx.ui.mine.intro.EditIntroActivity
import com.vellavo.sx.ui.mine.profile.interest.InterestSelectActivity
import com.vellavo.sx.ui.mine.videoauth.VideoAuthActivity
import com.vellavo.sx.view.ProfileInterestView
import event.ProfileSavedEvent
import event.SortHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import app.nav.IntentNav
import org.greenrobot.eventbus.ThreadMode
import app.profile.PhotoAdapter
import app.profile.ProfilePresenter
import app.profile.ProfileView
import app.session.AudioPlayer
import app.session.LoadingHelper
import app.session.PickerDialogs
import app.session.UserSession
import app.util.toast.showToastMessage
import app.util.toast.showToastMessage as showToastMessageDefault
import app.util.toast.showToastRes as showToastResDefault
import app.util.joinNonBlank as joinTags
import app.util.loadAvatarImage
import app.util.loadCoverImage
import app.util.postToMain
import app.util.setNotFastClickListener
import app.util.setVisible
import app.util.setHidden
import app.util.PopupDialogs.showAudioRecordView
import app.util.checkContextPermission
import android.widget.Toast

class ProfileActivity : BasePhotoPickerActivity<ProfileView, ProfilePresenter, ProfileBinding>(true), ProfileView {

    companion object {
        /**
         * Does nothing when context is null; the screen is opened with no extras.
         */
        fun start(context: Context?) {
            context?.let { IntentNav.startActivity(it, ProfileActivity::class.java, arrayOf()) }
        }
    }

    /**
     * Kept so refreshGallery can swap in a new item list; it is set in onViewInit before the first
     * refreshGallery call.
     */
    private var photoAdapter: PhotoAdapter? = null

    /**
     * Chooses which field applyEditValue writes. Each click handler sets it before opening its
     * picker, because picker callbacks only hand back values. 1002 is also the request code for
     * the nickname editor.
     */
    private var editType = 1002

    /**
     * Editable values. save sends nick, birthday, height, weight, homeProvince and homeCity from
     * these fields. role, emotion, nature, dateStr and income only seed the text views; save reads
     * those values back from the views.
     */
    private var nick: String = ""
    private var birthday: String = ""
    private var height: String = ""
    private var weight: String = ""
    private var role: String = ""
    private var homeProvince: String = ""
    private var homeCity: String = ""
    private var emotion: String = ""
    private var nature: String = ""
    private var dateStr: String = ""
    private var income: String = ""

    /**
     * One tag list per interest category, codes 1 to 6 in declared order. refreshInterestTags
     * replaces a list whole, and save joins the lists in this order.
     */
    private var sportTags = ArrayList<Tag>()
    private var foodTags = ArrayList<Tag>()
    private var musicTags = ArrayList<Tag>()
    private var movieTags = ArrayList<Tag>()
    private var pastimeTags = ArrayList<Tag>()
    private var travelTags = ArrayList<Tag>()

    override fun needImmersion(): Boolean = false

    override fun bindPresenter(): ProfilePresenter = ProfilePresenter()

    override fun bindLayout(): ProfileBinding = ProfileBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        // The header icon goes back and the title text acts as the save button.
        mBinding?.headerInfo?.iconImage.setNotFastClickListener { onBackPressed() }
        mBinding?.headerInfo?.subtitleText?.setText("编辑资料")
        mBinding?.headerInfo?.titleText?.run {
            setText("保存")
            setNotFastClickListener { save() }
        }

        // With no session user, every field stays an empty string and the rows show blank.
        val u = UserSession.getUser()
        if (u != null) {
            nick = u.nick
            birthday = u.birth ?: ""
            // Height always gets the "cm" suffix. Weight is empty when missing or 0, so 0 gives ""
            // and 65 gives "65kg".
            height = "${u.height}cm"
            weight = if (u.weight == null || u.weight == 0) "" else "${u.weight}kg"
            role = u.role
            homeProvince = u.homeProvince ?: ""
            homeCity = u.homeCity ?: ""
            emotion = u.emotionalStr()
            nature = u.natureStr()
            dateStr = u.dateStr()
            income = u.getIncomeStr()
            // Education and profession go straight to the views and have no field; save reads them
            // back from ratingText and moreText.
            mBinding?.ratingText?.setText(u.education)
            mBinding?.moreText?.setText(u.profession)

            val interest = u.interest
            if (interest != null) {
                // The second argument is the category code that openInterestSelect and
                // onActivityResult also use.
                refreshInterestTags(interest.sport, 1)
                refreshInterestTags(interest.food, 2)
                refreshInterestTags(interest.music, 3)
                refreshInterestTags(interest.movie, 4)
                refreshInterestTags(interest.pastime, 5)
                refreshInterestTags(interest.travel, 6)
            }
        }

        mBinding?.run {
            sharesText?.setText(nick)
            subtitleText?.setText(birthday)
            originText?.setText(height)
            footerNote?.setText(weight)
            extraLabel?.setText(role)
            // Province and city are joined with no separator, the same way applyEditValue shows
            // them for 1006.
            durationText?.setText("$homeProvince$homeCity")
            dateText?.setText(emotion)
            countText?.setText(nature)
            tagText?.setText(dateStr)
            genreText?.setText(income)
        }

        mBinding?.itemList?.layoutManager = LinearLayoutManager(this@ProfileActivity, RecyclerView.HORIZONTAL, false)
        // The first callback maps requestCode 0 to pickImage(true) and anything else to
        // pickImage(false). The second asks the presenter about a record by cover_id, using 0 when
        // it is null; the reply comes in onRecordLoaded, which removes that entry from the
        // gallery.
        mBinding?.itemList?.adapter = PhotoAdapter({ requestCode ->
            val add: Boolean = requestCode == 0
            pickImage(add)
        }, { record ->
            presenter?.loadRecord(record.cover_id ?: 0L)
        }).also { photoAdapter = it }

        // Each refresh reads UserSession directly, so these four sections do not depend on the
        // fields loaded above.
        refreshGallery()
        refreshVideo()
        refreshAudio()
        refreshIntro()

        mBinding?.avatarImage?.loadAvatarImage(UserSession.getUser()?.avatar)

        // The header always picks with isBanner true, which is request code 52010 in onPicked.
        mBinding?.headerContainer?.setNotFastClickListener { pickImage(true) }
        mBinding?.likesContainer?.setNotFastClickListener {
            editType = 1002
            val sharesT = mBinding?.sharesText?.text?.toString() ?: ""
            // The result comes back in onActivityResult under 1002 and reaches applyEditValue, so
            // editType must still be 1002 at that point.
            TextEditorActivity.start(this, 1002, "昵称", sharesT, 2, 8)
        }
        // Birthday, height, weight and home area set editType first, because their picker
        // callbacks route through applyEditValue.
        mBinding?.titleContainer?.setNotFastClickListener { editType = 1003; pickBirthday() }
        mBinding?.priceContainer?.setNotFastClickListener { editType = 1004; pickHeight() }
        mBinding?.footerContainer?.setNotFastClickListener { editType = 1008; pickWeight(); }
        mBinding?.extraContainer?.setNotFastClickListener { showToastResDefault(R.string.profile_interests_msg) }
        mBinding?.thumbContainer?.setNotFastClickListener { editType = 1006; pickHomeArea(); }
        // These option pickers write their text view directly and leave editType alone.
        mBinding?.moreContainer?.setNotFastClickListener { pickProfession() }
        mBinding?.countContainer?.setNotFastClickListener { pickEducation() }
        mBinding?.originContainer.setNotFastClickListener { pickIncome() }
        mBinding?.tagContainer.setNotFastClickListener { pickPersonality() }
        mBinding?.ratingContainer.setNotFastClickListener { pickEmotion() }
        mBinding?.subtitleContainer.setNotFastClickListener { pickDating() }
        // Interest rows pass category codes 1 to 6. openInterestSelect also stores that code in
        // editType.
        mBinding?.listLayout.setNotFastClickListener { openInterestSelect(1) }
        mBinding?.detailsLayout.setNotFastClickListener { openInterestSelect(2) }
        mBinding?.likesLayout.setNotFastClickListener { openInterestSelect(3) }
        mBinding?.commentsLayout.setNotFastClickListener { openInterestSelect(4) }
        mBinding?.sharesLayout.setNotFastClickListener { openInterestSelect(5) }
        mBinding?.footerLayout.setNotFastClickListener { openInterestSelect(6) }
    }

    /**
     * Slot 0 is always the avatar, with an empty cover when it is blank, carrying avatarStatus. Up
     * to four non-video gallery entries with a non-blank cover follow, in gallery order. One empty
     * CoverMedia is appended while the list has fewer than 5 items. For example, an avatar and 2
     * photos give 3 items plus the empty one, 4 in all; an avatar and 4 photos give 5 with no
     * empty item. With set true, the list scrolls to its last item after the update is posted.
     */
    private fun refreshGallery(set: Boolean = true) {
        val coverMedias = ArrayList<CoverMedia>()
        val avatar = UserSession.getUser()?.avatar
        if (avatar.isNullOrBlank()) {
            coverMedias.add(CoverMedia("", status = UserSession.getUser()?.avatarStatus))
        } else {
            coverMedias.add(CoverMedia(avatar, status = UserSession.getUser()?.avatarStatus))
        }
        val gallery = UserSession.getUser()?.gallery
        if (gallery != null) {
            val photos = ArrayList<CoverMedia>()
            for (record in gallery) {
                if (record.isVideo) continue
                if (record.cover.isNullOrBlank()) continue
                photos.add(record)
            }
            if (photos.size > 0) {
                coverMedias.add(photos[0])
            }
            if (photos.size > 1) {
                coverMedias.add(photos[1])
            }
            if (photos.size > 2) {
                coverMedias.add(photos[2])
            }
            if (photos.size > 3) {
                coverMedias.add(photos[3])
            }
        }
        if (coverMedias.size < 5) {
            coverMedias.add(CoverMedia(""))
        }
        photoAdapter?.setNewInstance(coverMedias)
        if (set) postToMain {
            mBinding?.itemList?.scrollToPosition(coverMedias.size - 1)
        }
    }

    /**
     * The listener is reset on every refresh and always opens VideoAuthActivity under 100001; a
     * successful result calls this method again.
     */
    private fun refreshVideo() {
        mBinding?.thumbImage.setNotFastClickListener { VideoAuthActivity.startForResult(this@ProfileActivity, 100001) }

        // Only the first video entry in the gallery is shown. Without one, the thumbnail is
        // cleared and both icons are shown; with one, its image loads and both icons are hidden.
        val video = UserSession.getUser()?.gallery?.firstOrNull { it.isVideo }
        if (video == null) {
            mBinding?.thumbImage?.setImageDrawable(null)
            mBinding?.playIcon?.setVisible()
            mBinding?.shareIcon?.setVisible()
        } else {
            mBinding?.thumbImage?.loadCoverImage(video.image)
            mBinding?.playIcon?.setHidden()
            mBinding?.shareIcon?.setHidden()
        }
    }

    /**
     * Has two states, chosen by whether introAudio is blank. With no audio, the record entry is
     * shown and wired. With audio, the player and delete badge are shown instead. Listeners are
     * set again on each call, so the state always matches the current session user.
     */
    private fun refreshAudio() {
        val user = UserSession.getUser()
        val audio = user?.introAudio
        if (audio.isNullOrBlank()) {
            mBinding?.audioView?.setHidden()
            mBinding?.badgeImage?.setHidden()
            mBinding?.errorText?.setHidden()
            mBinding?.statusText?.setVisible()
            mBinding?.coverImage?.setVisible()
            mBinding?.coverImage.setNotFastClickListener {
                // Recording starts only after checkContextPermission runs its block. A finished
                // recording shows the loading dialog and uploads the file; onIntroAudioSaved or
                // onUploadFailed later dismisses that dialog.
                this@ProfileActivity.checkContextPermission(2, "") {
                    showAudioRecordView(this@ProfileActivity) { filePath, duration ->
                        LoadingHelper.show(this@ProfileActivity, false)
                        presenter?.uploadIntroFile(filePath, duration)
                    }
                }
            }
        } else {
            mBinding?.audioView?.setVisible()
            mBinding?.badgeImage?.setVisible()
            // The under-review message takes priority. The rejected message is checked only when
            // the audio is not under review; otherwise the error text is hidden.
            if (UserSession.getUser()?.isAudioUnderProfile() == true) {
                mBinding?.errorText?.setVisible()
                mBinding?.errorText?.setText("语音正在审核中，审核通过后将对外展示")
            } else {
                if (UserSession.getUser()?.isAudioRejected() == true) {
                    mBinding?.errorText?.setVisible()
                    mBinding?.errorText?.setText("语音认证未通过，请重新提交")
                } else {
                    mBinding?.errorText?.setHidden()
                }
            }
            mBinding?.statusText?.setHidden()
            mBinding?.coverImage?.setHidden()
            mBinding?.audioView?.setInfo(audio, UserSession.getUser()?.introAudioDuration ?: 0)
            mBinding?.audioView?.setNotFastClickListener {
                mBinding?.audioView?.let { AudioPlayer.play(it, false) }
            }
            // Deleting goes through the presenter; onIntroCleared then stops playback and redraws
            // this section.
            mBinding?.badgeImage.setNotFastClickListener { presenter?.deleteIntroAudio() }
        }
    }

    /**
     * Also called from onProfileUpdateEvent, so a SortHolder event with sort 0 reloads the intro
     * text from the session.
     */
    private fun refreshIntro() {
        mBinding?.summaryText?.setText(UserSession.getUser()?.intro ?: "")
        mBinding?.genreContainer?.setNotFastClickListener { EditIntroActivity.start(this) }
    }

    /**
     * Acts only when exactly one image comes back, and ignores videos. 52010 passes true and 52011
     * passes false to the presenter; any other code is ignored.
     */
    override fun onPicked(requestCode: Int, images: List<Uri>, videos: List<Uri>) {
        if (images.size == 1) {
            when (requestCode) {
                52010 -> {
                    LoadingHelper.show(this, false)
                    presenter?.pickImage(images[0], true)
                }

                52011 -> {
                    LoadingHelper.show(this, false)
                    presenter?.pickImage(images[0], false)
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog before the base class handles the error, so a failed upload or
     * save does not leave it on screen.
     */
    override fun onError(throwable: Throwable) {
        LoadingHelper.dismiss()
        super.onError(throwable)
    }

    /**
     * Stops voice playback whenever the screen leaves the foreground.
     */
    override fun onPause() {
        AudioPlayer.stop()
        super.onPause()
    }

    override fun onIntroCleared() {
        AudioPlayer.stop()
        refreshAudio()
    }

    /**
     * A top item gets status 1 and is inserted at index 0, so it becomes the first photo after the
     * avatar. Other items are appended. Either add is skipped when the gallery is null, but the
     * list is still redrawn and the update still posted.
     */
    override fun onAlbumItemAdded(photoCard: CoverMedia, top: Boolean) {
        if (top) {
            UserSession.getUser()?.gallery?.let {
                photoCard.status = 1
                it.add(0, photoCard)
            }
            refreshGallery()
        } else {
            UserSession.getUser()?.gallery?.add(photoCard)
            refreshGallery()
        }
        UserSession.postUserUpdate()
    }

    /**
     * Removes the first gallery entry with this cover_id and does nothing if none matches. It
     * redraws with set false, so the list keeps its scroll position.
     */
    override fun onRecordLoaded(coverId: Long) {
        val gallery = UserSession.getUser()?.gallery
        if (gallery != null) {
            val secondIndex = gallery.indexOfFirst { it.cover_id == coverId }
            if (secondIndex >= 0) gallery.removeAt(secondIndex)
            refreshGallery(false)
            UserSession.postUserUpdate()
        }
    }

    override fun onProfileSaved() {
        showToastMessageDefault("保存成功")
        // Listeners for ProfileSavedEvent are told before this screen finishes.
        EventBus.getDefault().post(ProfileSavedEvent())
        finish()
    }

    /**
     * The toast uses LENGTH_LONG when status is 2 and LENGTH_SHORT otherwise. A null url is stored
     * as "", so the avatar slot in refreshGallery shows an empty cover.
     */
    override fun onAvatarUploaded(url: String?, status: Int, reason: String?) {
        showToastMessage(this, reason, if (status == 2) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        val user = UserSession.getUser()
        user?.avatar = url ?: ""
        user?.avatarStatus = status
        mBinding?.avatarImage?.loadAvatarImage(UserSession.getUser()?.avatar)
        refreshGallery()
        UserSession.postUserUpdate()
    }

    override fun onIntroAudioSaved() {
        LoadingHelper.dismiss()
        refreshAudio()
    }

    override fun onUploadFailed() {
        LoadingHelper.dismiss()
    }

    /**
     * The request code chosen here is the one onPicked checks: 52010 for true, 52011 for false.
     */
    private fun pickImage(isBanner: Boolean) {
        launchSingleImagePicker(if (isBanner) 52010 else 52011, true)
    }

    /**
     * The callback passes two values, and applyEditValue's 1006 branch reads both; editType must
     * already be 1006.
     */
    private fun pickHomeArea() {
        PickerDialogs.showAddressPicker(this) { province, city ->
            applyEditValue(province, city)
        }
    }

    private fun pickEducation() {
        val list = resources.getStringArray(R.array.edu_list).toList()
        val picker = OptionPicker(list)
        picker.title = "学历"
        // The chosen text goes only to the view; save later reads it from ratingText.
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.ratingText?.setText(it) }
    }

    private fun pickProfession() {
        val list = resources.getStringArray(R.array.pfs_list).toList()
        val picker = OptionPicker(list)
        picker.title = "职业"
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.moreText?.setText(it) }
    }

    /**
     * A blank birthday starts the picker 25 years before today. Otherwise the stored value must be
     * yyyy-MM-dd: "1998-07-15" gives YEAR 1998, MONTH 6 (Calendar months start at 0) and DATE 15.
     * A shorter or non-numeric string throws here.
     */
    private fun pickBirthday() {
        val calendar = Calendar.getInstance()
        if (birthday.isBlank()) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 25)
        } else {
            calendar.set(Calendar.YEAR, birthday.substring(0, 4).toInt())
            calendar.set(Calendar.MONTH, birthday.substring(5, 7).toInt() - 1)
            calendar.set(Calendar.DATE, birthday.substring(8, 10).toInt())
        }
        // The result is formatted back to yyyy-MM-dd, so the parsing above keeps working on the
        // next open.
        PickerDialogs.showBirthdayPicker(this, calendar) { date, _ -> applyEditValue(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)) }
    }

    private fun pickHeight() {
        val heightList = with(ArrayList<String>()) {
            // Gives 71 entries, "150cm" to "220cm"; index 25 is "175cm". currentStr uses the same
            // "cm" form as onViewInit writes.
            for (i in 150..220) add("${i}cm")
            return@with this
        }
        val picker = OptionPicker(heightList)
        picker.title = "选择身高"
        picker.defaultP = 25
        picker.currentStr = height
        PickerDialogs.showOptionPicker(this, picker) { applyEditValue(it) }
    }

    private fun pickWeight() {
        val weightList = with(ArrayList<String>()) {
            // Gives 181 entries, "40kg" to "220kg". weight may be "", which matches no entry.
            for (i in 40..220) add("${i}kg")
            return@with this
        }
        val picker = OptionPicker(weightList)
        picker.title = "选择体重"
        picker.defaultP = 20
        picker.currentStr = weight
        PickerDialogs.showOptionPicker(this, picker) { applyEditValue(it) }
    }

    private fun pickDating() {
        // save turns the chosen text back into its index in show_date, so the view text must stay
        // an exact array entry.
        val list = resources.getStringArray(R.array.show_date).toList()
        val picker = OptionPicker(list)
        picker.title = "接收约会"
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.tagText?.setText(it) }
    }

    private fun pickEmotion() {
        // The chosen text goes to dateText, which save looks up in emo_states.
        val list = resources.getStringArray(R.array.emo_states).toList()
        val picker = OptionPicker(list)
        picker.title = "情感状态"
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.dateText?.setText(it) }
    }

    private fun pickPersonality() {
        // The chosen text goes to countText, which save looks up in personality_type.
        val list = resources.getStringArray(R.array.personality_type).toList()
        val picker = OptionPicker(list)
        picker.title = "性格"
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.countText?.setText(it) }
    }

    private fun pickIncome() {
        val list = resources.getStringArray(R.array.income_list).toList()
        val picker = OptionPicker(list)
        picker.title = "年收入"
        // The current income text is passed as currentStr; save sends that text as is, not as an
        // index.
        picker.currentStr = mBinding?.genreText?.text?.toString()
        PickerDialogs.showOptionPicker(this, picker) { mBinding?.genreText?.setText(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun applyEditValue(vararg text: String) {
        when (editType) {
            1002 -> {
                nick = text[0]
                mBinding?.sharesText?.setText(nick)
            }

            1003 -> {
                birthday = text[0]
                mBinding?.subtitleText?.setText(birthday)
            }

            1004 -> {
                height = text[0]
                mBinding?.originText?.setText(height)
            }

            1005 -> {
                role = text[0]
                mBinding?.extraLabel?.setText(role)
            }

            1006 -> {
                homeProvince = text[0]
                homeCity = text[1]
                mBinding?.durationText?.setText(homeProvince + homeCity)
            }

            1008 -> {
                weight = text[0]
                mBinding?.footerNote?.setText(weight)
            }
        }
    }

    /**
     * Checks nickname, birthday and height in that order; the first blank one shows a long toast
     * and stops the save.
     */
    private fun save() {
        if (nick.isBlank()) {
            showToastMessage(this, "请填写昵称", Toast.LENGTH_LONG)
            return
        }
        if (birthday.isBlank()) {
            showToastMessage(this, "请选择生日", Toast.LENGTH_LONG)
            return
        }
        if (height.isBlank()) {
            showToastMessage(this, "请选择身高", Toast.LENGTH_LONG)
            return
        }

        val personalityTypes = resources.getStringArray(R.array.personality_type)
        // Each lookup uses the trimmed view text. A text that is not in the array gives -1, which
        // is sent as null.
        val personalityIndex = personalityTypes.indexOf(mBinding?.countText?.text?.toString()?.trim())

        val emotionStrs = resources.getStringArray(R.array.emo_states)
        val emotionalIndex = emotionStrs.indexOf(mBinding?.dateText?.text?.toString()?.trim())

        val dateStrs = resources.getStringArray(R.array.show_date)
        val showDateIndex = dateStrs.indexOf(mBinding?.tagText?.text?.toString()?.trim())

        val profession = mBinding?.moreText?.text?.toString()?.trim() ?: ""
        val education = mBinding?.ratingText?.text?.toString()?.trim() ?: ""
        // Tag ids are joined in category order: sport, food, music, movie, pastime, travel.
        val interestIds = (((((sportTags + foodTags) + musicTags) + movieTags) + pastimeTags) + travelTags)
            .map { "${it.tagId}" }.joinTags()

        val income = mBinding?.genreText?.text?.toString()?.trim() ?: ""

        // The first argument is always null. Success comes back through onProfileSaved and failure
        // through onError.
        presenter?.saveProfile(
            null,
            nick,
            birthday,
            height,
            weight,
            homeProvince,
            homeCity,
            profession,
            education,
            if (personalityIndex < 0) null else personalityIndex,
            if (emotionalIndex < 0) null else emotionalIndex,
            if (showDateIndex < 0) null else showDateIndex,
            interestIds,
            income
        )
    }

    /**
     * Runs on the main thread; only sort 0 has an effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(holder: SortHolder) {
        if (holder.sort == 0) refreshIntro()
    }

    private fun openInterestSelect(type: Int) {
        // The current list for the category is handed to the interest screen. Unknown codes get a
        // new empty list.
        val tags = when (type) {
            1 -> sportTags
            2 -> foodTags
            3 -> musicTags
            4 -> movieTags
            5 -> pastimeTags
            6 -> travelTags
            else -> ArrayList()
        }
        editType = type
        // The category code is used as both the request code and the type, which is why
        // onActivityResult handles 1 to 6 as interest results.
        InterestSelectActivity.start(this, type, type, tags)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    // A missing "content" extra becomes "", which applyEditValue stores as the
                    // nickname while editType is 1002.
                    val content = data?.getStringExtra("content") ?: ""
                    applyEditValue(content)
                }

                100001 -> refreshVideo()
                in 1..6 -> {
                    // Interest results carry a Tag list under the same "content" key; a null list
                    // clears that category.
                    val tags = data?.getParcelableArrayListExtra<Tag>("content")
                    refreshInterestTags(tags, requestCode)
                }
            }
        }
    }

    /**
     * Replaces the category's list, using a new empty list for null, then rebuilds its flow view.
     * Any code other than 2 to 6 counts as sport, code 1. The flow is emptied first so repeated
     * calls do not stack views; it is hidden when there are no tags and shows one
     * ProfileInterestView per tag otherwise.
     */
    private fun refreshInterestTags(tags: ArrayList<Tag>?, type: Int) {
        when (type) {
            2 -> foodTags = tags ?: ArrayList()
            3 -> musicTags = tags ?: ArrayList()
            4 -> movieTags = tags ?: ArrayList()
            5 -> pastimeTags = tags ?: ArrayList()
            6 -> travelTags = tags ?: ArrayList()
            else -> sportTags = tags ?: ArrayList()
        }
        val list = when (type) {
            2 -> mBinding?.tagFlow
            3 -> mBinding?.likeFlow
            4 -> mBinding?.commentFlow
            5 -> mBinding?.shareFlow
            6 -> mBinding?.footerFlow
            else -> mBinding?.listFlow
        }
        list?.removeAllViews()
        if (tags.isNullOrEmpty()) {
            list?.setHidden()
        } else {
            list?.setVisible()
        }
        tags?.forEach {
            list?.addView(ProfileInterestView(this, it))
        }
    }

}
