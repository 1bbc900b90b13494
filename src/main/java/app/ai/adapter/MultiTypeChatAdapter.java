/*
 * Serves as one list adapter whose behaviour is fixed by a mode chosen at construction. Modes 0
 * and 1 show chat items, split by role into a playable reply layout (view type 2) and a plain text
 * layout (type 1). They render text through a lazily built renderer and keep a sid-to-position map
 * current as lists change. Other modes show DeviceListItem rows through data binding, and mode 2
 * adds a trailing row. Holder creation and binding must agree per mode, because modes 0 and 1 cast
 * the holder unchecked.
 */
package app.ai.adapter;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceListItem;
import com.selviro.ai.data.AIChatListItem;

import java.util.HashMap;
import java.util.List;

import app.devicelist.binding.SwipeItemBinding;
import app.devicelist.binding.SwipeItemBindingImpl;
import app.dispatch.MultiRoleHolder;
import app.model.ModuleHolder;
import app.task.ClickDispatcher;
import app.ui.adapter.ActionHolder;
import app.ui.adapter.ContentHolder;
import app.ui.adapter.DeleteClickListener;
import app.ui.listeners.UiActionTask;
import app.text.span.MovementMethodPlugin;
import app.util3.ActionModule;
import app.core2.ViewFinder;
import provider.DatabaseProvider;
import androidx.core.content.ContextCompat;
import common.StringUtils;
import plugin.DatabaseMigrationCallback;
import ui.binding.ItemAiChatBinding;

public final class MultiTypeChatAdapter extends ListAdapter {
    /**
     * Selects the branch taken in every overridden method. It is final, so one instance never
     * switches between chat rows and device rows.
     */
    public final int mode;
    /**
     * Held as Object but used as a DatabaseProvider. It is built on the first onCreateViewHolder
     * in modes 0 and 1, then reused for all text binding.
     */
    public Object renderer;
    /**
     * Held as Object but cast to a HashMap from sid to position. In modes 0 and 1 it must be
     * assigned before the first list arrives.
     */
    public Object sidIndex;
    /**
     * Callback owner read by ChatItemClickAction. It is cast to AiMultiplexHandler for action 0
     * and to MultiTypeWrapper for other actions, and null disables those clicks.
     */
    public Object target;

