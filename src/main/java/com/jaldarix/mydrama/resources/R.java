package com.jaldarix.mydrama.resources;

public final class R {
    public static final class drawable {
        public static final int push_icon=0x7f02009b;
    }
    public static final class color {
        public static final int colorPush=0x7f090017;
    }
}
