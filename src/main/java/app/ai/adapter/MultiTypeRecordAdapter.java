/*
 * Drives one RecyclerView whose rows all share a single mode fixed at construction: audio records,
 * call-translation records, card records, chat lines, country codes, or chat lines with a role
 * icon. getItemViewType splits the chat modes into two row types by speaker role.
 * onCreateViewHolder inflates the layout for the mode and row type, and onBindViewHolder casts the
 * holder back to the matching class and fills it from the item of the same mode. editMode is read
 * on every bind, and setEditMode rebinds all rows when it changes. Clicks go to listener objects
 * that receive the adapter, the item and a numeric action code.
 */
package app.ai.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import ui.binding.ItemChatBinding;
import ui.binding.ItemInfoBinding;
import app.task.ClickDispatcher;
import common.StringUtils;
import app.dialog.ItemDiffCallback;
import records.ChatBinding;
import rows.ItemCountryCodeBinding;
import app.util3.AppUtils;
import app.core2.ViewFinder;

/**
 * 多类型记录适配器
 * <p>
 * 根据构造时传入的类型决定列表项的布局与绑定方式
 */
@SuppressLint("NotifyDataSetChanged")
public final class MultiTypeRecordAdapter extends ListAdapter {

    /**
     * Fixed mode: 0 audio records, 1 call-translation records, 2 cards, 3 chat, 4 country codes;
     * any other value takes the default branches, which bind chat rows with a role icon. List
     * items must be of the class that the mode casts to, or binding throws ClassCastException.
     */
    public final int viewType;
    /**
     * Its effect depends on the mode: record modes show the selection icon, mode 2 also hides the
     * delete icon, chat modes enable the play controls, and mode 4 picks the Chinese country name
     * over the English one.
     */
    public boolean editMode;
    public Object payload;

