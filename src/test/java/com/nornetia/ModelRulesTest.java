/*
 * Tests model rules under Robolectric: settings written through DaoSettings, the unit conversions
 * and labels that depend on those settings, the logged-user holder, and how ContentState reads and
 * writes its values. The helper settings writes a full Settings object, with metric defaults for
 * any unit left null. Writing it also makes it the current Settings, so every unit test sets its
 * units first and then calls the static converters. The @After step writes a fresh Settings so
 * that units chosen in one test do not reach the next.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.Settings;
import com.nornetia.model.VolumeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.user.User;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.util.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The model rules that the jobs rest on: saved settings and units, the logged user, states. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @After
    public void backToMetric() {
        // Runs after every test, because written settings are kept in a file and become the
        // current ones for later tests.
        new DaoSettings().write(new Settings());
    }

    @Test
    public void savedSettingsBecomeTheCurrentUnitsAndReadBackFromTheirFile() {
        Settings imperial = settings(WeightUnits.STONE_POUNDS, HeightUnits.FEET_INCHES, DistanceUnits.MILES,
                EnergyUnits.KILOJOULES, VolumeUnits.FLUID_OUNCES);

        // Writing through DaoSettings also sets the current settings to that same instance.
        assertSame(imperial, Settings.getSettings());
        assertEquals(WeightUnits.STONE_POUNDS, WeightUnits.getCurrentWeightUnit());
        assertEquals(HeightUnits.FEET_INCHES, HeightUnits.getCurrentHeightUnit());
        assertEquals(DistanceUnits.MILES, DistanceUnits.getCurrentDistanceUnit());
        assertEquals(EnergyUnits.KILOJOULES, EnergyUnits.getCurrentEnergyUnit());
        assertEquals(VolumeUnits.FLUID_OUNCES, VolumeUnits.getCurrentVolumeUnit());

        // A fresh DaoSettings reads the file back, which shows the units were written to disk and
        // not only kept in memory.
        Settings read = new DaoSettings().read();
        assertEquals(WeightUnits.STONE_POUNDS, read.weightUnits);
        assertEquals(HeightUnits.FEET_INCHES, read.heightUnits);
        assertEquals(VolumeUnits.FLUID_OUNCES, read.volumeUnits);

        // No settings keeps the current ones.
        Settings.refreshSettings(null);
        assertSame(imperial, Settings.getSettings());
    }

    @Test
    public void anUnreadableSettingsFileReadsAsNone() throws Exception {
        File file = new File(MyApplication.getInstance().getFilesDir(), "settings.json");
        // The file holds JSON cut off in the middle of an array, which DaoSettings cannot parse.
        Files.write(file.toPath(), "{\"weight_units\": [".getBytes(StandardCharsets.UTF_8));
        // The parse failure is reported as null rather than as an exception.
        assertNull(new DaoSettings().read());
    }

    @Test
    public void weightsOfEachUnitConvertToKilograms() {
        settings(WeightUnits.KILOGRAMS, null, null, null, null);
        assertEquals(72.5f, WeightUnits.toKg("72.5", false), 1e-4f);
        assertEquals("72.5 " + string(R.string.metrics_weight_abbr_kg), WeightUnits.toString("72.5", true, false));
        // An empty value converts to 0 kg.
        assertEquals(0f, WeightUnits.toKg("", false), 0f);

        settings(WeightUnits.POUNDS, null, null, null, null);
        // 100 lb gives 45.359237 kg, which fixes KG_PER_POUND at 0.45359237.
        assertEquals(45.359237f, WeightUnits.toKg("100", false), 1e-4f);

        settings(WeightUnits.STONE_POUNDS, null, null, null, null);
        // Stone and pounds are written "stones;pounds", so "11;4" is 11 × 14 + 4 = 158 lb before
        // conversion.
        assertEquals((11 * 14 + 4) * WeightUnits.KG_PER_POUND, WeightUnits.toKg("11;4", false), 1e-4f);
        // Loads lifted stay in pounds.
        assertEquals(10 * WeightUnits.KG_PER_POUND, WeightUnits.toKg("10", true), 1e-4f);
        // With false as the second argument, the raw stone;pounds value comes back unchanged, with
        // no unit label added.
        assertEquals("11;4.5", WeightUnits.toString("11;4.5", false, false));
    }

    @Test
    public void heightsInFeetShowFeetAndInches() {
        settings(null, HeightUnits.FEET_INCHES, null, null, null);
        // The "feet;inches" value is shown with a space after the foot mark by default; the
        // four-argument form drops that space.
        assertEquals("5' 11\"", HeightUnits.toString("5;11", true, false));
        assertEquals("5'11\"", HeightUnits.toString("5;11", true, false, true));
        // With true as the third argument, the value is labelled in inches even though the current
        // unit is feet and inches.
        assertEquals("32 " + string(R.string.metrics_size_abbr_in), HeightUnits.toString("32", true, true));
        // The smallest height offered in feet and inches is 3 ft 0 in, in the same semicolon form.
        assertEquals("3;0", HeightUnits.getMin(false));

        settings(null, HeightUnits.CENTIMETERS, null, null, null);
        assertEquals("175 " + string(R.string.metrics_size_abbr_cm), HeightUnits.toString("175", true, false));
    }

    @Test
    public void metresAndKilocaloriesConvertToTheCurrentUnit() {
        settings(null, null, DistanceUnits.KILOMETERS, EnergyUnits.KILOCALORIES, null);
        // With true, the input is in metres: 1500 m gives 1.5 km.
        assertEquals(1.5f, DistanceUnits.toBaseUnit("1500", true), 1e-4f);
        // The String flag "false" means the input is already in the current unit, so 3 stays 3.
        assertEquals(3f, DistanceUnits.toBaseUnit("3", "false"), 1e-4f);
        assertEquals("800 " + string(R.string.metrics_distance_abbr_m), DistanceUnits.toString("800", true, true));
        // With kilocalories current, kcalTo returns the value unchanged.
        assertEquals("100", EnergyUnits.kcalTo("100"));

        settings(null, null, DistanceUnits.MILES, EnergyUnits.KILOJOULES, null);
        // 1609.344 m is one mile, so the base value under miles is 1.
        assertEquals(1f, DistanceUnits.toBaseUnit("1609.344", true), 1e-4f);
        // 100 kcal is 418.4 kJ, a factor of 4.184.
        assertEquals(418.4f, Float.parseFloat(EnergyUnits.kcalTo("100")), 1e-3f);
        // The label rounds to a whole number: 349.6 becomes "350".
        assertEquals("350 " + string(R.string.metrics_energy_abbr_kj), EnergyUnits.toString("349.6", true));
    }

    @Test
    public void theLoggedUserIsKeptUntilCleared() {
        User.clearLoggedUser();
        // After clearing, the form taking false returns null, while the no-argument form still
        // returns a non-null user.
        assertNull(User.getLoggedUser(false));
        assertNotNull(User.getLoggedUser());
        assertFalse(User.isUserLogged());

        User user = new User();
        user.email = "sam@example.com";
        // Refreshing stores this very instance as the logged user and flips the data holder's
        // logged flag.
        User.refreshUserLogged(user);
        assertTrue(MyApplication.getInstance().getDataHolder().isUserLogged());
        assertSame(user, User.getLoggedUser());

        User.clearLoggedUser();
        assertFalse(User.isUserLogged());
    }

    @Test
    public void statesReadFromTheServerAndFromParcels() {
        // The Gson builder maps the snake_case server name "in_progress" to IN_PROGRESS and writes
        // CANCELED back as "canceled".
        assertEquals(ContentState.IN_PROGRESS,
                GsonUtils.createGsonBuilder(true).fromJson("\"in_progress\"", ContentState.class));
        assertEquals("\"canceled\"", GsonUtils.createGsonBuilder(true).toJson(ContentState.CANCELED));
        // Each state must come back as the same constant from its own integer value, the form used
        // when it travels through parcels.
        for (ContentState state : ContentState.values()) {
            assertSame(state, ContentState.fromInteger(state.getValue()));
        }
        // An integer that matches no state gives null.
        assertNull(ContentState.fromInteger(42));
    }

    /** Saves settings the way the settings jobs do; null keeps a unit metric. */
    private static Settings settings(WeightUnits weight, HeightUnits height, DistanceUnits distance,
                                     EnergyUnits energy, VolumeUnits volume) {
        Settings settings = new Settings();
        // Each unit left null falls back to its metric value, so a test sets only the units it
        // checks.
        settings.weightUnits = weight != null ? weight : WeightUnits.KILOGRAMS;
        settings.heightUnits = height != null ? height : HeightUnits.CENTIMETERS;
        settings.distanceUnits = distance != null ? distance : DistanceUnits.KILOMETERS;
        settings.energyUnits = energy != null ? energy : EnergyUnits.KILOCALORIES;
        settings.volumeUnits = volume != null ? volume : VolumeUnits.MILLILITERS;
        // Writing must succeed, and it also makes this object the current settings that the static
        // converters read.
        assertTrue(new DaoSettings().write(settings));
        return settings;
    }

    private static String string(int resId) {
        // Labels are resolved from the app's resources, so expected strings match whatever the
        // converters append.
        return MyApplication.getInstance().getString(resId);
    }
}
