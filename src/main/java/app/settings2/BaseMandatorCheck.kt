package app.settings2

/**
 * Tells whether a setting applies to the current mandator (see [MandatorSettingCheck]).
 */
abstract class BaseMandatorCheck {
    abstract fun isEnabledForMandator(): Boolean
}
