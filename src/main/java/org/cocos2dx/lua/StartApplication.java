/*
 * Sets up the application process: a helper is installed as soon as the base context is attached,
 * and creation starts crash reporting before the provider check and then the game and other SDK
 * initialisation.
 */
package org.cocos2dx.lua;

import android.content.Context;

import com.renronex.core.GuGameApplication;
import com.renronex.core.PhoneUtils;
import com.renronex.othersdk.OtherClass;
import com.secneo.mmb.Helper;
import com.tencent.bugly.crashreport.CrashReport;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Called after super so the base context is already attached when the helper receives this
    // instance.
    Helper.install(StartApplication.this);
  }

  @Override
  public void onCreate(){
      CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
      int type = PhoneUtils.getProvidersType(this);
      // The wrapper's own setup only runs for provider type 2
      if (type == 2) {
          super.onCreate();
      }

      GuGameApplication.initApp(this,"RenroNexP","YOUR_APP_KEY");

      OtherClass.getInstance().init(this);
  }
}
