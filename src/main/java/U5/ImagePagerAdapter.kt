/*
 * Binds a list of CoverMedia into a pager with two layouts, chosen per entry by isVideo through
 * ViewTypeSelector. Image entries load a cover and open ViewActivity with the whole list on click.
 * All video entries share one player held in adapter fields: each video bind releases the previous
 * player first and may build a new one for the newly bound view. The owner steers playback through
 * playVideo and frees the player with releasePlayer. The inner listener reacts to playback events
 * by hiding the cover and toggling the loading view of the holder it was built for.
 */
package U5

import app.player.TabItem
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.util.loadCoverImage
import app.util.logDebug
import app.util.tryAction as runSafely
import app.util.setHidden as setGone
import app.util.setNotFastClickListener
import app.util.setVisible
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vellavo.sx.R
import com.vellavo.chat.entity.CoverMedia
import com.vellavo.sx.ui.view.ViewActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.session.AppPrefs
import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * Shows the user's pictures and videos in a pager.
 *
 * @property player 视频播放
 */
class ImagePagerAdapter : BaseDelegateMultiAdapter<CoverMedia, BaseViewHolder>() {

    //以下为视频播放器相关的几个属性
    private var playerView: PlayerView? = null
    /**
     * The only player instance the adapter holds; initPlayer sets it and releasePlayerNow clears
     * it, so pause, resume and volume calls act on whichever video was bound last.
     */
    private var player: Player? = null
    /**
     * Kept so the listener can be detached from the player before the player is released.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Null until the first video bind, then seeded from AppPrefs; afterwards only the sound button
     * flips it, so the choice carries over to later video binds of this adapter.
     */
    private var muted: Boolean? = null

