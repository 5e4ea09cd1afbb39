/*
 * Returns the default FirebaseApp through an extension on the Firebase entry object.
 */
package core.instance

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.toCoreInstance(): FirebaseApp = FirebaseApp.getInstance()
