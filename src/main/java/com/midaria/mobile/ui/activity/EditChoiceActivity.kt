/*
 * Lists the choices stored in the Room database, adds the trimmed text from the input box, and
 * deletes a row from its delete button. Every database call runs on a new background thread. Each
 * change ends by calling reload(), which reads all rows on yet another thread and hands them to
 * the adapter on the main thread.
 */
package com.midaria.mobile.ui.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppAdapter
import kotlin.concurrent.thread

/**
 *    desc   : 编辑"帮我选择"的选项: 列出, 添加, 删除
 */
class EditChoiceActivity : AppActivity() {

    private val inputView: EditText? by lazy { findViewById(R.id.et_choice) }
    private val choiceList: RecyclerView? by lazy { findViewById(R.id.rv_choice_list) }
    /**
     * The adapter is an inner class, so its delete buttons call this activity's delete().
     */
    private val adapter by lazy { ChoiceAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_edit_choice

    override fun initView() {
        choiceList?.layoutManager = LinearLayoutManager(this)
        choiceList?.adapter = adapter
        // Registers the add button so its clicks arrive in onClick below.
        setOnClickListener(R.id.btn_add_choice)
    }

    override fun initData() {
        reload()
    }

    /** Room answers off the main thread; the list is shown back on it. */
    private fun reload() {
        thread {
            // The rows are copied into a new mutable list before the adapter receives them.
            val choices = AppDatabase.getInstance().choiceDao().getAll().toMutableList()
            runOnUiThread { adapter.setData(choices) }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_add_choice -> {
                val text = inputView?.text?.toString()?.trim() ?: ""
                // Blank or whitespace-only input shows the hint and stores nothing.
                if (text.isEmpty()) {
                    toast(R.string.edit_choice_hint)
                    return
                }
                // The box is cleared at once on the main thread, before the insert finishes.
                inputView?.setText("")
                thread {
                    AppDatabase.getInstance().choiceDao().insert(ChoiceEntity(null, text))
                    // reload starts only after the insert returns on this thread, so the rows it
                    // reads include the new one.
                    reload()
                }
            }
        }
    }

    private fun delete(choice: ChoiceEntity) {
        thread {
            AppDatabase.getInstance().choiceDao().delete(choice)
            reload()
        }
    }

    inner class ChoiceAdapter(context: Context) : AppAdapter<ChoiceEntity>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

        inner class ViewHolder : AppViewHolder(R.layout.item_choice) {
            private val textView: TextView? by lazy { findViewById(R.id.tv_choice) }
            private val deleteView: View? by lazy { findViewById(R.id.tv_choice_delete) }

            override fun bind(position: Int) {
                val choice = getItem(position)
                textView?.text = choice.text
                // The listener is bound again on every bind, so a recycled row deletes the choice
                // it currently shows.
                deleteView?.setOnClickListener { delete(choice) }
            }
        }
    }
}
