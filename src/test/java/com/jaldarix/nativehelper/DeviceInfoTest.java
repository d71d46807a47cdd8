/*
 * Checks that DeviceInfo reads the country from the JVM default locale and builds the device name
 * from Robolectric's shadowed Build fields.
 */
package com.jaldarix.nativehelper;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        // The default locale is JVM-wide, so without this restore one test's locale would leak
        // into later tests.
        Locale.setDefault(saved);
    }

    @Test
    public void countryCodeFollowsDefaultLocale() {
        Locale.setDefault(new Locale("fr", "CA"));
        assertEquals("CA", DeviceInfo.getCountryCode());
        Locale.setDefault(new Locale("fr"));
        // A locale with no region yields an empty country code.
        assertEquals("", DeviceInfo.getCountryCode());
    }

    @Test
    public void deviceNameJoinsBuildFields() {
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setId("AP4A");
        assertEquals("google_Google_Pixel 8_AP4A", DeviceInfo.getDeviceName());
    }
}
