/*
 * Invite-friends screen. On creation it loads the invite text with InviteContentTask and registers
 * a receiver that reloads the text on each ACTION_UPDATE broadcast; onDestroy unregisters it.
 * Pressing invite counts the entered contacts, shows a progress dialog that cannot be cancelled
 * and sends the input with InviteFriendTask. onInviteSent then clears both the input and the
 * count.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrevex.R;

/**
 * 邀请好友。
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * 邀请语更新的广播。
	 */
	static final String ACTION_UPDATE = "cn.wyt.recommend.update";
	
	TextView inviteContentText;
	
	String inviteContent;
	
	/**
	 * 本次邀请的好友个数。
	 */
	int inviteCount;
	
	private EditText inviteeInput;
	
	private BroadcastReceiver updateReceiver = new RecommendUpdateReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recommend);
		setTitleText("");
		setTitleClickListener(this);
		
		inviteContentText = (TextView) findViewById(R.id.tv_invite_content);
		inviteeInput = (EditText) findViewById(R.id.et_invitee);
		findViewById(R.id.btn_invite).setOnClickListener(this);
		
		new InviteContentTask(this).execute();
		registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invite:
			String invitee = inviteeInput.getText().toString().trim();
			// Contacts are separated by runs of ASCII or full-width commas and whitespace, so "a,
			// b，c" counts 3. An empty input is counted as 0 without splitting.
			inviteCount = invitee.isEmpty() ? 0 : invitee.split("[,，\\s]+").length;
			showProgress("", "正在发送邀请...", false);
			new InviteFriendTask(this, invitee).execute();
			break;
		case R.id.title_left_iv:
			finish();
			break;
		}
	}
	
	void onInviteSent() {
		inviteeInput.setText("");
		inviteCount = 0;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}
	
}
