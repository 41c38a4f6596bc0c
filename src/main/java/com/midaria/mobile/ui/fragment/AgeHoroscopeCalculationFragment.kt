/*
 * Lets the user pick a birth date and shows it with two values derived from it. Clicking the
 * birthday row opens a date picker. On confirm, the date is formatted as yyyy-MM-dd and passed as
 * epoch milliseconds to BirthdayUtils to fill the other two text fields. initData is empty, so all
 * work happens in the picker callback.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.utils.BirthdayUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class AgeHoroscopeCalculationFragment : AppFragment<AppActivity>() {

    /**
     * The views are looked up lazily on first use, after the layout exists; the lookups may return
     * null, so every write below uses a safe call.
     */
    private val ageView by lazy { findViewById<TextView>(R.id.tv_age) }
    private val birthdayView by lazy { findViewById<TextView>(R.id.user_birthday) }
    private val zodiacView by lazy { findViewById<TextView>(R.id.tv_xingzuo) }

    override fun getLayoutId(): Int = R.layout.fragment_age_horoscope_calculation

    override fun initView() {
        // Registers this fragment as the click handler for the birthday row; onClick picks the
        // action by view id.
        setOnClickListener(R.id.layout_choose_birthday)
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.layout_choose_birthday -> {
                // This callback runs only when the user confirms a date; the second parameter is
                // ignored.
                TimePickerBuilder(requireContext()) { date, _ ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // No locale is given, so the default locale applies; for example, a pick of 5
                    // March 1990 shows as "1990-03-05".
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val birthday = format.format(calendar.time)
                    birthdayView?.text = birthday
                    // Both helpers get the same epoch-millisecond value, so all three fields
                    // always describe the same pick.
                    zodiacView?.text = BirthdayUtils.getZodiacSign(calendar.time.time)
                    ageView?.text = BirthdayUtils.getAge(calendar.time.time).toString()
                }.build().show()
            }
        }
    }
}