    /**
     * The caller supplies the diff rules; editMode starts false, so record rows hide their
     * selection icons and chat play controls start disabled.
     */
    public MultiTypeRecordAdapter(@NonNull DiffUtil.ItemCallback diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    /**
     * Preset for mode 3 chat with a fixed ItemDiffCallback and editMode true, so play controls are
     * enabled from the first bind.
     */
    public MultiTypeRecordAdapter() {
        super(new ItemDiffCallback(12));
        this.viewType = 3;
        this.editMode = true;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据viewType区分不同类型的列表项
        switch (viewType) {
            // Example: in mode 3 an item whose role is B gives row type 2 (the bubble layout), and
            // any other role gives 1. Switching on a null enum throws NullPointerException, so
            // every chat item must carry a role.
            case 3: {
                ChatListItem item = (ChatListItem) getItem(position);
                int showType = 1;
                switch (item.getRole()) {
                    case B:
                        showType = 2;
                        break;
                }

                return showType;
            }

            // Mode 5 splits rows the same way as mode 3; the role-B row type 2 then picks the
            // AudioItemHolder branch in the default cases below.
            case 5: {
                ChatListItem item = (ChatListItem) getItem(position);
                int showType = 1;
                switch (item.getRole()) {
                    case B:
                        showType = 2;
                        break;
                }

                return showType;
            }

            default:
                // RecyclerView.Adapter returns 0 here, so modes other than 0 to 5 that reach the
                // avatar-chat branches always get the non-bubble holder and the ai_ic_ai_avatar
                // icon.
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parameter viewType is the row type from getItemViewType, while this.viewType is the
        // mode; the outer switch uses the mode, and only the chat branches test the row type.
        switch (this.viewType) {
            case 0: {
                // 音频记录
                View view = StringUtils.inflate(parent, R.layout.ai_item_audio_record, parent, false);
                // missingId is set before each lookup so the exception names the first view the
                // layout lacks; modes 1, 2 and 4 follow the same pattern.
                int missingId = R.id.iv_delete_sel;
                ImageView deleteSelView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                if (deleteSelView != null) {
                    missingId = R.id.tv_duration;
                    TextView durationView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                    if (durationView != null) {
                        missingId = R.id.tv_time;
                        TextView timeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                        if (timeView != null) {
                            missingId = R.id.tv_title;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                            if (titleView != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                ItemInfoBinding binding = new ItemInfoBinding(layout, deleteSelView, durationView, timeView, titleView, 0);
                                AudioRecordViewHolder holder = new AudioRecordViewHolder(layout);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 2: {
                // 卡片记录
                View view = StringUtils.inflate(parent, R.layout.ai_item_card_record, parent, false);
                int missingId = R.id.iv_delete;
                ImageView deleteView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete);
                if (deleteView != null) {
                    missingId = R.id.iv_delete_sel;
                    ImageView deleteSelView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                    if (deleteSelView != null) {
                        missingId = R.id.iv_tag_icon;
                        // The tag icon is only checked for presence; it is not passed into
                        // ChatBinding.
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_tag_icon) != null) {
                            missingId = R.id.tv_date_time;
                            TextView dateTimeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_date_time);
                            if (dateTimeView != null) {
                                missingId = R.id.tv_tag;
                                TextView tagView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tag);
                                if (tagView != null) {
                                    missingId = R.id.tv_title;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                    if (titleView != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        ChatBinding binding = new ChatBinding(layout, deleteView, deleteSelView,
                                                dateTimeView, tagView, titleView, 8);
                                        // Each holder class created here must match the cast in
                                        // onBindViewHolder for the same mode; DatabaseCallback
                                        // pairs with the card branch there.
                                        DatabaseCallback holder = new DatabaseCallback(layout);
                                        holder.binding = binding;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 1: {
                // 通话翻译记录
                View view = StringUtils.inflate(parent, R.layout.ai_item_call_trans_record, parent, false);
                int missingId = R.id.iv_delete_sel;
                ImageView deleteSelView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                if (deleteSelView != null) {
                    missingId = R.id.tv_duration;
                    TextView durationView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
                    if (durationView != null) {
                        missingId = R.id.tv_time;
                        TextView timeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                        if (timeView != null) {
                            missingId = R.id.tv_title;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                            if (titleView != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                ItemInfoBinding binding = new ItemInfoBinding(layout, deleteSelView, durationView, timeView, titleView, 1);
                                CallTransSummaryBinding holder = new CallTransSummaryBinding(layout);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 3: {
                // 对话记录
                if (viewType == 2) {
                    ItemChatBinding binding = ItemChatBinding.inflateWithBubble(LayoutInflater.from(parent.getContext()), parent);
                    TextItemHolder holder = new TextItemHolder(binding.root);
                    holder.binding = binding;
                    return holder;
                } else {
                    ItemChatBinding binding = ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    PcmWriter holder = new PcmWriter(binding.root);
                    holder.binding = binding;
                    return holder;
                }
            }

            // Java matches case labels by value, so this default does not catch case 4 even though
            // it comes first; only modes outside 0 to 4 land here.
            default: {
                // 带头像的对话记录
                if (viewType == 2) {
                    ItemChatBinding binding = ItemChatBinding.inflateWithBubble(LayoutInflater.from(parent.getContext()), parent);
                    AudioItemHolder holder = new AudioItemHolder(binding.root);
                    holder.binding = binding;
                    return holder;
                } else {
                    ItemChatBinding binding = ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    TranslateSession holder = new TranslateSession(binding.root);
                    holder.binding = binding;
                    return holder;
                }
            }

            case 4: {
                // 国家代码选择
                View view = StringUtils.inflate(parent, R.layout.ai_item_country_code, parent, false);
                int missingId = R.id.tv_country_name;
                TextView countryNameView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_country_name);
                if (countryNameView != null) {
                    missingId = R.id.tv_phone_code;
                    TextView phoneCodeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phone_code);
                    if (phoneCodeView != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ItemCountryCodeBinding binding = new ItemCountryCodeBinding(layout, countryNameView, phoneCodeView, 6);
                        AudioMessageHolder holder = new AudioMessageHolder(layout);
                        holder.binding = binding;
                        return holder;
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Each branch casts to the holder class its mode created and reads the item at that position
     * as that mode's data class, using the same switch layout as onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                // 音频记录
                AudioRecordViewHolder viewHolder = (AudioRecordViewHolder) holder;
                AudioRecordListItem item = (AudioRecordListItem) getItem(position);
                viewHolder.binding.thirdText.setText(item.getTitle());
                viewHolder.binding.firstText.setText(AppUtils.formatDuration(item.getDuration()));
                viewHolder.binding.secondText.setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));
                // The selection icon appears only in edit mode and its drawable follows isSel, so
                // a changed selection shows only after that row is rebound.
                viewHolder.binding.iconView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                viewHolder.binding.iconView.setImageResource(item.isSel() ? R.drawable.ai_lyzj_delete_sel : R.drawable.ai_lyzj_delete_nor);

                // A tap sends action code 7 with the item to ClickDispatcher, and a long press
                // gets code 1; mode 1 below uses 9 and 2 for the same two gestures.
                viewHolder.binding.root.setOnClickListener(new ClickDispatcher(this, 7, item));

                viewHolder.binding.root.setOnLongClickListener(new ChatItemLongClickListener(this, item, 1));
                break;
            }

            case 1: {
                // 通话翻译记录
                CallTransSummaryBinding viewHolder = (CallTransSummaryBinding) holder;
                CallTransInfoListItem item = (CallTransInfoListItem) getItem(position);
                viewHolder.binding.thirdText.setText(item.getTitle());
                viewHolder.binding.firstText.setText(AppUtils.formatDuration(item.getDuration()));
                viewHolder.binding.secondText.setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));
                viewHolder.binding.iconView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                viewHolder.binding.iconView.setImageResource(item.isSel() ? R.drawable.ai_lyzj_delete_sel : R.drawable.ai_lyzj_delete_nor);

                viewHolder.binding.root.setOnClickListener(new ClickDispatcher(this, 9, item));

                viewHolder.binding.root.setOnLongClickListener(new ChatItemLongClickListener(this, item, 2));
                break;
            }

            case 2: {
                // 卡片记录
                DatabaseCallback viewHolder = (DatabaseCallback) holder;
                // Card rows show the title and a date with seconds. Edit mode shows the selection
                // icon and hides the delete icon, and the reverse holds outside it.
                // PlaybackSession handles both the row tap (0) and the delete icon (1).
                CardRecordListItem item = (CardRecordListItem) getItem(position);
                ((TextView) viewHolder.binding.titleText).setText(item.getTitle());
                ((TextView) viewHolder.binding.dateTimeText).setText(AppUtils.formatDate(item.getAddTime(), "yyyy-MM-dd HH:mm:ss"));

                // A tag that AppUtils.isBlank rejects is replaced by the fixed label 无标签.
                String tag = item.getTag();
                if (AppUtils.isBlank(tag)) {
                    ((TextView) viewHolder.binding.tagText).setText("无标签");
                } else {
                    ((TextView) viewHolder.binding.tagText).setText(tag);
                }

                ((ImageView) viewHolder.binding.deleteSelIcon).setVisibility(editMode ? View.VISIBLE : View.GONE);
                ((ImageView) viewHolder.binding.deleteSelIcon).setImageResource(item.isSel() ? R.drawable.ai_lyzj_delete_sel : R.drawable.ai_lyzj_delete_nor);

                ((ImageView) viewHolder.binding.deleteIcon).setVisibility(editMode ? View.GONE : View.VISIBLE);

                ((ConstraintLayout) viewHolder.binding.container).setOnClickListener(new PlaybackSession(this, item, 0));
                ((ImageView) viewHolder.binding.deleteIcon).setOnClickListener(new PlaybackSession(this, item, 1));
                break;
            }

            case 3: {
                // 对话记录
                int itemViewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);

                if (itemViewType == 2) {
                    TextItemHolder viewHolder = (TextItemHolder) holder;
                    viewHolder.binding.sourceText.setText(item.getSrc());
                    viewHolder.binding.translationText.setText(item.getTrans());
                    // While an item plays, the animation replaces the play button; INVISIBLE
                    // rather than GONE keeps both in the layout, so the row does not shift.
                    viewHolder.binding.playingAnimation.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.binding.playButton.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    // Both controls are enabled only in edit mode, so outside it taps on them
                    // produce no click even though listeners are set.
                    viewHolder.binding.playButton.setEnabled(editMode);
                    viewHolder.binding.playingAnimation.setEnabled(editMode);

                    // Bubble rows use DrawChatApi and plain rows use ChatListTypeTokenReader, each
                    // with 0 for the play button and 1 for the animation.
                    viewHolder.binding.playButton.setOnClickListener(new DrawChatApi(this, item, 0));
                    viewHolder.binding.playingAnimation.setOnClickListener(new DrawChatApi(this, item, 1));
                } else {
                    PcmWriter viewHolder = (PcmWriter) holder;
                    viewHolder.binding.sourceText.setText(item.getSrc());
                    viewHolder.binding.translationText.setText(item.getTrans());
                    viewHolder.binding.playingAnimation.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.binding.playButton.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.binding.playButton.setEnabled(editMode);
                    viewHolder.binding.playingAnimation.setEnabled(editMode);

                    viewHolder.binding.playButton.setOnClickListener(new ChatListTypeTokenReader(this, item, 0));
                    viewHolder.binding.playingAnimation.setOnClickListener(new ChatListTypeTokenReader(this, item, 1));
                }
                break;
            }

            default: {
                // 带头像的对话记录
                int itemViewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);

                if (itemViewType == 2) {
                    AudioItemHolder viewHolder = (AudioItemHolder) holder;
                    viewHolder.binding.roleIcon.setImageResource(R.drawable.image_ai_anime);
                    viewHolder.binding.sourceText.setText(item.getSrc());
                    viewHolder.binding.translationText.setText(item.getTrans());
                    viewHolder.binding.playingAnimation.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.binding.playButton.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.binding.playButton.setEnabled(editMode);
                    viewHolder.binding.playingAnimation.setEnabled(editMode);

                    // Here the last argument carries the row type, 1 for role-B rows and 0
                    // otherwise; the play button and the animation are told apart by the listener
                    // class instead.
                    viewHolder.binding.playButton.setOnClickListener(new PlayButtonListener(this, item, 1));
                    viewHolder.binding.playingAnimation.setOnClickListener(new PlayContainerListener(this, item, 1));

                } else {
                    TranslateSession viewHolder = (TranslateSession) holder;
                    viewHolder.binding.roleIcon.setImageResource(R.drawable.ai_ic_ai_avatar);
                    viewHolder.binding.sourceText.setText(item.getSrc());
                    viewHolder.binding.translationText.setText(item.getTrans());
                    viewHolder.binding.playingAnimation.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.binding.playButton.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.binding.playButton.setEnabled(editMode);
                    viewHolder.binding.playingAnimation.setEnabled(editMode);

                    viewHolder.binding.playButton.setOnClickListener(new PlayButtonListener(this, item, 0));
                    viewHolder.binding.playingAnimation.setOnClickListener(new PlayContainerListener(this, item, 0));
                }
                break;
            }

            case 4: {
                // 国家代码选择
                AudioMessageHolder viewHolder = (AudioMessageHolder) holder;
                CountryCodeAndPhoneCode item = (CountryCodeAndPhoneCode) getItem(position);
                ((TextView) viewHolder.binding.phoneCodeText).setText("+" + item.getPhoneCode());

                // In this mode editMode selects the language of the country name, Chinese when
                // true and English when false; the phone code is always prefixed with a plus sign.
                if (editMode) {
                    ((TextView) viewHolder.binding.countryNameText).setText(item.getChineseName());
                } else {
                    ((TextView) viewHolder.binding.countryNameText).setText(item.getEnglishName());
                }

                // The whole row is the tap target, and it sends action code 10 with the item.
                ClickDispatcher clickListener = new ClickDispatcher(this, 10, item);
                ((ConstraintLayout) viewHolder.binding.root).setOnClickListener(clickListener);
                break;
            }
        }
    }

    public void setEditMode(boolean editMode) {
        // An unchanged value returns early to avoid a full rebind. A real change affects every
        // row, so notifyDataSetChanged is used instead of per-item notifications.
        if (this.editMode == editMode) {
            return;
        }

        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