    public MultiTypeChatAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config, int mode) {
        super(config);
        this.mode = mode;
    }

    @Override
    public void onCurrentListChanged(List list, List list2) {
        // Device modes keep no index, so only modes 0 and 1 rebuild the map.
        switch (this.mode) {
            case 0:
                int intValue = list == null ? 0 : list.size();
                // Rebuilt whenever the list instance or its size changes.
                if (intValue != (list2 == null ? 0 : list2.size()) || list != list2) {
                    ((HashMap) this.sidIndex).clear();
                    if (list2 == null || list2.isEmpty()) {
                        return;
                    } else {
                        // Each sid maps to its position: sids x, y and z give x=0, y=1 and z=2,
                        // and a duplicate sid ends with its last position. An empty or null new
                        // list leaves the map empty.
                        for (int index = 0; index < list2.size(); index++) {
                            ((HashMap) this.sidIndex).put(((AIChatListItem) list2.get(index)).getSid(), Integer.valueOf(index));
                        }
                        return;
                    }
                }
                return;
            case 1:
                int intValue2 = list == null ? 0 : list.size();
                if (intValue2 != (list2 == null ? 0 : list2.size()) || list != list2) {
                    ((HashMap) this.sidIndex).clear();
                    if (list2 == null || list2.isEmpty()) {
                        return;
                    } else {
                        for (int index2 = 0; index2 < list2.size(); index2++) {
                            ((HashMap) this.sidIndex).put(((AIChatListItem) list2.get(index2)).getSid(), Integer.valueOf(index2));
                        }
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        // Mode 2 reserves one position past the last item for the trailing row. No item backs that
        // position, so getItem must not be called for it.
        switch (this.mode) {
            case 2:
                return super.getItemCount() + 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // Role 1 gives view type 2, the playable reply layout, and any other role gives
                // type 1.
                return (((AIChatListItem) getItem(position)).getRole() != 1) ? 1 : 2;
            case 1:
                return (((AIChatListItem) getItem(position)).getRole() != 1) ? 1 : 2;
            default:
                // Outside modes 0 and 1, the last position is type 2. With mode 2 and three
                // devices, the count is 4, positions 0 to 2 are type 1 and position 3 is type 2.
                return position == getItemCount() + (-1) ? 2 : 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final int itemViewType = getItemViewType(position);
                final AIChatListItem item = (AIChatListItem) getItem(position);
                if (itemViewType == 2) {
                    ModuleHolder moduleHolder = ((ChatMessageHolder) holder).binding;
                    ((DatabaseProvider) this.renderer).bindText((TextView) moduleHolder.extra, item.getMsg());
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) moduleHolder.tertiary;
                    ImageView imageView = (ImageView) moduleHolder.secondary;
                    // The animation and the play button are shown in turn: the animation only
                    // while the item plays, and the button only while it doesn't.
                    lottieAnimationView.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    imageView.setVisibility(!item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    // Action 0 routes the play click to the chat activity, and the animation gets
                    // a UiActionTask with code 13.
                    imageView.setOnClickListener(new ChatItemClickAction(this, item, 0));
                    lottieAnimationView.setOnClickListener(new UiActionTask(this, item, 13));
                    return;
                }
                // Type 1 rows only show the message text.
                ItemAiChatBinding itemAiChatBinding = ((UserTextHolder) holder).binding;
                ((DatabaseProvider) this.renderer).bindText(itemAiChatBinding.sourceText, item.getMsg());
                return;
            case 1:
                final int itemViewType2 = getItemViewType(position);
                final AIChatListItem item2 = (AIChatListItem) getItem(position);
                if (itemViewType2 == 2) {
                    ModuleHolder moduleHolder2 = ((AssistantVoiceHolder) holder).binding;
                    ImageView imageView2 = (ImageView) moduleHolder2.quaternary;
                    ImageView imageView3 = (ImageView) moduleHolder2.secondary;
                    // Mode 1 sets the avatar image on every bind and uses action 1, which selects
                    // the item's sid instead of playing it.
                    imageView2.setImageResource(R.drawable.ai_voice_assistant_avatar);
                    ((DatabaseProvider) this.renderer).bindText((TextView) moduleHolder2.extra, item2.getMsg());
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) moduleHolder2.tertiary;
                    lottieAnimationView2.setVisibility(item2.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    imageView3.setVisibility(!item2.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    imageView3.setOnClickListener(new ChatItemClickAction(this, item2, 1));
                    lottieAnimationView2.setOnClickListener(new UiActionTask(this, item2, 14));
                    return;
                }
                ItemAiChatBinding itemAiChatBinding2 = ((AssistantTextHolder) holder).binding;
                ((DatabaseProvider) this.renderer).bindText(itemAiChatBinding2.sourceText, item2.getMsg());
                return;
            default:
                // The trailing row's holder is a ContentHolder and device rows use ActionHolder,
                // so the type check picks the binding path without looking at the position.
                if (holder instanceof ContentHolder) {
                    ((LinearLayout) ((ContentHolder) holder).content.state).setOnClickListener(new androidx.appcompat.app.a_2(10, this));
                } else {
                    ActionHolder actionHolder = (ActionHolder) holder;
                    DeviceListItem item3 = (DeviceListItem) getItem(position);
                    SwipeItemBinding swipeItemBinding = actionHolder.action;
                    DeviceListItem deviceListItem = (DeviceListItem) getItem(position);
                    SwipeItemBindingImpl swipeItemBindingImpl = (SwipeItemBindingImpl) swipeItemBinding;
                    // The device is written straight into the binding. Dirty bit 1 is then set
                    // under the binding's lock, and requestRebind schedules the data-binding
                    // refresh so the layout picks up the new device.
                    swipeItemBindingImpl.device = deviceListItem;
                    synchronized (swipeItemBindingImpl) {
                        swipeItemBindingImpl.dirtyFlags |= 1L;
                    }
                    synchronized (swipeItemBindingImpl) {
                    }
                    swipeItemBindingImpl.requestRebind();
                    // Connected devices get the normal item background, and disconnected ones get
                    // the gray background.
                    actionHolder.action.outerLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), item3.isConnected() ? R.color.bg_color_item_normal : R.color.bg_color_item_gray));
                    item3.isConnected();
                    // Row clicks go through a ClickDispatcher with code 18, and the located icon
                    // gets a DeleteClickListener that also receives the holder.
                    actionHolder.action.outerLayout.setOnClickListener(new ClickDispatcher(this, 18, item3));
                    actionHolder.action.locatedIcon.setOnClickListener(new DeleteClickListener(this, item3, actionHolder));
                }
                return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        switch (this.mode) {
            case 1:
                // In mode 1, a first payload of text_only rebinds just the message text and leaves
                // the avatar, playback visibility and listeners untouched. Any other payload list,
                // including an empty one, falls back to a full bind.
                if (list.isEmpty() || !"text_only".equals(list.get(0))) {
                    onBindViewHolder(holder, position);
                    return;
                }
                final AIChatListItem item = (AIChatListItem) getItem(position);
                if (holder instanceof AssistantVoiceHolder) {
                    ((DatabaseProvider) this.renderer).bindText((TextView) ((AssistantVoiceHolder) holder).binding.extra, item.getMsg());
                    return;
                } else {
                    if (holder instanceof AssistantTextHolder) {
                        ((DatabaseProvider) this.renderer).bindText(((AssistantTextHolder) holder).binding.sourceText, item.getMsg());
                        return;
                    }
                    // Holders of any other class are left unchanged.
                    return;
                }
            default:
                // Other modes use RecyclerView's default, which ignores payloads and does a full
                // bind.
                super.onBindViewHolder(holder, position, list);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // The renderer is built once, on the first holder creation. In mode 0 the builder
                // gets a MovementMethodPlugin around LinkMovementMethod and an ActionModule with
                // argument 4 before b() is called.
                if (((DatabaseProvider) this.renderer) == null) {
                    androidx.room.g builder = DatabaseProvider.databaseBuilder(viewGroup.getContext());
                    MovementMethod linkMovementMethod = LinkMovementMethod.getInstance();
                    builder.j(new MovementMethodPlugin(linkMovementMethod));
                    builder.j(new ActionModule(4));
                    this.renderer = builder.b();
                }
                if (viewType == 2) {
                    ModuleHolder moduleHolder = ModuleHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                    ChatMessageHolder chatMessageHolder = new ChatMessageHolder((ConstraintLayout) moduleHolder.primary);
                    chatMessageHolder.binding = moduleHolder;
                    return chatMessageHolder;
                }
                ItemAiChatBinding itemAiChatBinding = ItemAiChatBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                UserTextHolder userTextHolder = new UserTextHolder(itemAiChatBinding.root);
                userTextHolder.binding = itemAiChatBinding;
                return userTextHolder;
            case 1:
                // Mode 1 builds its renderer with a DatabaseMigrationCallback instead of the mode
                // 0 plugins.
                if (((DatabaseProvider) this.renderer) == null) {
                    androidx.room.g builder2 = DatabaseProvider.databaseBuilder(viewGroup.getContext());
                    builder2.j(new DatabaseMigrationCallback());
                    this.renderer = builder2.b();
                }
                if (viewType == 2) {
                    return new AssistantVoiceHolder(ModuleHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
                }
                return new AssistantTextHolder(ItemAiChatBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            default:
                // Any view type other than 1 gets the add-row layout, which must contain both
                // textView7 and tv_add_device.
                if (viewType != 1) {
                    View itemView = StringUtils.inflate(viewGroup, R.layout.item_device_add, viewGroup, false);
                    // missingId tracks the lookup in progress, so the exception names textView7 if
                    // it is absent and tv_add_device otherwise.
                    int missingId = R.id.textView7;
                    if (((TextView) ViewFinder.findView(itemView, R.id.textView7)) != null) {
                        missingId = R.id.tv_add_device;
                        LinearLayout content = (LinearLayout) ViewFinder.findView(itemView, R.id.tv_add_device);
                        if (content != null) {
                            ConstraintLayout rootLayout;
                            MultiRoleHolder multiRoleHolder = new MultiRoleHolder(rootLayout = (ConstraintLayout) itemView, 25, content);
                            ContentHolder contentHolder = new ContentHolder(rootLayout);
                            contentHolder.content = multiRoleHolder;
                            return contentHolder;
                        }
                    }
                    String resourceName = itemView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int initFlag = SwipeItemBinding.DEFAULT_INDEX;
                DataBinderMapperImpl mapper = androidx.databinding.c_2.a;
                // View type 1 inflates item_device_list through data binding, and the binding's
                // view c becomes the row view.
                SwipeItemBinding swipeBinding = (SwipeItemBinding) androidx.databinding.g.j(R.layout.item_device_list, inflater, viewGroup);
                ActionHolder actionHolder = new ActionHolder(swipeBinding.c);
                actionHolder.action = swipeBinding;
                return actionHolder;
        }
    }
}
