package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import app.chat2.LiveDataForwarder2;

/**
 * 轮廓：VoiceAssistant 接口。
 * 功能：定义语音助手的消息发送、监听控制、状态查询和会话重置等操作。
 */
public interface VoiceAssistant {
	boolean isRunning();
	boolean isBusy();
	void addMessage(int role, String text, String sid);
	boolean sendText(String text, String sid);
	void startListening();
	void stopListening();
	void setChatListener(LiveDataForwarder2 listener);
	void setStateListener(LiveDataForwarder2 listener);
	void reset();
	AIChatListItem findChatItem(String sid);
	void release();
}
