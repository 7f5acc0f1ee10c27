/*
 * Shows a bottom sheet in which the user picks a gift and a quantity and sends it to one user,
 * paid from coins or from backpack stock. Construction inflates the layout, subscribes to EventBus
 * and styles the views. Gift groups then load asynchronously into a ViewPager, and the tabs mirror
 * the group names. The send button runs check, which takes the selected gift of the visible page
 * and validates permission, stock or balance. sendGift then posts the request and, on success,
 * updates shared resources, refreshes stock and plays an animation. selectNum is shared by check,
 * the send click and the success handler, and only the quantity popup changes it.
 */
package com.vellavo.sx.view.dialog.gift

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellavo.sx.R
import com.vellavo.chat.entity.AssetChange
import com.vellavo.chat.entity.Gift
import com.vellavo.chat.entity.NamedNumber
import com.vellavo.chat.entity.ProportionInfo
import com.vellavo.chat.entity.UserInfo
import com.vellavo.sx.http.ApiClient
import com.vellavo.sx.ui.mine.coin.BuyCoinActivity
import com.vellavo.sx.view.dialog.customdialog.CommonTipDialog
import com.vellavo.sx.view.popup.GiftNumPopWindow
import app.binding.TabPagerBinding2
import event.UserResourceEvent
import app.util.toCoinText as buildPriceText
import app.util.mapHttpResult
import app.util.noOpSecond
import app.util.tryAction as runSafely
import app.util.setNotFastClickListener
import app.util.showBuyCoinTip
import app.util.showCustomDialogView as showDialog
import app.util.showErrorToast
import app.util.showGiftAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.session.GiftRepository
import app.session.UserResourceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import app.util.toast.showToastMessage
import android.widget.Toast

 /**
  * style 1 (the default) selects the white resource set, and any other value, null included,
  * selects the alternate set. When user is null, sweet gifts are refused and 0 is sent as the
  * receiver id. pos is a tab index opened after the groups load. mineIsEarn adds a follow-up
  * request after each successful send.
  */
 class GiftSheetDialog(
    private val activityContext: Context,
    private val user: UserInfo?,
    private val style: Int? = 1,
    private val mineIsEarn: Boolean = false,
    internal val pos: Int = 0,

    ) :
    BottomSheetDialog(activityContext, R.style.StandardBottomSheetDialog) {
    var selectReceiverAction: (() -> Unit)? = null
    internal var binding: TabPagerBinding2? = null
    /**
     * Quantity for the next send. It starts at 1 and is not reset when switching tabs.
     */
    private var selectNum: NamedNumber = NamedNumber(1, "一心一意")
    init {
        // This registration is released in dismiss, so userResourceEvent keeps the coin label
        // current while the dialog is open.
        EventBus.getDefault().register(this)
        binding = TabPagerBinding2.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)

        // The window and root backgrounds are cleared so that only the rootLayout colour and
        // constraintLayout drawable set in showView are drawn.
        window?.setBackgroundDrawable(null)

        // remove the root's own background
        try {
            binding?.root?.let { it.backgroundResource = 0 }
        } catch (e: Exception) {
        }

        runSafely { showView() }
    }

    internal var groupAdapter: GiftGroupAdapter? = null

    /**
     * Runs action only when the visible group allows sending. Sweet-gift groups need a user whose
     * canSweetGift is true, backpack groups need stock of at least selectNum, and other groups
     * need coins of at least gift.coin × selectNum. The second argument is 1 for backpack gifts
     * and 0 for coin gifts. For example, a 20-coin gift at quantity 10 needs 200 coins, and with
     * 150 the buy-coin tip appears instead.
     */
    private fun check(action: (Gift, Int) -> Unit) {
        if (binding?.viewPager == null) {
            return
        }

        val postion: Int = binding!!.viewPager!!.currentItem
        // If the gift groups have not loaded yet, group is null and the click does nothing.
        val group = groupAdapter?.giftGroups?.get(postion)
        if (group != null) {
            if (group.isSweetGift && (user == null || !user.canSweetGift())) {
                context.showDialog(CommonTipDialog(context, CommonTipDialog.SWEET_NO_ENOUGH_TIP))
                return
            }

            val gift = getSelectGift()
            if (gift != null) {
                if (group.isPackageGift) {
                    // Backpack example: 3 in stock with quantity 5 shows the shortage toast, and 8
                    // in stock goes on to send.
                    if (gift.num >= selectNum.num) {
                        action(gift, 1)
                    } else {
                        showToastMessage("背包礼物数量不足，请重新选择数量", Toast.LENGTH_LONG)
                    }
                } else if (UserResourceManager.resources.coin >= gift.coin * selectNum.num) {
                    action(gift, 0)
                } else {
                    showBuyCoinTip()
                }
            } else {
                showToastMessage("请选择礼物")
            }
        }
    }

    /**
     * The adapter keeps a selection per page, so only the gift selected on the visible page is
     * returned.
     */
    private fun getSelectGift(): Gift? {
        if (binding?.viewPager == null) {
            return null
        }
        val current = binding!!.viewPager!!.currentItem
        return groupAdapter?.getSelectGift(current)
    }

    private fun showNumPop() {
        binding?.imageView?.let { view ->
            val list: List<NamedNumber>
            // Tab index 1 offers otherGreetings, and every other tab offers defaultGreetings.
            if (binding?.slidingTabLayout?.currentTab == 1){
                list = GiftRepository.instance.otherGreetings
            } else {
                list = GiftRepository.instance.defaultGreetings
            }
            val popWindow = GiftNumPopWindow(context = context, items = list, dismissAction =  {
                binding?.imageView?.let { it.imageResource = if (style != 1) R.drawable.arrow else R.drawable.arrow_up }
            }, mItemAction = {
                selectNum = it
                binding?.textView1?.text = it.num.toString()
            })
            popWindow.showAtAnchorView(view, 1, 0)
        }
        // While the popup is open the arrow shows arrow2, and dismissAction restores the closed
        // arrow for the current style.
        binding?.imageView?.let { it.imageResource = if (style != 1) R.drawable.arrow2 else R.drawable.arrow2_up }

    }

    @Subscribe
    fun userResourceEvent(event: UserResourceEvent) {
        binding?.textView2?.text = UserResourceManager.resources.coin.buildPriceText(context,16)
    }

    /**
     * super.dismiss runs before unregistering, so the failure path that calls dismiss also ends
     * the event subscription.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

     fun showView() {
        binding?.rootLayout?.setBackgroundColor(Color.parseColor(if (style != 1) "#1E1E29" else "#FFFFFF"))
        binding?.slidingTabLayout?.setIndicatorColor(if (style != 1) context.resources.getColor(R.color.neoBlue) else context.resources.getColor(R.color.blackColor))
        binding?.slidingTabLayout?.setTextSelectColor(if (style != 1) context.resources.getColor(R.color.text_black_25) else context.resources.getColor(R.color.blackColor))
        binding?.slidingTabLayout?.setTextUnselectColor(if (style != 1) context.resources.getColor(R.color.text_black_96) else context.resources.getColor(R.color.text_black_9))
        binding?.textView1?.setTextColor(if (style != 1) context.resources.getColor(R.color.text_black_25) else context.resources.getColor(R.color.text_black_2))

        binding?.constraintLayout?.let { it.backgroundResource = if (style != 1) R.drawable.gift_bg else R.drawable.gift_bg_white }
        binding?.imageView?.let { it.imageResource = if (style != 1) R.drawable.arrow else R.drawable.arrow_up }

        //获取礼物列表
        GiftRepository.instance.getGiftsAsync { groups ->
            binding?.viewPager?.offscreenPageLimit = groups.size

            // Because offscreenPageLimit equals the group count, no page is destroyed when it
            // scrolls off screen.
            groupAdapter = GiftGroupAdapter(context, groups, style).apply {
                this@GiftSheetDialog.binding?.viewPager?.adapter = this
            }
            binding?.viewPager?.let {
                binding?.slidingTabLayout?.setViewPager(it, groups.map { it.name }.toTypedArray())
            }
            binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int,
                ) {
                }

                // Backpack stock is fetched again each time the tab whose title equals "背包" is
                // selected. The check compares the visible tab text, not the index.
                override fun onPageSelected(i: Int) {
                    val title = binding?.slidingTabLayout?.getTitleView(i)?.text
                    if (title == "背包") {
                        GiftRepository.instance.fetchPackageGifts { packageGifts ->
                            groupAdapter?.refreshPackageGift(packageGifts)
                        }
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
            // Tab 0 is already showing. Other positions are selected on the main thread 500 ms
            // after the pager, tabs and listener are set up.
            if (pos != 0){
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    binding?.slidingTabLayout?.setCurrentTab(pos, true)
                }
            }

        }

        binding?.textView2?.let { it.textColor = if (style != 1) context.resources.getColor(R.color.text_black_25) else context.resources.getColor(R.color.text_black) }
        binding?.textView2?.text = UserResourceManager.resources.coin.buildPriceText(context,16)
        binding?.textView3?.setNotFastClickListener {
            BuyCoinActivity.start(context)
        }
        binding?.linearLayout?.setNotFastClickListener {
            showNumPop()
        }

        // Backpack gifts are passed as the adapter's own object, so the success handler can lower
        // its stock in place. Coin gifts are copied with num set to selectNum, so the request
        // carries the chosen count and the listed gift is left unchanged.
        binding?.textView4?.setNotFastClickListener {
            check { gift, num ->
                if (num == 1) {
                    sendGift(gift, num)
                } else {
                    var groupGift = gift
                    groupGift = groupGift.copy()
                    groupGift.num = selectNum.num
                    sendGift(groupGift, num)
                }
            }
        }

    }

     /**
      * Sends replyMessage with the receiver's id and nick, ignoring both result and error. Nothing
      * is sent if either value is null.
      */
     private fun requestEarnIntegral(id: Int?, nick: String?) {

        if (id == null) return
        if (nick == null) return
        ApiClient.apiService.replyMessage(id, nick).mapHttpResult().subscribe(
            { result: AssetChange? ->
            },
            {


            })
    }

    /**
     * 送礼物
     */
     private fun sendGift(gift: Gift, type: Int = 0) {
        sendGiftByC2C(gift, type)
    }

    /**
     * For giftType 1 the quantity comes from selectNum, and for 0 it comes from gift.num, which
     * the send click already set to selectNum. The price is gift.coin × num, so a 20-coin gift at
     * quantity 5 sends 100.
     */
    private fun sendGiftByC2C(gift: Gift, giftType: Int) {
        val num = if (giftType == 1) {
            selectNum.num
        } else {
            gift.num
        }
        ApiClient.apiService.sendWaresGift(
            gift.gift_id,
            num,
            gift.coin * num,
            user?.id ?: 0, giftType
        ).mapHttpResult()
            .subscribe(
                { assetsChange: ProportionInfo ->
                    // 更新资源
                    UserResourceManager.applyResourceChange(assetsChange, user?.id)

                    runSafely {
                        if (giftType == 1) {//表示背包礼物
                            noOpSecond("赠送的是背包礼物，刷新")
                            // The stock is lowered in place, so 8 in stock with quantity 5 leaves
                            // 3, and the current page's grid then redraws that gift.
                            gift.num = gift.num - selectNum.num
                            noOpSecond("赠送的是背包礼物，刷新【${gift.num}】")
                            binding?.viewPager?.let {
                                groupAdapter?.refreshGiftGirdAdapter(it.getCurrentItem(), gift)
                            }
                        }
                    }


                    // The animation gets a copy carrying the sent quantity, not the lowered
                    // backpack stock.
                    showGiftAnimation(gift.copy().apply { this.num = num })

                    if (mineIsEarn) {
                        requestEarnIntegral(user?.id, user?.nick)
                    }

                },
                { throwable: Throwable? ->
                    showErrorToast(throwable, "赠送礼物失败")
                    // A failed send closes the sheet after the error toast.
                    dismiss()
                })
    }
}
