package tokendetails.unlocked

/**
 * The steps of a token's reveal animation, in the order they run.
 */
enum class RevelationStep {
    NONE,
    CUBE_INTO_HEXAGON,
    RAINBOW_LOADING,
    CUBE_BACK_UP,
    WAITING_FOR_REVELATION,
    REVELATION,
    WAITING_AFTER_REVELATION,
    REVELATION_FINISHED,
}
