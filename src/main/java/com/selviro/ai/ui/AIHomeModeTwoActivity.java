/*
 * Reuses AIHomeModeOneActivity's screen. After its initView, turns off the conversation and text
 * translation entries on avatarAdapter, notifying position 0 only for a flag that was actually
 * set.
 */
package com.selviro.ai.ui;

public class AIHomeModeTwoActivity extends AIHomeModeOneActivity {
    @Override
    public final void initView() {
        super.initView();
        if (avatarAdapter.showConversationTranslation) {
            avatarAdapter.showConversationTranslation = false;
            avatarAdapter.notifyItemChanged(0);
        }
        if (avatarAdapter.showTextTranslation) {
            avatarAdapter.showTextTranslation = false;
            avatarAdapter.notifyItemChanged(0);
        }
    }

}
