/*
 * Lets the user pick a birth date from a time-picker dialog and shows that date, a zodiac sign and
 * an age computed from it. initView registers the choose-birthday layout for clicks. Clicking it
 * opens the picker. The picker's selection callback formats the date as year-month-day and passes
 * its epoch milliseconds to BirthdayUtils to fill the other two text views. The three views are
 * looked up lazily on first use.
 */
package com.midaria.calculatortools.ui

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.calculatortools.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.utils.BirthdayUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *    desc   : 年龄星座计算
 */
class AgeHoroscopeCalculationFragment : AppFragment<AppActivity>() {

    private val user_birthday by lazy { findViewById<TextView>(R.id.user_birthday) }

    private val tv_age by lazy { findViewById<TextView>(R.id.tv_age) }

    private val tv_xingzuo by lazy { findViewById<TextView>(R.id.tv_xingzuo) }

    override fun getLayoutId(): Int = R.layout.fragment_age_horoscope_calculation

    override fun initView() {
        setOnClickListener(R.id.layout_choose_birthday)
    }

    override fun initData() {
    }

    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.layout_choose_birthday -> {
                // A new picker is built and shown on every click. The callback's second argument,
                // the clicked view, is ignored.
                TimePickerBuilder(requireContext()) { date, _ ->
                    val calendar = Calendar.getInstance()
                    val format = "yyyy-MM-dd"
                    calendar.time = date
                    // For example, 5 March 1990 becomes "1990-03-05". SimpleDateFormat uses the
                    // default locale and time zone here.
                    val birthdayDateString = SimpleDateFormat(format).format(calendar.time)
                    user_birthday?.text = birthdayDateString
                    // calendar.time.time is the chosen date in epoch milliseconds, the same value
                    // passed to getAge below.
                    tv_xingzuo?.text = BirthdayUtils.getZodiacSign(calendar.time.time)
                    tv_age?.text = BirthdayUtils.getAge(calendar.time.time).toString()
                }.build().show()
            }
        }
    }
}
