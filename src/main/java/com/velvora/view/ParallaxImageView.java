/*
 * Moves an image against the accelerometer reading from registerSensorManager until
 * unregisterSensorManager. The view is scaled up so that the moved image still covers its bounds.
 */
package com.velvora.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A background image that shifts a little as the device tilts.
 */
public class ParallaxImageView extends ImageView implements SensorEventListener {

    private static final float SHIFT_PER_G = 2f;
    private final SensorManager sensorManager;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A scale of 1.1 leaves 5% of the width and height to spare on each side for the shift.
        setScaleX(1.1f);
        setScaleY(1.1f);
    }

    public void registerSensorManager() {
        // On a device without an accelerometer nothing is registered and the image stays still.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterSensorManager() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are in m/s², so a tilt reading x = 5 moves the image 10 px left; x is negated
        // and y is not.
        setTranslationX(-event.values[0] * SHIFT_PER_G);
        setTranslationY(event.values[1] * SHIFT_PER_G);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