    init {
        // The delegate is installed before addItemType so the layouts register on it; type 0 maps
        // to the video layout and 1 to the image layout.
        setMultiTypeDelegate(ViewTypeSelector())
        getMultiTypeDelegate()?.apply {
            addItemType(TYPE_VIDEO, R.layout.item_user_detail_video)
            addItemType(TYPE_IMAGE, R.layout.item_user_detail_image)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CoverMedia) {
        // The type is looked up from the holder's position, which goes through the same
        // ViewTypeSelector rule as the layout choice.
        val viewType = getItemViewType(holder.absoluteAdapterPosition)
        if (viewType == TYPE_VIDEO) {
            runSafely { bindVideoItem(holder, item) }
        } else {
            runSafely { bindImageItem(holder, item) }
        }
    }

    /** 计算媒体项列表以供查看器使用 */
    private fun prepareViewerItems(): ArrayList<TabItem> {
        val result = ArrayList<TabItem>()
        runSafely { collectMediaItems(result) }
        return result
    }

    /** 将当前 adapter 的媒体转为 [TabItem] 并写入目标列表 */
    private fun collectMediaItems(target: ArrayList<TabItem>) {
        // Each entry keeps its cover and isVideo flag in adapter order, so the index passed to the
        // viewer points at the same entry; map finishes before addAll, so nothing is added if
        // mapping throws.
        val converted = data.map { TabItem(it.cover, it.isVideo) }
        target.addAll(converted)
    }

    private fun bindImageItem(holder: BaseViewHolder, item: CoverMedia) {
        holder.getViewOrNull<ImageView>(R.id.iv_user_detail_image)?.let { imageView ->
            imageView.loadCoverImage(item.cover)
            // Position and list are read when clicked, not when bound, so they reflect the
            // adapter's data at that moment.
            imageView.onClick {
                ViewActivity.start(
                    context = imageView.context,
                    position = holder.absoluteAdapterPosition,
                    list = prepareViewerItems()
                )
            }
        }
    }

    private fun bindVideoItem(holder: BaseViewHolder, item: CoverMedia) {
        // Any player from an earlier bind is detached from its view and released here, so only the
        // most recently bound video can play.
        releasePlayer()
        if (muted == null) {
            muted = !AppPrefs.isVideoSoundEnabled()
        }
        this.playerView =
            holder.getViewOrNull(R.id.player_user_detail_video)
        holder.getViewOrNull<ImageView>(R.id.iv_user_detail_video)
            ?.also { it.loadCoverImage(item.image) }
        // A new player is built only when this view has none attached; rebinding the same holder
        // also builds one, because the release above cleared its player.
        if (this.playerView?.player == null) {
            initPlayer(holder, item)
        }
        holder.itemView.setNotFastClickListener {
            ViewActivity.start(
                context = context,
                position = holder.absoluteAdapterPosition,
                list = prepareViewerItems()
            )
        }
        val ivControlSound = holder.getViewOrNull<ImageView>(R.id.iv_user_detail_control_sound)
        ivControlSound?.apply {
            setImageResource(
                if (muted == true) R.drawable.ic_volume_off else R.drawable.ic_volume_up
            )
        }
        holder.getViewOrNull<View>(R.id.iv_user_detail_control_sound)
            .setNotFastClickListener {
                // Null counts as false, so the first tap mutes; for example muted true becomes
                // false, the icon switches to volume up and the volume is set to 1f.
                muted = !(muted ?: false)
                val controlSound = holder.getViewOrNull<ImageView>(R.id.iv_user_detail_control_sound)
                controlSound?.apply {
                    setImageResource(
                        if (muted == true) R.drawable.ic_volume_off else R.drawable.ic_volume_up
                    )
                }
                // Targets whichever player the adapter currently holds.
                if (player?.isCommandAvailable(Player.COMMAND_SET_VOLUME) == true) {
                    player?.volume = if (muted == true) 0f else 1f
                }
            }
    }

    private fun initPlayer(holder: BaseViewHolder, item: CoverMedia) {
        // 在安全块中读取 context，读取失败时不创建播放器
        var capturedContext: Context? = null
        runSafely { capturedContext = context }
        // initPlayer stops here without creating a player if the context read failed.
        val context = capturedContext ?: return
        val playerView = holder.getViewOrNull<PlayerView>(R.id.player_user_detail_video)
            ?: return
        val built = ExoPlayer.Builder(context).build()
        // Stored in the field before configuration so a later release can reach it.
        this.player = built
        built.apply {
            // The clip loops and starts by itself as soon as prepare completes.
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            if (isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
                volume = if (muted == true) 0f else 1f
            }
            // After releasePlayerNow this field is already null, so removal only happens when
            // initPlayer runs without a release in between.
            playerListener?.let { removeListener(it) }
            // The listener is bound to this holder, so its events change this holder's cover and
            // loading views.
            PlayerEventListener(holder).also { playerListener = it }.let {
                addListener(it)
            }
            // The stream URI is the media_url string resource followed by item.cover, while the
            // still cover shown above comes from item.image.
            setMediaItem(MediaItem.fromUri(context.getString(R.string.media_url) + item.cover))
            prepare()
        }
        // The view gets the player only after it is fully configured and preparing.
        playerView.player = built
    }

    /**
     *
     * 播放当前位置视频，暂停其他视频，前提是: 我自己就是个视频元素 暂停所有视频: 我自己是不是视频无所谓
     *
     * @param position
     */
    fun playVideo(
        position: Int // 当前position
    ) {
        runSafely { stopOtherVideos(position) }
    }

    /** 遍历媒体列表，播放指定位置的视频，其余视频暂停 */
    private fun stopOtherVideos(currentPosition: Int) {
        // Example with data [image, video, video] and position 2: index 0 is skipped, index 1
        // pauses, index 2 resumes and returns; if the position is an image, every video index
        // pauses and nothing resumes.
        for ((index, item) in data.withIndex()) {
            // Image positions are skipped. Each video entry pauses the one shared player until the
            // current entry resumes it and ends the loop.
            if (!item.isVideo) continue
            if (currentPosition == index) {
                resumePlayer()
                return
            } else {
                pausePlayer()
            }
        }
    }

    /**
     *
     * 暂停视频播放器 Player
     *
     */
    private fun pausePlayer() {
        runSafely { pausePlayerNow() }
    }

    /** 执行实际的暂停操作 */
    private fun pausePlayerNow() {
        logDebug("pauseVideo player $player")
        // The view is paused together with the player.
        playerView?.onPause()
        player?.pause()
    }

    /**
     *
     * 释放视频播放器 Player
     *
     */
    fun releasePlayer() {
        runSafely { releasePlayerNow() }
    }

    /** 真正关闭解码器与监听器的代码 */
    private fun releasePlayerNow() {
        logDebug("release player $player")
        // The listener is removed before release; nulling every field afterwards makes later
        // pause, resume and volume calls do nothing through the safe calls.
        playerListener?.let { player?.removeListener(it) }
        playerListener = null
        player?.release()
        player = null
        // Detaching the view lets the next bind of it see no player and build a fresh one.
        playerView?.player = null
        playerView = null
    }

    /**
     *
     * 恢复视频播放器 Player
     *
     */
    private fun resumePlayer() {
        runSafely {
            logDebug("resumeVideo player $player")
            playerView?.onResume()
            player?.play()
        }
    }

    /**
     * Inner so it can reach the adapter's showLoadingIndicator; it holds the holder that was bound
     * when the player was created.
     */
    private inner class PlayerEventListener(private val holder: BaseViewHolder) : Player.Listener {

        /**
         *
         * 第一帧渲染
         *
         */
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            logDebug("第一帧渲染成功")
            // Once a frame is drawn the cover image is hidden so the video underneath is visible.
            runSafely { hideCoverIndicator(holder) }
        }

        /** 播放状态发生变化，控制加载指示 */
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            logDebug("onPlaybackStateChanged【$playbackState】")
            runSafely { showLoadingIndicatorFor(playbackState) }
        }

