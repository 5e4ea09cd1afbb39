// Stand-in for the Galdalio broadcaster player library (no registry serves it): its player states.
package com.galdalio.broadcaster

enum class PlayerState { CONSTRUCTION, LOADING, BUFFERING, PLAYING, PAUSED, COMPLETED, ERROR, CLOSED }
