/*
 * Adds the main particle controls after BackgroundSettingsActivity has built the background ones:
 * a type spinner, a move direction spinner, seek bars for count, size and speed, and an enable
 * checkbox. Each bar maps 0–100 linearly onto its own range of values. The fields hold the current
 * value and widget references that the listeners share with setParticlesMainEnabled. The
 * typeChanged and directionChanged flags make each spinner's first selection apply the enabled
 * state again, because the preview image and direction text are known only after that selection.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import adapters.IconChooserAdapter;
import core.AppStrings;
import core.PreferenceReader;
import support.Checks;

import com.ailot.cats_wallpaper.R;

/**
 * Main particles settings activity
 */
public class ParticlesSettingsActivity extends BackgroundSettingsActivity {

	public Spinner mainTypeSpinner;
	public ImageView mainTypePreview;

	public Spinner moveDirectionSpinner;
	public TextView directionText;

	public SeekBar countBar;
	public int particleCount;

	public SeekBar sizeBar;
	public float particleSize;

	public SeekBar speedBar;
	public float particleSpeed;

	public boolean typeChanged;
	public boolean directionChanged;



	/**
	 * Enables or greys every main-particle control. The preview and direction text exist only
	 * after the first spinner selections, hence the null checks. The spinners and the three bars
	 * must already be assigned.
	 */
	public final void setParticlesMainEnabled(boolean isEnabled){

		if(isEnabled){

			if(mainTypePreview != null)
				restoreColor(mainTypePreview);

			if(directionText != null)
				directionText.setEnabled(true);
		}
		else {

			if(mainTypePreview != null)
				grayOut(mainTypePreview);

			if(directionText != null)
				directionText.setEnabled(false);
		}

		mainTypeSpinner.setEnabled(isEnabled);
		moveDirectionSpinner.setEnabled(isEnabled);

		countBar.setEnabled(isEnabled);
		sizeBar.setEnabled(isEnabled);
		speedBar.setEnabled(isEnabled);


		findViewById(R.id.labelParticlesMainType).setEnabled(isEnabled);

		findViewById(R.id.labelParticlesMainDirectionType).setEnabled(isEnabled);

		findViewById(R.id.labelMaxParticlesMainCount).setEnabled(isEnabled);
		findViewById(R.id.labelParticlesMainSize).setEnabled(isEnabled);
		findViewById(R.id.labelParticlesMainSpeed).setEnabled(isEnabled);
	}



	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// These flags are reset on every onCreate, so each new screen reapplies the enabled state
		// once per spinner.
		typeChanged = false;
		directionChanged = false;


		mainTypeSpinner = (Spinner)findViewById(R.id.particlesMainTypeSpinner);

		mainTypeSpinner.setAdapter(new IconChooserAdapter(getApplicationContext(), Checks.getPrtNames()));

		mainTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				final ImageView imgView = (ImageView)view.findViewById(R.id.iconChooserItemImage);

				imgView.setImageResource(getResources().getIdentifier(Checks.getPrtNames()[position], "drawable", getPackageName()));

				// Stored one-based, like background_type, and undone by the -1 when restoring the
				// selection.
				PreferenceReader.setInt("particles_main_type", position + 1, true);

				mainTypePreview = imgView;


