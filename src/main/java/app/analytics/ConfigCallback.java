/*
 * Records whether an account-manager request finished, then posts that outcome as a ConfigRecord
 * with code 305 through AppHelper.postNow, using the shared DefaultConfig.config.
 */
package app.analytics;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

import app.util2.AppHelper;
import config.PickerDefaults;
import app.logging.SdkLog;

public final class ConfigCallback implements AccountManagerCallback {

  public final String key;
  public final int value;

  /**
   * The CommonConfig argument is not stored; run uses only the key and type kept here.
   */
  public ConfigCallback(CommonConfig commonConfig, String str, int type) {
    key = str;
    value = type;
  }

  @Override
  public final void run(AccountManagerFuture accountmanagerfuture) {
    // Starts at 1 and becomes 0 only if getResult returns without throwing, so a failed or
    // cancelled request leaves status 1.
    int status = 1;
    try {
      // getResult blocks until the request ends and throws if it failed or was cancelled; the
      // returned Bundle itself is never read.
      Bundle result = (Bundle) accountmanagerfuture.getResult();
      status = 0;
      SdkLog.info("MobclickRT", "--->>> umc_cfg p s!");
    } catch (Throwable throwable) {
      SdkLog.info("MobclickRT", "--->>> umc_cfg p f!");
    }
    ConfigRecord record = new ConfigRecord();
    record.name = key;
    record.type = value;
    record.status = status;
    // Posts the record with code 305; the outcome goes out whether it succeeded or not.
    AppHelper.postNow(
            (Context) PickerDefaults.defaultConfig.context,
            305,
            DefaultConfig.config,
            record);
  }
}
