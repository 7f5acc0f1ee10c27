/*
 * Feed page of type 0 with a horizontal strip of topics. The base class drives the feed list,
 * refresh and paging. This class adds the TopicAdapter strip in onViewInit and asks the presenter
 * for topics, which come back through showTopics.
 */
package app.feed

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentTopicBinding
import app.util.setVisible
import com.vellavo.chat.entity.Topic

class TopicFragment : BaseFeedFragment<FragmentTopicBinding>() {

    override fun getFeedType() = 0

    override fun getRecyclerView() = binding?.feedList

    override fun getRefreshLayout() = binding?.refreshLayout

    override fun loadData() {
        presenter?.loadMore(getFeedType())
    }

    override fun refresh() {
        super.refresh()
        presenter?.refresh(getFeedType())
    }

    override fun bindLayout(inflater: LayoutInflater) = FragmentTopicBinding.inflate(inflater)

    override fun showTopics(list: List<Topic>) {
        // An empty or null topic list leaves the current strip as it is.
        if (!list.isNullOrEmpty()) {
            binding?.emptyLayout?.setVisible()
            adapter?.setNewInstance(list.toMutableList())
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        binding?.topicList?.layoutManager  = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.topicList?.adapter = TopicAdapter().also {
            adapter = it
        }
        presenter?.loadTopics()
    }

    /**
     * Holds the topic strip adapter; the feed adapter is private to the base class, so the two
     * names do not clash.
     */
    private var adapter: TopicAdapter? = null

    companion object {
        fun create() = TopicFragment()
    }

}
