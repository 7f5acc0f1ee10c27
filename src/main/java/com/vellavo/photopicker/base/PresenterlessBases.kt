/*
 * Each class here fixes the base's view type to LoadingView and reorders the type arguments so the
 * binding comes first. Constructor flags pass straight through, with false as the default.
 * BaseActivity1 and BaseFragment1 also fix the presenter type to Nothing.
 */
package com.vellavo.photopicker.base

import androidx.viewbinding.ViewBinding

/*
 * The base screens in the shorter forms some screens are written in: the binding first and a
 * presenter type (Nothing or Void, for "none"), or the binding alone. They are the same screens as
 * BaseActivity/BaseFragment/BasePhotoPickerActivity with no presenter view; a screen written in
 * such a form imports one of these under the base's name, e.g.
 * `import com.vellavo.photopicker.base.BaseActivity2 as BaseActivity`.
 */

/** BaseActivity<VB, P>: a screen with [VB] and, as a rule, no presenter ([P] is Nothing or Void). */
abstract class BaseActivity2<VB : ViewBinding, P>(useEventBus: Boolean = false) :
    BaseActivity<LoadingView, P, VB>(useEventBus)

/** BaseActivity<VB>: a screen with [VB] and no presenter. */
abstract class BaseActivity1<VB : ViewBinding>(useEventBus: Boolean = false) :
    BaseActivity<LoadingView, Nothing, VB>(useEventBus)

/** BaseFragment<VB, P>: a fragment with [VB] and, as a rule, no presenter. */
abstract class BaseFragment2<VB : ViewBinding, P>(useEventBus: Boolean = false) :
    BaseFragment<LoadingView, P, VB>(useEventBus)

/** BasePhotoPickerActivity<VB, P>: a picking screen with [VB] and, as a rule, no presenter. */
abstract class BasePhotoPickerActivity2<VB : ViewBinding, P>(autoInitMdView: Boolean = false) :
    BasePhotoPickerActivity<LoadingView, P, VB>(autoInitMdView)

abstract class BaseFragment1<VB : ViewBinding>(useEventBus: Boolean = false) :
    BaseFragment<LoadingView, Nothing, VB>(useEventBus) {
    /**
     * Nothing has no values, so null is the only presenter this can return. No other class here
     * overrides bindPresenter.
     */
    override fun bindPresenter(): Nothing? = null
}
