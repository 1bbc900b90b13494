/*
 * Routes several callback interfaces through one object, with a final integer mode choosing each
 * one's behaviour. The failure and result callbacks write an error line under a log tag picked by
 * mode, and apply casts its argument through. A chunk-header test checks four character codes. The
 * constructor that takes an owner fixes mode at 4, so that instance logs LLM errors under the
 * voice-assistant IfApi tag. Two static helpers wrap a cast to an image-decoder source and a read
 * of the platform SoC manufacturer field.
 */
package app.speech2;

import android.graphics.ImageDecoder;
import android.os.Build;

import app.core2.Logger;
import handler.EventHandler;
import com.google.android.gms.tasks.OnFailureListener;
import mapping.ResponseMapper;
import media.FramePredicate;
import remote.RemoteResult;
import sink.MessageSink;
import app.util3.FileLogger;

import com.selviro.ai.data.ErrorMsg;

import java.util.List;

public final class CallbackAdapter
implements OnFailureListener, ResultCallback2, ResponseMapper,
        FramePredicate, MessageSink, EventHandler {
    /**
     * Chooses the branch in apply, onFailure and onResult; it is fixed at construction because the
     * field is final.
     */
    public final int mode;

    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The owner argument is not stored; the only effect is mode 4.
     */
    public CallbackAdapter(VoiceAssistantModelImpl owner) {
        this.mode = 4;
    }

    /**
     * This is an unchecked cast, so an argument that is not an ImageDecoder.Source throws
     * ClassCastException.
     */
    public static ImageDecoder.Source toImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }

    /**
     * Build.SOC_MANUFACTURER exists from API level 31, so callers on older devices need a version
     * check first.
     */
    public static String socManufacturer() {
        return Build.SOC_MANUFACTURER;
    }

    // 匹配 COMM 或 MLLT；majorVersion 为 2 时只比较前三个字符
    @Override
    public boolean matchesChunkHeader(int majorVersion, int id0, int id1, int id2, int id3) {
        // Example: for majorVersion 2, the ids 'C','O','M','X' match because the fourth id is
        // ignored. For majorVersion 3 the same ids fail, and only 'M' in fourth place passes.
        return id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)
                || id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2);
    }

    @Override
    public Object apply(Object object) {
        // Mode 18 casts the argument to List and returns null. Every other mode casts it to
        // RemoteResult and returns it unchanged, so a payload of another type throws
        // ClassCastException.
        switch (this.mode) {
            case 18: {
                List list = (List) object;
                return null;
            }
            default: {
                RemoteResult response = (RemoteResult) object;
                return response;
            }
        }
    }

    @Override
    public void logInfo(String string) {
        // The tag does not depend on mode; every instance logs to the same one.
        Logger.log("CalraLixApi", string);
    }

    @Override
    public void onFailure(Exception e) {
        // Mode 0 logs under the IfApi tag. Every other mode, including 4 from the owner
        // constructor, uses the Ms tag.
        switch (this.mode) {
            case 0:
                FileLogger.logError("AIChatCallModelImplIfApi", "identifyLanguage failed: " + e.getMessage());
                break;
            default:
                FileLogger.logError("AIChatCallModelImplMs", "identifyLanguage failed: " + e.getMessage());
                break;
        }
    }

    @Override
    public void onResult(Object data) {
        ErrorMsg errMsg;

        // Each branch casts data to ErrorMsg, so a payload of another type throws
        // ClassCastException before anything is logged. Modes other than 1, 3 and 4, such as 0,
        // fall to the VoiceAssistantModelImplMs tag.
        switch (this.mode) {
            case 1:
                errMsg = (ErrorMsg) data;
                FileLogger.logError("AIChatCallModelImplMs", "LLM error: " + errMsg.getMessage());
                break;
            case 3:
                errMsg = (ErrorMsg) data;
                FileLogger.logError("AIChatCallModelImpl", "LLM error: " + errMsg.getMessage());
                break;
            case 4:
                errMsg = (ErrorMsg) data;
                FileLogger.logError("VoiceAssistantModelImplIfApi", "LLM err: " + errMsg.getMessage());
                break;
            default:
                errMsg = (ErrorMsg) data;
                FileLogger.logError("VoiceAssistantModelImplMs", "LLM error: " + errMsg.getMessage());
                break;
        }
    }
}
