package com.brisadex.brisadex;

/**
 * The build constants the Android Gradle build generates for the app package; this build has no
 * generator, so they are written here. Release, so debug and staging switches stay off.
 */
public final class BuildConfig {

    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
