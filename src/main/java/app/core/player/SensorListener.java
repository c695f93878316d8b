/*
 * Steers a 360 video's view with the device: start registers this listener for the rotation-vector
 * sensor, and each reading becomes yaw and pitch in degrees on the target view's zoom controller.
 * The two arrays are reused for every reading.
 */
package app.core.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.prinorix.video.PlayerView;

/** Turns a 360 video's view with the device: the rotation sensor moves where the view looks. */
public class SensorListener implements SensorEventListener {
    public boolean is360;
    public PlayerView targetView;
    public SensorManager sensorManager;
    public final float[] rotation = new float[9];
    public final float[] orientation = new float[3];

    /** Listens only for a 360 video, and only once. */
    public void start(Context context, PlayerView view) {
        // A non-null sensorManager marks an earlier start, so a second call never registers twice.
        if (!is360 || sensorManager != null) {
            return;
        }
        targetView = view;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Without a rotation-vector sensor nothing is registered and the view never turns.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (targetView != null) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            SensorManager.getOrientation(rotation, orientation);
            // orientation holds azimuth, pitch and roll in radians; roll is ignored.
            targetView.zoomController.yaw = (float) Math.toDegrees(orientation[0]);
            targetView.zoomController.pitch = (float) Math.toDegrees(orientation[1]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
