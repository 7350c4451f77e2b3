/*
 * Member-centre screen showing the user's number, a VIP badge, the VIP button text and an avatar.
 * refreshProfile fills these views from UserInfo and ContactManager; it runs once in onCreate and
 * again whenever a "cn.wyt.balance.update" broadcast reaches balanceReceiver, which can use the
 * static updateProfile to reach the private method. The receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wjt.extralib.user.UserInfo;
import com.wjt.lib.bean.Contact;
import com.wjt.lib.manager.ContactManager;
import com.wjt.lib.view.ColorTextView;
import com.velrevex.R;

public class VipActivity extends BaseActivity implements
		View.OnClickListener {
	private ColorTextView numberText;
	private ImageView headImage;
	private View vipBadge;
	private Button vipButton;
	
	BroadcastReceiver balanceReceiver = new BalanceUpdateReceiver(this);

	/**
	 * A package-private static bridge that lets other classes in this package trigger the private
	 * refresh.
	 */
	static void updateProfile(VipActivity activity) {
		activity.refreshProfile();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_member_center);
		setTitleText("");
		setTitleClickListener(this);
		
		numberText = (ColorTextView) findViewById(R.id.tvNumber);
		headImage = (ImageView) findViewById(R.id.ivHead);
		vipBadge = findViewById(R.id.ivheadVip);
		vipButton = (Button) findViewById(R.id.btn_vip);
		vipButton.setOnClickListener(this);

		refreshProfile();
		
		IntentFilter intentFilter = new IntentFilter("cn.wyt.balance.update");
		registerReceiver(balanceReceiver, intentFilter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens MainTabActivity on the recharge tab, then falls through to finish so this screen
		// closes.
		case R.id.btn_vip: {
			// 充值
			Intent intent = new Intent();
			intent.putExtra("tab", "RechargeActivity");
			intent.setClass(this, MainTabActivity.class);
			startActivity(intent);
		}
			// 继续执行，关闭当前页面
		case R.id.title_left_iv:
			finish();
			break;
		}
	}

	private void refreshProfile() {
		numberText.setColorText(UserInfo.getInstance().userId + "",
				UserInfo.getInstance().userId);
		
		// 设置头像图片
		boolean vip = UserInfo.getInstance().isVip();
		vipBadge.setVisibility(vip ? View.VISIBLE : View.GONE);
		vipButton.setText(vip ? R.string.member_btn2 : R.string.member_btn);
		
		// The default avatar follows VIP status; it is used when no contact matches the user's
		// phone or the match has no photo bytes.
		int defHead = vip ? R.drawable.yu_e_head_vip_moren : R.drawable.yu_e_head;
		Contact item = ContactManager.getInstance().findByNumber(
				UserInfo.getInstance().phone);
		if (item != null) {
			byte[] face = item.photo;
			if (face == null || face.length == 0) {
				headImage.setImageResource(defHead);
			} else {
				// decodeByteArray returns null for data it cannot decode, which leaves the image
				// view empty rather than showing the default.
				headImage.setImageBitmap(BitmapFactory.decodeByteArray(item.photo, 0,
						item.photo.length));
			}
		} else {
			headImage.setImageResource(defHead);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the destroyed activity would leak
		// its receiver.
		unregisterReceiver(balanceReceiver);
	}
	
}
