/*
 * Describes one voice action by a VoiceActionType. The action is paired with either an int
 * taskCode, optionally with a strategy, or a target class. content and similarity are set
 * afterwards through setters.
 */
package com.selviro.ai.data;

import app.constant.VoiceActionType;

/**
 * 语音助理任务
 */
public class VoiceAssistantTask {

    private VoiceActionType voiceAssistantTaskType;

    private int taskCode;
    private Class<?> targetActivityClass;

    private String content;

    /**
     * Stays 0 unless setSimilarity is called.
     */
    private float similarity = 0.f;

    /**
     * No setter exists, so only the three-argument constructor can give this a value other than 0.
     */
    private int strategy;

    /**
     * Leaves the type, target class and content null and every number 0.
     */
    public VoiceAssistantTask() {

    }

    /**
     * targetActivityClass stays null and strategy stays 0 in this form.
     */
    public VoiceAssistantTask(VoiceActionType voiceAssistantTaskType, int taskCode) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }

    public VoiceAssistantTask(VoiceActionType voiceAssistantTaskType, int taskCode, int strategy) {
        this.taskCode = taskCode;
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.strategy = strategy;
    }

    /**
     * taskCode and strategy stay 0 in this form, so a caller tells this form apart from the
     * taskCode forms by whether the target class is set.
     */
    public VoiceAssistantTask(VoiceActionType voiceAssistantTaskType, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
        this.targetActivityClass = targetActivityClass;
    }

    public String getContent() {
        return content;
    }

    public float getSimilarity() {
        return similarity;
    }

    public int getStrategy() {
        return strategy;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public VoiceActionType getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    public void setTargetActivityClass(Class<?> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public void setVoiceAssistantTaskType(VoiceActionType voiceAssistantTaskType) {
        this.voiceAssistantTaskType = voiceAssistantTaskType;
    }
}
