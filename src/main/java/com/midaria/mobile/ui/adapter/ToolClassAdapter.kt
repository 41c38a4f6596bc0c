/*
 * Shows one row per tool class: the class name plus a GridLayout holding a TextView for each child
 * tool. Tapping a tool opens ToolActivity with that tool.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.ToolClassDto
import com.midaria.mobile.ui.activity.ToolActivity

/**
 *    desc   : 工具分类列表: 每个分类一行, 列出其工具, 点击打开工具
 */
class ToolClassAdapter(context: Context) : AppAdapter<ToolClassDto>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.item_tool_class) {

        private val classNameView: TextView? by lazy { findViewById(R.id.tv_class_name) }
        private val toolsView: GridLayout? by lazy { findViewById(R.id.gl_tools) }

        override fun bind(position: Int) {
            val toolClass = getItem(position)
            classNameView?.text = toolClass.className
            // Rows are recycled, so the grid is emptied before tools are added. Otherwise the
            // previous class's tools would pile up.
            toolsView?.removeAllViews()
            toolClass.children.forEach { tool ->
                val padding = (12 * getContext().resources.displayMetrics.density).toInt()
                toolsView?.addView(TextView(getContext()).apply {
                    text = tool.toolsName
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener { ToolActivity.start(getContext(), tool) }
                }, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply {
                    width = 0
                })
            }
        }
    }
}
