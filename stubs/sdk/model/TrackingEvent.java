// Stand-in for the evdedex messaging SDK's file types (no registry serves the SDK): the kind of file a message carries, by its extension.
package model;

public enum TrackingEvent {
    PDF, DOCX, XLSX, PPTX, VOICE, UNKNOWN;

    /** The type of this lower-case extension; UNKNOWN for any other (an image, for one). */
    public static TrackingEvent fromName(String name) {
        for (TrackingEvent type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return UNKNOWN;
    }
}
