// Stand-in for the evdedex messaging SDK's document types (no registry serves the SDK): the file types shown with a document icon.
package documents;

import model.TrackingEvent;

public final class DocumentTypes {
    private DocumentTypes() {
    }

    public static boolean isKnown(TrackingEvent type) {
        return type == TrackingEvent.PDF || type == TrackingEvent.DOCX || type == TrackingEvent.XLSX || type == TrackingEvent.PPTX;
    }
}
