/*
 * Shows the user's charm level page. It fills a fixed list of the ways to earn charm and colours
 * the progress arc. It sets up a privilege card that differs by gender, then reads the current
 * level data from UserResourceManager.resources into the header labels and arc. A help icon opens
 * a level explanation page in WebBrowserActivity. All work happens once in onViewInit, and every
 * view access goes through the nullable binding, so nothing is set when the binding is absent.
 */
package ui.level

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ProfileScreenBinding1

import app.session.UserResourceManager
import app.session.UserSession

import app.util.fformatNumber as formatFloat
import app.util.loadAvatarImage
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible

import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.ui.WebBrowserActivity

class CharmLevelFragment : BaseFragment<LoadingView, Nothing, ProfileScreenBinding1>() {

    companion object {

        fun createFragment(): CharmLevelFragment {
            return CharmLevelFragment()
        }
    }

    /**
     * Created once per fragment instance and attached to the list in onViewInit; its rows come
     * only from the setNewInstance call below.
     */
    private val adapter: LevelItemAdapter = LevelItemAdapter()

    override fun bindLayout(inflater: LayoutInflater): ProfileScreenBinding1 {
        return ProfileScreenBinding1.inflate(inflater)
    }

    /**
     * This page has no presenter, so it returns null.
     */
    override fun bindPresenter(): Nothing? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInit() {
        binding?.itemList?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CharmLevelFragment.adapter
        }

        binding?.progressArc?.apply {
            // The arc's two colours are the same grey as the wealth page and a pink accent
            // specific to the charm page.
            setColor(Color.parseColor("#BCBCBC"), Color.parseColor("#ED8EEB"))
        }
        // Both branches set every privilege view explicitly: the male card hides the three lock
        // views and the female card shows them. The result therefore never depends on the views'
        // earlier visibility.
        if (UserSession.isMale()) {
            binding?.badgeIcon?.setImageResource(R.drawable.ic_level_premium_male)
            binding?.unlockTitle?.text = "更多特权"
            binding?.unlockHint?.text = "敬请期待"
            binding?.lockIcon?.setGone()
            binding?.lockTitle?.setGone()
            binding?.lockHint?.setGone()
        } else {
            binding?.badgeIcon?.setImageResource(R.drawable.ic_level_premium_female)
            binding?.unlockTitle?.text = "不限招呼"
            binding?.unlockHint?.text = "魅力等级20级解锁"
            binding?.lockIcon?.setVisible()
            binding?.lockTitle?.setVisible()
            binding?.lockHint?.setVisible()
        }
        // The listener is registered through setNotFastClickListener rather than a plain click
        // listener.
        binding?.helpIcon.setNotFastClickListener {
            showLevelHelp()
        }
        // Replaces the adapter's data with five fixed rows. Each row gives an icon, a title and a
        // hint about how that activity raises charm.
        adapter.setNewInstance(
            mutableListOf(
                LevelItem(R.drawable.ic_level_charm_gift, "收礼物", "收礼物可以帮你快速提升魅力等级"),
                LevelItem(R.drawable.ic_level_charm_audio_chat, "语音速配", "接受语音匹配的时间越长，升级越快"),
                LevelItem(R.drawable.ic_level_charm_video_chat, "视频速配", "接受视频速配的时间越长，升级越快"),
                LevelItem(R.drawable.ic_level_charm_private_av_call, "私信电话、视频", "接听对方的电话和视频，可助你快速升级"),
                LevelItem(R.drawable.ic_level_charm_private_message, "私信聊天", "回复对方的搭讪和私聊消息，都会增加你的魅力值")
            )
        )
        val userResources = UserResourceManager.resources
        binding?.levelTitle?.text = userResources.charmTitle
        // The charm ratio is handed to the arc together with 1000 as its second argument.
        binding?.progressArc?.setProgress(userResources.charmNextLevelRatio, 1000)
        // The next level is always shown as the current level plus one. For example, a charmLevel
        // of 7 shows "LV.7 " (with a trailing space) and "LV.8".
        binding?.levelText?.text = "LV.${userResources.charmLevel} "
        binding?.nextLevelText?.text = "LV.${userResources.charmLevel + 1}"
        // The remaining gap goes through formatFloat (imported from fformatNumber) with argument 1
        // before being placed into the text.
        binding?.gapText?.text = "升级还需${userResources.charmNextLevelGap.formatFloat(1)}魅力值"
        // The avatar is the current session user's; when getUser() returns null, a null avatar is
        // passed on.
        binding?.avatarImage?.loadAvatarImage(UserSession.getUser()?.avatar)
    }

    private fun showLevelHelp() {
        WebBrowserActivity.start(context, "等级说明", "https://api.datingapp.example/static/leveltitlename.html")
    }
}
