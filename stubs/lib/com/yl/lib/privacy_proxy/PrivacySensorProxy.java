// Stand-in for PrivacySentry's privacy-proxy (com.yl.lib.privacy_proxy, not served by a registry): passes each call through to the Android API.
package com.yl.lib.privacy_proxy;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class PrivacySensorProxy {

    public static class SensorProxy {

        public static boolean registerListener(SensorManager sensorManager, SensorEventListener listener,
                                               Sensor sensor, int samplingPeriodUs) {
            return sensorManager.registerListener(listener, sensor, samplingPeriodUs);
        }
    }
}
