/*
 * Holds one reward entry: title and subtitle text, an image model, a video model and a code, all
 * assigned once by the constructor since there are no setters.
 */
package app.content;

public final class RewardEntry {

    private String title;

    private String subtitle;

    private BackgroundImageModel source;

    private BackgroundVideoModel rewardType;

    private String code;

    public RewardEntry(
            String title,
            String subtitle,
            BackgroundImageModel source,
            BackgroundVideoModel rewardType,
            String code
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.source = source;
        this.rewardType = rewardType;
        this.code = code;
    }

    /**
     * Getters return the stored references unchanged, including null.
     */
    public final BackgroundImageModel getSource() {
        return source;
    }

    public final BackgroundVideoModel getRewardType() {
        return rewardType;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }


}
