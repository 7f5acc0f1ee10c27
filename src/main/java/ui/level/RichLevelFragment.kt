/*
 * Shows the user's wealth level page, following the same flow as the charm page. It fills a fixed
 * list of the ways to earn wealth and colours the progress arc with an orange accent. It then
 * fills level labels from UserResourceManager.resources. There is no gender branch here. The help
 * page opens from coverImage rather than a help icon, and the binding's views named percentText,
 * nameText, bioText and countText carry the title, current level, next level and remaining gap.
 */
package ui.level

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ProfileScreenBinding2

import app.session.UserResourceManager
import app.session.UserSession

import app.util.fformatNumber as formatFloat
import app.util.loadAvatarImage
import app.util.setNotFastClickListener

import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.ui.WebBrowserActivity

class RichLevelFragment : BaseFragment<LoadingView, Nothing, ProfileScreenBinding2>() {

    companion object {

        fun createFragment(): RichLevelFragment {
            return RichLevelFragment()
        }
    }

    private val adapter: LevelItemAdapter = LevelItemAdapter()

    override fun bindLayout(inflater: LayoutInflater): ProfileScreenBinding2 {
        return ProfileScreenBinding2.inflate(inflater)
    }

    override fun bindPresenter(): Nothing? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        binding?.itemList?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RichLevelFragment.adapter
        }

        binding?.progressArc?.apply {
            setColor(Color.parseColor("#BCBCBC"), Color.parseColor("#F19A4B"))
        }
        // Tapping the cover image, not a separate icon, opens the shared level explanation page.
        binding?.coverImage.setNotFastClickListener {
            showLevelHelp()
        }
        // Five fixed rows that mirror the charm list, but describe sending and calling, which
        // raise wealth.
        adapter.setNewInstance(
            mutableListOf(
                LevelItem(R.drawable.ic_level_rich_gift, "送礼物", "送礼物可以帮你快速提升财富值"),
                LevelItem(R.drawable.ic_level_rich_audio_chat, "语音速配", "拨打语音速配的时间越长，升级越快"),
                LevelItem(R.drawable.ic_level_rich_video_chat, "视频速配", "拨打视频速配的时间越长，升级越快"),
                LevelItem(R.drawable.ic_level_rich_private_av_call, "私信电话、视频", "拨打对方的电话和视频，可助你快速升级"),
                LevelItem(R.drawable.ic_level_rich_private_message, "私信聊天", "发起搭讪和私聊消息，都会增加你的财富值")
            )
        )
        val userResources = UserResourceManager.resources
        binding?.percentText?.text = userResources.richTitle
        binding?.progressArc?.setProgress(userResources.richNextLevelRatio, 1000)
        // Same pattern as the charm page: a richLevel of 3 gives "LV.3 " here and "LV.4" on the
        // next label.
        binding?.nameText?.text = "LV.${userResources.richLevel} "
        binding?.bioText?.text = "LV.${userResources.richLevel + 1}"
        binding?.countText?.text = "升级还需${userResources.richNextLevelGap.formatFloat(1)}财富值"
        // Unlike the charm page, the avatar loader gets an extra true argument.
        binding?.avatarImage?.loadAvatarImage(UserSession.getUser()?.avatar, true)
    }

    private fun showLevelHelp() {
        WebBrowserActivity.start(context, "等级说明", "https://api.datingapp.example/static/leveltitlename.html")
    }
}
