// Stand-in for the evdedex messaging SDK's category of a logged event (no registry serves the SDK).
package app.eventmanager;

public enum EventCategory { CONVERSATION }
