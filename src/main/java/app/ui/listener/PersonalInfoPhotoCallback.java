/*
 * Connects the avatar picker to image compression and upload. A picked image arrives in
 * onActivityResult and is compressed with Luban. A new instance of this class is passed on as the
 * key/value listener, and its onCallback uploads a non-empty result path through the activity.
 * onStartCompress offers the same compression to a caller that supplies its own listener.
 */
package app.ui.listener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.calralix.audio.ui.PersonalInfoActivity;

import java.util.ArrayList;

import app.core2.Logger;
import app.permission2.PickerCallback;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import top.zibin.luban.Luban;

public final class PersonalInfoPhotoCallback implements ActivityResultCallback, CompressFileEngine, OnKeyValueResultCallbackListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoPhotoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    // Compresses the given images and hands the results to the callback.
    @Override
    public void onStartCompress(Context context, ArrayList list, OnKeyValueResultCallbackListener callback) {
        Luban.Builder compressor = Luban.with(context);
        compressor.load(list);
        compressor.setCompressListener(new PickerCallback(3, this.activity, callback, false));
        compressor.launch();
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        // A null result, as when no image was returned, is ignored.
        if (uri == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(uri);
        PersonalInfoActivity activity = this.activity;
        // A new instance is built as the result listener; it holds the same activity, so its
        // onCallback uploads for this screen.
        PersonalInfoPhotoCallback resultCallback = new PersonalInfoPhotoCallback(activity);
        Luban.Builder compressor = Luban.with(activity);
        compressor.load(list);
        compressor.setCompressListener(new PickerCallback(3, activity, resultCallback, false));
        compressor.launch();
    }

    @Override
    public void onCallback(String srcPath, String resultPath) {
        PersonalInfoActivity activity = this.activity;
        Logger.debug(activity.className, "choose srcPath = " + srcPath + " resultPath = " + resultPath);
        // The source path is only logged; an empty or null result path means no upload is
        // attempted.
        if (!TextUtils.isEmpty(resultPath)) {
            activity.uploadAvatar(resultPath);
        }
    }
}
