/*
 * Shows the photos screen by inflating the photos layout and looking up its three image views. No
 * code here loads or changes an image, so the pictures come from the layout itself.
 */
package com.jalvilio.astrocalc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PhotosActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// This must run before initialize, because findViewById searches the view tree that this
		// call builds.
		setContentView(R.layout.photos);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
	}
	
	private void initializeLogic() {
	}
}
