/*
 * Lets the user edit a share message and post it to one of four social platforms. onCreate fills
 * the input with the cached text for the share type taken from the intent, or with a formatted
 * fallback carrying the user id. It attaches the text watcher before setting that text, so the
 * watcher also sees the initial content, then asks ShareTextApi for fresh text, which comes back
 * through contentCallback. Tapping a platform icon shows a progress dialog and passes the current
 * text, the user id and the platform name to ShareHelper, which reports its outcome to
 * shareListener.
 */
package com.velrevex.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.wjt.extralib.api.RequestCallback;
import com.wjt.extralib.api.ShareTextApi;
import com.wjt.extralib.user.UserInfo;
import com.wjt.share.ShareHelper;
import com.velrevex.R;

/**
 * 分享界面。
 *
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText contentInput;
	/**
	 * Package-private, like maxLength, so other classes in this package can reach the counter view
	 * and the limit.
	 */
	TextView countText;
	
	private final String defaultText = "";
	final int maxLength = 140;
	
	private String userId;
	private TextView snsTipsView;
	
	private TextWatcher textWatcher = new ShareTextWatcher(this);
	
	private RequestCallback contentCallback = new ShareContentCallback(this);
	
	private PlatformActionListener shareListener = new ShareListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_share);
		countText = (TextView) this.findViewById(R.id.tv_count);
		contentInput = (EditText) this.findViewById(R.id.et_content);
		snsTipsView = (TextView) this.findViewById(R.id.share_sns_tips);
		
		setTitleText("");
		setTitleClickListener(this);
		
		UserInfo userInfo = UserInfo.getInstance();
		
		int shareType = this.getIntent().getIntExtra("", 1);
		// Defaults to -100 when the extra is absent; the value is passed to fetchText as a string.
		int lastHits = this.getIntent().getIntExtra("", -100);
		
		String text = ShareTextApi.getCachedText(shareType);
		// A null result means nothing is cached for this share type, so the fallback text with the
		// user id is used instead.
		if (text == null) {
			text = String.format("", userInfo.userId);
		}
		
		contentInput.addTextChangedListener(textWatcher);
		
		this.setContentText(text);
		
		String snsTips = readRawText(R.raw.share_sns_tips);
		if (snsTips != null) {
			this.snsTipsView.setText(Html.fromHtml(snsTips));
		}
		
		// String concatenation turns the id into text; a null id would become the text "null".
		userId = "" + userInfo.userId;
		ShareTextApi.fetchText(shareType, String.valueOf(lastHits), contentCallback);
		
		this.bindIconClicks();
	}
	
	/**
	 * 为内容输入框设置文本和光标位置。
	 * @param text
	 */
	final void setContentText(String text) {
		// The text must be set before the selection, because setSelection with an index beyond the
		// current length throws. A null text would fail at length().
		contentInput.setText(text);
		// 设置光标位置
		contentInput.setSelection(text.length());
	}
	
	/**
	 * 为图标按钮设置监听器。
	 */
	private void bindIconClicks() {
		// All four platform icons share this activity as listener; onClick tells them apart by
		// view id.
		int[] ids = { R.id.iv_qq, R.id.iv_qzone, R.id.iv_sina, R.id.iv_tencent };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		String platformName = null;
		switch(v.getId()){
		// The title's back icon only closes the screen and returns before any share is started.
		case R.id.title_left_iv:
			finish();
			return;
		case R.id.iv_sina:
			platformName = SinaWeibo.NAME;
			break;
		case R.id.iv_tencent:
			platformName = TencentWeibo.NAME;
			break;
		case R.id.iv_qzone:
			platformName = QZone.NAME;
			break;
		case R.id.iv_qq:
			platformName = QQ.NAME;
			break;
		default:
			break;
		}
		// The progress dialog is shown before ShareHelper.share is called.
		this.showProgress("", "", true);
		ShareHelper.share(this, userId, contentInput.getText().toString(), platformName, shareListener);
	}
	
}
