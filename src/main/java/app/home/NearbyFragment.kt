/*
 * Shows a paged list of nearby users for one list type, read from the fragment arguments that
 * newInstance stores. onViewInit wires the list, load-more and pull-to-refresh to the presenter
 * and starts the first load. The presenter answers through showUsers, onError or
 * showLocationError, which switch between the list and the location panel. EventBus subscribers
 * then patch the loaded rows for blocked users and greetings, reload on filter or permission
 * changes, and scroll to the top on navigation clicks.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRefreshListBinding
import app.session.LocationService
import app.util.isVisible
import app.util.runDelayed
import app.util.setNotFastClickListener
import app.util.setHidden
import app.util.setVisible
import app.util.showLocationServiceTip as showLocationServiceDialog
import app.util.checkFragmentPermission as showPermissionDialog
import app.util.toast.isLocationEnabled
import app.util.toast.showToastMessage
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseFragment
import com.vellavo.chat.entity.UserProfile
import com.vellavo.sx.ui.home.user.UserActivity
import event.BlockEvent
import event.FilterChangedEvent
import event.LocationPermissionEvent
import event.UserIdHolder
import event.UserNavigationClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.Toast

class NearbyFragment : BaseFragment<NearbyView, NearbyUserPresenter, ImageRefreshListBinding>(true), NearbyView, NearbyUserAdapter.ItemClickListener {
    private var adapter: NearbyUserAdapter? = null
    /**
     * Replaced in onViewInit, so the starting value only holds before the view is set up.
     */
    private var type = 1

    companion object Factory {
        fun newInstance(type: Int): NearbyFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return NearbyFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewInit() {
        val args = arguments
        // Bundle.getInt returns 0 for a missing key, so a fragment built without newInstance loads
        // type 0.
        type = args?.getInt("type") ?: 0
        adapter = NearbyUserAdapter(requireContext(), type).apply {
            setItemClickListener(this@NearbyFragment)
        }
        // The accost state is refreshed only once a fling or drag settles, not on every scroll
        // frame.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.refreshAccost()
                }
            }
        })
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
        binding?.refreshLayout?.setOnRefreshListener { refreshData() }
        // The first load uses the two-argument refresh, like onLocationGranted; pull-to-refresh,
        // filter and permission reloads pass only the type.
        presenter?.refresh(type, true)
    }

    override fun bindLayout(inflater: LayoutInflater): ImageRefreshListBinding {
        return ImageRefreshListBinding.inflate(inflater)
    }

    override fun bindPresenter(): NearbyUserPresenter {
        return NearbyUserPresenter()
    }

    fun reloadData() {
        presenter?.refresh(type)
    }

    override fun onItemClick(user: UserProfile, view: View) {
        UserActivity.start(context, user.id)
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * A null list only stops the refresh spinner and leaves the list and location panel as they
     * are.
     */
    override fun showUsers(list: List<UserProfile>?, refresh: Boolean) {
        binding?.refreshLayout?.finishRefresh()
        if (list != null) {
            binding?.linearLayout?.setHidden()
            binding?.recyclerView?.setVisible()
            if (refresh) {
                binding?.recyclerView?.scrollToPosition(0)
                adapter?.setNewInstance(list.toMutableList())
                binding?.recyclerView?.startLayoutAnimation()
            } else {
                adapter?.addData(list)
            }
            // An empty page marks the end of paging, so a later load-more stops firing until the
            // next refresh.
            if (list.isEmpty()) {
                adapter?.loadMoreModule?.loadMoreEnd()
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            // The empty view goes in only when the adapter holds nothing after this page, for
            // example after a refresh that returned an empty list.
            if (adapter?.data.isNullOrEmpty()) {
                adapter?.setEmptyView(R.layout.empty_nearby_payload)
            }
            // Posting and then delaying lets the new rows lay out before refreshAccost runs.
            binding?.recyclerView?.post { postRefreshAdapter() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockEvent(event: BlockEvent) {
        runDelayed { removeBlockedUser(event) }
    }

    // 删除被屏蔽的用户
    private fun removeBlockedUser(event: BlockEvent) {
        adapter?.let {
            val data = it.data
            val index = data.indexOfFirst { user -> event.userId == user.id }
            if (index >= 0) {
                // When the blocked user is the only row, the adapter data is reset to null instead
                // of removing the last item.
                if (data.size == 1) {
                    it.setNewInstance(null)
                } else {
                    it.removeAt(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterFinishEvent(event: FilterChangedEvent) {
        presenter?.refresh(type)
    }

    /**
     * 定位服务权限变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationPermissionEvent(event: LocationPermissionEvent) {
        try {
            // Reloads only while the location panel is shown. The event with from == 0 comes from
            // onLocationGranted here, which has already refreshed, so it is skipped.
            if (binding?.linearLayout?.isVisible() == true && event.from != 0) {
                reloadData()
            }
        } catch (ignored: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSayHiEvent(event: UserIdHolder) {
        runDelayed { markSayHi(event) }
    }

    private fun markSayHi(event: UserIdHolder) {
        val adapter = adapter
        var adapterIndex = adapter?.data?.indexOfFirst { it.id == event.userId } ?: -1
        if (adapterIndex >= 0) {
            val adapterSubject = adapter?.data?.getOrNull(adapterIndex)
            if (adapterSubject != null) {
                // The flag is set even while the greeting animation runs. Only the row redraw
                // waits, so the animation is not cut short.
                adapterSubject.accost = true
                // 如果不是正在动画，则直接刷新
                if (!adapterSubject.isSayHiAnimating) {
                    this.adapter?.refreshItem(adapterIndex)
                }
            }
        }
    }

    /**
     * 定位服务出错
     */
    override fun showLocationError(error: LocationService.LocationError) {
        // The panel is shown first, and each error case below may undo that. With NO_PERMISSION
        // the panel stays, and its text view calls requestLocation.
        binding?.refreshLayout?.finishRefresh()
        binding?.linearLayout?.setVisible()
        binding?.recyclerView?.setHidden()
        binding?.textView?.setNotFastClickListener { requestLocation() }
        when (error) {
            LocationService.LocationError.NO_PERMISSION -> {

            }
            LocationService.LocationError.NO_SERVICE -> {
                // If location services are off but users are already loaded, the old list stays on
                // screen.
                if (!adapter?.data.isNullOrEmpty()) {
                    binding?.linearLayout?.setHidden()
                    binding?.recyclerView?.setVisible()
                }
            }
            LocationService.LocationError.NO_KNOW -> {
                binding?.linearLayout?.setHidden()
                context?.let {
                    showToastMessage(it, "获取不到位置信息，请重试", Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * 定位服务权限处理
     */
    private fun requestLocation() {
        val context = context
        // With no context the service check is skipped and the permission dialog is tried.
        if (context != null && !isLocationEnabled(context)) {
            context.showLocationServiceDialog()
        } else {
            showPermissionDialog(1, "获取附近的人需要你的位置权限") { onLocationGranted() }
        }
    }

    private fun onLocationGranted() {
        binding?.linearLayout?.setHidden()
        presenter?.refresh(type, true)
        EventBus.getDefault().post(LocationPermissionEvent(0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNavigationClickEvent(event: UserNavigationClickEvent) {
        // Only the fragment that is currently resumed scrolls, so hidden pages keep their
        // position.
        if (isResumed) {
            runDelayed { scrollToTop() }
        }
    }

    private fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    private fun loadMore() {
        presenter?.loadMore(type)
    }

    private fun refreshData() {
        presenter?.refresh(type)
    }

    private fun refreshAdapter() {
        this.adapter?.refreshAccost()
    }

    private fun postRefreshAdapter() {
        runDelayed {
            refreshAdapter()
        }
    }
}
