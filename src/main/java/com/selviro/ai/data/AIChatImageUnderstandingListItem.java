/*
 * Holds one chat-list entry: a session id, an int role, message text, an int type, an optional
 * file path and a status code from the constants below. Status starts at STATUS_SUCCESS, and the
 * two status checks combine it with role 1 to decide whether text may be sent or the chat-limit
 * error applies.
 */
package com.selviro.ai.data;

public class AIChatImageUnderstandingListItem {

    public static final int STATUS_ERROR = 1;
    public static final int STATUS_ERROR_MAX_CHAT_LIMIT = 3;
    public static final int STATUS_PRE = 2;
    public static final int STATUS_SUCCESS = 0;
    private String filePath;
    /**
     * Transient, so Java serialization and Gson by default skip it, and a restored item reads
     * false.
     */
    private transient boolean isPlaying;
    private int role;
    /**
     * Because of this default, a new item with role 1 passes canSendText until setStatus changes
     * the code.
     */
    private int status = STATUS_SUCCESS;
    private String sid;
    private String msg;
    private int type;

    public AIChatImageUnderstandingListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatImageUnderstandingListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    /**
     * True only for role 1 with status 0 (STATUS_SUCCESS); for example, role 1 with status 2
     * (STATUS_PRE) gives false.
     */
    public boolean canSendText() {
        return getRole() == 1 && getStatus() == 0;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRole() {
        return this.role;
    }

    public String getSid() {
        return this.sid;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Matches role 1 with status 3 (STATUS_ERROR_MAX_CHAT_LIMIT); a role-1 item with status 1
     * (STATUS_ERROR) returns false here.
     */
    public boolean isMaxChatLimitError() {
        return getRole() == 1 && getStatus() == 3;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints role, msg, type and filePath; sid, status and isPlaying are not included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIChatListItem{role=");
        sb.append(this.role);
        sb.append(", msg='");
        sb.append(this.msg);
        sb.append('\'');
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", filePath='");
        sb.append(this.filePath);
        sb.append("'}");
        return sb.toString();
    }

}
