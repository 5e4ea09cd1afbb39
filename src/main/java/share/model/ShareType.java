/*
 * Kinds of shared content; ShareAttachment parcels them by declaration position.
 */
package share.model;

public enum ShareType {
    PHOTO_SHARING,
    DOCUMENT_SHARING,
    VOICE_RECORDING
}
