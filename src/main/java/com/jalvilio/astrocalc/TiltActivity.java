/*
 * Shows how far the device is tilted from lying flat, using the accelerometer. initialize builds a
 * listener that turns each reading into degrees and writes the result into tiltvalue. onResume
 * attaches that listener and onPause detaches it, so readings arrive only while the screen is in
 * front.
 */
package com.jalvilio.astrocalc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class TiltActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private TextView tilttext;
	private TextView tiltvalue;
	
	private SensorManager sensors;
	private SensorEventListener _sensors_listener;
	private double tilt = 0;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tilt);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		tilttext = (TextView) findViewById(R.id.tilttext);
		tiltvalue = (TextView) findViewById(R.id.tiltvalue);
		sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		_sensors_listener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent _event) {
				// values holds the acceleration along the device's x, y and z axes, in that order.
				final double _x = _event.values[0];
				final double _y = _event.values[1];
				final double _z = _event.values[2];
				// The angle between the screen's normal and gravity: 0 lying flat, 90 upright.
				tilt = Math.toDegrees(Math.atan2(Math.sqrt(_x * _x + _y * _y), _z));
				// The 0.0 pattern keeps one decimal place, so 30 is shown as 30.0°.
				tiltvalue.setText(new DecimalFormat("0.0").format(tilt).concat("°"));
			}
			
			@Override
			public void onAccuracyChanged(Sensor _sensor, int _accuracy) {
			}
		};
	}
	
	private void initializeLogic() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// SENSOR_DELAY_UI asks for readings at a rate suited to updating the screen rather than
		// the fastest rate.
		sensors.registerListener(_sensors_listener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sensors.unregisterListener(_sensors_listener);
	}
}
