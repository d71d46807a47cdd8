package com.jaldarix.nativehelper;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

    // Get ISO 3166-1 alpha-2 country code for this device (or an empty string if not available)
    public static String getCountryCode() {
        // Follows the default locale, not the SIM or network, so it changes when the user changes
        // language settings.
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceName() {
        // Example: BRAND "google", MANUFACTURER "Google" gives "google_Google_" then model and
        // build ID.
        return Build.BRAND + "_" +
               Build.MANUFACTURER + "_" +
               Build.MODEL + "_" +
               Build.ID;
    }

}
