/*
 * Lets the user compose a line of text, style it and watch a live preview before opening it full
 * screen. Five fields hold the current settings: the text, the display mode (1 for the rainbow
 * view, 0 for the plain one), the font size, and the text and background colours. Each input
 * listener writes its field and then pushes the new value into the preview through the update
 * methods. initView seeds every view from the fields, and a click on the full-screen button passes
 * all five to HandheldBarragePreviewActivity.
 */
package com.midaria.mobile.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.hanks.htextview.rainbow.RainbowTextView
import com.hjq.shape.view.ShapeEditText
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.HandheldBarragePreviewActivity

class HandHeldBarrageFragment : AppFragment<AppActivity>() {

    /**
     * These are the starting values; they shape the first preview and are what gets sent full
     * screen if the user changes nothing.
     */
    private var content: String = "弹幕预览"
    /**
     * A value of 1 picks the rainbow view, and refreshMode treats any other value as the plain
     * view.
     */
    private var displayMode: Int = 1
    private var fontSize: Int = 100
    private var textColor: Int = Color.RED
    private var backColor: Int = Color.WHITE

    /**
     * Each view is looked up once, on first use, so none of them may be read before the layout
     * exists.
     */
    private val inputContent: ShapeEditText? by lazy { findViewById(R.id.input_content) }

    private val radioGroup: RadioGroup? by lazy { findViewById(R.id.radio_group) }

    private val rainbowText: RainbowTextView? by lazy { findViewById(R.id.text_rainbow) }
    private val normalText: TextView? by lazy { findViewById(R.id.text_normal) }

    private val fontSizeText: TextView? by lazy { findViewById(R.id.tv_font_size) }
    private val seekBar: SeekBar? by lazy { findViewById(R.id.seek_bar) }

    private val backColorButton: Button? by lazy { findViewById(R.id.bt_back_color) }
    private val textColorButton: Button? by lazy { findViewById(R.id.bt_text_color) }

    private val rootLayout: RelativeLayout? by lazy { findViewById(R.id.root_layout) }

    override fun getLayoutId(): Int = R.layout.fragment_hand_held_barrage

    override fun initView() {
        // Add Listener
        setOnClickListener(R.id.preview_in_full_screen)
        // Every edit replaces both preview texts, so the hidden view keeps up and switching mode
        // shows the same text.
        inputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
                updatePreviewContent(content)
            }

        })
        // Only the two known ids change the mode; any other id leaves displayMode and the
        // visibility as they were.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_normal -> {
                    displayMode = 0
                    showNormalMode()
                }
                R.id.radio_rainbow -> {
                    displayMode = 1
                    showRainbowMode()
                }
            }
        }
        // Progress is used directly as the size, so a progress of 40 sets both previews to 40sp
        // and shows "40" in the label.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                fontSize = progress
                fontSizeText?.text = fontSize.toString()
                updatePreviewSize(fontSize)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // Each picker opens on the colour its field holds now, and the flag says which field a
        // confirmed choice goes to.
        backColorButton!!.setOnClickListener { showColorPicker(backColor, true) }
        textColorButton!!.setOnClickListener { showColorPicker(textColor, false) }
        // Seeding runs after the listeners are set, and refreshMode runs last so only the view
        // matching displayMode is visible.
        updatePreviewBackColor(backColor)
        updatePreviewTextColor(textColor)
        updatePreviewSize(fontSize)
        updatePreviewContent(content)
        updateTextColor()
        refreshMode()
    }

    private fun updatePreviewBackColor(backColor: Int) {
        rootLayout?.setBackgroundColor(backColor)
    }

    /**
     * Only the plain view takes the text colour; the rainbow view is left as it is.
     */
    private fun updatePreviewTextColor(textColor: Int) {
        normalText!!.setTextColor(textColor)
    }

    private fun updatePreviewContent(content: String) {
        rainbowText!!.text = content
        normalText!!.text = content
    }

    private fun updatePreviewSize(size: Int) {
        rainbowText?.setTextSize(size.toFloat())
        normalText?.setTextSize(size.toFloat())
    }

    private fun showColorPicker(color: Int, backColorPicker: Boolean) {
        // Cancelling changes nothing, while confirming stores the colour in one field and
        // reapplies both colours and both swatches, so the other field is just set again
        // unchanged.
        ColorPickerDialogBuilder.with(requireContext())
            .initialColor(color)
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .showAlphaSlider(false)
            .setPositiveButton("选择") { _, selectedColor, _ ->
                if (backColorPicker) {
                    backColor = selectedColor
                } else {
                    textColor = selectedColor
                }
                updatePreviewBackColor(backColor)
                updatePreviewTextColor(textColor)
                updateTextColor()
            }
            .setNegativeButton("取消") { _, _ ->

            }
            .build()
            .show()
    }

    private fun showNormalMode() {
        rainbowText?.visibility = View.GONE
        normalText?.visibility = View.VISIBLE
        normalText?.requestFocus()
    }

    private fun showRainbowMode() {
        rainbowText?.visibility = View.VISIBLE
        normalText?.visibility = View.GONE
        rainbowText?.requestFocus()
    }

    private fun refreshMode() {
        if (displayMode == 1) {
            showRainbowMode()
        } else {
            showNormalMode()
        }
    }


    private fun updateTextColor() {
        // Both button backgrounds must be GradientDrawable instances or the cast throws; tinting
        // them keeps the button shape while showing the current colour.
        val backSwatch = backColorButton!!.background as GradientDrawable
        backSwatch.setColor(backColor)
        val textSwatch = textColorButton!!.background as GradientDrawable
        textSwatch.setColor(textColor)
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            // Sends the values as they stand at click time, so the full-screen view matches the
            // live preview.
            R.id.preview_in_full_screen -> HandheldBarragePreviewActivity.start(requireContext(), content, displayMode, fontSize, textColor, backColor)
        }
    }

}
