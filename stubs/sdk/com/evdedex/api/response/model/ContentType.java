// Stand-in for the evdedex messaging SDK's content type of a message event (no registry serves the SDK).
package com.evdedex.api.response.model;

/** The MIME-like content type a ContentEvent carries; unknown values are text/plain. */
public enum ContentType {
    text_plain("text/plain"),
    text_html("text/html"),
    hosted_file("hosted/file"),
    forms_secure_invitation("forms/secure-invitation"),
    forms_secure_submission("forms/secure-submission"),
    text_structured_content("text/structured-content");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() { return mimeType; }

    public static ContentType fromValue(String value) {
        for (ContentType type : values()) {
            if (type.mimeType.equals(value)) return type;
        }
        return text_plain;
    }

    public boolean isFile() { return this == hosted_file; }

    /** Text that may hold links. */
    public boolean isUrl() { return this == text_plain || this == text_html; }

    public boolean isFormInvitation() { return this == forms_secure_invitation; }

    public boolean isFormSubmission() { return this == forms_secure_submission; }
}
