/*
 * Binds TranslationListAdapter in its four modes to a real RecyclerView and reads the bound views.
 * The constructor's int picks the mode: 0 call summary, 1 float window, 2 AI call, 3 simultaneous
 * interpretation. Each test builds items like the stored messages, lets show submit and lay them
 * out, then checks holder class, text, visibility or colour per row. One test calls
 * onBindViewHolder directly on a holder made for another position to see what a reused row keeps.
 */
package app.ai.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import app.dialog.ItemDiffCallback;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.SimulInterpListItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The translation list in the modes its screens build it in, as their observers hand it the stored messages. */
@RunWith(RobolectricTestRunner.class)
public class TranslationListAdapterTest {
    private static RecyclerView show(TranslationListAdapter adapter, java.util.List<?> items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Holders exist only once the looper has delivered the submitted list and a measure and
        // layout pass has run with fixed bounds.
        adapter.submitList(items);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Looks the view up by id inside the row, so it works for whichever holder type the mode
        // creates.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Call translation summary: the other side's rows take the bubble layout; a row without translation shows its source only. */
    @Test
    public void callSummaryRowsSplitBySpeakerAndHideAMissingTranslation() {
        TranslationListAdapter adapter = new TranslationListAdapter(0);
        RecyclerView list = show(adapter, Arrays.asList(
                new ChatListItem("1", "hello", "en", "[zh] hello", "zh", Role.A, 1L),
                new ChatListItem("2", "ni hao", "zh", "", "en", Role.B, 2L)));

        // Role A rows bind to ChatOtherViewHolder and Role B rows to ChatSelfViewHolder, so the
        // holder class follows the speaker.
        assertEquals(ChatOtherViewHolder.class, list.findViewHolderForAdapterPosition(0).getClass());
        assertEquals(ChatSelfViewHolder.class, list.findViewHolderForAdapterPosition(1).getClass());
        ChatOtherViewHolder first = (ChatOtherViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("hello", first.binding.sourceText.getText().toString());
        assertEquals("[zh] hello", first.binding.translationText.getText().toString());
        assertEquals(View.VISIBLE, first.binding.translationText.getVisibility());
        ChatSelfViewHolder second = (ChatSelfViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("ni hao", second.binding.sourceText.getText().toString());
        // An empty translation hides both the translation text and its divider, leaving only the
        // source.
        assertEquals(View.GONE, second.binding.translationText.getVisibility());
        assertEquals(View.GONE, second.binding.divider.getVisibility());
    }

    /** Simultaneous interpretation: each row shows its length, what was said and its translation. */
    @Test
    public void interpretationRowsShowDurationSourceAndTranslation() {
        // The last constructor argument is shown as the row's length: 3,725,000 ms is 3,725 s,
        // that is 1 h 2 min 5 s, rendered "1:02:05".
        RecyclerView list = show(new TranslationListAdapter(3), Arrays.asList(
                new SimulInterpListItem(0, "1", "good morning", "[fr] good morning", "en", "fr", 1L, 3_725_000L)));

        assertEquals("1:02:05", text(list, 0, R.id.tv_time));
        assertEquals("good morning", text(list, 0, R.id.tv_src));
        assertEquals("[fr] good morning", text(list, 0, R.id.tv_trans));
    }

    /** Call translation float window: our side's lines show what was said, the other side's their translation, each labelled. */
    @Test
    public void floatWindowLabelsEachSide() {
        TranslationListAdapter adapter = new TranslationListAdapter(new ItemDiffCallback(9), 1);
        RecyclerView list = show(adapter, Arrays.asList(
                new ChatListItem("1", "hello", "en", "[zh] hello", "zh", Role.A, 1L),
                new ChatListItem("2", "ni hao", "zh", "[en] ni hao", "en", Role.B, 2L)));

        // In this mode the Role A row gets the our-side label and its source text, and the Role B
        // row gets the other-side label and its translation, each as label, colon, space, text.
        assertEquals(list.getContext().getString(R.string.ysai_our_side) + ": hello", text(list, 0, R.id.tv_msg));
        assertEquals(list.getContext().getString(R.string.ysai_other_side) + ": [en] ni hao", text(list, 1, R.id.tv_msg));
    }

    /** Call translation float window: a row reused for the other side's line whose translation trims to nothing shows no earlier line. */
    @Test
    public void aReusedFloatWindowRowKeepsNoEarlierLine() {
        TranslationListAdapter adapter = new TranslationListAdapter(new ItemDiffCallback(9), 1);
        RecyclerView list = show(adapter, Arrays.asList(
                new ChatListItem("1", "hello", "en", "", "zh", Role.A, 1L),
                new ChatListItem("2", "", "zh", "", "en", Role.B, 2L)));

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Binding position 1, a Role B line whose source and translation are both empty, onto the
        // holder made for row 0 acts as a recycled row. The text must come out as "" with no
        // "hello" from row 0 and no label.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_msg)).getText().toString());
    }

    /** AI call: the user's lines and the assistant's answers are told apart by colour. */
    @Test
    public void aiCallColoursTheUsersLinesApart() {
        // Mode 2 binds both role 1 and role 2 items to AiMessageViewHolder, so only the text
        // colour tells them apart.
        RecyclerView list = show(new TranslationListAdapter(new ItemDiffCallback(20), 2), Arrays.asList(
                new AIChatListItem("1", 1, "what time is it"), new AIChatListItem("2", 2, "It is noon.")));

        TextView user = (TextView) ((AiMessageViewHolder) list.findViewHolderForAdapterPosition(0)).binding.messageText;
        TextView answer = (TextView) ((AiMessageViewHolder) list.findViewHolderForAdapterPosition(1)).binding.messageText;
        assertEquals("what time is it", user.getText().toString());
        assertEquals("It is noon.", answer.getText().toString());
        // Role 1 lines take ai_primary_color and role 2 lines ai_text_color, both resolved from
        // the list's own context.
        assertEquals(list.getContext().getColor(R.color.ai_primary_color), user.getCurrentTextColor());
        assertEquals(list.getContext().getColor(R.color.ai_text_color), answer.getCurrentTextColor());
    }
}
