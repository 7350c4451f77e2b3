/*
 * Phone registration flow. Both buttons go through request, which runs the server call in a
 * background CheckinTask and passes the JSON to onResponse. After a successful code request, a
 * 60-second countdown starts: a Timer runs CountdownTask and showCountdown keeps the button in
 * step. After a successful registration, the returned uid and password go to onLogin.
 * RegisterCallback is told when each request starts and finishes and whether it failed or
 * succeeded.
 */
package com.velrevex.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wjt.extralib.callback.RequestCallback;
import com.wjt.lib.ApiClient;
import com.wjt.lib.AsyncJob;
import com.wjt.lib.CheckinTask;
import com.velrevex.R;
import com.velrevex.util.CommonUtils;
import com.velrevex.view.ConfirmDialog;

import org.json.JSONObject;

import java.util.Timer;

/**
 * 手机号注册: 获取短信验证码, 凭验证码注册并登录。
 */
public class RegisterActivity extends BaseRLActivity implements View.OnClickListener {
	
	CheckBox agreementCheck;
	
	/**
	 * 重新获取验证码前剩余的秒数。
	 */
	int countdown;
	
	Handler countdownHandler = new CountdownHandler(this);
	
	private Timer countdownTimer;
	
	private EditText phoneInput;
	private EditText codeInput;
	private Button codeButton;
	
	private RequestCallback callback = new RegisterCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		codeButton = (Button) findViewById(R.id.btn_get_code);
		codeButton.setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		
		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
		findViewById(R.id.tv_agreement).setOnClickListener(new AgreementToggleListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code:
			request("mobile/get_code");
			break;
		case R.id.btn_register:
			// Nothing is sent until the agreement box is ticked.
			if (agreementCheck.isChecked()) {
				request("mobile/register");
			} else {
				new ConfirmDialog(this, "请先阅读并同意用户协议", new DismissDialogListener(this)).show();
			}
			break;
		}
	}
	
	private void request(final String path) {
		final ContentValues values = new ContentValues();
		values.put("phone", phoneInput.getText().toString().trim());
		values.put("code", codeInput.getText().toString().trim());
		
		// onStart is called before the background call starts; onResponse always calls onFinish
		// first, whatever the outcome.
		callback.onStart();
		new CheckinTask(this, new AsyncJob() {
			@Override
			public Object runInBackground() {
				return ApiClient.requestWithValues(path, null, null, values);
			}
			
			@Override
			public void onResult(Object result) {
				// The phone comes from values and not from the field, so an edit made while the
				// request runs does not change what onLogin stores.
				onResponse(path, values.getAsString("phone"), (JSONObject) result);
			}
		}).request();
	}
	
	private void onResponse(String path, String phone, JSONObject result) {
		callback.onFinish();
		// A null result, meaning no reply, counts as failure. So does any result code other than
		// 0, and a missing code is read as -1. getErrorMessage shows the network message for null
		// and the server's reason otherwise.
		if (result == null || result.optInt("result", -1) != 0) {
			callback.onMessage(CommonUtils.getErrorMessage(result));
			callback.onFailure();
		} else if ("mobile/get_code".equals(path)) {
			callback.onCodeSent();
			// The countdown is set and shown before the timer exists, so the button is disabled
			// and reads 60秒 at once. The timer's first run comes one second later, then one every
			// second.
			countdown = 60;
			showCountdown();
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
		} else {
			callback.onSuccess();
			onLogin(result.optString("uid"), phone, result.optString("password"), result.optString("first"));
		}
	}
	
	/**
	 * 倒计时期间获取验证码按钮不可用, 显示剩余秒数。
	 */
	void showCountdown() {
		if (countdown > 0) {
			codeButton.setEnabled(false);
			codeButton.setText(countdown + "秒");
		} else {
			// Reached only after a code request has created the timer, because countdown starts at
			// 60 there. Cancelling stops the ticks, and the button gets back its original label.
			countdownTimer.cancel();
			codeButton.setEnabled(true);
			codeButton.setText(R.string.get_code);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when no code was ever requested; cancelling stops ticks from reaching a destroyed
		// screen.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
	
}
