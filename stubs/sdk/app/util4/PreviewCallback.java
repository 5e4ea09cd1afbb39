// Stand-in for the evdedex messaging SDK's link-preview listener (no registry serves the SDK).
package app.util4;

public interface PreviewCallback {
    void onStart();

    void onFinish();

    /** The preview read from the link's page; wasCached when it came from PreviewCache instead. */
    void onResult(UrlPreviewData data, boolean wasCached);
}
