package com.solraren.android.sdk;

public final class ShadowOptions extends
    com.solraren.protobuf.GeneratedMessageLite<
        ShadowOptions, ShadowOptions.Builder> implements
    MessageOrBuilder {

    public static final int OFFSET_X_FIELD_NUMBER = 1;
    private float offsetX_;
    public static final int OFFSET_Y_FIELD_NUMBER = 2;
    private float offsetY_;
    public static final int OPACITY_FIELD_NUMBER = 3;
    private float opacity_;
    public static final int RADIUS_FIELD_NUMBER = 4;
    private float radius_;

    public static final class Builder extends
        com.solraren.protobuf.GeneratedMessageLite.Builder<
            ShadowOptions, Builder> implements
        MessageOrBuilder {
        public Builder() {
            super(ShadowOptions.getDefaultInstance());
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.solraren.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 3: {
                return new ShadowOptions();
            }
            case 4: {
                return new Builder();
            }
            case 2: {
                Object[] objects = new Object[] {
                    "offsetX_",
                    "offsetY_",
                    "opacity_",
                    "radius_",
                };
                String info =
                    "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<ShadowOptions> parser = PARSER;
                if (parser == null) {
                    synchronized (ShadowOptions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new com.solraren.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ShadowOptions>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ShadowOptions DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ShadowOptions();
        com.solraren.protobuf.GeneratedMessageLite.registerDefaultInstance(
            ShadowOptions.class, DEFAULT_INSTANCE);
    }

    static ShadowOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ShadowOptions> PARSER;

}
