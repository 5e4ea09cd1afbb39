/*
 * Groups fourteen parts describing one reward, most of them presentation pieces plus one String
 * label. The constructor assigns each argument as given, with no null checks, and with no setters
 * the fields keep those values for the object's life. Each getter returns the stored reference
 * itself, so an object handed in is the same object handed out.
 */
package app.content;

public final class RewardDetails {

    private Onboarding cardLayout;

    private FaqProperty headerStyle;

    private NavigationBar footer;

    private LevelVisual badge;

    private TalreTor icon;

    private QrCode banner;

    private MelteNix cubeAnimation;

    private LevelProgress overlay;

    private String label;

    private ExceptionMessage tint;

    private LevelBenefitsTeaser shadow;

    private PropertyToken border;

    private TokenList action;

    private StoreCheckIns decoration;

    /**
     * Each parameter has a different declared type, so passing arguments in the wrong order is
     * caught at compile time rather than silently mixing fields.
     */
    public RewardDetails(Onboarding cardLayout, FaqProperty headerStyle, NavigationBar footer, LevelVisual badge, TalreTor icon, QrCode banner, MelteNix cubeAnimation, LevelProgress overlay, String label, ExceptionMessage tint, LevelBenefitsTeaser shadow, PropertyToken border, TokenList action, StoreCheckIns decoration) {
        this.cardLayout = cardLayout;
        this.headerStyle = headerStyle;
        this.footer = footer;
        this.badge = badge;
        this.icon = icon;
        this.banner = banner;
        this.cubeAnimation = cubeAnimation;
        this.overlay = overlay;
        this.label = label;
        this.tint = tint;
        this.shadow = shadow;
        this.border = border;
        this.action = action;
        this.decoration = decoration;
    }

    /**
     * Returns the stored reference, which can be null if null was passed in.
     */
    public final LevelBenefitsTeaser getShadow() {
        return shadow;
    }

    public final TalreTor getIcon() {
        return icon;
    }

    public final ExceptionMessage getTint() {
        return tint;
    }

    public final FaqProperty getHeaderStyle() {
        return headerStyle;
    }

    public final MelteNix getCubeAnimation() {
        return cubeAnimation;
    }

    public final LevelProgress getOverlay() {
        return overlay;
    }

    public final String getLabel() {
        return label;
    }

    public final LevelVisual getBadge() {
        return badge;
    }

    public final NavigationBar getFooter() {
        return footer;
    }

    public final Onboarding getCardLayout() {
        return cardLayout;
    }

    public final QrCode getBanner() {
        return banner;
    }

    public final StoreCheckIns getDecoration() {
        return decoration;
    }

    public final PropertyToken getBorder() {
        return border;
    }

    public final TokenList getAction() {
        return action;
    }


}
