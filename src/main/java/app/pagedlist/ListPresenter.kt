/*
 * Loads pages of ChatState lists for a PageListView, using getWatchListFromOther when cached is
 * true and getWatchListFromSelf otherwise. A loading flag blocks overlapping requests, so loadMore
 * and refresh call onLoadSkipped instead while one is pending. A successful load advances
 * pageIndex and reports whether it was page 0. A failed load reports the error and onLoadSkipped,
 * leaving pageIndex unchanged.
 */
package app.pagedlist

import com.vellavo.photopicker.base.WeakViewPresenter
import com.vellavo.chat.entity.ChatState
import com.vellavo.sx.http.ApiClient
import app.util.mapHttpResult

class ListPresenter : WeakViewPresenter<PageListView>()
{
    /**
     * Next page to request. It rises only on success, so the next loadMore retries a page that
     * failed.
     */
    private var pageIndex = 0
    private var loading = false
    
    private fun loadPageCached(page: Int)
    {
        mapHttpResult(
            ApiClient.apiService.getWatchListFromOther(page)
        ).subscribe(
            { list ->
                onPageSuccess(page, list)
            },
            {
                onPageError(it)
            }
        )
    }
    
    private fun onPageSuccess(page: Int, list: List<ChatState>)
    {
        pageIndex++
        loading = false
        view?.onPageLoaded(list, page == 0)
    }
    
    private fun onPageError(e: Throwable)
    {
        view?.onError(e)
        view?.onLoadSkipped()
        loading = false
    }
    
    private fun loadPage(page: Int, cached: Boolean)
    {
        loading = true
        if (cached)
        {
            loadPageCached(page)
        }
        else
        {
            loadPageRemote(page)
        }
    }
    
    private fun loadPageRemote(page: Int)
    {
        mapHttpResult(
            ApiClient.apiService.getWatchListFromSelf(page)
        ).subscribe(
            { list ->
                onRemotePageSuccess(page, list)
            },
            {
                onRemotePageError(it)
            }
        )
    }
    
    private fun onRemotePageSuccess(page: Int, list: List<ChatState>)
    {
        pageIndex++
        loading = false
        view?.onPageLoaded(list, page == 0)
    }
    
    private fun onRemotePageError(e: Throwable)
    {
        view?.onError(e)
        view?.onLoadSkipped()
        loading = false
    }
    
    fun loadMore(cached: Boolean)
    {
        if (loading)
        {
            view?.onLoadSkipped()
        }
        else
        {
            loadPage(pageIndex, cached)
        }
    }
    
    fun refresh(cached: Boolean)
    {
        if (loading)
        {
            view?.onLoadSkipped()
        }
        else
        {
            // Reset before loading page 0, so after success it becomes 1 and the following
            // loadMore requests page 1.
            pageIndex = 0
            loadPage(0, cached)
        }
    }
}
