package com.vellezo.DragonCall2.swi.mi;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int app_id=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int cancel=0x7f040006;
        public static final int confirm=0x7f040005;
        public static final int confirm_exit=0x7f040004;
        public static final int no_return=0x7f040007;
        public static final int notice=0x7f040002;
        public static final int prompt=0x7f040003;
    }
}
