package com.solraren.android.sdk;

import com.solraren.protobuf.GeneratedMessageLite;

/**
 * Session stop event.
 */
public final class SessionStopEvent extends GeneratedMessageLite<SessionStopEvent, SessionStopEvent.Builder> implements MessageOrBuilder {
    public SessionStopEvent() {
    }

    public static final int UNIX_TIMESTAMP_MS_FIELD_NUMBER = 1;
    private long unixTimestampMs_;

    public static final int STOP_REASON_FIELD_NUMBER = 2;
    private int stopReason_;

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "unixTimestampMs_",
                        "stopReason_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new SessionStopEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SessionStopEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionStopEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                break;
        }
        throw new UnsupportedOperationException();
    }


    private static final SessionStopEvent DEFAULT_INSTANCE;
    static {
        SessionStopEvent defaultInstance = new SessionStopEvent();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(SessionStopEvent.class, defaultInstance);
    }

    static SessionStopEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SessionStopEvent> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SessionStopEvent, Builder> implements MessageOrBuilder {
        public Builder() {
            super(SessionStopEvent.getDefaultInstance());
        }
    }
}
