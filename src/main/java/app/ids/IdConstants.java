/*
 * Holds the INVALID_ID constant, set to zero in the static initializer.
 */
package app.ids;

/**
 * 本地标识常量。
 */
public abstract class IdConstants {

    public static final int INVALID_ID;

    static {
        INVALID_ID = 0;
        // 格式化结果未被使用
        String.format("%0" + (32 - ("SUB" + System.currentTimeMillis()).length()) + "d", 0);
    }
}