        private fun showLoadingIndicatorFor(playbackState: Int) {
            showLoadingIndicator(playbackState, holder)
        }

        /** 播放失败 */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            logDebug("播放失败-" + error.message)
            // On a playback error the loading view of this holder is hidden.
            runSafely { hideErrorIndicator(holder) }
            error.printStackTrace()
        }

        private fun hideErrorIndicator(holder: BaseViewHolder) {
            val vLoading: View? = holder.getViewOrNull(R.id.v_user_detail_loading)
            vLoading?.setGone()
        }

        private fun hideCoverIndicator(holder: BaseViewHolder) {
            val cover = holder.getViewOrNull<View>(R.id.iv_user_detail_video)
            cover?.setGone()
        }

        /**
         * Only logs; no view changes on error transitions.
         */
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
            error?.printStackTrace()
            logDebug("onPlayerErrorChanged【${error?.message}】")
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            logDebug("onPlayWhenReadyChanged【$playWhenReady】[$reason]")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            logDebug("onIsPlayingChanged【$isPlaying】")
        }
    }


    companion object {
        /** 视频的布局样式 */
        private const val TYPE_VIDEO = 0

        /** 图片的布局样式 */
        private const val TYPE_IMAGE = 1
    }

    //多类型判断策略
    class ViewTypeSelector : BaseMultiTypeDelegate<CoverMedia>() {
        override fun getItemType(
            data: List<CoverMedia>,
            position: Int
        ): Int {
            // The position must be a valid index into data.
            return if (data[position].isVideo) TYPE_VIDEO else TYPE_IMAGE
        }
    }

    private fun showLoadingIndicator(playbackState: Int, holder: BaseViewHolder) {
        // Only STATE_BUFFERING shows the loading view; idle, ready and ended all hide it.
        if (playbackState == Player.STATE_BUFFERING) {
            holder.getViewOrNull<View>(R.id.v_user_detail_loading)?.setVisible()
        } else {
            holder.getViewOrNull<View>(R.id.v_user_detail_loading)?.setGone()
        }
    }

}
