/*
 * Drives MultiTypeChatAdapter through a real RecyclerView in a Robolectric activity and inspects
 * the bound view holders. The show helper attaches the list, submits the items, idles the main
 * looper and forces a layout so holders exist. After each change notification the layout is
 * repeated so the row is rebound before it is read. The constructor's second argument picks the
 * mode: 0 for AI chat rows, 1 for voice assistant rows.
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
import com.selviro.ai.data.AIChatListItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ItemDiffCallback;

/** The AI chat and voice assistant lists, set up as their screens do and handed the conversation. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeChatAdapterTest {
    private static RecyclerView show(MultiTypeChatAdapter adapter, List<?> items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The adapter's sidIndex is supplied here; the chat test later reads row positions from it
        // by sid.
        adapter.sidIndex = new HashMap<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, a rebind after notifyItemChanged completes within the next layout
        // pass instead of waiting on an animation.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.submitList(items);
        // submitList may deliver its list through the main looper, so idling it makes the rows
        // available before layout.
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // A fixed 1000 by 4000 pixel area is tall enough for every submitted row to be laid out
        // and get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** AI chat: the question is plain text, the answer is rendered markdown with a play button; rows are found by sid. */
    @Test
    public void chatAnswersGetPlayControlsAndRenderedText() {
        MultiTypeChatAdapter adapter = new MultiTypeChatAdapter(new ItemDiffCallback(3), 0);
        AIChatListItem answer = new AIChatListItem("s2", 1, "**Noon** it is");
        // Role 0 binds to UserTextHolder and role 1 to ChatMessageHolder, as the casts below
        // require.
        RecyclerView list = show(adapter, Arrays.asList(new AIChatListItem("s1", 0, "what time is it"), answer));

        UserTextHolder question = (UserTextHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("what time is it", question.binding.sourceText.getText().toString());
        ChatMessageHolder reply = (ChatMessageHolder) list.findViewHolderForAdapterPosition(1);
        // The bold markers are consumed by rendering, and trim ignores surrounding whitespace the
        // rendered text may carry.
        assertEquals("Noon it is", ((TextView) reply.binding.extra).getText().toString().trim());
        assertEquals(View.VISIBLE, ((View) reply.binding.secondary).getVisibility());
        assertEquals(View.INVISIBLE, ((View) reply.binding.tertiary).getVisibility());
        // Sid s2 maps to position 1, its index in the submitted list.
        assertEquals(1, ((HashMap<?, ?>) adapter.sidIndex).get("s2"));

        // Playback of the answer starts: its row swaps the button for the animation.
        answer.setPlaying(true);
        // A full rebind with no payload, so the play state is applied again: the button is hidden
        // and the animation shown.
        adapter.notifyItemChanged(1);
        layout(list);
        reply = (ChatMessageHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.INVISIBLE, ((View) reply.binding.secondary).getVisibility());
        assertEquals(View.VISIBLE, ((View) reply.binding.tertiary).getVisibility());
    }

    /** Voice assistant: a streamed answer's "text_only" update changes the text and leaves the play state alone. */
    @Test
    public void streamedTextUpdateKeepsThePlayState() {
        MultiTypeChatAdapter adapter = new MultiTypeChatAdapter(new ItemDiffCallback(25), 1);
        AIChatListItem answer = new AIChatListItem("s1", 1, "It is");
        RecyclerView list = show(adapter, Arrays.asList(answer));
        AssistantVoiceHolder row = (AssistantVoiceHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, ((View) row.binding.secondary).getVisibility());

        answer.setMsg("It is noon");
        answer.setPlaying(true);
        // With the "text_only" payload the message text is updated, but the play button stays
        // visible even though playing is now true, so this bind path leaves the play controls
        // alone.
        adapter.notifyItemChanged(0, "text_only");
        layout(list);
        row = (AssistantVoiceHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("It is noon", ((TextView) row.binding.extra).getText().toString().trim());
        assertEquals(View.VISIBLE, ((View) row.binding.secondary).getVisibility());
    }
}
