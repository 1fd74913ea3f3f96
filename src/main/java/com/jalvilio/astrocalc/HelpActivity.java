/*
 * Shows the help screen by inflating the help layout and looking up its views. Nothing here sets
 * any text, so everything the screen says comes from that layout.
 */
package com.jalvilio.astrocalc;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private TextView helptext;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.help);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		helptext = (TextView) findViewById(R.id.helptext);
	}
	
	private void initializeLogic() {
	}
}
