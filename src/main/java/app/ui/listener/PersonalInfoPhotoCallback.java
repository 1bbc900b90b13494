package app.ui.listener;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.calralix.audio.ui.PersonalInfoActivity;

import java.util.ArrayList;

import app.core2.Logger;

public final class PersonalInfoPhotoCallback implements ActivityResultCallback, jd.b_2, gd.a_2 {
    public final PersonalInfoActivity activity;

    public PersonalInfoPhotoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    // Compresses the given images and hands the results to the callback.
    @Override
    public void a(Context context, ArrayList list, lg.e_2 callback) {
        lg.e_2 compressor = new lg.e_2(8);
        compressor.b = context;
        compressor.d = new ArrayList<>();
        compressor.J(list);
        compressor.c = new xc.m_2(3, this.activity, callback, false);
        compressor.I();
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        if (uri == null) {
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(uri);
        PersonalInfoActivity activity = this.activity;
        PersonalInfoPhotoCallback resultCallback = new PersonalInfoPhotoCallback(activity);
        lg.e_2 compressor = new lg.e_2(8);
        compressor.b = activity;
        compressor.d = new ArrayList<>();
        compressor.J(list);
        compressor.c = new xc.m_2(3, activity, resultCallback, false);
        compressor.I();
    }

    @Override
    public void e(String srcPath, String resultPath) {
        PersonalInfoActivity activity = this.activity;
        Logger.debug(activity.tag, "choose srcPath = " + srcPath + " resultPath = " + resultPath);
        if (!TextUtils.isEmpty(resultPath)) {
            activity.uploadAvatar(resultPath);
        }
    }
}
