// Stand-in for the evdedex messaging SDK's payload of a published content event (no registry serves the SDK).
package content;

/** What goes into a ContentEvent's "message": text, or a JSON object for files and forms. */
public interface MessagePayload {
    Object toWire();
}
