/*
 * Base screen that pre-fills a message box and builds a row of toggles for share platforms. Its
 * onCreate looks up views by id, so a subclass must set its content view before calling
 * super.onCreate, as SigninActivity does. For each of the two platforms it inflates a widget, tags
 * it with the platform name so the shared click listener can tell the widgets apart, and marks the
 * icon and flag as selected when ShareHelper reports that platform as authorized. The multi-share
 * button uses the same listener.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.wjt.extralib.user.UserInfo;
import com.wjt.share.ShareHelper;
import com.velrevex.R;

public class ShareBaseActivity extends BaseActivity {
	
	/**
	 * Parallel to mediaIcons: index i pairs a platform name with its icon, so both arrays must
	 * stay the same length and order.
	 */
	private static final String[] mediaNames = new String[] { SinaWeibo.NAME, TencentWeibo.NAME };
	private static final int[] mediaIcons = new int[] { R.drawable.share_sina_selector, R.drawable.share_tencent_selector };
	
	/**
	 * Read once, when the activity object is constructed.
	 */
	final String userIdText = "" + UserInfo.getInstance().userId;
	
	protected EditText messageInput;
	TextView countText;
	
	private String template = "";
	
	final int maxLength = 140;
	
	private View.OnClickListener clickListener = new ShareClickListener(this);
	private TextWatcher textWatcher = new ShareBaseTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		countText = (TextView) findViewById(R.id.tv_count);
		messageInput = (EditText) findViewById(R.id.et_message);
				
		messageInput.addTextChangedListener(textWatcher);
		String text = String.format(template, UserInfo.getInstance().userId);
		messageInput.setText(text);
		
		// Puts the cursor at the end of the pre-filled text.
		messageInput.setSelection(text.length());
		
		findViewById(R.id.btn_multi_share).setOnClickListener(clickListener);
		
		LinearLayout snsLayout = (LinearLayout) findViewById(R.id.ll_sns);
		// Clears any children defined in the layout, so only the generated platform widgets
		// remain.
		snsLayout.removeAllViews();
		
		for (int i = 0; i < mediaNames.length; i++) {
			boolean selected = ShareHelper.isAuthorized(this, mediaNames[i]);
			
			View mediaLayout = RelativeLayout.inflate(this, R.layout.widget_share_media, null);
			// No left padding; top, right and bottom get 5 pixels.
			mediaLayout.setPadding(0, 5, 5, 5);
			mediaLayout.setTag(mediaNames[i]);
			mediaLayout.setOnClickListener(clickListener);
			snsLayout.addView(mediaLayout);
			
			ImageView icon = (ImageView) mediaLayout.findViewById(R.id.btn_share);
			icon.setImageResource(mediaIcons[i]);
			icon.setSelected(selected);
			
			View flag = mediaLayout.findViewById(R.id.btn_selected);
			flag.setSelected(selected);
			// An unauthorized platform hides its flag with GONE, so the flag takes no space.
			flag.setVisibility(selected ? View.VISIBLE : View.GONE);
		}
	}
	
}
