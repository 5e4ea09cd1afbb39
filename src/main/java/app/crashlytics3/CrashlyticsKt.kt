/*
 * Adds a Firebase.crashlytics extension that returns FirebaseCrashlytics.getInstance() on every
 * access.
 */
package app.crashlytics3

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

val Firebase.crashlytics: FirebaseCrashlytics
    inline get() = FirebaseCrashlytics.getInstance()
