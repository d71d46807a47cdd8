package com.jaldarix.nativehelper;

public final class R {
    public static final class string {
        public static final int app_name=0x7f05004c;
    }

    public static final class drawable {
        public static final int icon36=0x7f020086;
        public static final int icon762x=0x7f020087;
    }
}
