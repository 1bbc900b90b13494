/*
 * Carries a task's message, id and status as plain strings, with status kept as free text rather
 * than a fixed set of values.
 */
package com.selviro.ai.data.response;

public class TaskInfo {

    private String message;

    private String taskId;

    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Each field is quoted, so a null prints as 'null' and looks the same as the literal text
        // null.
        return "TaskInfo{" +
            "message='" + message + '\'' +
            ", taskId='" + taskId + '\'' +
            ", status='" + status + '\'' +
            '}';
    }
}
