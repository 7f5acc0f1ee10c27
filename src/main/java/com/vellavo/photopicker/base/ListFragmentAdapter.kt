/*
 * ViewPager2 adapter that builds one fragment per wrapped item and leaves building the page to
 * subclasses through createPageFragment. Item ids come from each ItemWrapper's hashCode.
 * FragmentStateAdapter uses them to keep or drop saved pages by wrapper identity when the list
 * changes.
 */
package com.vellavo.photopicker.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.tryAction as runDeferred

abstract class ListFragmentAdapter<T>
constructor(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val pagerList: List<ItemWrapper<T>>,
    private val cacheEnabled: Boolean = true)
    : FragmentStateAdapter(manager, lifecycle) {

    abstract fun createPageFragment(item: T): Fragment

    override fun getItemCount(): Int {
        return pagerList.size
    }

    override fun createFragment(position: Int): Fragment {
        return createPageFragment(getItem(position))
    }

    /**
     * ItemWrapper does not override hashCode, so the id follows the wrapper instance: a new
     * wrapper around the same value counts as a new page. An out-of-range position falls back to
     * the position itself.
     */
    override fun getItemId(position: Int): Long {
        var itemId: Long = position.toLong()

        runDeferred {
            if (position >= 0 && position < pagerList.size) {
                itemId = pagerList[position].hashCode().toLong()
            }
        }

        return itemId
    }

    /**
     * Must agree with getItemId, so it hashes the same wrapper objects.
     */
    override fun containsItem(itemId: Long): Boolean {
        var contains = false

        runDeferred {
            for (item in pagerList) {
                if (item.hashCode().toLong() == itemId) {
                    contains = true
                }
            }
        }

        return contains
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Caching every page view stops pages from being recycled while swiping; itemCount is read
        // once, at attach time.
        if (cacheEnabled) {
            recyclerView.setItemViewCacheSize(itemCount)
        }
    }

    protected fun getItem(index: Int): T {
        var item: T? = null

        runDeferred {
            if (index >= 0 && index < pagerList.size) {
                item = pagerList[index].value
            }
        }

        @Suppress("UNCHECKED_CAST")
        return item as T
    }

}
