/*
 * Shows a compass by feeding the azimuth from the device's orientation sensor into a
 * ChaosCompassView. initView gets the SensorManager and registers an anonymous listener at game
 * rate. onDestroy unregisters that same listener, so updates last from view setup until the
 * fragment is destroyed.
 */
package com.midaria.devicetools.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.devicetools.R
import com.midaria.mobile.widget.ChaosCompassView
import androidx.core.content.ContextCompat

/**
 *    desc   : 指南针
 */
class CompassFragment : AppFragment<AppActivity>() {

    private val ccv by lazy { findViewById<ChaosCompassView>(R.id.ccv) }

    private var sensorManager: SensorManager? = null

    /**
     * Kept in a field so that onDestroy can unregister the exact instance that was registered.
     */
    private var mSensorEventListener: SensorEventListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_compass

    override fun initView() {
        sensorManager = ContextCompat.getSystemService(requireContext(), SensorManager::class.java)
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        mSensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

            }

            override fun onSensorChanged(event: SensorEvent) {
                // For an orientation sensor, values[0] is the azimuth in degrees from magnetic
                // north, from 0 to 360.
                val azimuth = event.values[0]
                ccv?.setDirection(azimuth)
            }
        }
        sensorManager?.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(mSensorEventListener)
    }
}
