/*
 * Moves a bubble across a spirit-level gauge as the device tilts, using orientation sensor
 * readings. initView registers the fragment for the orientation sensor at game rate, and onDestroy
 * unregisters it. Each reading goes to onSensorChanged, which turns pitch and roll into the
 * bubble's top-left position inside the background image. It then hands that position to
 * spiritView and asks the view to redraw. spiritView is looked up lazily and read with !!, so a
 * reading that arrives before the view exists would throw.
 */
package com.midaria.mobile.ui.fragment

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.SpiritView
import com.yl.lib.privacy_proxy.PrivacySensorProxy

/**
 * 水平仪
 *
 */
class LevelFragment : AppFragment<AppActivity>(), SensorEventListener {
    private val spiritView : SpiritView? by lazy { findViewById(R.id.show) }
    private var sensorManager : SensorManager? = null
    /**
     * Tilt in degrees at which the bubble reaches an edge of its travel; at larger tilts it stays
     * pinned to that edge.
     */
    private val maxTilt = 30

    private fun isInsideBounds(x: Int, y: Int): Boolean {
        val centerX: Int = x + spiritView!!.bubbleImage.width / 2
        val centerY: Int = y + spiritView!!.bubbleImage.width / 2
        val halfWidth: Int = spiritView!!.backgroundImage.width / 2
        val dy: Int = centerY - spiritView!!.backgroundImage.width / 2
        val distance = Math.sqrt((dy * dy + centerX * halfWidth * (centerX - halfWidth)).toDouble())
        return distance < spiritView!!.backgroundImage.width - spiritView!!.bubbleImage.width
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_level
    }

    override fun loadData() {}

    override fun initView() {
        sensorManager = ContextCompat.getSystemService(requireContext(), SensorManager::class.java)
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager?.let {
            // This registration is paired with unregisterListener in onDestroy.
            PrivacySensorProxy.SensorProxy.registerListener(it, this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        sensorEvent ?: return
        val values = sensorEvent.values
        if (sensorEvent.sensor.type == Sensor.TYPE_ORIENTATION) {
            // Pitch moves the bubble vertically and roll moves it horizontally.
            val pitch: Float = values[SensorManager.DATA_Y]
            val roll: Float = values[SensorManager.DATA_Z]
            // Starts from the centre of the travel range, which is background size minus bubble
            // size.
            var pointX: Int = (spiritView!!.backgroundImage.width - spiritView!!.bubbleImage.width) / 2
            var pointY: Int = (spiritView!!.backgroundImage.height - spiritView!!.bubbleImage.height) / 2
            // Example with background width 300, bubble width 50 and roll 15: the half range is
            // 125, so x = 125 + (125 * 15 / 30).toInt() = 187. Roll 40 pins x to 250, and roll -40
            // pins it to 0.
            pointX = if (Math.abs(roll) <= maxTilt) {
                pointX + ((spiritView!!.backgroundImage.width - spiritView!!.bubbleImage.width) / 2 * roll / maxTilt).toInt()
            } else if (roll > maxTilt) {
                spiritView!!.backgroundImage.width - spiritView!!.bubbleImage.width
            } else {
                0
            }
            pointY = if (Math.abs(pitch) <= maxTilt) {
                pointY + ((spiritView!!.backgroundImage.height - spiritView!!.bubbleImage.height) / 2 * pitch / maxTilt).toInt()
            } else if (pitch > maxTilt) {
                spiritView!!.backgroundImage.height - spiritView!!.bubbleImage.height
            } else {
                0
            }

            spiritView!!.bubbleX = pointX
            spiritView!!.bubbleY = pointY
            // postInvalidate only requests a redraw, so the view draws the new bubble position on
            // its next frame.
            spiritView!!.postInvalidate()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
