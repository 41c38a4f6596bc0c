/*
 * Drives a bubble level, using pitch and roll from the orientation sensor to move a bubble inside
 * a SpiritView. The fragment is itself the sensor listener: it registers in initView and
 * unregisters in onDestroy. Each event maps both tilt angles linearly onto the bubble image's free
 * travel within the background image. Angles beyond MAX_ANGLE pin the bubble to an edge. The
 * result is written to bubbleX and bubbleY, and a redraw is requested.
 */
package com.midaria.devicetools.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.devicetools.R
import com.midaria.mobile.widget.SpiritView
import androidx.core.content.ContextCompat
import kotlin.math.abs

/**
 *    desc   : 水平仪
 */
class LevelFragment : AppFragment<AppActivity>(), SensorEventListener {

    private val show by lazy { findViewById<SpiritView>(R.id.show) }

    private var sensorManager: SensorManager? = null

    /**
     * Tilt in degrees at which the bubble reaches the edge of its travel. Steeper tilts keep it
     * pinned there.
     */
    private val MAX_ANGLE = 30

    override fun getLayoutId(): Int = R.layout.fragment_level

    override fun initView() {
        sensorManager = ContextCompat.getSystemService(requireContext(), SensorManager::class.java)
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    // 气泡中心到水平仪中心的距离是否在范围内
    private fun isContain(x:Int,y:Int):Boolean{
        // Returns true when the distance from the bubble's center, with the bubble at offset (x,
        // y), to the background's center is less than the background width minus the bubble width.
        val bubbleCenterX = show!!.bubbleImage.width/2+x
        val bubbleCenterY = show!!.bubbleImage.width/2+y
        val centerX = show!!.backgroundImage.width/2
        val centerY = show!!.backgroundImage.width/2
        return Math.sqrt(((bubbleCenterX - centerX) * (bubbleCenterX - centerX) + (bubbleCenterY - centerY) * (bubbleCenterY - centerY)).toDouble()) < show!!.backgroundImage.width- show!!.bubbleImage.width
    }

    /**
     * A null event is skipped by the let block.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            val values = it.values
            if (it.sensor.type == Sensor.TYPE_ORIENTATION) { // 传感器类型
                // For the orientation sensor, values[1] is pitch and values[2] is roll, both in
                // degrees. Roll drives X and pitch drives Y.
                val angleX = values[1]
                val angleY = values[2]
                // 中心点X
                val cX = (show!!.backgroundImage.width- show!!.bubbleImage.width)/2
                // 中心点Y
                val cY = (show!!.backgroundImage.height- show!!.bubbleImage.height)/2
                // 当前X坐标, 水平仪横向
                val currentX = if (abs(angleY) <= MAX_ANGLE) { cX + ((show!!.backgroundImage.width- show!!.bubbleImage.width)/2 * angleY / MAX_ANGLE).toInt()}
                else if (angleY < 0) { 0 }
                else { show!!.backgroundImage.width- show!!.bubbleImage.width }
                // 当前Y坐标, 水平仪立着
                val currentY = if (abs(angleX) <= MAX_ANGLE) { cY + ((show!!.backgroundImage.height- show!!.bubbleImage.height)/2 * angleX / MAX_ANGLE).toInt()}
                else if (angleX > 0) { show!!.backgroundImage.height- show!!.bubbleImage.height }
                else { 0 }

                // Example with a 300 px wide background and a 60 px bubble: the free travel is 240
                // px and cX is 120. A roll of 15 degrees gives 120 + 120 * 15 / 30 = 180. A roll
                // of 45 degrees pins X at 240, and -45 pins it at 0.
                show!!.bubbleX = currentX
                show!!.bubbleY = currentY
                // postInvalidate can be called off the UI thread and schedules a redraw that uses
                // the new bubble coordinates.
                show!!.postInvalidate()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
