// Stand-in for the evdedex messaging SDK's dialog type (no registry serves the SDK).
package model;

public enum DialogType {
    MAIN,
    POST_SURVEY;

    /** The type the server names (any case); MAIN for none. */
    public static DialogType fromValue(String value) {
        for (DialogType type : values()) {
            if (type.name().equalsIgnoreCase(value)) return type;
        }
        return MAIN;
    }
}
