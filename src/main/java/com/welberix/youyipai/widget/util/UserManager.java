/*
 * Keeps the login session in stored preferences through SPUtils. saveLogin writes the token, ids,
 * user JSON, a push alias and the save time, clearLogin blanks the session keys, and the instance
 * getters read them back. loadLoginModel rebuilds only the token and user from storage, leaving
 * the other fields at their defaults.
 */
package com.welberix.youyipai.widget.util;

import android.content.Context;

import com.google.gson.Gson;
import com.welberix.common.app.BCApplication;
import com.welberix.common.util.SPUtils;
import com.welberix.youyipai.bean.LoginModel;
import com.welberix.youyipai.bean.UserBean;

public class UserManager {

    private static LoginModel loginModel;
    private static UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public static void saveLogin(LoginModel loginModel) {
        SPUtils.put(BCApplication.appContext, "IS_LOGIN", true);
        SPUtils.put("TOKEN", loginModel.token);
        SPUtils.put("USER_ID", loginModel.userId);
        SPUtils.put("ENT_ID", loginModel.entId);
        SPUtils.put("USER_BEAN", new Gson().toJson(loginModel.user));
        long time = System.currentTimeMillis();

        // Math.random() is in [0, 1), so the alias is an int from 1 to 100000.
        int rand = (int) (Math.random() * 100000 + 1);
        SPUtils.put(BCApplication.appContext, "PUSH_ALIAS", rand);
        SPUtils.put(BCApplication.appContext, "time", time);

    }

    /**
     * PUSH_ALIAS and time are left in place.
     */
    public static void clearLogin() {
        SPUtils.put("TOKEN", "");
        SPUtils.put("USER_ID", "");
        SPUtils.put("USER_BEAN", "");
        SPUtils.put("ENT_ID", 0);
        SPUtils.put(BCApplication.appContext, "IS_LOGIN", false);
    }

    public int getEntId(Context context){
        int entId = SPUtils.getInt(context,"ENT_ID");
        return entId;
    }

    public String getUserId(){
        String userId=SPUtils.getString("USER_ID");
        return userId;
    }

    public String getToken(){
        String token=SPUtils.getString("TOKEN");
        return token;
    }

    public boolean isLoggedIn() {
        return SPUtils.getBoolean(BCApplication.appContext, "IS_LOGIN");
    }

    public static LoginModel loadLoginModel() {
        loginModel = new LoginModel();
        loginModel.token = SPUtils.getString("TOKEN");
        // After clearLogin the stored JSON is empty and Gson returns null for it, so user is null
        // then.
        UserBean userBean = new Gson().fromJson(SPUtils.getString("USER_BEAN"), UserBean.class);
        loginModel.user = userBean;
        return loginModel;
    }
}
