package com.bratetix.gson;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name=0x7f1102f4;

        private string() {}
    }
}
