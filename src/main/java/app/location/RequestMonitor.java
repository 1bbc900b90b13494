package app.location;

import com.selviro.ai.data.IpLocationInfo;
import com.selviro.ai.data.response.CommonResponse;

import app.config2.ServiceLocationManager;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * Takes the server's IP location as the service country. Behind a VPN the result is used but not
 * kept for reuse; a failure falls back to the device's country.
 */
public final class RequestMonitor implements HttpCallback<CommonResponse<IpLocationInfo>> {
    public final ServiceLocationManager manager;
    public final boolean vpnActive;

    public RequestMonitor(ServiceLocationManager manager, boolean vpnActive) {
        this.manager = manager;
        this.vpnActive = vpnActive;
    }

    @Override
    public void onResponse(Call<CommonResponse<IpLocationInfo>> call, HttpResponse<CommonResponse<IpLocationInfo>> response) {
        CommonResponse<IpLocationInfo> body = response.body;
        IpLocationInfo info = body == null || body.getErrorCode() != 0 ? null : body.getData();
        String country = info == null ? null : ServiceLocationManager.normalizeCountry(info.getCountryCode());
        if (country == null || country.isEmpty()) {
            manager.updateCountry(ServiceLocationManager.getDeviceCountry(), false);
        } else {
            manager.updateCountry(country, !vpnActive);
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<IpLocationInfo>> call, Throwable throwable) {
        manager.updateCountry(ServiceLocationManager.getDeviceCountry(), false);
    }
}
