// Stand-in for the evdedex messaging SDK's branding configuration (no registry serves the SDK).
package sdk;

public class BrandingConfig {
    /** Structured (rich) content is shown. */
    public boolean isRichContentEnabled() { return true; }
}
