/*
 * Walks from an encyclopedia entry to its product's questions and on to an answer page. The server
 * holds one entry with pid "7" and three questions, two for pid "7" and one for pid "8", so the
 * list must show exactly the two that match the entry's pid. Of the two matching questions, one
 * has HTML content and no URL, and the other has a URL and no content; each takes a different path
 * into WebActivity. Every navigation is checked through the intent the tapped screen recorded,
 * which is then used to build the next screen.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.calralix.audio.data.response.QuestionData;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** A product's questions, opened from its encyclopedia entry, and their answers' pages, against the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductQuestionActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        // The entry's pid "7" is the key that the question list filters on.
        server.addRecord("encyclopedia", record("id", "5", "pid", "7", "name", "Studio Buds"));
        server.addRecord("questions", record("id", "1", "pid", "7", "question", "How do I pair them?",
                "content", "<p>Open the case near the phone.</p>", "url", ""));
        server.addRecord("questions", record("id", "3", "pid", "7", "question", "Where is the manual?",
                "content", "", "url", "https://shop.example/manual"));
        // Belongs to pid "8", so it must never appear in this product's list.
        server.addRecord("questions", record("id", "2", "pid", "8", "question", "Another product's question",
                "content", "<p>No.</p>", "url", ""));
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    /**
     * Turns alternating key and value arguments into one record; an odd count fails on the last
     * key with an ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> record(String... pairs) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates no row views until it has been measured and laid out, and without
        // them the view holder lookup below returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsTheProductsQuestionsAndOpensAnAnswer() throws Exception {
        ProductBaikeActivity baike = Robolectric.buildActivity(ProductBaikeActivity.class).setup().get();
        // The entry list fills only after the server replies.
        await(() -> baike.adapter.getItemCount() > 0);
        tapRow(baike.binding.rvList, 0);
        Intent opened = shadowOf(baike).getNextStartedActivity();
        assertEquals(ProductQuestionActivity.class.getName(), opened.getComponent().getClassName());

        ProductQuestionActivity questions = Robolectric.buildActivity(ProductQuestionActivity.class, opened).setup().get();
        await(() -> questions.adapter.getItemCount() > 0);
        assertEquals("Studio Buds", questions.binding.tvTitle.getText().toString());
        assertEquals(2, questions.adapter.getItemCount());
        // The server's order is not relied on, so the position of the inline-answer question is
        // found by its text (0 or 1).
        int inline = "How do I pair them?".equals(((QuestionData) questions.adapter.getCurrentList().get(0)).getQuestion()) ? 0 : 1;

        // An answer without a link is shown from its html; one with a link opens the link.
        tapRow(questions.binding.rvList, inline);
        Intent answer = shadowOf(questions).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), answer.getComponent().getClassName());
        WebActivity shown = Robolectric.buildActivity(WebActivity.class, answer).setup().get();
        assertEquals("How do I pair them?", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // The content is loaded as data wrapped in a body element, rather than from a URL.
        assertTrue(shadowOf(shown.binding.webView).getLastLoadDataWithBaseURL().data
                .contains("<body><p>Open the case near the phone.</p></body>"));
        // With two rows, 1 - inline is the position of the other row, the question with the link.
        tapRow(questions.binding.rvList, 1 - inline);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        assertEquals("Where is the manual?", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The linked answer is loaded from its URL.
        assertEquals("https://shop.example/manual", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
