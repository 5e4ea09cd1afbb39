package tokendetails.unlocked

/**
 * The steps of a token's reveal animation, in the order they run.
 */
enum class RevelationStep {
    NONE,
    RAINBOW_LOADING,
    CUBE_INTO_HEXAGON,
    WAITING_FOR_REVELATION,
    REVELATION,
    WAITING_AFTER_REVELATION,
    CUBE_BACK_UP,
    REVELATION_FINISHED,
}
