/*
 * Forwards each changed value to AppHelper.postNow with code 107 under the shared
 * DefaultConfig.config; the key argument is not used.
 */
package app.analytics;

import android.content.Context;

import analytics.stats.ValueCallback2;
import app.util2.AppHelper;
import config.PickerDefaults;

public final class UmengReporter implements ValueCallback2 {

  @Override
  public final void onValueChanged(String key, String value) {
    AppHelper.postNow(
            (Context) PickerDefaults.defaultConfig.context,
            107,
            DefaultConfig.config,
            value);
  }
}
