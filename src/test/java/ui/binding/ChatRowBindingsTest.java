package ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calralix.audio.R;
import com.selviro.ai.ui.customview.BubbleLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRowBindingsTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppTheme));
    }

    @Test
    public void bothChatRowLayoutsBindTheirViewsAndTheBubbleDraws() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemChatBinding plain = ItemChatBinding.inflate(inflater(), parent);
        assertEquals(0, plain.variant);
        assertNotNull(plain.sourceText);
        assertSame(plain.rootView, plain.getRoot());

        ItemChatBinding bubble = ItemChatBinding.inflateWithBubble(inflater(), parent);
        assertEquals(1, bubble.variant);
        BubbleLinearLayout layout = bubble.getRoot().findViewById(R.id.linearLayout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 80);
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        assertEquals(0, bitmap.getPixel(1, 78) >>> 24);
        assertEquals(0xFF, bitmap.getPixel(100, 40) >>> 24);
    }

    @Test
    public void aiChatRowAndWebScreenBind() {
        ItemAiChatBinding row = ItemAiChatBinding.inflate(inflater(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertNotNull(row.sourceText);
        AiWebBinding web = AiWebBinding.inflate(inflater());
        assertNotNull(web.backButton);
        assertSame(web.rootView, web.getRoot());
    }

    @Test
    public void aiMessageRowsBindTheirText() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        app.dispatch.AiMessageBinding message = app.dispatch.AiMessageBinding.inflate(inflater(), parent);
        assertEquals(R.id.tv_msg, ((View) message.messageText).getId());
        app.dispatch.AiMessageBinding option = app.dispatch.AiMessageBinding.inflateOption(inflater(), parent);
        assertSame(option.root, option.textView);
    }
}
