/*
 * Application entry point: on create it stores the app context and this instance in statics, then
 * builds the network client. The base URL comes from a system property, with a fixed default when
 * that property is absent.
 */
package com.welberix.common.app;

import android.app.Application;
import android.content.Context;

import com.welberix.common.network.Network;
import com.welberix.common.util.ToastUtils;

public class BCApplication extends Application{

  public static Context appContext; //全局App Context
  private  static BCApplication instance;

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
    instance = this;
    Network.Builder builder =
        new Network.Builder().setBaseUrl(System.getProperty("youyipai.baseUrl", "https://api.service.example/app/"));
    builder.build();

  }

  /**
   * @return App Application
   */
  public static Application getInstance(){
    return instance;
  }

  /**
   * 统一处理消息提示
   * @param message message
   */
  public void showToast(Context context,String message){
    ToastUtils.showShortIfNotEmpty(appContext,message);
  }



}
