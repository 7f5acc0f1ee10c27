/*
 * Base screen for fragments that use view binding and a presenter with a weakly held view. The
 * whole setup follows the fragment's view lifecycle: onCreateView binds and attaches the
 * presenter, registers EventBus if asked, inflates the binding and pads status-bar views.
 * onViewCreated then runs onViewInit. onDestroyView reverses the setup. As the LoadingView, it
 * shows one reused loading popup and delays its dismissal until 500 ms after it appeared.
 */
package com.vellavo.photopicker.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util.showErrorToast as reportError
import app.util.tryAction as runSafely
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<V, P, VB : ViewBinding>(
    private val useEventBus: Boolean = false
) : Fragment(), LoadingView {

    var presenter: P? = null
        /**
         * The JVM names avoid clashes with the explicit getPresenter() and getBinding() functions
         * below.
         */
        @JvmName("presenterValue") get
        private set
    protected var binding: VB? = null
        @JvmName("bindingValue") get
        private set

    /** The same as [presenter] and [binding], for the screens that call them as functions. */
    open fun getPresenter(): P? = presenter
    protected fun getBinding(): VB? = binding

    private var loadingPopup: BasePopupView? = null
    private var viewCreated = false
    /**
     * Set in onViewCreated, just before onViewInit runs.
     */
    val isViewCreated get() = viewCreated
    private var isShowingLoading = false
    private var loadingPopupShowTime = 0L

    protected abstract fun bindLayout(inflater: LayoutInflater): VB
    protected abstract fun bindPresenter(): P?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is attached and EventBus registered before inflation, and onDestroyView
        // undoes both.
        val boundPresenter = bindPresenter()
        presenter = boundPresenter
        // This fragment must implement V. The generic cast is not checked at runtime.
        // A fragment without a presenter binds none (null), so nothing is attached.
        (boundPresenter as? WeakViewPresenter<LoadingView>)?.attachView(this)
        if (useEventBus) EventBus.getDefault().register(this)
        val newBinding = bindLayout(inflater)
        binding = newBinding
        // 设置状态栏适配
        applyInsetsPadding()
        return newBinding.root
    }

    open fun getStatusNeedPaddingViews(): Array<View?>? {return null}
    /**
     * No listener is installed unless a subclass returns views. Only their top padding is set to
     * the status-bar height, and the root is left unpadded.
     */
    private fun applyInsetsPadding(){
        val statusBarViews = getStatusNeedPaddingViews()
        if(statusBarViews == null) return
        binding?.root?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it){_, insets ->
                val inset = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars() or
                            WindowInsetsCompat.Type.navigationBars())
                statusBarViews.forEach { targetView ->
                    targetView?.setPaddingRelative(targetView.paddingLeft, inset.top, targetView.paddingRight, targetView.paddingBottom)
                }
                insets
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        onViewInit()
    }

    fun showLoadingPopup() {
        runSafely {
            if (isShowingLoading) return@runSafely
            // No popup is shown once the fragment is detached, being removed or without a view.
            // With no context the popup stays null, yet the flag is still set.
            if (!isAdded || isRemoving || isDetached || view == null) return@runSafely
            if (loadingPopup == null) {
                val ctx = context
                if (ctx != null) {
                    loadingPopup = XPopup.Builder(ctx)
                        .dismissOnTouchOutside(false)
                        .asCustom(LoadingPopup(ctx) {
                            isShowingLoading = false
                        })
                }
            }
            isShowingLoading = true
            loadingPopupShowTime = System.currentTimeMillis()
            loadingPopup?.show()
        }
    }

    override fun onShowLoading() {
        showLoadingPopup()
    }

    private fun dismissLoadingPopupImpl() {
        runSafely {
            isShowingLoading = false
            loadingPopup?.let { popup ->
                if (popup.isAttachedToWindow) {
                    popup.dismiss()
                } else {
                    popup.post {
                        runSafely {
                            popup.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Same 500 ms minimum as the activity, but the delayed call dismisses without checking the
     * showing flag.
     */
    fun dismissLoadingPopup() {
        val elapsed = System.currentTimeMillis() - loadingPopupShowTime
        if (elapsed > 500) {
            dismissLoadingPopupImpl()
        } else {
            lifecycleScope.launch {
                try {
                    delay(500)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    dismissLoadingPopupImpl()
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onHideLoading() {
        dismissLoadingPopup()
    }

    override fun onError(error: Throwable) {
        reportError(error)
    }

    override fun onDestroyView() {
        // Cleanup follows the view lifecycle, so a fragment that gets a new view binds, attaches
        // and registers again in onCreateView.
        dismissLoadingPopupImpl()
        runSafely { loadingPopup = null }
        super.onDestroyView()
        if (useEventBus) EventBus.getDefault().unregister(this)
        (presenter as? WeakViewPresenter<*>)?.detachView()
        binding = null
    }

    protected abstract fun onViewInit()
}
