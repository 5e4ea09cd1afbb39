package com.brisadex.brisadex.common.messaging

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessagingService

abstract class FirebaseMessagingServiceWrapper : FirebaseMessagingService() {

    /**
     * Starts as null until a token is posted, so observers must handle that initial value. One
     * value for all instances, so a token the system's service instance receives reaches the
     * observers of the instance the app holds.
     */
    val tokenLiveData: MutableLiveData<String?> get() = sharedToken

    abstract fun enableMessaging(lifecycleOwner: LifecycleOwner, context: Context?)

    abstract fun disableMessaging()

    companion object {
        private val CLASS_NAME = FirebaseMessagingServiceWrapper::class.java.name
        private val sharedToken = MutableLiveData<String?>(null)
    }
}
