package app.ai.tasks;

/**
 * Ordinals follow declaration order; reordering changes any value saved by ordinal.
 */
public enum RecordState {
    IDLE,       // 空闲
    RECORDING, // 开始录音
    PAUSED,    // 暂停录音
    END,      // 结束
    NEED_LANG;  // 需语言

    RecordState() {
    }
}
