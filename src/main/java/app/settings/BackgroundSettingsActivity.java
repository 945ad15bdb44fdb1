/*
 * Screen for the background settings, built on SettingsActivity, which sets the layout that every
 * findViewById here reads, so super.onCreate must run first. onCreate loads each control from
 * PreferenceReader and then wires listeners that write changes back: the fill radio buttons, the
 * background type spinner, the background changing checkbox and the frequency field.
 * updateBackgroundEnabled switches which controls are usable. Subclasses extend onCreate to add
 * more controls to the same screen.
 */
package app.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import adapters.IconChooserAdapter;
import core.PreferenceReader;
import support.Checks;

import com.ailot.cats_wallpaper.R;

/**
 * Background settings activity
 */
public class BackgroundSettingsActivity extends SettingsActivity {

	public Spinner backgroundTypeSpinner;
	public ImageView backgroundPreview;



	/**
	 * When changing is enabled, the fixed background preview and type chooser are greyed and only
	 * the frequency controls stay active. When it is disabled, the reverse holds.
	 * backgroundPreview is null until the spinner's first selection, and grayOut and restoreColor
	 * then return without doing anything.
	 */
	public static void updateBackgroundEnabled(final BackgroundSettingsActivity settingsActivity, final boolean isEnabled){
		if(isEnabled){

			settingsActivity.grayOut(settingsActivity.backgroundPreview);

			settingsActivity.backgroundTypeSpinner.setEnabled(false);

			settingsActivity.findViewById(R.id.labelFrequency).setEnabled(true);
			settingsActivity.findViewById(R.id.txtFrequency).setEnabled(true);
			settingsActivity.findViewById(R.id.labelBackgroundType).setEnabled(false);
		}
		else {

			settingsActivity.restoreColor(settingsActivity.backgroundPreview);

			settingsActivity.backgroundTypeSpinner.setEnabled(true);

			settingsActivity.findViewById(R.id.labelFrequency).setEnabled(false);
			settingsActivity.findViewById(R.id.txtFrequency).setEnabled(false);
			settingsActivity.findViewById(R.id.labelBackgroundType).setEnabled(true);
		}
	}



	public void onCropRadioClick(View view) {
		// Writes straight into PreferenceReader.values and then calls save, not the
		// setString-style helpers used elsewhere in this class.
		PreferenceReader.values.put("filling_options", "crop");
		PreferenceReader.save();
	}



	public void onStretchRadioClick(View view) {
		PreferenceReader.values.put("filling_options", "stretch");
		PreferenceReader.save();
	}


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		RadioButton radioStretch = (RadioButton)findViewById(R.id.radioStretch);
		RadioButton radioCrop = (RadioButton)findViewById(R.id.radioCrop);

		// Any stored value other than "crop" checks the stretch button.
		if (PreferenceReader.getString("filling_options").equals("crop"))
			radioCrop.setChecked(true);
		else
			radioStretch.setChecked(true);


		backgroundTypeSpinner = (Spinner)findViewById(R.id.backgroundTypeSpinner);

		backgroundTypeSpinner.setAdapter(new IconChooserAdapter(getApplicationContext(), Checks.getBgrNames()));

		backgroundTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				final ImageView imgView = (ImageView)view.findViewById(R.id.iconChooserItemImage);

				// The drawable is looked up by the name at the same index in Checks.getBgrNames(),
				// the array that also feeds the adapter, so the two stay aligned.
				imgView.setImageResource(getResources().getIdentifier(Checks.getBgrNames()[position], "drawable", getPackageName()));

				// The stored type is one-based. For example, position 2 is saved as 3.
				PreferenceReader.setInt("background_type", position + 1, true);

				backgroundPreview = imgView;

				// Reapplies the enabled state so that the newly selected preview image is greyed
				// when background changing is on.
				updateBackgroundEnabled(BackgroundSettingsActivity.this, PreferenceReader.getBoolean("background_changing"));
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {}
		});

		// Turns the stored one-based type back into a spinner position. A stored 3 selects
		// position 2.
		backgroundTypeSpinner.setSelection(PreferenceReader.getInt("background_type") - 1);




		final CheckBox enableBackgroundChangingCheckBox = (CheckBox)findViewById(R.id.enableBackgroundChangingCheckBox);

		enableBackgroundChangingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

				PreferenceReader.setBoolean("background_changing", isChecked, true);

				updateBackgroundEnabled(BackgroundSettingsActivity.this, isChecked);
			}
		});


		// The listener is attached before this call, so it fires only if this changes the
		// checkbox's state, which is when the stored value is true.
		enableBackgroundChangingCheckBox.setChecked(PreferenceReader.getBoolean("background_changing"));


		final TextView frequencyText = (TextView)findViewById(R.id.txtFrequency);

		// The text is set before the watcher is added, so loading the stored value does not save
		// it again.
		frequencyText.setText((new StringBuilder()).append(PreferenceReader.getInt("show_time")).toString());

		frequencyText.addTextChangedListener(new TextWatcher() {
			@Override public void afterTextChanged(Editable editable) { }
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final String value = frequencyText.getText().toString();

				// Empty text, text that is not a number and values of zero or less all return
				// early and leave the stored show_time unchanged. For example, "0" is ignored and
				// "15" is saved as 15.
				if (value.equals(""))
					return;

				int frequency = 0;

				try {
					frequency = Integer.parseInt(value);
					if (frequency <= 0)
						return;
				}
				catch(final Exception e) {
					return;
				}

				PreferenceReader.setInt("show_time", frequency, true);
			}
		});

	}
}
