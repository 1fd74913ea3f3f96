/*
 * Shows the red torch screen by inflating the torch layout and looking up its root layout. No code
 * changes that layout, so the red fill comes from the layout itself.
 */
package com.jalvilio.astrocalc;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class TorchActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.torch);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
	}
	
	private void initializeLogic() {
	}
}
