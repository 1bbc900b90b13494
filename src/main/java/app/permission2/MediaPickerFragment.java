package app.permission2;

import com.luck.picture.lib.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.j0_2;

import app.device2.DeviceModel;
import app.device2.PermissionConfig;
import app.picker.MediaPickerPresenter;
import app.ui.listeners.ActionHandler;
import app.ui.listeners.EventHandler;
import app.ui.listeners.ResultHandler;
import app.ui.listeners.TaskHandler;

public class MediaPickerFragment extends MediaPickerPresenter {
	
  /**
   * Same value as Activity.RESULT_CANCELED.
   */
  public static final int RESULT_CANCELED = 0;

  public androidx.fragment.app.n_2 imageVideoLauncher;

  public androidx.fragment.app.n_2 mediaLauncher;

  public androidx.fragment.app.n_2 imageVideoAltLauncher;

  public androidx.fragment.app.n_2 mediaAltLauncher;

  
  @Override
  public final int getLayoutResId() {
    return com.calralix.audio.R.layout.ps_empty;  
  }

  // Launches the picker registered for the current mode with a MIME filter for the media type.
  public final void showPicker() {
    prepareAction();
    String result = "image/*";
    if (config.selectionMode == 1) {
      if (config.mediaType == 0) {
    	final var images = "image/*";
    	final var videos = "video/*";
        result = images + "," + videos ;
        imageVideoAltLauncher.a(result);
      } else {    	
        if (config.mediaType == 2)
        result = "video/*";
        if (config.mediaType == 3)
        result = "audio/*";
        mediaAltLauncher.a(result);
      }
    } else {
      if (config.mediaType == 0) {
    	final var images = "image/*";
    	final var videos = "video/*";  
    	result = images + "," + videos ;      
        imageVideoLauncher.a(result);
      } else 
      {    	  
        if (config.mediaType == 2)
        result = "video/*";
        if (config.mediaType == 3)
        result = "audio/*";
        mediaLauncher.a(result);
      }
    }
  }

  @Override
  public final void v(int requestCode, int resultCode, Intent data) {
	super.v(requestCode, resultCode, data);
    // A cancelled pick closes the fragment instead of leaving an empty screen.
    if (resultCode == RESULT_CANCELED) {
      onExit();
    }
  }

  @Override
  public final void onPermissionResult(String[] permissions) {
    boolean isHasPermission;

    prepareAction();
    // Permission is checked again rather than trusting the permissions argument.
    isHasPermission = DeviceModel.hasMediaPermission(k(), config.mediaType);

    if (isHasPermission) {
      showPicker();
    } else {
      Context deniedContext = k();
      String deniedMessage = o(com.calralix.audio.R.string.ps_jurisdiction);
      ToastUtils.showToast(deniedContext, deniedMessage);
      onExit();
    }
    // The pending list is cleared whether access was granted or not.
    PermissionConfig.pendingPermissions = new String[0];
  }

  @Override
  public final void A() {
	// K registers only one launcher, so each is null-checked before b() is called.
	C = true;
    if (imageVideoLauncher != null) {
      imageVideoLauncher.b();
    }
    if (imageVideoAltLauncher != null) {
      imageVideoAltLauncher.b();
    }
    if (mediaLauncher != null) {
      mediaLauncher.b();
    }
    if (mediaAltLauncher != null) {
      mediaAltLauncher.b();
    }
    
  }

  // Registers the launcher for the current mode, then opens the picker or asks for permissions first.
  @Override
  public final void K(View view, Bundle savedInstanceState) {
	super.K(view, savedInstanceState);  
    // The launcher has to be registered before showPicker can run below.
    if (config.selectionMode == 1) {
      if (config.mediaType == 0) {
        j0_2 imageVideoAltContract = new j0_2(9);
        ResultHandler imageVideoAltResultCallback = new ResultHandler(14, this);
        imageVideoAltLauncher = (androidx.fragment.app.n_2) f(imageVideoAltResultCallback, imageVideoAltContract);
      } else {
        j0_2 mediaAltContract = new j0_2(11);
        ActionHandler mediaAltResultCallback = new ActionHandler(12, this);
        mediaAltLauncher = (androidx.fragment.app.n_2) f(mediaAltResultCallback, mediaAltContract);
      }
    } else {
      if (config.mediaType == 0) {
        j0_2 imageVideoContract = new j0_2(8);
        EventHandler imageVideoResultCallback = new EventHandler(10, this);
        imageVideoLauncher = (androidx.fragment.app.n_2) f(imageVideoResultCallback, imageVideoContract);
      } else {
        j0_2 mediaContract = new j0_2(10);
        TaskHandler mediaResultCallback = new TaskHandler(5, this);
        mediaLauncher = (androidx.fragment.app.n_2) f(mediaResultCallback, mediaContract);
      }
    }
    boolean isHasPermission;
    isHasPermission = DeviceModel.hasMediaPermission(k(), config.mediaType);

    if (isHasPermission) {
      showPicker();
    } else {
      String[] audioPermissionArray = PermissionConfig.getPermissions(getAppContext(), config.mediaType);
      prepareAction();
      
      DeviceModel model = DeviceModel.getInstance();
  	  // This model routes a grant back to showPicker and a denial to handlePermissionDenied with
  	  // the same array.
  	  DeviceRenameModel deviceRenameModel = new DeviceRenameModel(this, audioPermissionArray); 
  	  model.requestPermissions(this, audioPermissionArray, deviceRenameModel);
    }
  }
}
