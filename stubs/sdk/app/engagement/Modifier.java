// Stand-in for the evdedex messaging SDK's JSON keys of an engagement (no registry serves the SDK), as the backend
// stand-in's engagement answer names them.
package app.engagement;

final class Modifier {
    private Modifier() {}

    static final String CAMPAIGN_ID = "campaignId";
    static final String ENGAGEMENT_ID = "engagementId";
    static final String ENGAGEMENT_REVISION = "engagementRevision";
    static final String CONTEXT_ID = "contextId";
    static final String CONVERSATION_ID = "conversationId";
    static final String STATUS = "status";
    static final String CONNECTOR_ID = "connectorId";
    static final String SESSION_ID = "sessionId";
    static final String VISITOR_ID = "visitorId";
    static final String PAGE_ID = "pageId";
    static final String ENGAGEMENTS = "engagementDetails";
}
