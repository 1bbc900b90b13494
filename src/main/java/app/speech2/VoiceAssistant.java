package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import app.chat2.LiveDataForwarder2;

/**
 * 轮廓：VoiceAssistant 接口。
 * 功能：AI 对话的会话存储：开始/停止（载入、保存会话）、发送问题、追加消息、状态查询、清空和释放。
 */
public interface VoiceAssistant {
	void start();
	void stop();
	boolean isBusy();
	boolean addSession(String sid, String text);
	void addMessage(int role, String sid, String text);
	boolean hasReply();
	void setRecordingListener(LiveDataForwarder2 listener);
	void setResultListener(LiveDataForwarder2 listener);
	AIChatListItem findChatItem(String sid);
	void release();
	/** Deletes the chat, the kept one (ai_chat_cache) too. */
	void clearChat();
}
