package com.blankj.utilcode.util;

/** utilcode's LogUtils as the code names it: c is the log config, c(type, tag, contents) logs. */
public final class d_2 {
    public static final Config c = new Config();

    private d_2() {
    }

    public static void c(int type, String tag, Object[] contents) {
        LogUtils.log(type, tag, contents);
    }

    public static final class Config {
        /** Whether logging is on. */
        public boolean e() {
            return LogUtils.getConfig().isLogSwitch();
        }
    }
}
