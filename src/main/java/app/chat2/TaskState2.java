package app.chat2;

// 任务状态枚举
public enum TaskState2 {IDLE, PROCESSING, SUCCESS, FAILED}
