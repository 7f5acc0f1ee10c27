/*
 * A topic search screen. On init it asks the presenter for topics with an empty query, and
 * showHotTopics fills the first list. Typing a non-empty trimmed query triggers a new load, whose
 * results showSearchResults puts in the overlay's second list. Tapping an item in either list
 * records it in a history of at most six topics, saved as JSON under the prefixed "topic.history"
 * key, and then opens TopicActivity. The history is read back in onViewInit and redrawn as chips
 * in onResume.
 */
package com.vellavo.sx.ui.feed.search

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchBinding
import com.google.gson.Gson
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.chat.entity.Topic
import com.vellavo.sx.ui.feed.topic.TopicActivity
import app.session.AppPrefs
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import app.topic.TopicHotAdapter
import app.topic.TopicPresenter
import app.topic.TopicSearchAdapter
import app.topic.TopicView2
import app.util.setHidden
import app.util.setHidden as setInvisible
import app.util.setNotFastClickListener
import app.util.setVisible
import java.util.LinkedList

class TopicSearchActivity :
    BaseActivity<TopicView2, TopicPresenter, SearchBinding>(),
    TopicView2 {

    private var hotTopicAdapter: TopicHotAdapter? = null
    private var searchAdapter: TopicSearchAdapter? = null
    /**
     * Newest first; stays null until stored history is parsed or the first topic is tapped.
     */
    private var history: LinkedList<Topic>? = null
    /**
     * The last trimmed, non-empty text sent to the presenter; it is also passed to the search
     * adapter as its keyword.
     */
    private var query = ""

    override fun needImmersion(): Boolean {
        return false
    }

    override fun bindLayout(): SearchBinding {
        return SearchBinding.inflate(layoutInflater)
    }

    override fun bindPresenter(): TopicPresenter {
        return TopicPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the chips so a topic added by addToHistory appears when the user returns from
        // TopicActivity; with no history the container is left as it was.
        if(history?.isNotEmpty() == true){
            mBinding?.topicGroup?.setTopics(history)
            mBinding?.container?.setVisible()
        }
    }

    override fun onViewInit() {
        hotTopicAdapter = TopicHotAdapter()
        hotTopicAdapter!!.onItemClick = {
            addToHistory(it)
        }
        mBinding?.list?.layoutManager = LinearLayoutManager(this)
        mBinding?.list?.adapter = hotTopicAdapter


        searchAdapter = TopicSearchAdapter()
        searchAdapter?.onItemClick = {
            addToHistory(it)
        }
        mBinding?.secondList?.layoutManager = LinearLayoutManager(this)
        mBinding?.secondList?.adapter = searchAdapter

        mBinding?.title?.setNotFastClickListener{
            onBackPressed()
        }

        mBinding?.subtitle?.setNotFastClickListener{
            mBinding?.input?.text?.clear()
        }

        //初始化历史记录
        val string = AppPrefs.getPrefixedString("topic.history")
        if(!string.isNullOrEmpty()){
            // Parses the stored JSON array into a list; a malformed string would make Gson throw
            // here.
            history = LinkedList(Gson().fromJson<Array<Topic>>(string, Array<Topic>::class.java).toList())
            mBinding?.container?.setVisible()
        }

        mBinding?.topicGroup?.action = {
            TopicActivity.start(this, it)
        }

        // Clears both the in-memory list and the stored copy, so the two stay in step.
        mBinding?.icon?.setNotFastClickListener{
            history?.clear()
            AppPrefs.savePrefixedString("topic.history", "")
            mBinding?.container?.setHidden()
        }

        mBinding?.input?.textChangedListener {
            onTextChanged { it, _, _, _ ->
                val temp = it.toString().trim()
                if(temp.isNotEmpty()){
                    // Skips a reload when the trimmed text matches the last query, e.g. typing
                    // "cat " after "cat".
                    if(temp != query){
                        presenter?.loadTopics(0, temp)
                        query = temp
                    }
                    mBinding?.overlay?.setVisible()
                    mBinding?.subtitle?.setVisible()
                    mBinding?.title?.setInvisible(true)
                }else{
                    mBinding?.overlay?.setHidden()
                    mBinding?.title?.setVisible()
                    mBinding?.subtitle?.setInvisible(true)
                }
            }
        }

        // The initial load uses the empty query.
        presenter?.loadTopics(0, query)
    }

    override fun showHotTopics(topics : List<Topic>) {
        hotTopicAdapter?.setNewData(topics.toMutableList())
        // Stored under the unprefixed key "hot.topic", unlike the history's prefixed key.
        AppPrefs.saveString("hot.topic", Gson().toJson(topics))
    }

    override fun showSearchResults(topics : List<Topic>){
        if(topics.isEmpty()){
            // The message uses the raw input text, untrimmed, rather than query.
            mBinding?.count?.text = getString(R.string.no_search_result, mBinding?.input?.text)
            mBinding?.secondList?.setHidden()
            mBinding?.count?.setVisible()
        }else{
            mBinding?.count?.setHidden()
            // Set before setNewData so rows are bound with the current keyword.
            searchAdapter?.keyword = query
            searchAdapter?.setNewData(topics.toMutableList())
            mBinding?.secondList?.setVisible()
        }
    }

    private fun addToHistory(topic: Topic) {
        if(null == history)
            history = LinkedList()

        // Duplicates are matched by id; an existing entry is not moved to the front.
        var found = 0
        history?.forEach {
            if(it.id == topic.id)
                found ++
        }
        if(found == 0)
            history?.addFirst(topic)

        // Keeps the six newest, e.g. six stored plus one new gives seven, and the oldest at the
        // tail is dropped.
        while (history?.size?:0 > 6){
            history?.removeLast()
        }

        // Writes the whole list each time, even when nothing was added.
        val json = Gson().toJson(history)
        AppPrefs.savePrefixedString("topic.history", json)
        TopicActivity.start(this, topic)
    }

    companion object Launcher{
        fun start(context: Context?) {
            val intent = Intent(context, TopicSearchActivity::class.java)
            context?.startActivity(intent)
        }
    }

}
