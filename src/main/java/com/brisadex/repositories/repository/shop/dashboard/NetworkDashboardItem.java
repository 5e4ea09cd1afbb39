/*
 * Describes one dashboard entry: display text and image, a link and call-to-action, text styling
 * and position, targeting values (app version, platform, logged-in state, marketing id) and a
 * start and end date. Fields are set and read as they are, with no validation. Every field is a
 * reference type, so any may be null.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public final class NetworkDashboardItem {
    /**
     * appversion and platform are plain strings, kept as given and not parsed or compared in this
     * class.
     */
    private String appversion;
    private String cta;
    /**
     * Date is mutable, and the getters hand out the stored instance, so a caller that changes a
     * returned Date changes this item. This class does not require startdate to come before
     * enddate.
     */
    private Date enddate;
    private String image;
    private String link;
    /**
     * Three states: TRUE, FALSE, or null when unset; unboxing null throws NullPointerException.
     */
    private Boolean loggedin;
    private String marketingid;
    private NetworkParameters parameters;
    private String platform;
    private Date startdate;
    private TextAppearance subTitleTextAppearance;
    private String subtitle;
    private TextPosition textPosition;
    private String title;
    private TextAppearance titleTextAppearance;
    /**
     * Raw type string; DashboardItemType.Companion.findByType converts it, giving UNKNOWN for null
     * or an unmatched value such as "Teaser".
     */
    private String type;

    public final String getAppversion() {
        return this.appversion;
    }

    public final String getCta() {
        return this.cta;
    }

    public final Date getEnddate() {
        return this.enddate;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLink() {
        return this.link;
    }

    public final Boolean getLoggedin() {
        return this.loggedin;
    }

    public final String getMarketingid() {
        return this.marketingid;
    }

    public final NetworkParameters getParameters() {
        return this.parameters;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final Date getStartdate() {
        return this.startdate;
    }

    public final TextAppearance getSubTitleTextAppearance() {
        return this.subTitleTextAppearance;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final TextPosition getTextPosition() {
        return this.textPosition;
    }

    public final String getTitle() {
        return this.title;
    }

    public final TextAppearance getTitleTextAppearance() {
        return this.titleTextAppearance;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public final void setCta(String cta) {
        this.cta = cta;
    }

    public final void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLoggedin(Boolean loggedin) {
        this.loggedin = loggedin;
    }

    public final void setMarketingid(String marketingid) {
        this.marketingid = marketingid;
    }

    public final void setParameters(NetworkParameters parameters) {
        this.parameters = parameters;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public final void setSubTitleTextAppearance(TextAppearance subTitleTextAppearance) {
        this.subTitleTextAppearance = subTitleTextAppearance;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTextPosition(TextPosition textPosition) {
        this.textPosition = textPosition;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTitleTextAppearance(TextAppearance titleTextAppearance) {
        this.titleTextAppearance = titleTextAppearance;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
