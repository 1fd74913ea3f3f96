/*
 * Opens each secondary screen the way a user would, from a drawer item on the main screen, and
 * checks what it shows: the help text, the three photos, the red torch fill and the tilt reading.
 * open supplies that path for every test.
 */
package com.jalvilio.astrocalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	
	/** Taps a drawer item on the main screen and builds the screen from the intent it sends. */
	private static <T extends Activity> ActivityController<T> open(int item, Class<T> screen) {
		MainActivity main = MainActivityTest.start();
		main.findViewById(item).performClick();
		// Only the intent sent by the click is used. The new screen is built from that intent, so
		// it receives whatever extras or flags the main screen set.
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, sent).setup();
	}
	
	@Test
	public void helpTellsTheFieldsTheirRangesAndTheBuzzer() {
		String help = ((TextView) open(R.id.help, HelpActivity.class).get().findViewById(R.id.helptext)).getText().toString();
		// Each part is one thing the help must mention: the pitch field, both ranges, the buttons
		// and the drawer. A failing part is named in the assertion message.
		for (String part : new String[] {"pitch", "0.1 to 4.0", "50 to 600", "Calculate", "32", "Stop", "drawer"}) {
			assertTrue(part, help.contains(part));
		}
	}
	
	@Test
	public void photosShowsThePictures() {
		Activity photos = open(R.id.photos, PhotosActivity.class).get();
		for (int id : new int[] {R.id.imageview1, R.id.imageview2, R.id.imageview3}) {
			assertNotNull(((ImageView) photos.findViewById(id)).getDrawable());
		}
	}
	
	@Test
	public void torchIsAllRed() {
		Activity torch = open(R.id.redtorch, TorchActivity.class).get();
		// Opaque red in ARGB: full alpha and red, with no green or blue.
		assertEquals(0xFFFF0000, ((ColorDrawable) torch.findViewById(R.id.linear1).getBackground()).getColor());
	}
	
	@Test
	public void tiltShowsDegreesFromLevelWhileShown() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be added before the screen opens, because onResume looks up the
		// default accelerometer when it registers.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<TiltActivity> tilt = open(R.id.tilt, TiltActivity.class);
		// Gravity 5 across the screen (x 3, y 4) and 8.66 through it: 30 degrees from level.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {3f, 4f, 8.66f}).build());
		assertEquals("30.0°", ((TextView) tilt.get().findViewById(R.id.tiltvalue)).getText().toString());
		// Pausing must unregister the listener, leaving none on the manager.
		tilt.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
