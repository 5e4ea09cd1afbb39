// Stand-in for the evdedex messaging SDK's participants of a conversation or dialog, by role (no registry serves the SDK).
package com.evdedex.api.response.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Participants {
    /** A participant's role as the server names it (CONSUMER, ASSIGNED_AGENT, ...). */
    public enum ParticipantRole {
        CONSUMER,
        ASSIGNED_AGENT,
        AGENT,
        MANAGER,
        READER,
        CONTROLLER;

        /** The role of a name, any case; null for none. */
        public static ParticipantRole fromString(String name) {
            for (ParticipantRole role : values()) {
                if (role.name().equalsIgnoreCase(name)) return role;
            }
            return null;
        }

        public static ParticipantRole fromName(String name) {
            return fromString(name);
        }
    }

    private final Map<String, ParticipantRole> roles = new LinkedHashMap<>();

    public void addFromArray(String[] ids, ParticipantRole role) {
        for (String id : ids) roles.put(id, role);
    }

    public void addFromList(List<String> ids, ParticipantRole role) {
        for (String id : ids) roles.put(id, role);
    }

    public String[] getIds() {
        return roles.keySet().toArray(new String[0]);
    }
}
