/*
 * Drives the main screen under Robolectric through what a user sees: the start-up views, the pitch
 * and hinge calculation with its input checks, the vibrating buzzer and its Stop button, the
 * two-press back exit, the drawer links to the other screens, and a few helper methods. start,
 * calculate, settle and ticks are shared steps, and ScreensTest reuses start. Each test starts its
 * own activity.
 */
package com.jalvilio.astrocalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER entry. */
	static MainActivity start() {
		// Resolving through the package manager checks that the manifest names MainActivity as the
		// launch screen, not just that the class can be built.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalvilio.astrocalc");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup carries the activity through create, start and resume, so its views are laid out
		// and shown before the test touches them.
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}
	
	/**
	 * Fills both fields and then presses Calculate, in the order a user would. The result appears
	 * either in distanceouttext or as a toast.
	 */
	static void calculate(MainActivity a, String pitch, String hinge) {
		((EditText) a.findViewById(R.id.screwpitch)).setText(pitch);
		((EditText) a.findViewById(R.id.hingedistance)).setText(hinge);
		a.findViewById(R.id.calculate).performClick();
	}
	
	/** Lets the drawer's slide finish: the host draws no frames, so the test scrolls it on. */
	private static void settle(DrawerLayout drawer) {
		// Moving the main looper's clock a second forward puts the slide past its end, so the
		// single computeScroll call leaves the drawer at rest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
	}
	
	@Test
	public void startShowsToolbarDrawerFieldsButtonsAndPhoto() {
		MainActivity a = start();
		assertNotNull(a.getSupportActionBar());
		// isShown needs the view and every parent to be visible, so this also checks that nothing
		// hides them.
		for (int id : new int[] {R.id.screwpitch, R.id.hingedistance, R.id.calculate, R.id.buzzer, R.id.stopbutton, R.id.mainphoto}) {
			assertTrue(a.findViewById(id).isShown());
		}
		DrawerLayout drawer = a.findViewById(R.id._drawer);
		ViewGroup toolbar = a.findViewById(R.id._toolbar);
		// The toolbar's navigation button is an ImageButton child, and clicking every such child
		// reaches it without knowing its position.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
		}
		settle(drawer);
		assertTrue(drawer.isDrawerVisible(GravityCompat.START));
	}
	
	@Test
	public void calculateShowsDistanceRpmAndSeconds() {
		MainActivity a = start();
		// The three numbers in the expected text agree with each other: 300 / 228.56 ≈ 1.3126 rpm,
		// shown as 1.31, and 60 / 1.3126 ≈ 45.71 seconds.
		calculate(a, "1.0", "300");
		assertEquals("Distance from hinge to screw to achieve 1 rpm is 228.56 mm. Your hinge-screw distance is 300 mm, so you would need to turn the screw at 1.31 rpm. This is 45.71 seconds per revolution.",
			((TextView) a.findViewById(R.id.distanceouttext)).getText().toString());
	}
	
	@Test
	public void calculateRejectsEmptyAndOutOfRangeInput() {
		MainActivity a = start();
		// Each row holds a pitch, a hinge distance and the expected toast. A lone dot counts as no
		// number, the same as an empty field.
		String[][] cases = {
			{"", "300", "Please input a number"},
			{"1.0", "", "Please input a number"},
			{".", "300", "Please input a number"},
			{"1.0", ".", "Please input a number"},
			{"4.1", "300", "Please enter a drive screw pitch between 0.1 and 4.0"},
			{"0.09", "300", "Please enter a drive screw pitch between 0.1 and 4.0"},
			{"1.0", "601", "Please enter a hinge to drive screw distance between 50 and 600"},
			{"1.0", "49", "Please enter a hinge to drive screw distance between 50 and 600"}};
		for (String[] c : cases) {
			calculate(a, c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// No valid input has run yet, so an empty output shows that rejected input writes
			// nothing.
			assertEquals("", ((TextView) a.findViewById(R.id.distanceouttext)).getText().toString());
		}
		// The bounds themselves are accepted.
		calculate(a, "0.1", "50");
		// Only the second of the two valid calls is checked, through its 600 mm. The first only
		// has to pass without an error.
		calculate(a, "4.0", "600");
		assertTrue(((TextView) a.findViewById(R.id.distanceouttext)).getText().toString().contains("600 mm"));
	}
	
	/** Runs the buzzer's posted ticks for a while and returns each vibration's length in ms. */
	private static List<Long> ticks(MainActivity a, long millis) throws InterruptedException {
		List<Long> ticks = new ArrayList<>();
		Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		// The wall clock bounds the loop, not the looper's clock. Between 5 ms sleeps, whatever
		// has been posted to the main looper is run one task at a time.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(5);
			while (!shadowOf(Looper.getMainLooper()).isIdle()) {
				// Clearing the vibrator's record before each task means a nonzero length belongs
				// to that task alone, so no vibration is counted twice.
				ShadowVibrator.reset();
				shadowOf(Looper.getMainLooper()).runOneTask();
				if (shadowOf(vibrator).getMilliseconds() > 0) ticks.add(shadowOf(vibrator).getMilliseconds());
			}
		}
		return ticks;
	}
	
	@Test
	public void buzzerTicksShortAndLongOnlyAfterCalculate() throws InterruptedException {
		MainActivity a = start();
		Button buzzer = a.findViewById(R.id.buzzer);
		((EditText) a.findViewById(R.id.screwpitch)).setText("0.1");
		((EditText) a.findViewById(R.id.hingedistance)).setText("600");
		// Without an earlier Calculate, the buzzer only shows a toast and stays enabled, even with
		// valid numbers in the fields.
		buzzer.performClick();
		assertEquals("Press Calculate!", ShadowToast.getTextOfLatestToast());
		assertTrue(buzzer.isEnabled());
		// 0.1 mm and 600 mm: 2.29 s a revolution, a short tick every 71 ms and a long one every 285 ms.
		calculate(a, "0.1", "600");
		buzzer.performClick();
		// The buzzer stays disabled while running. Stop and Back enable it again, as the later
		// tests check.
		assertFalse(buzzer.isEnabled());
		List<Long> ticks = ticks(a, 700);
		a.findViewById(R.id.stopbutton).performClick();
		// 50 ms is the short tick and 200 ms the long one. The size check that follows requires
		// every vibration to be one of these two.
		int shorts = Collections.frequency(ticks, 50L);
		int longs = Collections.frequency(ticks, 200L);
		assertEquals(ticks.size(), shorts + longs);
		// About 700 / 285 ≈ 2.4 long periods and 700 / 71 ≈ 9.9 short periods fit in the window,
		// so these bounds leave slack for timing. The message prints the ticks if the check fails.
		assertTrue(ticks.toString(), longs >= 2 && shorts > 2 * longs);
	}
	
	@Test
	public void stopEndsBothTicksAndEnablesTheBuzzer() throws InterruptedException {
		MainActivity a = start();
		Button buzzer = a.findViewById(R.id.buzzer);
		calculate(a, "0.1", "600");
		buzzer.performClick();
		assertFalse(ticks(a, 200).isEmpty());
		a.findViewById(R.id.stopbutton).performClick();
		assertTrue(buzzer.isEnabled());
		// Drains any tick queued just before Stop, so the 400 ms window that follows must be
		// empty.
		ticks(a, 20);
		assertEquals(Arrays.asList(), ticks(a, 400));
		// With a field emptied, Stop only asks for a number and the buzzer goes on.
		buzzer.performClick();
		((EditText) a.findViewById(R.id.hingedistance)).setText("");
		a.findViewById(R.id.stopbutton).performClick();
		assertEquals("Please input a number", ShadowToast.getTextOfLatestToast());
		assertFalse(ticks(a, 200).isEmpty());
		// Refills the emptied field so that this Stop really ends the buzzer before the next case.
		calculate(a, "0.1", "600");
		a.findViewById(R.id.stopbutton).performClick();
		// A screen destroyed while the buzzer runs (as on rotation) leaves no ticks behind.
		ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
		calculate(gone.get(), "0.1", "600");
		gone.get().findViewById(R.id.buzzer).performClick();
		gone.destroy();
		// ticks still drains the shared main looper, so an empty list shows that the destroyed
		// screen's buzzer posts nothing more.
		assertEquals(Arrays.asList(), ticks(gone.get(), 400));
	}
	
	@Test
	public void backExitsOnlyOnTheSecondPressAfterAButton() throws InterruptedException {
		MainActivity a = start();
		// With no button pressed yet, a single back press exits at once.
		a.onBackPressed();
		assertTrue(a.isFinishing());
		
		a = start();
		calculate(a, "1.0", "300");
		// After a button has been used, the first press only warns with a toast.
		a.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		
		a = start();
		calculate(a, "0.1", "600");
		a.findViewById(R.id.buzzer).performClick();
		// While the buzzer runs, Back stops it and enables the button again instead of exiting.
		// The next press then exits.
		a.onBackPressed();
		assertTrue(a.findViewById(R.id.buzzer).isEnabled());
		assertFalse(a.isFinishing());
		// Drains a tick queued before the press, as in the Stop test.
		ticks(a, 20);
		assertEquals(Arrays.asList(), ticks(a, 300));
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
	
	@Test
	public void drawerItemsAndPhotoCloseTheDrawerStopTheBuzzerAndOpenTheirScreen() {
		MainActivity a = start();
		DrawerLayout drawer = a.findViewById(R.id._drawer);
		Button buzzer = a.findViewById(R.id.buzzer);
		calculate(a, "1.0", "300");
		// Each row pairs a clicked view with the screen its intent must name. Icon and label are
		// tested separately, and the main photo counts as a link to the photos.
		Object[][] items = {
			{R.id.homeicon, MainActivity.class}, {R.id.home, MainActivity.class},
			{R.id.tilticon, TiltActivity.class}, {R.id.tilt, TiltActivity.class},
			{R.id.photosicon, PhotosActivity.class}, {R.id.photos, PhotosActivity.class},
			{R.id.redtorchicon, TorchActivity.class}, {R.id.redtorch, TorchActivity.class},
			{R.id.helpicon, HelpActivity.class}, {R.id.help, HelpActivity.class},
			{R.id.mainphoto, PhotosActivity.class}};
		for (Object[] item : items) {
			boolean home = item[1] == MainActivity.class;
			// Starting the buzzer before each non-home item lets the check below show that the
			// item stops it.
			if (!home) buzzer.performClick();
			// Opened without animation, so the drawer is fully shown before the click.
			drawer.openDrawer(GravityCompat.START, false);
			a.findViewById((Integer) item[0]).performClick();
			settle(drawer);
			assertFalse(drawer.isDrawerVisible(GravityCompat.START));
			assertTrue(home || buzzer.isEnabled());
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
			// Home reuses the existing main screen through the clear-top and single-top flags. The
			// other screens get no flags.
			assertEquals(home ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : 0, started.getFlags());
		}
	}
	
	@Test
	public void helpersWorkAsWritten() {
		MainActivity a = start();
		// Equal bounds must return that bound, and reversed bounds must throw.
		assertEquals(7, a.getRandom(7, 7));
		try {
			a.getRandom(5, 1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// getDip converts dp to pixels by multiplying by the screen density.
		assertEquals(10 * a.getResources().getDisplayMetrics().density, a.getDip(10), 0.001);
		ListView list = new ListView(a);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		// Unchecking position 0 leaves only position 2, which is returned as a double.
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(2.0), a.getCheckedItemPositionsToArray(list));
	}
}
