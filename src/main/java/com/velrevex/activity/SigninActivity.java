/*
 * Daily check-in screen with a daily reminder alarm. The last check-in day is kept as a formatted
 * date string in the check-in preferences, and hasCheckedInToday compares it with today's date
 * formatted the same way. The reminder time is stored in settings as an "hour:minute" string
 * defaulting to "9:40", and it is read by the label in onCreate, by the time picker and by
 * updateAlarm. setAlarm always cancels before scheduling, and both it and cancelAlarm build the
 * same broadcast PendingIntent, so a cancel hits the scheduled alarm. The package-private static
 * helpers let companion classes that hold this activity update the alarm and record a check-in.
 */
package com.velrevex.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wjt.lib.CheckinTask;
import com.velrevex.R;
import com.velrevex.receiver.AlarmReceiver;
import com.velrevex.util.AppPreferences;

import java.util.Calendar;
import java.util.Date;

public class SigninActivity extends ShareBaseActivity implements View.OnClickListener {
	
	/**
	 * The text view for "checkin".
	 */
	TextView	checkinText;

	/**
	 * The "checkin" button.
	 */
	View checkinButton;

	/**
	 * the "earn more" view.
	 */
	View earnMoreView;
	
	TextView proDateText;
	
	private CheckBox remindCheckBox;
	
	private TimePickerDialog.OnTimeSetListener timeSetListener = new AlarmTimeSetListener(this);
	
	/**
	 * This constant indicates the alarm action.
	 */
	protected static final String ALARM_ACTION = "cn.wyt.checkin.alarm";
	
	/**
	 * AlarmManager.cancel matches an intent with the same action, component and request code 0,
	 * which is exactly what setAlarm schedules.
	 */
	private static void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmReceiver.class);
		i.setAction(ALARM_ACTION);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		alarmManager.cancel(pi);
		Log.w("CheckInActivity", " cancel alarm!!!");
	}
	
	/**
	 * alarmTime must look like "9:40". A missing colon throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public static void setAlarm(Context context, String alarmTime, boolean hasCheckIn) {
		cancelAlarm(context);
		
		String[] split = alarmTime.split(":");
		int hour = Integer.parseInt(split[0]);
		int minute = Integer.parseInt(split[1]);
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		
		// The first alarm moves to tomorrow when the user has already checked in or today's time
		// has passed. For example, with 9:40 the alarm rings today at 8:00 if the user has not
		// checked in, but tomorrow at 10:00.
		if (hasCheckIn || System.currentTimeMillis() - calendar.getTimeInMillis() > 0) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, AlarmReceiver.class);
		i.setAction(ALARM_ACTION);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		// RTC_WAKEUP wakes the device at the wall-clock time, and the alarm then repeats every
		// INTERVAL_DAY.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
		Log.w("CheckInActivity", "set checkin alarm:" + alarmTime + " today has checkin:" + hasCheckIn + " frist alarm time:" + calendar.getTime());
	}
	
	/**
	 * 取消提醒，或按保存的时间重新设置提醒。
	 */
	static void updateAlarm(SigninActivity activity, boolean cancel) {
		// Passing true only removes the alarm; false reschedules it from the saved time and
		// today's check-in state.
		if (cancel) {
			cancelAlarm(activity);
		} else {
			setAlarm(activity, AppPreferences.getSettings(activity).getString("cn.wyt.checkin.alarm.time", "9:40"), activity.hasCheckedInToday());
		}
	}
	
	/**
	 * 记录今天已签到。
	 */
	static void saveCheckinDate(SigninActivity activity) {
		// Written with commit, so the date is already on disk when hasCheckedInToday next reads
		// it.
		String todaysDate = AppPreferences.formatDate(new Date(), "");
		AppPreferences.getCheckinPrefs(activity).edit().putString("cn.wyt.checkin.prev.date", todaysDate).commit();
	}
	
	public final boolean hasCheckedInToday() {
		String lastCheckinDate = AppPreferences.getCheckinPrefs(this).getString("cn.wyt.checkin.prev.date", "");
		String todaysDate = AppPreferences.formatDate(new Date(), "");
		// Plain string equality, so a check-in counts only when both sides were formatted from the
		// same calendar day.
		return todaysDate.equals(lastCheckinDate);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_checkin:
			showProgress("", "正在连接服务器...", false);
			trackEvent("checkin", "normal");
			// The progress dialog is shown before the asynchronous request starts; CheckinCallback
			// receives the result.
			new CheckinTask(this, new CheckinCallback(this)).request();
			break;
		case R.id.recom:
			launch(RecommendActivity.class);
			break;
		case R.id.share:
			Intent share = new Intent(this, ShareActivity.class);
			share.putExtra("ShareType", 1);
			launchIntent(share);
			break;
		case R.id.fankui:
			launch(FeedbackActivity.class);
			break;
		case R.id.check4:
			// Activity caches a managed dialog after its first creation, so the picker's initial
			// time is read from settings only the first time it opens.
			showDialog(0);
			break;
		case R.id.title_left_iv:
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The content view is set before super.onCreate, because ShareBaseActivity.onCreate looks
		// up tv_count, et_message and ll_sns at once.
		setContentView(R.layout.layout_checkin);
		super.onCreate(icicle);
		
		// By this point super.onCreate has run, so messageInput exists for later use in this
		// method.
		setTitleText("");
		setTitleClickListener(this);
		
		checkinText = (TextView) this.findViewById(R.id.tvCheckin);
		checkinButton = this.findViewById(R.id.btn_checkin);
		checkinButton.setOnClickListener(this);
		earnMoreView = this.findViewById(R.id.earn_more);
		
		proDateText = (TextView) this.findViewById(R.id.tvCheckProDate);
		String time = AppPreferences.getSettings(this).getString("cn.wyt.checkin.alarm.time", "9:40");
		proDateText.setText(String.format(getString(R.string.checkin_prold), time));
		
		int[] ids = { R.id.recom, R.id.share, R.id.fankui, R.id.check4 };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		
		remindCheckBox = (CheckBox) findViewById(R.id.cbCheckin);
		// The reminder is on by default when the user has never changed the setting.
		remindCheckBox.setChecked(AppPreferences.getSettings(this).getBoolean("remind_signin", true));
		remindCheckBox.setOnCheckedChangeListener(new RemindCheckListener(this));
		
		// After today's check-in the button is hidden and the earn-more view shown, and a saved
		// share text, if any, replaces the default message.
		if (this.hasCheckedInToday()) {
			checkinText.setText("");
			checkinButton.setVisibility(View.GONE);
			earnMoreView.setVisibility(View.VISIBLE);
			String text = AppPreferences.getSettings(this).getString("com.velrevex.share.checkin", "");
			if (!TextUtils.isEmpty(text)) {
				this.messageInput.setText(text);
			}
		}
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch (id) {
		case 0: {
			String time = AppPreferences.getSettings(this).getString("cn.wyt.checkin.alarm.time", "9:40");
			String[] split = time.split(":");
			int hour = Integer.parseInt(split[0]);
			int minute = Integer.parseInt(split[1]);
			// The last argument false opens the picker in 12-hour mode.
			result = new TimePickerDialog(this, timeSetListener, hour, minute, false);
		}
			break;
		}
		// Any id other than 0 yields null.
		return result;
	}
	
}
