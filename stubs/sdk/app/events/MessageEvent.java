// Stand-in for the evdedex messaging SDK's message event of a dialog (no registry serves the SDK): the event's content
// and who sent it.
package app.events;

import com.evdedex.api.response.model.OriginatorMetadata;
import content.MessageContent;

public class MessageEvent {
    public static class Event {
        public final MessageContent content;

        public Event(MessageContent content) {
            this.content = content;
        }
    }

    public final Event event;
    public final OriginatorMetadata originatorMetadata;

    public MessageEvent(MessageContent content, OriginatorMetadata originatorMetadata) {
        this.event = new Event(content);
        this.originatorMetadata = originatorMetadata;
    }
}
