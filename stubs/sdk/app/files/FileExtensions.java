// Stand-in for the evdedex messaging SDK's file-type lists (no registry serves the SDK): the extensions (lower case)
// shown as images, documents and voice messages.
package app.files;

import java.util.Arrays;
import java.util.List;

public final class FileExtensions {
    private FileExtensions() {}

    public static List<String> getImageExtensions() { return Arrays.asList("jpg", "jpeg", "png", "gif"); }

    public static List<String> getDocumentExtensions() { return Arrays.asList("pdf", "docx", "xlsx", "pptx"); }

    public static List<String> getVoiceExtensions() { return Arrays.asList("m4a", "mp3", "wav"); }
}
