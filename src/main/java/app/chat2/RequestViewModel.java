/*
 * Sends a verification-code request through the shared API client and passes the Retrofit response
 * to the caller's callback.
 */
package app.chat2;

import com.selviro.ai.constant.Key;

import androidx.lifecycle.ViewModel;

import app.network.ApiService;
import app.network.ApiClient;

public class RequestViewModel extends ViewModel {

  public final ApiService apiClient;
  public final String serviceKey;

  public RequestViewModel() {
    apiClient = ApiClient.getInstance();
    serviceKey = Key.getServiceKey();
  }

  public final void submitRequest(String phone, String imei, String serialId, String version, retrofit2.Callback callback) {
    // Only "+" characters are removed. For example, "+4412" becomes "4412", and spaces or dashes
    // are kept.
    String numericPhone = phone.replace("+", "");
    apiClient.sendVerifyCode(numericPhone, imei, serialId, version).enqueue(callback);
  }
}
