/*
 * Decides whether the app runs on an emulator from Android build properties and returns the answer
 * as the string "true", "false" or "unknown". A fixed match on five properties returns "true" at
 * once. Otherwise seven property groups each add one point, and the score is computed once and
 * kept in a static field for later calls. Any exception while reading properties yields "unknown".
 */
package app.telemetry;

import android.os.Build;

public abstract class EmulatorDetector {
    /**
     * Cached score: -1 means not yet computed, and after the first full check it holds a value
     * from 0 to 7.
     */
    public static int emulatorScore = -1;

    // Counts matching emulator build properties; more than four matches means an emulator.
    public static String getEmulatorStatus() {
        try {
            if (isNoxDevice()) {
                return "true";
            }

            // Scoring runs only on the first call; later calls reuse the stored score, so build
            // values are read once per process.
            if (emulatorScore < 0) {
                int score = 0;

                if (Build.PRODUCT.equals("sdk")
                        || Build.PRODUCT.equals("google_sdk")
                        || Build.PRODUCT.equals("sdk_google_phone_x86")
                        || Build.PRODUCT.equals("sdk_x86")
                        || Build.PRODUCT.equals("vbox86p")
                        || Build.PRODUCT.equals("remix_x86_64")
                        || Build.PRODUCT.equals("gce_x86_phone")) {
                    score++;
                }

                if (Build.MANUFACTURER.equals("unknown")
                        || Build.MANUFACTURER.equals("Genymotion")) {
                    score++;
                }

                if (Build.BRAND.equals("generic")
                        || Build.BRAND.equals("generic_x86")
                        || Build.BRAND.equals("Jide")) {
                    score++;
                }

                if (Build.DEVICE.equals("generic")
                        || Build.DEVICE.equals("generic_x86")
                        || Build.DEVICE.equals("vbox86p")
                        || Build.DEVICE.equals("gce_x86")
                        || Build.DEVICE.equals("remix_x86_64")) {
                    score++;
                }

                if (Build.MODEL.equals("sdk")
                        || Build.MODEL.equals("google_sdk")
                        || Build.MODEL.equals("Android SDK built for x86")
                        || Build.MODEL.equals("GCE x86 phone")) {
                    score++;
                }

                if (Build.HARDWARE.equals("goldfish")
                        || Build.HARDWARE.equals("vbox86")
                        || Build.HARDWARE.equals("gce_x86")
                        || Build.HARDWARE.equals("remix_x86_64")) {
                    score++;
                }

                // The fingerprint is matched by substring rather than equality, because each
                // listed value is only part of a full fingerprint.
                if (Build.FINGERPRINT.contains("generic/sdk/generic")
                        || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                        || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                        || Build.FINGERPRINT.contains("Android/sdk_google_phone_x86/generic_x86")
                        || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")
                        || Build.FINGERPRINT.contains("generic/gce_x86_phone/gce_x86")
                        || Build.FINGERPRINT.contains("Jide/remix_x86_64/remix_x86_64:6.0.1")) {
                    score++;
                }

                emulatorScore = score;
            }

            // At least five of the seven groups must match: a score of 5 gives "true", and a score
            // of 4 gives "false".
            return emulatorScore > 4 ? "true" : "false";
        } catch (Exception ignored) {
            return "unknown";
        }
    }

    /**
     * All five of release, brand, manufacturer, bootloader and serial must match; release must
     * match exactly, while the other four ignore case. Any exception is swallowed and reported as
     * false.
     */
    public static boolean isNoxDevice() {
        try {
            if (Build.VERSION.RELEASE.equals("4.4.2")
                    && Build.BRAND.equalsIgnoreCase("xiaomi")
                    && Build.MANUFACTURER.equalsIgnoreCase("Lenovo")
                    && Build.BOOTLOADER.equalsIgnoreCase("Nox")
                    && Build.SERIAL.equalsIgnoreCase("Nox")) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }
}
