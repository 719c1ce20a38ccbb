/*
 * Plain activity that only shows the home_menu layout; it keeps no state and wires no listeners.
 */
package com.dorrivio.quraniseasy.activity;

import android.app.Activity;
import android.os.Bundle;

import com.veltalix.quran.R;

public class HomeMenu extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_menu);
		
	}
	
}
