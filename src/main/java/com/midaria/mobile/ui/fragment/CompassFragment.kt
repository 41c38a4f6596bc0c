/*
 * Feeds orientation-sensor readings into the compass widget. initListeners gets the SensorManager,
 * builds a listener that passes each event's azimuth to the ChaosCompassView, and registers it
 * through PrivacySensorProxy at game rate. The manager and listener are kept in fields so that
 * onDestroy can unregister that same listener instance. initListeners must therefore run before
 * onDestroy for anything to be released.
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
import com.midaria.mobile.widget.ChaosCompassView
import com.yl.lib.privacy_proxy.PrivacySensorProxy

class CompassFragment : AppFragment<AppActivity>() {

    private val chaosCompassView: ChaosCompassView? by lazy {
        findViewById(R.id.ccv)
    }

    private var sensorManager: SensorManager? = null

    private var sensorListener: SensorEventListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_compass
    }

    override fun initData() {

    }


    override fun initListeners() {
        sensorManager =
            ContextCompat.getSystemService(requireContext(), SensorManager::class.java)
        // getDefaultSensor returns null on devices without an orientation sensor, and that value
        // is still handed to the registration call below.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorListener = object : SensorEventListener {
            // 精度发生变化时回调
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            // 值发生变化时回调
            override fun onSensorChanged(event: SensorEvent) {
                val values = event.values
                // For an orientation event, values[0] is the azimuth in degrees from north, so 90
                // means the device faces east.
                val azimuth = values[0]
                chaosCompassView?.setDirection(azimuth)
            }
        }

        sensorManager?.let {
            PrivacySensorProxy.SensorProxy.registerListener(
                it,
                sensorListener,
                sensor,
                SensorManager.SENSOR_DELAY_GAME
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(sensorListener)
    }
}
