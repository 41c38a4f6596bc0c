/*
 * Estimates a child's adult height from both parents' heights and the chosen sex. The text
 * watchers and the radio group only store values in fields. The result is computed only in
 * onClick, from whatever the fields hold at that moment, and shown as a Double.
 */
package com.midaria.mobile.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.shape.view.ShapeEditText
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class HeightPredictionFragment : AppFragment<AppActivity>() {

    /**
     * Both heights and sex start at 0, so pressing create before any input shows 0.0 from the
     * first formula.
     */
    private var fatherHeight: Int = 0
    private var motherHeight: Int = 0
    private var sex: Int = 0

    private val fatherHeightInput: ShapeEditText? by lazy { findViewById(R.id.father_height) }

    private val motherHeightInput: ShapeEditText? by lazy { findViewById(R.id.mother_height) }

    private val sexGroup: RadioGroup? by lazy { findViewById(R.id.rg_sex) }

    private val resultText: TextView? by lazy { findViewById(R.id.tv_result) }

    override fun getLayoutId(): Int = R.layout.fragment_height_prediction

    override fun initView() {
        setOnClickListener(R.id.btn_create)
        fatherHeightInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A blank field, or text that is not a valid Int (such as a number too long for
                // one), counts as 0, so no height the field no longer shows is used.
                fatherHeight = s.toString().toIntOrNull() ?: 0
            }
        })
        motherHeightInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                motherHeight = s.toString().toIntOrNull() ?: 0
            }
        })
        sexGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Only these two ids set sex, so it is always 0 or 1 and one branch in onClick
                // always runs.
                R.id.rb_nan -> sex = 0
                R.id.rb_nv -> sex = 1
            }
        }
    }


    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_create -> {
                when (sex) {
                    0 -> {
                        // For example, 175 and 160 give (335 × 1.08) / 2, about 180.9, and
                        // Double.toString may print trailing floating-point digits.
                        resultText?.text = (((fatherHeight + motherHeight) * 1.08) / 2).toString()
                    }
                    1 -> {
                        // Only the father's height is scaled here, so 175 and 160 give (161.525 +
                        // 160) / 2, about 160.76.
                        resultText?.text = (((fatherHeight * 0.923) + motherHeight) / 2).toString()
                    }
                }

            }
        }
    }

}
