package com.renlenix.appfe17385e77b444fa87d9b31bccc5177f;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int mobile=0x7f020001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int some_message=0x7f050000;
    }
    public static final class xml {
        public static final int config=0x7f040000;
    }
}
