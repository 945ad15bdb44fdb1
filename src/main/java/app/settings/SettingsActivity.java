/*
 * Base screen for the settings: it sets the shared settings layout, turns on the title bar's up
 * button and finishes when that button is pressed. grayOut and restoreColor are the helpers that
 * subclasses use to show a preview image as disabled or active, and both accept null.
 */
package app.settings;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.ailot.cats_wallpaper.R;

import compat.CompatActivity;

/**
 * Basic settings activity
 */
public class SettingsActivity extends CompatActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity_layout);

		getTitleBar().setHomeAsUpEnabled(true);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Pressing the up button closes this screen instead of navigating elsewhere.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}



	public void grayOut(final ImageView imgView){

		if(imgView == null)
			return;

		final ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 makes the image greyscale.
		colorMatrix.setSaturation(0.0f);

		final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

		imgView.setColorFilter(colorFilter);


		// Half of the full 255 alpha, so the greyed image also looks faded.
		imgView.setImageAlpha(128);
	}



	public void restoreColor(final ImageView imgView){

		if(imgView == null)
			return;

		// Removing the filter and setting alpha back to 255 undoes both changes made by grayOut.
		imgView.setColorFilter(null);

		imgView.setImageAlpha(255);
	}

}
