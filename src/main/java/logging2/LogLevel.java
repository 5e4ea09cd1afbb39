/*
 * Five levels, ERROR to VERBOSE, each pairing an API name string with a one-character abbreviation
 * held in final fields.
 */
package logging2;

import org.jetbrains.annotations.NotNull;

public enum LogLevel {
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V');

    @NotNull
    private final String apiName;
    private final char abbreviation;

    LogLevel(String apiName, char abbreviation) {
        this.apiName = apiName;
        this.abbreviation = abbreviation;
    }
}
