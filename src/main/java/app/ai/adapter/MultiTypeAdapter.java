/*
 * Binds the rows of a RecyclerView list for one of several item kinds. The kind is fixed by the
 * viewType given to a constructor: chat messages, languages, device records, log files, products,
 * questions or, for any other value, white-noise tracks. ListAdapter's differ supplies the items.
 * onCreateViewHolder inflates the layout for the adapter's viewType, and for viewTypes 0 and 8
 * also for the row type from getItemViewType; it checks that each required child view exists and
 * wraps the result in a holder. onBindViewHolder casts that holder and the item back to the
 * matching classes, fills the views and attaches listeners that receive this adapter and the bound
 * item. The payload field carries state for one adapter: a callback from one constructor, or the
 * language String that setLanguage installs for viewType 3. The static database is built by the
 * first type-8 holder creation and is then used by bindMessage.
 */
package app.ai.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.calralix.audio.R;
import com.calralix.audio.data.response.EncyclopediaData;
import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.QuestionData;
import com.calralix.audio.ui.WhiteNoiseActivity;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.TemplateItem;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.binding.DeviceItemBinding;
import ui.binding.ItemAiChatBinding;
import ui.binding.ItemStatusBinding;
import chat.ChatImageBinding;
import binding.ChatBinding;
import callbacks.ClickableCallback;
import app.util3.AppUtils;
import app.dialog.ItemDiffCallback;
import app.task.ClickDispatcher;
import app.task.DispatchClickListener;
import app.devicelist.binding.ItemEarphoneBinding;
import app.devicelist.binding.ItemEarphoneBindingImpl;
import app.ui.adapter.ChannelHolder;
import app.ui.adapter.MediaHolder;
import app.ui.adapter.PlayerHolder;
import app.ui.adapter.StatusHolder;
import app.ui.adapter.SummaryHolder;
import app.voice.LanguageItem;
import common.StringUtils;
import app.ui.listeners.WebLongClickListener;
import plugin.DatabaseMigrationCallback;
import app.model.ModuleHolder;
import provider.DatabaseProvider;
import ai.feature.db.ChannelModel;
import ai.feature.db.FeatureRecordHolder;
import app.task3.ActivityResultCallback;
import suggestion.ItemSuggestionBinding;
import app.core2.Logger;
import app.core2.ViewFinder;
import app.dispatch.AiMessageBinding;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.CallbackDispatcher;
import app.dispatch.EditViews;
import app.dispatch.FeedbackHolder;

/**
 * The viewType field, not the per-row type, decides which item class every position holds; an item
 * of another class in the same list fails at the casts in onBindViewHolder.
 */
public final class MultiTypeAdapter extends ListAdapter {
    /**
     * Shared by every instance and created only in onCreateViewHolder for viewType 8. bindMessage
     * dereferences it, so it must exist before any type-8 row binds; RecyclerView creates a holder
     * before binding it, which gives that order for type-8 lists.
     */
    public static DatabaseProvider database;
    /**
     * Set once at construction. It selects the diff callback in the int constructor, the layout
     * and holder in onCreateViewHolder, and the branch in onBindViewHolder.
     */
    public final int viewType;
    /**
     * Holds the ActivityResultCallback from the second constructor, or the language String from
     * setLanguage. bindItemClick tests it for null, and viewType 3 reads it as the chosen
     * language.
     */
    public Object payload;

    /**
     * A type-5 list gets ItemDiffCallback(15) and every other int gets ItemDiffCallback(11); the
     * number passed is the only difference between the two comparison rules.
     */
    public MultiTypeAdapter(int i) {
        super(i == 5 ? new ItemDiffCallback(15) : new ItemDiffCallback(11));
        this.viewType = i;
    }

    /**
     * Always makes a viewType 1 adapter (language rows) with ItemDiffCallback(4), and keeps the
     * callback in payload.
     */
    public MultiTypeAdapter(ActivityResultCallback activityResultCallback) {
        super(new ItemDiffCallback(4));
        this.viewType = 1;
        this.payload = activityResultCallback;
    }

    /**
     * The caller supplies a whole AsyncDifferConfig, which carries the item callback together with
     * the differ's other settings.
     */
    public MultiTypeAdapter(AsyncDifferConfig differConfig, int i) {
        super(differConfig);
        this.viewType = i;
    }

    /** Most lists hand in their item comparison alone; the differ config is built around it. */
    public MultiTypeAdapter(DiffUtil.ItemCallback diffCallback, int i) {
        super(diffCallback);
        this.viewType = i;
    }

