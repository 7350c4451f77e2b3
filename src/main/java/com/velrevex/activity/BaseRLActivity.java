/*
 * Base class for the register and login screens. onLogin records the signed-in account in the
 * UserInfo and AccountInfo singletons and in the settings, asks the application to update the
 * balance, opens the main tabs and closes this screen. Failures and timeouts only show a toast.
 */
package com.velrevex.activity;

import android.os.Handler;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.extralib.user.UserInfo;
import com.velrevex.util.CommonUtils;

/**
 * 注册和登录界面的基类。
 */
public class BaseRLActivity extends BaseActivity {
	
	Handler handler = new Handler();
	
	/**
	 * 登录成功: 保存账户, 获取余额并进入主界面。
	 */
	protected void onLogin(String userId, String phone, String password, String first) {
		UserInfo user = UserInfo.getInstance();
		user.loggedIn = true;
		user.userId = userId;
		user.phone = phone;
		user.password = password;
		
		AccountInfo account = AccountInfo.getInstance();
		account.username = userId;
		account.userToken = password;
		account.phone = phone;
		
		// commit writes to storage before it returns, so the credentials are saved before this
		// screen finishes.
		getPrefs().edit()
				.putString("username", userId)
				.putString("password", password)
				.putString("phone", phone)
				.commit();
		
		getApp().updateBalance();
		launch(MainTabActivity.class);
		finish();
	}
	
	protected void onFailure(String reason) {
		showToast(reason);
	}
	
	protected void onTimeout(String url) {
		showToast(CommonUtils.getErrorMessage(null));
	}
	
	protected void goNext() {
		finish();
	}
	
}
