/*
 * Adds the secondary particle controls after the main and background ones: a move type spinner,
 * count and fading bars, and an enable checkbox, all stored under the stars_secondary keys. Both
 * bars are inverted, with the left end giving the largest stored value. setSecondaryEnabled greys
 * or enables these controls. The secondaryTypeChanged flag reapplies that state once the first
 * spinner selection has supplied a preview image.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import adapters.IconChooserAdapter;
import core.PreferenceReader;
import support.Checks;

import com.ailot.cats_wallpaper.R;

/**
 * Secondary particles settings activity
 */
public class SecondaryParticlesSettingsActivity extends ParticlesSettingsActivity {

	public Spinner secondaryMoveTypeSpinner;
	public ImageView secondaryMoveTypePreview;

	public SeekBar secondaryCountBar;
	public int secondaryCount;

	public SeekBar secondaryFadingBar;
	public float secondaryFading;

	public boolean secondaryTypeChanged;



	/**
	 * secondaryMoveTypePreview is null until the spinner's first selection, so the null checks
	 * skip it. The spinner and both bars must already be assigned.
	 */
	private void setSecondaryEnabled(boolean isEnabled){

		if(isEnabled){

			if(secondaryMoveTypePreview != null)
				restoreColor(secondaryMoveTypePreview);

			secondaryMoveTypeSpinner.setEnabled(true);
		}
		else {

			if(secondaryMoveTypePreview != null)
				grayOut(secondaryMoveTypePreview);

			secondaryMoveTypeSpinner.setEnabled(false);
		}

		secondaryCountBar.setEnabled(isEnabled);
		secondaryFadingBar.setEnabled(isEnabled);


		findViewById(R.id.labelMaxParticlesSecondaryCount).setEnabled(isEnabled);
		findViewById(R.id.labelParticlesSecondaryFading).setEnabled(isEnabled);
		findViewById(R.id.labelParticlesSecondaryMoveType).setEnabled(isEnabled);
	}



	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);




		secondaryTypeChanged = false;



		secondaryMoveTypeSpinner = (Spinner)findViewById(R.id.particlesSecondaryMoveTypeSpinner);
		secondaryMoveTypeSpinner.setAdapter(new IconChooserAdapter(getApplicationContext(), Checks.getParticlesMoveNames()));
		secondaryMoveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				final ImageView imgView = (ImageView)view.findViewById(R.id.iconChooserItemImage);

				imgView.setImageResource(getResources().getIdentifier(Checks.getParticlesMoveNames()[position], "drawable", getPackageName()));

				// The move type is stored zero-based and restored at setSelection with no offset.
				PreferenceReader.setInt("stars_secondary_move_type", position, true);


				secondaryMoveTypePreview = imgView;

				// Only the first selection reapplies the enabled state. Later ones only replace
				// the preview reference.
				if(!secondaryTypeChanged){
					secondaryTypeChanged = true;

					setSecondaryEnabled(PreferenceReader.getBoolean("stars_secondary_enabled"));
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {}
		});

		secondaryMoveTypeSpinner.setSelection(PreferenceReader.getInt("stars_secondary_move_type"));





		secondaryCountBar = (SeekBar)findViewById(R.id.particlesSecondaryCountBar);

		secondaryCount = PreferenceReader.getInt("stars_secondary_count");
		secondaryCountBar.setMax(100);
		// the bar is inverted: fewer particles towards the right
		secondaryCountBar.setProgress(100 - Math.round((secondaryCount - 0) / 5.0F * 100.0F));


		secondaryFadingBar = (SeekBar)findViewById(R.id.particlesSecondaryFadingBar);

		secondaryFading = PreferenceReader.getFloat("stars_secondary_alpha_fading");
		secondaryFadingBar.setMax(100);
		// Maps a fading value in 0.015..0.03 onto 0..100 and inverts it. For example, 0.027 gives
		// (0.012 / 0.015) * 100 = 80, so progress 20.
		secondaryFadingBar.setProgress(100 - Math.round((secondaryFading - 0.015F) / 0.015F * 100.0F));









		secondaryCountBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// The inverse of the bar setup. For a stored count of 2, setProgress used 100 - 40
				// = 60. Progress 60 gives round(3) = 3 here, which is clamped to 0..5 and then
				// reflected to 5 - 3 = 2.
				secondaryCount = Math.round((progress / 100.0F) * 5.0F) + 0;

				if(secondaryCount < 0)
					secondaryCount = 0;

				else if(secondaryCount > 5)
					secondaryCount = 5;

				secondaryCount = 5 - (secondaryCount - 0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				PreferenceReader.setInt("stars_secondary_count", secondaryCount, true);
			}
		});










		secondaryFadingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress 20 gives 0.003 + 0.015 = 0.018. After the clamp to 0.015..0.03, it is
				// reflected to 0.03 - 0.003 = 0.027.
				secondaryFading = (  (progress / 100.0F) * 0.015F  ) + 0.015F;

				if(secondaryFading < 0.015F)
					secondaryFading = 0.015F;

				else if(secondaryFading > 0.03F)
					secondaryFading = 0.03F;

				secondaryFading = 0.03F - (secondaryFading - 0.015F);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				PreferenceReader.setFloat("stars_secondary_alpha_fading", secondaryFading, true);
			}
		});









		final CheckBox enableParticlesSecondaryCheckBox = (CheckBox)findViewById(R.id.enableParticlesSecondaryCheckBox);

		enableParticlesSecondaryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

				PreferenceReader.setBoolean("stars_secondary_enabled", isChecked, true);

				setSecondaryEnabled(isChecked);
			}
		});








		// This fires the listener only when the stored value is true. The explicit call that
		// follows covers the unchecked case.
		enableParticlesSecondaryCheckBox.setChecked(PreferenceReader.getBoolean("stars_secondary_enabled"));

		setSecondaryEnabled(PreferenceReader.getBoolean("stars_secondary_enabled"));



	}
}
