/*
 * Maps ErrType ordinals to switch case numbers: AUTH to 1, HTTP to 2, and all others stay 0.
 */
package app.config2;

import com.iflytek.aikit.core.ErrType;

// ErrType 枚举到 switch 分支序号的映射
public abstract class ErrTypeSwitchMap {
    public static final int[] $SwitchMap$com$iflytek$aikit$core$ErrType = new int[ErrType.values().length];

    static {
        // A missing enum constant raises NoSuchFieldError, which is caught so its slot stays 0.
        try {
            $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$aikit$core$ErrType[ErrType.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
