package ai.core;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import d0.x1_2;

/**
 * Holds two feature flags; mode only decides how toString prints the object.
 */
public final class AiConfig {

    public boolean supportDeepSeek;     // 是否支持 DeepSeek
    public boolean supportAiDraw;       // 是否支持 AI 画图

    // ===================== 构造函数 =====================
    public AiConfig() {
        // 默认构造函数，确保无参调用可用
        mode = 0;
    }

    /**
     * Mode 2 reads the flags from quirk checks on quirkManager, and every other mode uses the
     * default branch; quirkManager must be non-null in both.
     */
    public AiConfig(x1_2 quirkManager, int i) {
        mode = i;
        switch (i) {
            default:
                supportDeepSeek = quirkManager.a(ImageCaptureFailWithAutoFlashQuirk.class);
                supportAiDraw = t.b_2.a.b(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                break;
            case 2:
                // The loop stops at the first quirk whose a() returns true, so supportDeepSeek is
                // true if any one matches.
                boolean capture = false;
                // 检查是否有生效的 CaptureIntentPreview 相关 Quirk
                for(Object captureIntentPreviewQuirk : quirkManager.c(CaptureIntentPreviewQuirk.class)) {
                    if (((CaptureIntentPreviewQuirk) captureIntentPreviewQuirk).a()) {
                        capture = true;
                        break;
                    }
                }
                supportDeepSeek = capture;
                supportAiDraw = quirkManager.a(ImageCaptureFailedForVideoSnapshotQuirk.class);
        }

    }

    // ===================== ToString =====================
    @Override
    public String toString() {
        // Only mode 0 lists the two flags; any other mode prints the default Object text.
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("AiConfig{");
                sb.append("isSupportDeepSeek=").append(supportDeepSeek);
                sb.append(", isSupportAiDraw=").append(supportAiDraw);
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Set once in each constructor; the no-argument constructor always gives 0.
     */
    public final int mode;

}
