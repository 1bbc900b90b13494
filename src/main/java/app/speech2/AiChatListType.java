package app.speech2;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * 【AI 对话列表类型标记类】
 * - 继承自 TypeToken，用于 Gson 反序列化时指定泛型类型
 * - 解决 Java 泛型擦除问题，确保正确解析 List<AIChatListItem>
 */
class AiChatListType extends TypeToken<List<AIChatListItem>> {
    // 空实现 - 仅作为类型标记使用
    // 通过子类化 TypeToken 保留泛型信息
    public AiChatListType() {}
}
