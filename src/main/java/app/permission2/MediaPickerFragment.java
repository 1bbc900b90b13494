/*
 * Runs a picture-selector fragment that picks media through activity-result launchers given a MIME
 * type string. onViewCreated registers one of four launchers, chosen by selectionMode and
 * chooseMode. It then either calls showPicker or asks DeviceModel for read permissions, passing a
 * DeviceRenameModel that routes a grant to showPicker and a denial to handlePermissionDenied.
 * showPicker must launch the same launcher onViewCreated registered, so both use identical branch
 * conditions. A cancelled activity result, or a permission still missing after the settings
 * screen, closes the fragment.
 */
package app.permission2;

import com.luck.picture.lib.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.AppResultContract;

import app.device2.DeviceModel;
import androidx.activity.result.ActivityResultLauncher;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.MultiCallback2;

public class MediaPickerFragment extends PictureCommonFragment {
	
  /**
   * Same value 0 as the platform's cancelled result code that onActivityResult compares against.
   */
  public static final int RESULT_CANCELED = 0;

  /**
   * Registered only when selectionMode is not 1 and chooseMode is 0; null otherwise.
   */
  public ActivityResultLauncher<String> imageVideoLauncher;

  /**
   * Registered only when selectionMode is not 1 and chooseMode is not 0.
   */
  public ActivityResultLauncher<String> mediaLauncher;

  /**
   * Registered only when selectionMode is 1 and chooseMode is 0.
   */
  public ActivityResultLauncher<String> imageVideoAltLauncher;

  /**
   * Registered only when selectionMode is 1 and chooseMode is not 0.
   */
  public ActivityResultLauncher<String> mediaAltLauncher;

  
  // The picked Uri as a LocalMedia, and the selection handed on, for the result callbacks
  // (MultiCallback, MultiCallback2) that the launchers call back.
  public final LocalMedia createMedia(String path) {
    return buildLocalMedia(path);
  }

  public final void deliverResult() {
    dispatchTransformResult();
  }

  @Override
  public final int getResourceId() {
    return com.calralix.audio.R.layout.ps_empty;  
  }

  // Launches the picker registered for the current mode with a MIME filter for the media type.
  public final void showPicker() {
    // Dismisses any permission explanation before launching.
    onPermissionExplainEvent(false, null);
    String result = "image/*";
    // These tests must mirror onViewCreated, because only the launcher registered there is
    // non-null.
    if (selectorConfig.selectionMode == 1) {
      if (selectorConfig.chooseMode == 0) {
    	final var images = "image/*";
    	final var videos = "video/*";
        result = images + "," + videos ;
        imageVideoAltLauncher.launch(result);
      } else {    	
        if (selectorConfig.chooseMode == 2)
        result = "video/*";
        if (selectorConfig.chooseMode == 3)
        result = "audio/*";
        mediaAltLauncher.launch(result);
      }
    } else {
      if (selectorConfig.chooseMode == 0) {
    	final var images = "image/*";
    	final var videos = "video/*";  
    	result = images + "," + videos ;      
        imageVideoLauncher.launch(result);
      } else 
      {    	  
        if (selectorConfig.chooseMode == 2)
        result = "video/*";
        if (selectorConfig.chooseMode == 3)
        result = "audio/*";
        mediaLauncher.launch(result);
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
    // Only a cancellation is acted on; any other result code is left to the superclass.
    if (resultCode == RESULT_CANCELED) {
      onKeyBackFragmentFinish();
    }
  }

  @Override
  public final void handlePermissionSettingResult(String[] permissions) {
    boolean isHasPermission;

    onPermissionExplainEvent(false, null);
    // Re-checks after the user returns from the settings screen, using the same chooseMode test as
    // onViewCreated.
    isHasPermission = DeviceModel.hasMediaPermission(requireContext(), selectorConfig.chooseMode);

    if (isHasPermission) {
      showPicker();
    } else {
      // Without the permission, shows the ps_jurisdiction message and closes the fragment instead
      // of launching.
      Context deniedContext = requireContext();
      String deniedMessage = getString(com.calralix.audio.R.string.ps_jurisdiction);
      ToastUtils.showToast(deniedContext, deniedMessage);
      onKeyBackFragmentFinish();
    }
    // Clears the library's pending-permission record in both branches, so a later request starts
    // from an empty array.
    PermissionConfig.CURRENT_REQUEST_PERMISSION = new String[0];
  }

  @Override
  public final void onDestroy() {
	// onViewCreated registers only one launcher, so each is null-checked before unregister().
	super.onDestroy();
    if (imageVideoLauncher != null) {
      imageVideoLauncher.unregister();
    }
    if (imageVideoAltLauncher != null) {
      imageVideoAltLauncher.unregister();
    }
    if (mediaLauncher != null) {
      mediaLauncher.unregister();
    }
    if (mediaAltLauncher != null) {
      mediaAltLauncher.unregister();
    }
    
  }

  // Registers the launcher for the current mode, then opens the picker or asks for permissions first.
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);  
    // Exactly one launcher is registered, and this has to happen before showPicker can call launch
    // on it.
    if (selectorConfig.selectionMode == 1) {
      if (selectorConfig.chooseMode == 0) {
        // The alt branches pair their contracts with MultiCallback, and the other branches pair
        // theirs with MultiCallback2.
        AppResultContract imageVideoAltContract = new AppResultContract(9);
        MultiCallback imageVideoAltResultCallback = new MultiCallback(14, this);
        imageVideoAltLauncher = registerForActivityResult(imageVideoAltContract, imageVideoAltResultCallback);
      } else {
        AppResultContract mediaAltContract = new AppResultContract(11);
        MultiCallback mediaAltResultCallback = new MultiCallback(12, this);
        mediaAltLauncher = registerForActivityResult(mediaAltContract, mediaAltResultCallback);
      }
    } else {
      if (selectorConfig.chooseMode == 0) {
        AppResultContract imageVideoContract = new AppResultContract(8);
        MultiCallback2 imageVideoResultCallback = new MultiCallback2(10, this);
        imageVideoLauncher = registerForActivityResult(imageVideoContract, imageVideoResultCallback);
      } else {
        AppResultContract mediaContract = new AppResultContract(10);
        MultiCallback2 mediaResultCallback = new MultiCallback2(5, this);
        mediaLauncher = registerForActivityResult(mediaContract, mediaResultCallback);
      }
    }
    boolean isHasPermission;
    // chooseMode decides which media permissions are checked.
    isHasPermission = DeviceModel.hasMediaPermission(requireContext(), selectorConfig.chooseMode);

    if (isHasPermission) {
      showPicker();
    } else {
      // The array for chooseMode is both requested and stored in the DeviceRenameModel, so a
      // denial reports exactly these permissions.
      String[] audioPermissionArray = PermissionConfig.getReadPermissionArray(getAppContext(), selectorConfig.chooseMode);
      onPermissionExplainEvent(false, null);
      
      DeviceModel model = DeviceModel.getInstance();
  	  // DeviceRenameModel sends a grant to showPicker and a denial to handlePermissionDenied with
  	  // this array.
  	  DeviceRenameModel deviceRenameModel = new DeviceRenameModel(this, audioPermissionArray); 
  	  model.requestPermissions(this, audioPermissionArray, deviceRenameModel);
    }
  }
}
