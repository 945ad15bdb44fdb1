/*
 * Drives the settings activity under Robolectric and checks that each control writes its value to
 * the stored preferences and, after Settings.load(), to the static Settings fields. Spinners, seek
 * bars, check boxes and the frequency field are changed as a user would change them. The main
 * looper is run so that posted callbacks fire. Several checks pin how a control's position maps to
 * a stored value: spinner positions stored one higher, bars whose values fall as progress rises,
 * and controls that a check box greys out.
 */
package app.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ailot.cats_wallpaper.R;

import core.PreferenceReader;
import settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The wallpaper's settings screen: what it shows and what it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Rebuilt before each test by open(), and once more inside the last test.
     */
    private SecondaryParticlesSettingsActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through creation to a resumed, visible state. Idling the
        // looper afterwards lets anything posted during setup run before a test touches the views.
        activity = Robolectric.buildActivity(SecondaryParticlesSettingsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // A Spinner reports a new selection through a posted message, so without idling the looper
        // its listener would not fire and nothing would be stored.
        shadowOf(getMainLooper()).idle();
    }

    private void drag(int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        bar.setProgress(progress);
        // setProgress alone never calls onStopTrackingTouch, which the framework sends only when a
        // real drag ends. Calling it through the shadowed listener stores the value as a finished
        // drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private SharedPreferences stored() {
        // Runs pending main-thread work before handing back the preferences, so a write queued on
        // the looper is seen by the next read.
        shadowOf(getMainLooper()).idle();
        return PreferenceReader.preferences;
    }

    @Test
    public void backgroundPicksAreStored() {
        // Crop is the preselected filling option.
        assertTrue(((CompoundButton) activity.findViewById(R.id.radioCrop)).isChecked());
        activity.findViewById(R.id.radioStretch).performClick();
        ((CheckBox) activity.findViewById(R.id.enableBackgroundChangingCheckBox)).setChecked(false);
        // Unticking background changing greys out only the frequency field; the background type
        // spinner stays usable.
        assertTrue(activity.findViewById(R.id.backgroundTypeSpinner).isEnabled());
        assertFalse(activity.findViewById(R.id.txtFrequency).isEnabled());
        // Spinner position 3 is stored as background type 4, one above the zero-based position.
        pick(R.id.backgroundTypeSpinner, 3);
        ((TextView) activity.findViewById(R.id.txtFrequency)).setText("12");
        // Copies the stored preferences into the static fields checked below.
        Settings.load();
        assertEquals("stretch", Settings.fillingOptions);
        assertFalse(Settings.backgroundChanging);
        assertEquals(4, Settings.backgroundType);
        assertEquals(12, Settings.showTime);
        assertEquals(4, stored().getInt("background_type", 0));
        assertEquals("stretch", stored().getString("filling_options", null));
    }

    @Test
    public void frequencyIgnoresEmptyZeroAndNonNumericInput() {
        TextView frequency = activity.findViewById(R.id.txtFrequency);
        // The frequency field opens showing the stored default of 5.
        assertEquals("5", frequency.getText().toString());
        // Blank, zero, negative and non-numeric text are each rejected, so show_time keeps 5
        // rather than taking 0 or failing.
        for (String input : new String[] {"", "0", "-3", "abc"}) {
            frequency.setText(input);
            assertEquals(5, PreferenceReader.getInt("show_time"));
        }
    }

    @Test
    public void mainParticlePicksAreStoredAndTheSwitchGreysThem() {
        // Type position 4 is stored as 5, while move direction position 2 is stored as 2,
        // unshifted.
        pick(R.id.particlesMainTypeSpinner, 4);
        pick(R.id.particlesMainMoveDirectionSpinner, 2);
        // Progress 50 on the count, size and speed bars gives 21, 0.7 and 1.4, as the asserts
        // below pin.
        drag(R.id.particlesMainCountBar, 50);
        drag(R.id.particlesMainSizeBar, 50);
        drag(R.id.particlesMainSpeedBar, 50);
        ((CheckBox) activity.findViewById(R.id.enableParticlesMainCheckBox)).setChecked(false);
        Settings.load();
        assertEquals(5, Settings.particlesMainType);
        assertEquals(2, Settings.particlesMainMoveDirection);
        assertEquals(21, Settings.particlesMainCount);
        assertEquals(0.7f, Settings.particlesMainSize, 1e-6f);
        assertEquals(1.4f, Settings.particlesMainSpeed, 1e-6f);
        assertFalse(Settings.particlesMainEnabled);
        assertEquals(21, stored().getInt("particles_main_count", 0));
        // With main particles switched off, each of their controls, the type label included, is
        // greyed; ticking the box again re-enables them.
        for (int id : new int[] {R.id.particlesMainTypeSpinner, R.id.particlesMainCountBar,
                R.id.particlesMainSizeBar, R.id.particlesMainSpeedBar, R.id.labelParticlesMainType,
                R.id.particlesMainMoveDirectionSpinner}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        ((CheckBox) activity.findViewById(R.id.enableParticlesMainCheckBox)).setChecked(true);
        assertTrue(activity.findViewById(R.id.particlesMainMoveDirectionSpinner).isEnabled());
    }

    @Test
    public void starPicksAreStoredOnInvertedBars() {
        // The secondary count bar starts at 100 and the fading bar at 50.
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.particlesSecondaryCountBar)).getProgress());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.particlesSecondaryFadingBar)).getProgress());
        pick(R.id.particlesSecondaryMoveTypeSpinner, 0);
        // These bars run backwards: count progress 60 gives 2 stars, fading progress 0 gives 0.03,
        // and progress 100 gives the lower 0.015.
        drag(R.id.particlesSecondaryCountBar, 60);
        drag(R.id.particlesSecondaryFadingBar, 0);
        ((CheckBox) activity.findViewById(R.id.enableParticlesSecondaryCheckBox)).setChecked(false);
        Settings.load();
        assertEquals(0, Settings.starsSecondaryMoveType);
        assertEquals(2, Settings.starsSecondaryCount);
        assertEquals(0.03f, Settings.starsSecondaryAlphaFading, 1e-6f);
        assertFalse(Settings.starsSecondaryEnabled);
        assertFalse(activity.findViewById(R.id.particlesSecondaryCountBar).isEnabled());
        drag(R.id.particlesSecondaryFadingBar, 100);
        assertEquals(0.015f, PreferenceReader.getFloat("stars_secondary_alpha_fading"), 1e-6f);
    }

    @Test
    public void barsShowTheStoredValuesAndTheUpArrowCloses() {
        // Written before a fresh activity is built, so the bars are set from preferences at
        // creation: count 40 puts its bar at 100 and size 0.4 puts its bar at 0.
        PreferenceReader.setInt("particles_main_count", 40, true);
        PreferenceReader.setFloat("particles_main_size", 0.4f, true);
        activity = Robolectric.buildActivity(SecondaryParticlesSettingsActivity.class).setup().get();
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.particlesMainCountBar)).getProgress());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.particlesMainSizeBar)).getProgress());
        assertEquals(55, ((SeekBar) activity.findViewById(R.id.particlesMainSpeedBar)).getProgress());
        // The home item is the action-bar up arrow; selecting it finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
