/*
 * Two feature flags that CardRecordServiceController.publishAiConfig fills in and posts through
 * LiveData; toString prints both flags when mode is 0 and otherwise falls back to Object.toString.
 */
package ai.core;

public final class AiConfig {

    public boolean supportDeepSeek;     // 是否支持 DeepSeek
    public boolean supportAiDraw;       // 是否支持 AI 画图

    // ===================== 构造函数 =====================
    public AiConfig() {
        // 默认构造函数，确保无参调用可用
        mode = 0;
    }

    // ===================== ToString =====================
    @Override
    public String toString() {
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
     * Final and set to 0 by the only constructor, so toString takes the flag-printing branch.
     */
    public final int mode;

}
