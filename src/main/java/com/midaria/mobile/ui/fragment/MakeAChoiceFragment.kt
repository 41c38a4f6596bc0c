package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.EditChoiceActivity
import kotlin.concurrent.thread

class MakeAChoiceFragment : AppFragment<AppActivity>() {
    private val resultView: TextView? by lazy { findViewById(R.id.tv_result) }
    private val toggleButton: TextView? by lazy { findViewById(R.id.shapeTextView2) }
    private var choices: List<ChoiceEntity>? = null
    private var currentIndex = 0
    /**
     * The cycling loop runs while this is false, and it starts true so nothing cycles before the
     * first tap. Volatile because the loop thread reads it.
     */
    @Volatile
    private var stopped = true

    private fun showNextChoice() {
        if (choices != null && choices!!.isNotEmpty()) {
            // A reload in onResume may bring a shorter list; the index then starts again at 0.
            if (currentIndex >= choices!!.size) currentIndex = 0
            if (resultView != null) {
                resultView!!.text = choices!![currentIndex].text
            }
            // Wraps back to the start; with three choices the index goes 0, 1, 2, 0.
            currentIndex = (currentIndex + 1) % choices!!.size
        }
    }

    private fun loadChoices() {
        // Runs off the main thread. Until it finishes, choices stays null and the toggle tap is
        // ignored.
        thread {
            choices = AppDatabase.getInstance()
                .choiceDao().getAll()
        }
    }


    private fun startRandom() {
        // A loop is started only when the flag has just been set to false.
        if (stopped) {
            return
        }
        // Cycles through the choices until stopped; each step is shown on the main thread, and
        // none is shown once stopped.
        thread {
            while (!stopped) {
                post { if (!stopped) showNextChoice() }
                try {
                    // Shows about ten choices per second.
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_make_a_choice
    }

    override fun initView() {
        setOnClickListener(R.id.shapeTextView2, R.id.edit_choice)
    }

    override fun loadData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.edit_choice -> {
                startActivity(EditChoiceActivity::class.java)
            }
            R.id.shapeTextView2 -> {
                if (!choices.isNullOrEmpty()){
                    stopped = !stopped
                    startRandom()
                    if (stopped) {
                        // The label names the action the next tap will take.
                        toggleButton?.text = "开始"
                    } else {
                        toggleButton?.text = "停止"
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so edits made in EditChoiceActivity appear on return.
        loadChoices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the cycling loop, which would otherwise run on after the screen is gone.
        stopped = true
    }

}
