// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk:usercentrics), which no registry serves:
// the error isReady reports when the SDK could not be set up.
package com.usercentrics.sdk.errors

class UsercentricsError(override val message: String, override val cause: Throwable? = null) : Exception(message, cause)
