/*
 * Launch screen that waits two seconds and then either shows the guide or tries an automatic login
 * with the saved credentials. needsGuide is set on the first launch, or when the SIM subscriber id
 * differs from the saved one; in that case the new id is stored and SplashFinishRunnable is
 * posted, otherwise SplashLoginRunnable is posted with the saved username, password and phone. The
 * overridden base-class outcomes end the screen. A successful login either defers to super.onLogin
 * or fills UserInfo itself and opens the guide, while failure and timeout lead to the guide or to
 * registration. onDestroy removes all three runnables from the handler.
 */
package com.velrevex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.wjt.extralib.user.UserInfo;
import com.velrevex.R;
import com.velrevex.service.WytService;
import com.velrevex.util.ActionBarHelper;
import com.velrevex.util.AppPreferences;

public class SplashActivity extends BaseRLActivity {
	
	/**
	 * Three dot strings of growing length; dotIndex is package-private, so other classes in this
	 * package can step through them.
	 */
	static final String[]	dots	= { ".", "..", "..." };
	int dotIndex;
	
	boolean needsGuide;
	
	TextView dotText;
	
	private Runnable dotRunnable = new SplashTextRunnable(this);
	
	private Runnable nextRunnable;
	
	/**
	 * A static package-private helper, so code outside this class can clear the guide flag.
	 */
	static void clearGuideFlag(SplashActivity activity) {
		activity.needsGuide = false;
	}
	
	@Override
	protected final void onLogin(String userId, String phone, String password, String first) {
		launch();
		
		((WytApplication) getApplication()).startBackgroundTasks();
		
		// Without the guide, the base class finishes the login in its usual way.
		if(!needsGuide) {
			super.onLogin(userId, phone, password, first);
		} else {
			// With the guide, super.onLogin is bypassed, so the login state is copied into
			// UserInfo here instead.
			UserInfo.getInstance().loggedIn = true;
			UserInfo.getInstance().password = password;
			UserInfo.getInstance().userId = userId;
			UserInfo.getInstance().phone = phone;
			
			// Cleared so that a later goNext does not open the guide a second time.
			needsGuide = false;
			Intent intent = new Intent(this, GuidesActivity.class);
			intent.putExtra("first", first);
			launchIntent(intent);
			
			//获取余额
			((WytApplication) getApplication()).updateBalance();
			
			Intent i = new Intent(this,WytService.class);
			i.setAction("");//启动后台service
			startService(i);
		}
	}

	@Override
	protected final void onFailure(String reason) {
		goNext();
	}

	@Override
	protected final void onTimeout(String url) {
		goNext();
	}

	@Override
	protected final void goNext() {
		// Finishes the splash screen before choosing the next one; the guide takes priority over
		// registration only while the flag is still set.
		finish();
		((WytApplication) getApplication()).startBackgroundTasks();
		if(needsGuide) {
			needsGuide = false;
			launch(GuidesActivity.class);
		} else {
			launch(RegisterActivity.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getActionBar is reached through reflection, so the call is resolved at runtime. Any
		// failure is caught and only printed, and the splash continues.
		try {
			if(UserInfo.getInstance().hasActionBar) {
				Object actionBar = getClass().getMethod("getActionBar").invoke(this);
				actionBar.getClass().getMethod("hide").invoke(actionBar);
				ActionBarHelper.setup(actionBar);
				actionBar.getClass().getMethod("setDisplayOptions", int.class).invoke(actionBar, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.layout_splash);
		dotText = (TextView) findViewById(R.id.tv_dot);
		
		String username = AppPreferences.getSettings(this).getString("username", null);
		String password = AppPreferences.getSettings(this).getString("password", null);
		String phone = AppPreferences.getSettings(this).getString("phone", null);
		boolean firstLogin = AppPreferences.getSettings(this).getBoolean("first_login", true);
		
		
		TelephonyManager telephonyManager =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// 无SIM卡时记为"null", 以免每次启动都当作新卡
		String currentIMSI = String.valueOf(telephonyManager.getSubscriberId());
		String savedIMSI = AppPreferences.getSettings(this).getString("imsi", null);
		// The SIM counts as new when no id was saved yet or the saved one differs.
		boolean isNewSIM = savedIMSI == null || !savedIMSI.equals(currentIMSI);
		
		needsGuide = firstLogin || isNewSIM;
		
		SharedPreferences.Editor edit = AppPreferences.getSettings(this).edit();
		// On the first launch only, a launcher shortcut to MainTabActivity is requested with
		// "duplicate" false, and first_login is then cleared.
		if(firstLogin) {
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);    
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);    
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			shortcutIntent.setClass(this, MainTabActivity.class);    
			Intent addShortcutIntent = new Intent(  "com.android.launcher.action.INSTALL_SHORTCUT");    
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);    
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));    
			addShortcutIntent.putExtra("duplicate", false);    
			addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));    
			sendBroadcast(addShortcutIntent);
			
			edit.putBoolean("first_login", false);
			edit.commit();
		}
		
		if(needsGuide) {
			edit.putString("imsi", currentIMSI);
			edit.commit();
			// The runnable is kept in nextRunnable so onDestroy can remove it if the screen closes
			// within the two seconds.
			handler.postDelayed(nextRunnable = new SplashFinishRunnable(this), 2000);
		} else {
			handler.postDelayed(nextRunnable = new SplashLoginRunnable(this, username, password, phone), 2000);
		}
		UserInfo.getInstance().launched = true;
		
		// startRunnable is a field initializer that runs at construction, so it is already set
		// here even though it is declared below.
		startRunnable.run();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the posted callbacks keeps them from running after the activity is destroyed.
		handler.removeCallbacks(dotRunnable);
		handler.removeCallbacks(startRunnable);
		handler.removeCallbacks(nextRunnable);
	}
	
	private Runnable startRunnable = new SplashTextRunnable(this);
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 不处理Menu键的事件
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