    /**
     * Shows either an image or text for a chat item. Type 1 means the file at getFilePath, loaded
     * by Glide. Any other type means the message text, which is handed to database.bindText.
     */
    public static void bindMessage(TextView textView, ImageView imageView, AIChatListItem aIChatListItem) {
        if (aIChatListItem.getType() == 1) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(aIChatListItem.getFilePath()).into(imageView);
        } else {
            // Holders are recycled, so a view that last showed an image may now show text.
            // Clearing the pending Glide request and the drawable stops an earlier load from
            // landing in the now hidden image view.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Relies on the static database having been built by onCreateViewHolder for viewType
            // 8.
            database.bindText(textView, aIChatListItem.getMsg());
        }
    }

    /**
     * The row is clickable only for image items (type 1) while payload is non-null. Otherwise the
     * listener and the clickable flag are cleared, so a recycled row does not keep the handler of
     * an item it showed before.
     */
    public void bindItemClick(View view, AIChatListItem aIChatListItem) {
        if (aIChatListItem.getType() != 1 || (ClickableCallback) this.payload == null) {
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        view.setClickable(true);
        view.setOnClickListener(new ClickDispatcher(this, 15, aIChatListItem));
    }

    /** Shows these items in place of the current ones. */
    public void setItems(java.util.List items) {
        submitList(items);
    }

    /**
     * Stores the language that picks source or translated text in type-3 rows.
     * notifyDataSetChanged is needed because the list itself does not change, so the differ would
     * rebind nothing even though every visible row's text depends on this value.
     */
    public void setLanguage(String str) {
        this.payload = str;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only viewTypes 0 and 8 split rows by message role, and their mappings run in opposite
        // senses: for 0, role 1 gives row type 2; for 8, role 0 gives row type 1.
        switch (this.viewType) {
            case 0:
                // Example: role 1 gives 2, the image-capable layout; role 0, 2 or any other value
                // gives 1, the text layout.
                return ((AIChatListItem) getItem(position)).getRole() == 1 ? 2 : 1;
            case 8:
                // Example: role 0 gives 1, a ListItemHolder; any other role gives 2, an
                // ImageChatHolder.
                return ((AIChatListItem) getItem(position)).getRole() == 0 ? 1 : 2;
            default:
                // Every other list uses a single row type, so onCreateViewHolder ignores the type
                // argument for it.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder and the item to the classes produced by the same viewType
        // branch of onCreateViewHolder. An item of any other class throws ClassCastException here.
        switch (this.viewType) {
            case 0: {
                int itemViewType = getItemViewType(position);
                AIChatListItem item = (AIChatListItem) getItem(position);
                String msg = item.getMsg();
                // Row type 2 comes from role 1, yet such a row still falls back to text when the
                // item has no file path.
                if (itemViewType == 2) {
                    ChatImageViewHolder chatImageViewHolder = (ChatImageViewHolder) holder;
                    String filePath = item.getFilePath();
                    // AppUtils.isEmpty decides. For example, an empty path puts msg in the text
                    // view and hides the image; a non-empty path hides the text and shows the file
                    // through setImageURI with a file Uri.
                    if (AppUtils.isEmpty(filePath)) {
                        ((TextView) chatImageViewHolder.binding.text).setVisibility(View.VISIBLE);
                        ((ImageView) chatImageViewHolder.binding.image).setVisibility(View.GONE);
                        ((TextView) chatImageViewHolder.binding.text).setText(msg);
                    } else {
                        ((TextView) chatImageViewHolder.binding.text).setVisibility(View.GONE);
                        ((ImageView) chatImageViewHolder.binding.image).setVisibility(View.VISIBLE);
                        ((ImageView) chatImageViewHolder.binding.image).setImageURI(Uri.fromFile(new File(filePath)));
                    }
                    // Image-layout rows get both a click and a long-click listener, each built
                    // with 0 as the last argument. Text rows further down get only a click
                    // listener, built with 1.
                    ChatItemClickListener chatItemClickListener = new ChatItemClickListener(this, item, 0);
                    ((ConstraintLayout) chatImageViewHolder.binding.root).setOnClickListener(chatItemClickListener);
                    ChatItemLongClickListener chatItemLongClickListener = new ChatItemLongClickListener(this, item, 0);
                    ((ConstraintLayout) chatImageViewHolder.binding.root).setOnLongClickListener(chatItemLongClickListener);
                } else {
                    // Text rows show msg directly, with none of the image fallback used above.
                    ChatTextViewHolder chatTextViewHolder = (ChatTextViewHolder) holder;
                    chatTextViewHolder.binding.sourceText.setText(msg);
                    ChatItemClickListener chatItemClickListener = new ChatItemClickListener(this, item, 1);
                    chatTextViewHolder.binding.root.setOnClickListener(chatItemClickListener);
                }
                return;
            }
            case 1: {
                // Language rows show the item's flag drawable and name string resource.
                LinearItemHolder linearItemHolder = (LinearItemHolder) holder;
                LanguageItem languageItem = (LanguageItem) getItem(position);
                ((ImageView) linearItemHolder.binding.cache).setImageResource(languageItem.flagResId);
                ((TextView) linearItemHolder.binding.owner).setText(languageItem.nameResId);
                // Copies the displayed name into the row's content description, so accessibility
                // services read the language name for the whole row.
                linearItemHolder.itemView.setContentDescription(((TextView) linearItemHolder.binding.owner).getText());
                linearItemHolder.itemView.setOnClickListener(new DispatchClickListener(this, languageItem, 27));
                return;
            }
            case 2: {
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                // Device authorisation rows: every label comes from a format string resource with
                // the item's values filled in.
                AuthDeviceInfoListItem authDeviceInfoListItem = (AuthDeviceInfoListItem) getItem(position);
                ModuleHolder moduleHolder = bindingViewHolder.binding;
                // The context comes from the row's root view, so string and color resources
                // resolve against that view's configuration.
                Context context = ((ConstraintLayout) moduleHolder.primary).getContext();
                ((TextView) moduleHolder.quaternary).setText(authDeviceInfoListItem.getName());
                ((TextView) moduleHolder.tertiary).setText(String.format(context.getString(R.string.ysai_mac_format), authDeviceInfoListItem.getMac()));
                // Example: when isActivation is true, the line is the activation format filled
                // with the activated word; when false, with the expired word.
                String activationText = String.format(context.getString(R.string.ysai_activation_format), authDeviceInfoListItem.isActivation() ? context.getString(R.string.ysai_activated) : context.getString(R.string.ysai_expired));
                // The status word is kept on its own so it can be found again inside the formatted
                // line.
                String string = authDeviceInfoListItem.isActivation() ? context.getString(R.string.ysai_activated) : context.getString(R.string.ysai_expired);
                // The color follows the same test: activated items use ai_color_activated, others
                // ai_color_expired.
                int color = context.getColor(authDeviceInfoListItem.isActivation() ? R.color.ai_color_activated : R.color.ai_color_expired);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(activationText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                // Flag 2 is Pattern.CASE_INSENSITIVE, so the word is found whatever its case in
                // the format text.
                Matcher matcher = Pattern.compile(string, 2).matcher(activationText);
                while (matcher.find()) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of the match does not take the color. The same span object is passed for
                    // every match.
                    spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), 33);
                }
                ((TextView) moduleHolder.secondary).setText(spannableStringBuilder);
                ((TextView) moduleHolder.extra).setText(String.format(context.getString(R.string.ysai_validity_format), authDeviceInfoListItem.isPermanent() ? context.getString(R.string.ysai_permanent) : authDeviceInfoListItem.getValidity()));
                // A tap anywhere on the root dispatches with the authorisation item captured at
                // bind time.
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 8, authDeviceInfoListItem);
                ((ConstraintLayout) bindingViewHolder.binding.primary).setOnClickListener(clickDispatcher);
                return;
            }
            case 3: {
                ChatFtfViewHolder chatFtfViewHolder = (ChatFtfViewHolder) holder;
                ChatListItem chatListItem = (ChatListItem) getItem(position);
                // While this is null, before setLanguage is called, every row shows an empty
                // string.
                String language = (String) this.payload;
                // Picks the text that matches the chosen language: the source language gives src,
                // and the translation language gives trans. When neither matches, the role
                // decides, with Role.A showing src. Example: a payload equal to getTransLang shows
                // getTrans.
                String text = language != null
                        ? language.equals(chatListItem.getSrcLang()) ? chatListItem.getSrc()
                        : ((String) this.payload).equals(chatListItem.getTransLang()) ? chatListItem.getTrans()
                        : chatListItem.getRole() == Role.A ? chatListItem.getSrc() : chatListItem.getTrans() : "";
                ((TextView) chatFtfViewHolder.binding.secondary).setText(text);
                return;
            }
            case 4: {
                ImageMessageHolder imageMessageHolder = (ImageMessageHolder) holder;
                // Device rows are filled by a binding object that is given the item itself, not
                // individual fields.
                DeviceListItem deviceListItem = (DeviceListItem) getItem(position);
                DeviceItemBinding binding = imageMessageHolder.binding;
                // Store the item, mark it dirty and schedule a rebind
                binding.item = (DeviceListItem) getItem(position);
                // Sets bit 1 of dirtyFlags while holding the binding's monitor; l() is then called
                // outside the lock.
                synchronized (binding) {
                    binding.dirtyFlags |= 1L;
                }
                synchronized (binding) {
                }
                binding.l();
                // A tap on the binding's root dispatches with the device item captured when this
                // row was bound.
                binding.root.setOnClickListener(new ClickDispatcher(this, 11, deviceListItem));
                imageMessageHolder.binding.c.setOnLongClickListener(new WebLongClickListener(this, deviceListItem));
                return;
            }
            case 5: {
                SuggestionHolder suggestionHolder = (SuggestionHolder) holder;
                LanguageItem languageItem = (LanguageItem) getItem(position);
                ((ImageView) suggestionHolder.binding.icon).setImageResource(languageItem.flagResId);
                View labelView = (TextView) suggestionHolder.binding.label;
                View rootView = (LinearLayout) suggestionHolder.binding.root;
                Context context = labelView.getContext();
                TextView label = (TextView) suggestionHolder.binding.label;
                // Selected items get the primary color and a visible check icon. Others get the
                // text color and an INVISIBLE icon, which still keeps its space in the layout, so
                // the row's width does not change.
                label.setText(languageItem.nameResId);
                label.setTextColor(context.getColor(languageItem.selected ? R.color.ai_primary_color : R.color.ai_text_color));
                ((ImageView) suggestionHolder.binding.selectedIcon).setVisibility(languageItem.selected ? View.VISIBLE : View.INVISIBLE);
                // The background depends on the row's position in the whole list. With three
                // items, position 0 gets the top shape, 1 the middle and 2 the bottom; a lone item
                // gets the single shape.
                int itemCount = getItemCount();
                if (itemCount == 1) {
                    rootView.setBackgroundResource(R.drawable.ai_bg_lang_item_single);
                } else if (position == 0) {
                    rootView.setBackgroundResource(R.drawable.ai_bg_lang_item_top);
                } else if (position == itemCount - 1) {
                    rootView.setBackgroundResource(R.drawable.ai_bg_lang_item_bottom);
                } else {
                    rootView.setBackgroundResource(R.drawable.ai_bg_lang_item_middle);
                }
                // The language item is captured here, so a tap reports the item shown at bind
                // time.
                rootView.setOnClickListener(new ClickDispatcher(this, 12, languageItem));
                return;
            }
            case 6: {
                HeaderItemHolder headerItemHolder = (HeaderItemHolder) holder;
                LanguageItem languageItem = (LanguageItem) getItem(position);
                ((TextView) headerItemHolder.binding.textView).setText(headerItemHolder.itemView.getContext().getString(languageItem.nameResId));
                ((TextView) headerItemHolder.binding.textView).setSelected(languageItem.selected);
                // Header rows put the language name on the text view and mirror the item's
                // selected flag into its selected state, so state-based drawables or colors on it
                // follow the selection.
                headerItemHolder.itemView.setOnClickListener(new ClickDispatcher(this, 13, languageItem));
                return;
            }
            case 7: {
                VoiceItemHolder voiceItemHolder = (VoiceItemHolder) holder;
                // Log-file rows take plain java.io.File items.
                File file = (File) getItem(position);
                voiceItemHolder.binding.labelText.setText(file.getName());
                // lastModified is in milliseconds and is formatted down to the millisecond. A file
                // that does not exist reports 0, which formats as the epoch.
                voiceItemHolder.binding.detailText.setText(AppUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss.SSS"));
                // Only the first two positions show valueText: positions 0 and 1 show it, position
                // 2 onward hides it.
                voiceItemHolder.binding.valueText.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                voiceItemHolder.binding.root.setOnClickListener(new ClickDispatcher(this, 14, file));
                return;
            }
            case 8: {
                // Type-8 rows come in two holder classes chosen by role in getItemViewType; this
                // branch tests the holder class instead of computing the role again.
                AIChatListItem item = (AIChatListItem) getItem(position);
                if (holder instanceof ListItemHolder) {
                    EditViews editViews = ((ListItemHolder) holder).binding;
                    bindMessage((TextView) editViews.title, (ImageView) editViews.image, item);
                    bindItemClick((LinearLayout) editViews.actionView, item);
                } else {
                    // In the image-chat layout, the play button and the playing animation are
                    // always hidden here, leaving only the text or the image that bindMessage
                    // chooses.
                    ChatBinding chatBinding = ((ImageChatHolder) holder).binding;
                    ((ImageView) chatBinding.playButton).setVisibility(View.GONE);
                    ((LottieAnimationView) chatBinding.playingAnimation).setVisibility(View.GONE);
                    bindMessage((TextView) chatBinding.textView, (ImageView) chatBinding.imageView, item);
                    bindItemClick((ConstraintLayout) chatBinding.root, item);
                }
                return;
            }
            case 9: {
                // Call-transcript rows show only the end time, formatted to the second.
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) getItem(position);
                CallMsgViewHolder callMsgViewHolder = (CallMsgViewHolder) holder;
                ((TextView) callMsgViewHolder.binding.timeText).setText(AppUtils.formatTime(simulInterpInfoListItem.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                ClickDispatcher clickDispatcher = new ClickDispatcher(this, 16, simulInterpInfoListItem);
                ((LinearLayout) callMsgViewHolder.binding.root).setOnClickListener(clickDispatcher);
                return;
            }
            case 10: {
                TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
                // Template rows show the chosen template through the text view's selected state.
                TemplateItem templateItem = (TemplateItem) getItem(position);
                ((TextView) templateViewHolder.binding.textView).setText(templateItem.getTemplateName());
                ((TextView) templateViewHolder.binding.textView).setSelected(templateItem.isSelect());
                templateViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, 17, templateItem));
                return;
            }
            case 11: {
                StatusHolder statusHolder = (StatusHolder) holder;
                com.calralix.audio.data.DeviceListItem deviceListItem = (com.calralix.audio.data.DeviceListItem) getItem(position);
                // Scanned-earphone rows use a binding object; the device is assigned on the
                // implementation class directly.
                ItemEarphoneBinding binding = statusHolder.status;
                ItemEarphoneBindingImpl bindingImpl = (ItemEarphoneBindingImpl) binding;
                // Store the item, mark it dirty and schedule a rebind
                bindingImpl.device = (com.calralix.audio.data.DeviceListItem) getItem(position);
                // Same sequence as the device rows: set bit 1 of dirtyFlags under the binding's
                // monitor, then call l().
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 1L;
                }
                synchronized (bindingImpl) {
                }
                bindingImpl.l();
                statusHolder.status.c.setOnClickListener(new ClickDispatcher(this, 19, deviceListItem));
                return;
            }
            case 12: {
                PlayerHolder playerHolder = (PlayerHolder) holder;
                // Encyclopedia rows: a tap on the payload view dispatches the entry, and Glide
                // loads the picture from getImage.
                EncyclopediaData encyclopediaData = (EncyclopediaData) getItem(position);
                ((ConstraintLayout) playerHolder.player.payload).setOnClickListener(new ClickDispatcher(this, 20, encyclopediaData));
                FeatureRecordHolder featureRecordHolder = playerHolder.player;
                String image = encyclopediaData.getImage();
                // The name below is concatenated with an empty string, so a null name shows as the
                // text null.
                Glide.with((ImageView) featureRecordHolder.extra).load(image).into((ImageView) featureRecordHolder.extra);
                ((TextView) featureRecordHolder.data).setText("" + encyclopediaData.getName());
                return;
            }
            case 13: {
                MediaHolder mediaHolder = (MediaHolder) holder;
                ProductInfo productInfo = (ProductInfo) getItem(position);
                ((ConstraintLayout) mediaHolder.media.root).setOnClickListener(new ClickDispatcher(this, 21, productInfo));
                // str stays null when the product has no image list or an empty one, and that null
                // is what Glide is asked to load.
                String str = null;
                List<String> image = productInfo.getImage();
                if (image != null && !image.isEmpty()) {
                    // Prefers the second image when there are several. For example, [a, b, c]
                    // gives b and [a] gives a.
                    str = image.size() > 1 ? image.get(1) : image.get(0);
                }
                Glide.with((ShapeableImageView) mediaHolder.media.image).load(str).into((ShapeableImageView) mediaHolder.media.image);
                return;
            }
            case 14: {
                ChannelHolder channelHolder = (ChannelHolder) holder;
                // Question rows work like encyclopedia rows, with the question as the title; a
                // null question shows as the text null.
                QuestionData questionData = (QuestionData) getItem(position);
                ((ConstraintLayout) channelHolder.channel.root).setOnClickListener(new ClickDispatcher(this, 22, questionData));
                ChannelModel channelModel = channelHolder.channel;
                Glide.with((ImageView) channelModel.image).load(questionData.getImage()).into((ImageView) channelModel.image);
                ((TextView) channelModel.title).setText("" + questionData.getQuestion());
                return;
            }
            default: {
                // Any viewType without a case of its own lands here, as white-noise tracks with
                // MusicData items.
                SummaryHolder summaryHolder = (SummaryHolder) holder;
                MusicData musicData = (MusicData) getItem(position);
                TextView textView = (TextView) summaryHolder.summary.title;
                // actionView marks the track that is playing now.
                ImageView imageView = (ImageView) summaryHolder.summary.actionView;
                textView.setText(musicData.getName());
                ImageView noiseImage = (ImageView) summaryHolder.summary.image;
                Glide.with(noiseImage).load(musicData.getImage()).into(noiseImage);
                // Compares against the static WhiteNoiseActivity.playingSongId, so getId must not
                // be null. The marker changes only when a row is rebound, for example through a
                // new list or a notify call.
                if (musicData.getId().equals(WhiteNoiseActivity.playingSongId)) {
                    // Logs both ids each time the row being bound is the playing one.
                    Logger.log("adaptersong:", "musicData.getId():" + musicData.getId() + " playingSongId:" + WhiteNoiseActivity.playingSongId);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                ((ConstraintLayout) summaryHolder.summary.root).setOnClickListener(new ClickDispatcher(this, 23, musicData));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // missingId is the ID named in the exception when a required view is absent. It starts as
        // tv_language, which case 1 reports when its language text view is missing, and branches
        // move it on before their lookups.
        int missingId = R.id.tv_language;
        switch (this.viewType) {
            case 0: {
                // Row type 2 (role 1 under getItemViewType) gets the image-capable layout; every
                // other type falls through to the text layout below.
                if (type == 2) {
                    View view = StringUtils.inflate(viewGroup, R.layout.item_ai_chat_image_b, viewGroup, false);
                    missingId = R.id.iv_role;
                    // iv_role is only checked for presence and is not kept in the binding.
                    if ((ImageView) ViewFinder.findView(view, R.id.iv_role) != null) {
                        missingId = R.id.iv_src;
                        ImageView sourceImage = (ImageView) ViewFinder.findView(view, R.id.iv_src);
                        if (sourceImage != null) {
                            missingId = R.id.tv_src;
                            TextView sourceText = (TextView) ViewFinder.findView(view, R.id.tv_src);
                            if (sourceText != null) {
                                ChatImageBinding chatImageBinding = new ChatImageBinding((ConstraintLayout) view, sourceImage, sourceText, 7);
                                ChatImageViewHolder chatImageViewHolder = new ChatImageViewHolder((ConstraintLayout) view);
                                chatImageViewHolder.binding = chatImageBinding;
                                return chatImageViewHolder;
                            }
                        }
                    }
                    // Reached when any lookup returned null. getResourceName gives the full
                    // resource name of the first ID that was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                // Text rows are inflated through ItemAiChatBinding, and the holder is built on its
                // root.
                ItemAiChatBinding itemAiChatBinding = ItemAiChatBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                ConstraintLayout root = itemAiChatBinding.root;
                ChatTextViewHolder chatTextViewHolder = new ChatTextViewHolder(root);
                chatTextViewHolder.binding = itemAiChatBinding;
                return chatTextViewHolder;
            }
            case 1: {
                // Language rows need iv_area and tv_language. When tv_language is missing, the
                // initial value of missingId is the one reported.
                View view = StringUtils.inflate(viewGroup, R.layout.ai_item_home_language, viewGroup, false);
                ImageView areaImage = (ImageView) ViewFinder.findView(view, R.id.iv_area);
                if (areaImage != null) {
                    TextView languageText = (TextView) ViewFinder.findView(view, R.id.tv_language);
                    if (languageText != null) {
                        FeedbackHolder feedbackHolder = new FeedbackHolder((LinearLayout) view, areaImage, languageText, 7, false);
                        return new LinearItemHolder(feedbackHolder);
                    }
                } else {
                    missingId = R.id.iv_area;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 2: {
                View view = StringUtils.inflate(viewGroup, R.layout.ai_item_device_auth_info, viewGroup, false);
                // Five children are required, in order. missingId is updated before each lookup,
                // so the exception names the lookup that failed.
                missingId = R.id.cl_device_activation;
                if (((ConstraintLayout) ViewFinder.findView(view, R.id.cl_device_activation)) != null) {
                    missingId = R.id.tv_activation_status;
                    TextView activationStatusText = (TextView) ViewFinder.findView(view, R.id.tv_activation_status);
                    if (activationStatusText != null) {
                        missingId = R.id.tv_device_mac;
                        TextView deviceMacText = (TextView) ViewFinder.findView(view, R.id.tv_device_mac);
                        if (deviceMacText != null) {
                            missingId = R.id.tv_device_name;
                            TextView deviceNameText = (TextView) ViewFinder.findView(view, R.id.tv_device_name);
                            if (deviceNameText != null) {
                                missingId = R.id.tv_validity;
                                TextView validityText = (TextView) ViewFinder.findView(view, R.id.tv_validity);
                                if (validityText != null) {
                                    ModuleHolder moduleHolder = new ModuleHolder((ConstraintLayout) view, activationStatusText, deviceMacText, deviceNameText, validityText, 10);
                                    BindingViewHolder bindingViewHolder = new BindingViewHolder((ConstraintLayout) view);
                                    bindingViewHolder.binding = moduleHolder;
                                    return bindingViewHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {
                // Face-to-face chat rows hold a single text view, tv_text, which the binding
                // branch fills.
                View view = StringUtils.inflate(viewGroup, R.layout.item_chat_ftf, viewGroup, false);
                TextView text = (TextView) ViewFinder.findView(view, R.id.tv_text);
                if (text != null) {
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher((LinearLayout) view, 17, text);
                    ChatFtfViewHolder chatFtfViewHolder = new ChatFtfViewHolder((LinearLayout) view);
                    chatFtfViewHolder.binding = callbackDispatcher;
                    return chatFtfViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_text)));
            }
            case 4: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                DeviceItemBinding deviceItemBinding = (DeviceItemBinding) androidx.databinding.g.j(R.layout.ai_item_device, inflater, viewGroup);
                View root = deviceItemBinding.c;
                ImageMessageHolder imageMessageHolder = new ImageMessageHolder(root);
                imageMessageHolder.binding = deviceItemBinding;
                return imageMessageHolder;
            }
            case 5: {
                // Language-choice rows need iv_area, iv_selected and tv_language. A missing
                // tv_language is reported through the initial value of missingId.
                View view = StringUtils.inflate(viewGroup, R.layout.ai_item_lang, viewGroup, false);
                ImageView areaImage = (ImageView) ViewFinder.findView(view, R.id.iv_area);
                if (areaImage != null) {
                    ImageView selectedImage = (ImageView) ViewFinder.findView(view, R.id.iv_selected);
                    if (selectedImage != null) {
                        TextView languageText = (TextView) ViewFinder.findView(view, R.id.tv_language);
                        if (languageText != null) {
                            ItemSuggestionBinding itemSuggestionBinding = new ItemSuggestionBinding((LinearLayout) view, areaImage, selectedImage, languageText, 10);
                            SuggestionHolder suggestionHolder = new SuggestionHolder((LinearLayout) view);
                            suggestionHolder.binding = itemSuggestionBinding;
                            return suggestionHolder;
                        }
                    } else {
                        missingId = R.id.iv_selected;
                    }
                } else {
                    missingId = R.id.iv_area;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 6: {
                AiMessageBinding aiMessageBinding = AiMessageBinding.inflateOption(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                // Header rows and template rows both use AiMessageBinding.inflateOption, whose
                // root is itself a TextView.
                HeaderItemHolder headerItemHolder = new HeaderItemHolder((TextView) aiMessageBinding.root);
                headerItemHolder.binding = aiMessageBinding;
                return headerItemHolder;
            }
            case 7: {
                // Log-file rows need tv_file, tv_new and tv_time, checked in that order.
                View view = StringUtils.inflate(viewGroup, R.layout.item_log_file, viewGroup, false);
                missingId = R.id.tv_file;
                TextView fileText = (TextView) ViewFinder.findView(view, R.id.tv_file);
                if (fileText != null) {
                    missingId = R.id.tv_new;
                    TextView newText = (TextView) ViewFinder.findView(view, R.id.tv_new);
                    if (newText != null) {
                        missingId = R.id.tv_time;
                        TextView timeText = (TextView) ViewFinder.findView(view, R.id.tv_time);
                        if (timeText != null) {
                            ItemStatusBinding itemStatusBinding = new ItemStatusBinding((LinearLayout) view, fileText, newText, timeText, 1);
                            VoiceItemHolder voiceItemHolder = new VoiceItemHolder((LinearLayout) view);
                            voiceItemHolder.binding = itemStatusBinding;
                            return voiceItemHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 8: {
                // The shared database is created once, by the first type-8 adapter that creates a
                // holder; every adapter after that reuses the same instance.
                if (database == null) {
                    // The builder takes the parent's context and is given a
                    // DatabaseMigrationCallback; the result of b() is stored in the static field.
                    androidx.room.g builder = DatabaseProvider.databaseBuilder(viewGroup.getContext());
                    builder.j(new DatabaseMigrationCallback());
                    database = builder.b();
                }
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                // Row type 1 (role 0) gets EditViews and any other type gets ChatBinding, which
                // matches the instanceof test in onBindViewHolder.
                if (type == 1) {
                    return new ListItemHolder(EditViews.inflate(from, viewGroup));
                }
                return new ImageChatHolder(ChatBinding.inflate(from, viewGroup));
            }
            case 9: {
                View view = StringUtils.inflate(viewGroup, R.layout.ai_item_simul_interp_info, viewGroup, false);
                // Transcript rows need only tv_time.
                TextView timeText = (TextView) ViewFinder.findView(view, R.id.tv_time);
                if (timeText != null) {
                    CallTransMsgBinding callTransMsgBinding = new CallTransMsgBinding((LinearLayout) view, 16, timeText);
                    CallMsgViewHolder callMsgViewHolder = new CallMsgViewHolder((LinearLayout) view);
                    callMsgViewHolder.binding = callTransMsgBinding;
                    return callMsgViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_time)));
            }
            case 10: {
                AiMessageBinding aiMessageBinding = AiMessageBinding.inflateOption(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                TemplateViewHolder templateViewHolder = new TemplateViewHolder((TextView) aiMessageBinding.root);
                templateViewHolder.binding = aiMessageBinding;
                return templateViewHolder;
            }
            case 11: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                ItemEarphoneBinding itemEarphoneBinding = (ItemEarphoneBinding) androidx.databinding.g.j(R.layout.item_device_scanned, inflater, viewGroup);
                View root = itemEarphoneBinding.c;
                StatusHolder statusHolder = new StatusHolder(root);
                statusHolder.status = itemEarphoneBinding;
                return statusHolder;
            }
            case 12: {
                // missingId starts at tv_name because that is the last lookup; the two earlier
                // failures set their own IDs. iv_arrow is only checked for presence.
                missingId = R.id.tv_name;
                View view = StringUtils.inflate(viewGroup, R.layout.item_product_baike_list, viewGroup, false);
                ImageView productImage = (ImageView) ViewFinder.findView(view, R.id.img_product);
                if (productImage != null) {
                    if (((ImageView) ViewFinder.findView(view, R.id.iv_arrow)) != null) {
                        TextView nameText = (TextView) ViewFinder.findView(view, R.id.tv_name);
                        if (nameText != null) {
                            FeatureRecordHolder featureRecordHolder = new FeatureRecordHolder((ConstraintLayout) view, productImage, nameText, 12);
                            PlayerHolder playerHolder = new PlayerHolder((ConstraintLayout) view);
                            playerHolder.player = featureRecordHolder;
                            return playerHolder;
                        }
                    } else {
                        missingId = R.id.iv_arrow;
                    }
                } else {
                    missingId = R.id.img_product;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 13: {
                View view = StringUtils.inflate(viewGroup, R.layout.item_product, viewGroup, false);
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findView(view, R.id.iv_device);
                if (shapeableImageView != null) {
                    // Product rows keep only the image view; the title slot is null, and the
                    // binding branch for this viewType reads only the image.
                    ChannelModel media = new ChannelModel((ConstraintLayout) view, shapeableImageView, null, 24);
                    MediaHolder mediaHolder = new MediaHolder((ConstraintLayout) view);
                    mediaHolder.media = media;
                    return mediaHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_device)));
            }
            case 14: {
                // The same checks as encyclopedia rows, but with the question-list layout and a
                // ChannelModel binding.
                missingId = R.id.tv_name;
                View view = StringUtils.inflate(viewGroup, R.layout.item_product_question_list, viewGroup, false);
                ImageView productImage = (ImageView) ViewFinder.findView(view, R.id.img_product);
                if (productImage != null) {
                    if (((ImageView) ViewFinder.findView(view, R.id.iv_arrow)) != null) {
                        TextView nameText = (TextView) ViewFinder.findView(view, R.id.tv_name);
                        if (nameText != null) {
                            ChannelModel channelModel = new ChannelModel((ConstraintLayout) view, productImage, nameText, 10);
                            ChannelHolder channelHolder = new ChannelHolder((ConstraintLayout) view);
                            channelHolder.channel = channelModel;
                            return channelHolder;
                        }
                    } else {
                        missingId = R.id.iv_arrow;
                    }
                } else {
                    missingId = R.id.img_product;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // White-noise rows need cardView, img_noise, img_play and tv_noise, in that order;
                // cardView is only checked for presence.
                View view = StringUtils.inflate(viewGroup, R.layout.item_whitenoise, viewGroup, false);
                missingId = R.id.cardView;
                if (((CardView) ViewFinder.findView(view, R.id.cardView)) != null) {
                    missingId = R.id.img_noise;
                    ImageView noiseImage = (ImageView) ViewFinder.findView(view, R.id.img_noise);
                    if (noiseImage != null) {
                        missingId = R.id.img_play;
                        ImageView playImage = (ImageView) ViewFinder.findView(view, R.id.img_play);
                        if (playImage != null) {
                            missingId = R.id.tv_noise;
                            TextView noiseText = (TextView) ViewFinder.findView(view, R.id.tv_noise);
                            if (noiseText != null) {
                                EditViews editViews = new EditViews((ConstraintLayout) view, noiseImage, playImage, noiseText, 17);
                                SummaryHolder summaryHolder = new SummaryHolder((ConstraintLayout) view);
                                summaryHolder.summary = editViews;
                                return summaryHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
