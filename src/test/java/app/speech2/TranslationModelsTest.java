package app.speech2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.sharedServer;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat2.LiveDataForwarder;
import app.chat2.ResultDispatcher;
import app.chat2.TaskBoundViewModel;
import app.config2.AppStateHolder;

/**
 * The text translation models as the machine translation screen joins them: a TaskBoundViewModel
 * picks the model for the app's mode, results reach its resultLiveData through a ResultDispatcher
 * and errors its statusLiveData. The translation services are the SparkChain stand-in and the
 * server stand-in's proxy, both marking the text with its target language. The keys' native
 * library (key_jni) is not in the project: Robolectric instruments its package, so loading it does
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class TranslationModelsTest {

    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    private boolean savedCloud;

    @After
    public void restoreMode() {
        AppStateHolder.state.isCustomServer = savedCloud;
    }

    private TaskBoundViewModel screenModel(boolean cloud) {
        savedCloud = AppStateHolder.state.isCustomServer;
        AppStateHolder.state.isCustomServer = cloud;
        TaskBoundViewModel viewModel = new TaskBoundViewModel();
        viewModel.resultLiveData = new MutableLiveData();
        viewModel.task.setListener(new ResultDispatcher(1, viewModel));
        viewModel.statusLiveData = new MutableLiveData();
        viewModel.task.setErrorListener(new LiveDataForwarder(viewModel.statusLiveData, 3));
        return viewModel;
    }

    private static Object await(MutableLiveData live) throws InterruptedException {
        idleUntil(() -> live.getValue() != null);
        return live.getValue();
    }

    @Test
    public void sparkTranslationReachesTheScreenAndPivotsThroughChinese() throws Exception {
        TaskBoundViewModel viewModel = screenModel(false);
        assertEquals(TranslateModel.class, viewModel.task.getClass());

        viewModel.task.translate("s1", "cn", "en", "你好");
        TranslateData direct = (TranslateData) await(viewModel.resultLiveData);
        assertEquals("s1", direct.getTag());
        assertEquals("[en] 你好", direct.getOutText());

        // English to Japanese goes through Chinese: the second leg's result keeps the request's tag.
        viewModel.resultLiveData.setValue(null);
        viewModel.task.translate("s2", "en", "ja", "hello");
        TranslateData pivot = (TranslateData) await(viewModel.resultLiveData);
        assertEquals("s2", pivot.getTag());
        assertEquals("en", pivot.getSrcLang());
        assertEquals("ja", pivot.getOutLang());
        assertEquals("[ja] [cn] hello", pivot.getOutText());
    }

    @Test
    public void sparkPivotTranslationReportsTheServicesRefusal() throws Exception {
        TaskBoundViewModel viewModel = screenModel(false);
        // The service refuses blank text, so the first leg (English to Chinese) fails.
        viewModel.task.translate("s3", "en", "ja", " ");
        ErrorMsg error = (ErrorMsg) await(viewModel.statusLiveData);
        assertEquals(10163, error.getCode());
        assertNull(viewModel.resultLiveData.getValue());
    }

    @Test
    public void cloudModeTranslatesThroughTheServerAndReportsEmptyText() throws Exception {
        TaskBoundViewModel viewModel = screenModel(true);
        assertEquals(TranslateModelImpl.class, viewModel.task.getClass());

        viewModel.task.translate("c1", "en", "cn", "good morning");
        TranslateData data = (TranslateData) await(viewModel.resultLiveData);
        assertEquals("c1", data.getTag());
        assertEquals("good morning", data.getSrcText());
        assertEquals("[cn] good morning", data.getOutText());

        viewModel.task.translate("c2", "en", "cn", "");
        ErrorMsg error = (ErrorMsg) await(viewModel.statusLiveData);
        assertEquals("c2", error.getTag());
        assertEquals(1, error.getCode());
        viewModel.onCleared();
    }

    @Test
    public void microsoftTranslatorRefusesALanguageItDoesNotKnow() throws Exception {
        MTModelImplMs model = new MTModelImplMs();
        MutableLiveData errors = new MutableLiveData();
        model.setErrorListener(new LiveDataForwarder(errors, 3));
        model.translate("m1", "en", "xx-unknown", "hello");
        ErrorMsg error = (ErrorMsg) await(errors);
        assertEquals("m1", error.getTag());
        assertEquals(1, error.getCode());
        assertNull(model.listener);
    }
}
