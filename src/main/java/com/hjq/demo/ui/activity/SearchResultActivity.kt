/*
 * Shows a paged three-column grid of short dramas that match a keyword, fetched from the DJX SDK
 * service. The companion's start passes the keyword in the intent, and initView reads it back,
 * then wires the text watcher, the grid and the refresh listeners. Because the watcher is
 * registered before the keyword is written into the input, writing it runs the first search. Every
 * search reads the shared keyWord and page fields. The callback then either replaces or extends
 * the adapter's items and switches the status layout between empty and complete.
 */
package com.hjq.demo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import timber.log.Timber
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.midaria.mobile.app.AppActivity
import com.hjq.demo.other.GridSpaceDecoration
import com.hjq.demo.ui.adapter.DjListAdapter
import com.midaria.mobile.widget.StatusLayout
import com.hjq.shape.view.ShapeEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SearchResultActivity : AppActivity(), StatusAction {
    private val inputContent: ShapeEditText? by lazy {
        findViewById<ShapeEditText>(R.id.input_content)
    }

    private val refreshLayout: SmartRefreshLayout? by lazy {
        findViewById<SmartRefreshLayout>(R.id.refresh)
    }

    /**
     * The JVM name keeps this property's getter from clashing with the getStatusLayout override
     * below, which would otherwise have the same signature.
     */
    @get:JvmName("statusLayoutView")
    private val statusLayout: StatusLayout? by lazy {
        findViewById<StatusLayout>(R.id.status_layout)
    }

    private val recyclerView: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.dj_list)
    }

    /**
     * Assigned only inside the recyclerView block of initView, and read by the search callback.
     */
    private lateinit var djListAdapter: DjListAdapter
    private var keyWord: String = ""

    /**
     * One-based page index: reset to 1 by a new search or a refresh, raised by load-more, and
     * lowered again when a later page fails.
     */
    private var page = 1

    companion object {
        private const val KEY_WORD = "key_word"

        @Log
        fun start(context: Context, keyWord: String?) {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra(KEY_WORD, keyWord)
            // A context that is not an Activity has no task of its own, so the new activity must
            // start in a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }

    override fun initView() {
        keyWord = getString(KEY_WORD).toString()
        setOnClickListener(R.id.btn_search)
        inputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A changed input starts a new search from the first page
                keyWord = s?.toString().orEmpty()
                page = 1
                searchDramas()
            }
        })
        inputContent?.setText(keyWord)
        // Puts the cursor after the restored keyword so further typing appends to it.
        inputContent?.setSelection(keyWord.length)
        recyclerView?.let {
            it.layoutManager = GridLayoutManager(this, 3)
            djListAdapter = DjListAdapter(this)
            it.adapter = djListAdapter
            it.addItemDecoration(GridSpaceDecoration(resources.getDimension(R.dimen.dp_10).toInt()))
        }
        refreshLayout?.setOnRefreshListener {
            page = 1
            searchDramas()
        }
        refreshLayout?.setOnLoadMoreListener {
            page++
            searchDramas()
        }
    }

    private fun searchDramas() {
        DJXSdk.service()
            .searchDrama(keyWord, true, page, 20, object : IDJXService.IDJXDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    showError(msg)
                    Timber.d("获取短剧列表失败:${code},${msg}")

                    // Both indicators are finished because the same callback serves
                    // pull-to-refresh and load-more.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) page--
                }

                override fun onSuccess(dramas: List<DJXDrama>?, extra: MutableMap<String, Any>?) {
                    Timber.d("获取短剧列表成功:${dramas},${extra}")

                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // The first page replaces the old results; for example, a refresh after
                    // loading pages 1 to 3 shows only the new page 1.
                    if (page == 1) {
                        djListAdapter.clearItems()
                    }
                    djListAdapter.addAll(dramas)
                    // The empty state depends on the total item count, so an empty later page
                    // leaves the earlier results on screen.
                    if (djListAdapter.getDataCount() == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }
                }

            })
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_search -> {
                // keyWord follows every edit through the text watcher, so this checks what is
                // currently typed.
                if (keyWord.isBlank()) {
                    showError("请输入要搜索的内容")
                    return
                }
                page = 1
                searchDramas()
            }
        }
    }

    /**
     * StatusAction uses this layout to show the error, empty and complete states.
     */
    override fun getStatusLayout(): StatusLayout? {
        return statusLayout
    }
}
