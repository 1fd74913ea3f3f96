/*
 * Reads a drive screw pitch and a hinge-to-screw distance, then shows the hinge-to-screw distance
 * that gives 1 rpm, the rpm the entered distance needs and the seconds per revolution. It can also
 * pace the user with two repeating vibrations. Three flags hold the shared state: calcuflag lets
 * the buzzer start only after an accepted calculation, buzzerflag marks that tick tasks are
 * scheduled, and buttonflag drives the two-press back handling. Every handler that opens another
 * screen, except Home, first stops a running buzzer. onDestroy ends the timer.
 */
package com.jalvilio.astrocalc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

//Calculator - finds distance from drive screws to hinge required for a certain RPM

public class MainActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread is shared by every pair of tick tasks across all buzzer starts, so the
	 * ticks of one start run in sequence on a single background thread.
	 */
	private Timer _timer = new Timer();
	
	private Toolbar _toolbar;
	
	private FloatingActionButton _fab;
	private DrawerLayout _drawer;
	
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear10;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private Button calculate;
	private TextView distanceouttext;
	private TextView buzzerdescription;
	private Button buzzer;
	private Button stopbutton;
	private LinearLayout linear8;
	private TextView screwpitchtext;
	private EditText screwpitch;
	private TextView units1;
	private TextView hingedistancetext;
	private EditText hingedistance;
	private TextView units2;
	private ImageView mainphoto;
	private Button button1;
	private Button button2;
	private Button button3;
	private LinearLayout linear9;
	
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_linear2;
	private LinearLayout _drawer_linear6;
	private LinearLayout _drawer_linear3;
	private LinearLayout _drawer_linear5;
	private LinearLayout _drawer_linear7;
	private LinearLayout _drawer_linear4;
	private ImageView _drawer_imageview1;
	private ImageView _drawer_homeicon;
	private TextView _drawer_home;
	private ImageView _drawer_tilticon;
	private TextView _drawer_tilt;
	private ImageView _drawer_photosicon;
	private TextView _drawer_photos;
	private ImageView _drawer_redtorchicon;
	private TextView _drawer_redtorch;
	private ImageView _drawer_helpicon;
	private TextView _drawer_help;
	
	private Vibrator vibrate;
	/**
	 * Holds the current long-tick task. Each start makes a new one because a cancelled TimerTask
	 * cannot be scheduled again. It stays null until the first start, so it is only touched when
	 * buzzerflag is 1.
	 */
	private TimerTask timer;
	/**
	 * Holds the current short-tick task. It is replaced and cancelled together with timer.
	 */
	private TimerTask timersub;
	private double pitch = 0;
	private double distance = 0;
	private double rpm = 0;
	/**
	 * Seconds per revolution from the last accepted calculation. The buzzer reads this value
	 * rather than the text fields.
	 */
	private double spc = 0;
	private double hingedistancein = 0;
	/**
	 * The short tick period in milliseconds. longinterval holds four times this value.
	 */
	private double interval = 0;
	private double longinterval = 0;
	/**
	 * Set to 0 by most main-screen clicks, which arms the two-press exit in onBackPressed. Set to
	 * 1 once a back press has been consumed.
	 */
	private double buttonflag = 0;
	/**
	 * Set to 1 from buzzer start until the tasks are cancelled. Every stop path checks it before
	 * calling cancel on the tasks.
	 */
	private double buzzerflag = 0;
	/**
	 * Set to 1 by the first accepted calculation and cleared only in initializeLogic. An invalid
	 * later Calculate therefore leaves the earlier spc usable by the buzzer.
	 */
	private double calcuflag = 0;
	/**
	 * Each Intent is reused on every click. setClass overwrites its target each time.
	 */
	private Intent page = new Intent();
	private Intent help = new Intent();
	private Intent photos = new Intent();
	private Intent home = new Intent();
	private Intent redtorch = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// Views must be bound and listeners attached before initializeLogic sets the starting flag
		// values.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Sends the toolbar navigation icon through onBackPressed, so it follows the same
		// stop-buzzer and two-press exit rules as the back key.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		_fab = (FloatingActionButton) findViewById(R.id._fab);
		_drawer = (DrawerLayout) findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		LinearLayout _nav_view = (LinearLayout) findViewById(R.id._nav_view);
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		calculate = (Button) findViewById(R.id.calculate);
		distanceouttext = (TextView) findViewById(R.id.distanceouttext);
		buzzerdescription = (TextView) findViewById(R.id.buzzerdescription);
		buzzer = (Button) findViewById(R.id.buzzer);
		stopbutton = (Button) findViewById(R.id.stopbutton);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		screwpitchtext = (TextView) findViewById(R.id.screwpitchtext);
		screwpitch = (EditText) findViewById(R.id.screwpitch);
		units1 = (TextView) findViewById(R.id.units1);
		hingedistancetext = (TextView) findViewById(R.id.hingedistancetext);
		hingedistance = (EditText) findViewById(R.id.hingedistance);
		units2 = (TextView) findViewById(R.id.units2);
		mainphoto = (ImageView) findViewById(R.id.mainphoto);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		
		// Drawer views are looked up inside _nav_view because ids such as linear1 and linear4 are
		// also used in the main layout. Searching from the activity could return the main layout's
		// view instead.
		_drawer_linear1 = (LinearLayout) _nav_view.findViewById(R.id.linear1);
		_drawer_linear2 = (LinearLayout) _nav_view.findViewById(R.id.linear2);
		_drawer_linear6 = (LinearLayout) _nav_view.findViewById(R.id.linear6);
		_drawer_linear3 = (LinearLayout) _nav_view.findViewById(R.id.linear3);
		_drawer_linear5 = (LinearLayout) _nav_view.findViewById(R.id.linear5);
		_drawer_linear7 = (LinearLayout) _nav_view.findViewById(R.id.linear7);
		_drawer_linear4 = (LinearLayout) _nav_view.findViewById(R.id.linear4);
		_drawer_imageview1 = (ImageView) _nav_view.findViewById(R.id.imageview1);
		_drawer_homeicon = (ImageView) _nav_view.findViewById(R.id.homeicon);
		_drawer_home = (TextView) _nav_view.findViewById(R.id.home);
		_drawer_tilticon = (ImageView) _nav_view.findViewById(R.id.tilticon);
		_drawer_tilt = (TextView) _nav_view.findViewById(R.id.tilt);
		_drawer_photosicon = (ImageView) _nav_view.findViewById(R.id.photosicon);
		_drawer_photos = (TextView) _nav_view.findViewById(R.id.photos);
		_drawer_redtorchicon = (ImageView) _nav_view.findViewById(R.id.redtorchicon);
		_drawer_redtorch = (TextView) _nav_view.findViewById(R.id.redtorch);
		_drawer_helpicon = (ImageView) _nav_view.findViewById(R.id.helpicon);
		_drawer_help = (TextView) _nav_view.findViewById(R.id.help);
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		// Checks that both fields hold text and parse as numbers within range. Only then does it
		// store pitch and hinge distance, compute distance, rpm and spc, and write the result
		// sentence. Any rejection shows a message and leaves the previous values in place.
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (screwpitch.getText().toString().length() > 0) {
					if (hingedistance.getText().toString().length() > 0) {
						// Text such as a lone decimal point is not a number either.
						try {
							// The bounds are exclusive and slightly wider than the message states.
							// For example, 0.0995 passes, while 4.01 and 0.099 fail.
							if (Double.parseDouble(screwpitch.getText().toString()) > 0.099 && Double.parseDouble(screwpitch.getText().toString()) < 4.01) {
								// These ranges keep the tick period positive. Hinge 600 with pitch
								// 0.1 gives spc about 2.29 s and a short interval of 71 ms. Hinge
								// 50 with pitch 4 gives spc about 1097 s and an interval of about
								// 34283 ms.
								if (Double.parseDouble(hingedistance.getText().toString()) > 49.9 && Double.parseDouble(hingedistance.getText().toString()) < 600.1) {
									calcuflag = 1;
									pitch = Double.parseDouble(screwpitch.getText().toString());
									hingedistancein = Double.parseDouble(hingedistance.getText().toString());
									// 0.002187635 rad is half the angle the Earth turns per sidereal minute
									distance = pitch / 2d / Math.sin(0.002187635d);
									// Linear in hinge distance. Hinge 300 with pitch 1 gives 300 ×
									// 0.00437527 ≈ 1.31 rpm, and hinge 228.56 gives about 1.00
									// rpm, which agrees with distance.
									rpm = hingedistancein * 0.002187635d * 2d / pitch;
									// Equals 60 / rpm. Hinge 300 with pitch 1 gives 60 / 1.3126 ≈
									// 45.71 s per revolution.
									spc = 60d / (hingedistancein * 0.002187635d * 2d / pitch);
									calculate.setVisibility(View.VISIBLE);
									// DecimalFormat("0.00") rounds each number to two decimals.
									// The hinge distance is echoed exactly as typed, not
									// reformatted.
									distanceouttext.setText("Distance from hinge to screw to achieve 1 rpm is ".concat(new DecimalFormat("0.00").format(distance)).concat(" mm. ").concat("Your hinge-screw distance is ".concat(hingedistance.getText().toString().concat(" mm, so you would need to turn the screw at ")).concat(new DecimalFormat("0.00").format(rpm)).concat(" rpm. ")).concat("This is ".concat(new DecimalFormat("0.00").format(spc).concat(" seconds per revolution."))));
								}
								else {
									SketchwareUtil.showMessage(getApplicationContext(), "Please enter a hinge to drive screw distance between 50 and 600");
								}
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Please enter a drive screw pitch between 0.1 and 4.0");
							}
						}
						catch (NumberFormatException _e) {
							SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
				}
			}
		});
		
		buzzer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (screwpitch.getText().toString().length() > 0) {
					if (hingedistance.getText().toString().length() > 0) {
						// Both fields are only checked for text here. The tick timing comes from
						// spc of the last accepted Calculate, even if the fields were edited
						// since.
						if (calcuflag == 1) {
							// Disabling the button keeps a second press from replacing timer and
							// timersub while the first pair still runs. Every stop path enables it
							// again.
							buzzer.setEnabled(false);
							buzzerflag = 1;
							// The short tick repeats 32 times per revolution and the long tick
							// every 4 short ticks. Example: spc 60 gives interval 1875 ms and
							// longinterval 7500 ms. The int casts below truncate fractions of a
							// millisecond.
							interval = 1000 * spc / 32;
							longinterval = interval * 4;
							buzzer.setBackgroundColor(0xFFFF8A65);
							timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											buzzer.setBackgroundColor(0xFFFF8A65);
											vibrate.vibrate(200);
										}
									});
								}
							};
							// Both tasks start after the same 100 ms delay, so each long tick
							// falls on every 4th short tick. Only the tasks are cancelled
							// elsewhere, so _timer stays usable for later starts; _timer itself
							// is cancelled when the screen is destroyed.
							_timer.scheduleAtFixedRate(timer, 100, (int)(longinterval));
							// The short tick sets a different colour and vibrates for 50 ms. Since
							// both ticks start together, every fourth short tick coincides with a
							// long one.
							timersub = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											buzzer.setBackgroundColor(0xFFFF5722);
											vibrate.vibrate(50);
										}
									});
								}
							};
							_timer.scheduleAtFixedRate(timersub, 100, (int)(interval));
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Press Calculate!");
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
				}
			}
		});
		
		// Stops the ticks only when both fields hold text and the buzzer is running. With a field
		// empty it shows a message and the ticks keep going.
		stopbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (screwpitch.getText().toString().length() > 0) {
					if (hingedistance.getText().toString().length() > 0) {
						if (buzzerflag == 1) {
							// Cancelling the tasks removes them from _timer without cancelling
							// _timer, so Buzzer can schedule a fresh pair later.
							timer.cancel();
							timersub.cancel();
							// Resets the button to the colour the short tick uses and allows a new
							// start.
							buzzer.setBackgroundColor(0xFFFF5722);
							buzzer.setEnabled(true);
							buzzerflag = 0;
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please input a number");
				}
			}
		});
		
		// Tapping the main photo stops a running buzzer before opening the photos screen, so no
		// vibrations continue behind it.
		mainphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				photos.setClass(getApplicationContext(), PhotosActivity.class);
				startActivity(photos);
			}
		});
		
		// The Home entries leave buttonflag and the buzzer untouched. Returning through them keeps
		// any running ticks going.
		_drawer_homeicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				// CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity (a running buzzer and
				// the typed values stay) instead of recreating it
				// when one is already in the task.
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.setClass(getApplicationContext(), MainActivity.class);
				startActivity(home);
			}
		});
		
		_drawer_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.setClass(getApplicationContext(), MainActivity.class);
				startActivity(home);
			}
		});
		
		// The tilt icon closes the drawer before stopping the buzzer, whereas the other entries
		// stop it first. Both orders end in the same state.
		_drawer_tilticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_drawer.closeDrawer(GravityCompat.START);
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				page.setClass(getApplicationContext(), TiltActivity.class);
				startActivity(page);
			}
		});
		
		// Same steps as the tilt icon, for the text entry.
		_drawer_tilt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				page.setClass(getApplicationContext(), TiltActivity.class);
				startActivity(page);
			}
		});
		
		// The photo icon and text entries share the stop-then-open steps used by the main photo
		// tap.
		_drawer_photosicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				photos.setClass(getApplicationContext(), PhotosActivity.class);
				startActivity(photos);
			}
		});
		
		_drawer_photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				photos.setClass(getApplicationContext(), PhotosActivity.class);
				startActivity(photos);
			}
		});
		
		// Opens the torch screen after stopping any ticks, which are otherwise left running on
		// _timer.
		_drawer_redtorchicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				redtorch.setClass(getApplicationContext(), TorchActivity.class);
				startActivity(redtorch);
			}
		});
		
		_drawer_redtorch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				redtorch.setClass(getApplicationContext(), TorchActivity.class);
				startActivity(redtorch);
			}
		});
		
		// The help icon and text entries reuse the help Intent after the same buzzer stop.
		_drawer_helpicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				help.setClass(getApplicationContext(), HelpActivity.class);
				startActivity(help);
			}
		});
		
		_drawer_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				buttonflag = 0;
				if (buzzerflag == 1) {
					timer.cancel();
					timersub.cancel();
					buzzer.setBackgroundColor(0xFFFF5722);
					buzzer.setEnabled(true);
					buzzerflag = 0;
				}
				_drawer.closeDrawer(GravityCompat.START);
				help.setClass(getApplicationContext(), HelpActivity.class);
				startActivity(help);
			}
		});
	}
	
	/**
	 * buttonflag starts at 1, so a back press before any click exits at once. calcuflag starts at
	 * 0, so Buzzer asks for Calculate first.
	 */
	private void initializeLogic() {
		buttonflag = 1;
		calcuflag = 0;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer discards all scheduled tasks and ends its thread, so no ticks reach
		// the UI after the screen is gone.
		_timer.cancel();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	@Override
	public void onBackPressed() {
		if (buttonflag == 0) {
			if (buzzerflag == 0) {
				calculate.setVisibility(View.VISIBLE);
				SketchwareUtil.showMessage(getApplicationContext(), "Press back again to exit");
				buttonflag = 1;
			}
			else {
				// This branch is reached only when buzzerflag is 1, so both tasks exist at this
				// point.
				timer.cancel();
				timersub.cancel();
				buzzer.setBackgroundColor(0xFFFF5722);
				buzzer.setEnabled(true);
				buzzerflag = 0;
				buttonflag = 1;
			}
		}
		else {
			finish();
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, relative to the window
		// rather than the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// nextInt(_max - _min + 1) gives 0 to the range width, so the result covers _min through
		// _max inclusive. If _max is less than _min, the bound is not positive and nextInt throws
		// IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The SparseBooleanArray may also hold positions that are now unchecked with a false
		// value. Only true entries are kept, in the array's ascending key order, and each is
		// converted to a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the current display density. For example, 10 dp at density
		// 2.0 gives 20.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Pixel width of the current display metrics, which changes with screen orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Pixel height from the same display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
