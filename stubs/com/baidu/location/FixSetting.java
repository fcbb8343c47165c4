// Stand-in helper (no SDK counterpart): the one position fix that the Baidu location and search stand-ins report.
package com.baidu.location;

/**
 * The device's position comes from settings: system properties {@code priribex.lat},
 * {@code priribex.lon} (Baidu bd09ll degrees), {@code priribex.city} and {@code priribex.address}.
 * The defaults are the first city of the backend stand-in's data (stubs/server/data.json).
 */
public final class FixSetting {
    private FixSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("priribex.lat", "39.915"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("priribex.lon", "116.404"));
    }

    public static String city() {
        return System.getProperty("priribex.city", "Beijing");
    }

    public static String address() {
        return System.getProperty("priribex.address", "Dongcheng District, " + city());
    }
}