				// Only the first selection calls setParticlesMainEnabled. Later selections only
				// update mainTypePreview.
				if(!typeChanged){
					typeChanged = true;

					setParticlesMainEnabled(PreferenceReader.getBoolean("particles_main_enabled"));
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {}
		});

		mainTypeSpinner.setSelection(PreferenceReader.getInt("particles_main_type") - 1); // -1 because of 0-based indexing





		moveDirectionSpinner = (Spinner)findViewById(R.id.particlesMainMoveDirectionSpinner);

		// The static names array is filled once and then reused by later screens. Its index order
		// 0–4 is the value stored for the direction.
		if (Checks.particlesMoveDirectionNames == null) {
			Checks.particlesMoveDirectionNames = new String[5];
			Checks.particlesMoveDirectionNames[0] = AppStrings.get(R.string.direction_left);
			Checks.particlesMoveDirectionNames[1] = AppStrings.get(R.string.direction_up);
			Checks.particlesMoveDirectionNames[2] = AppStrings.get(R.string.direction_right);
			Checks.particlesMoveDirectionNames[3] = AppStrings.get(R.string.direction_down);
			Checks.particlesMoveDirectionNames[4] = AppStrings.get(R.string.direction_no_gravity);
		}

		ArrayAdapter<String> directionAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.string_chooser_item, R.id.stringChooserText, Checks.particlesMoveDirectionNames);
		directionAdapter.setDropDownViewResource(R.layout.string_chooser_dropdown_item);
		moveDirectionSpinner.setAdapter(directionAdapter);

		moveDirectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Unlike the type, the direction position is stored as it is, zero-based, so it is
				// restored with no offset.
				PreferenceReader.setInt("particles_main_move_direction", position, true);

				directionText = (TextView)view.findViewById(R.id.stringChooserText);

				if(!directionChanged){
					directionChanged = true;
					setParticlesMainEnabled(PreferenceReader.getBoolean("particles_main_enabled"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		moveDirectionSpinner.setSelection(PreferenceReader.getInt("particles_main_move_direction"));





		countBar = (SeekBar)findViewById(R.id.particlesMainCountBar);

		particleCount = PreferenceReader.getInt("particles_main_count");
		countBar.setMax(100);
		// Maps a count in 2..40 onto 0..100. For example, 21 gives (19 / 38) * 100 = 50. The
		// listener is not attached yet, so this call does not change particleCount.
		countBar.setProgress(Math.round((particleCount - 2) / 38.0F * 100.0F));



		sizeBar = (SeekBar)findViewById(R.id.particlesMainSizeBar);

		particleSize = PreferenceReader.getFloat("particles_main_size");
		sizeBar.setMax(100);
		// Maps a size in 0.4..1.0 onto 0..100. For example, 0.7 gives (0.3 / 0.6) * 100 = 50.
		sizeBar.setProgress(Math.round((particleSize - 0.4F) / 0.6F * 100.0F));



		speedBar = (SeekBar)findViewById(R.id.particlesMainSpeedBar);

		particleSpeed = PreferenceReader.getFloat("particles_main_speed");
		speedBar.setMax(100);
		// Maps a speed in 0.3..2.5 onto 0..100. For example, 1.4 gives (1.1 / 2.2) * 100 = 50.
		speedBar.setProgress(Math.round((particleSpeed - 0.3F) / 2.2F * 100.0F));







		countBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// The inverse of the mapping at setProgress. Progress 50 gives round(19) + 2 = 21,
				// and the clamp keeps the result within 2..40.
				particleCount = Math.round((progress / 100.0F) * 38.0F) + 2;

				if(particleCount < 2)
					particleCount = 2;

				else if(particleCount > 40)
					particleCount = 40;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The value is saved only when the drag ends, so moving the bar updates only the
				// field.
				PreferenceReader.setInt("particles_main_count", particleCount, true);
			}
		});






		sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress 50 gives 0.3 + 0.4 = 0.7. The clamp keeps float rounding within
				// 0.4..1.0.
				particleSize = ((progress / 100.0F) * 0.6F) + 0.4F;

				if(particleSize < 0.4F)
					particleSize = 0.4F;

				else if(particleSize > 1.0F)
					particleSize = 1.0F;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				PreferenceReader.setFloat("particles_main_size", particleSize, true);
			}
		});








		speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Progress 50 gives 1.1 + 0.3 = 1.4, clamped to 0.3..2.5.
				particleSpeed = (  ( progress / 100.0F ) * 2.2F  ) + 0.3F;

				if(particleSpeed < 0.3F)
					particleSpeed = 0.3F;

				else if(particleSpeed > 2.5F)
					particleSpeed = 2.5F;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				PreferenceReader.setFloat("particles_main_speed", particleSpeed, true);
			}
		});








		final CheckBox enableParticlesMainCheckBox = (CheckBox)findViewById(R.id.enableParticlesMainCheckBox);

		enableParticlesMainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

				PreferenceReader.setBoolean("particles_main_enabled", isChecked, true);

				setParticlesMainEnabled(isChecked);
			}
		});


		// This fires the listener only when the stored value is true, because setChecked does not
		// notify when the state is unchanged.
		enableParticlesMainCheckBox.setChecked(PreferenceReader.getBoolean("particles_main_enabled"));

		// Applies the enabled state explicitly for the unchecked case as well. All spinners and
		// bars are assigned by now.
		setParticlesMainEnabled(PreferenceReader.getBoolean("particles_main_enabled"));


	}
}
