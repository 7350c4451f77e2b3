/*
 * Stand-in for the maker's account server and its client library (com.wjt.lib.ApiClient), which no
 * registry serves. Requests are answered in-process from an in-memory store that lives as long as
 * the process; there is no answer (null) while LibConfig.serverUrl is unset. SMS is not rebuilt: a
 * requested code is written to the log instead of being sent.
 */
package com.wjt.lib;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class ApiClient {

  private static final class Account {
    String userId;
    String phone;
    String password;
    String validDate;
    String checkinDate;
    String shareDate;
    int basicBalance;
    int giftBalance;
  }

  private static final Map<String, Account> accounts = new HashMap<>();
  private static final Map<String, String> codes = new HashMap<>();
  private static final Random random = new Random();
  private static int lastUserId = 10000;

  private ApiClient() {
  }

  public static JSONObject request(String path, String user, String token) {
    return requestWithValues(path, user, token, new ContentValues());
  }

  public static synchronized JSONObject requestWithValues(String path, String user, String token,
      ContentValues values) {
    if (LibConfig.serverUrl == null) {
      return null;
    }
    try {
      return answer(path, user, token, values);
    } catch (JSONException e) {
      return null;
    }
  }

  private static JSONObject answer(String path, String user, String token, ContentValues values)
      throws JSONException {
    String phone = values.getAsString("phone");
    if ("mobile/get_code".equals(path)) {
      if (TextUtils.isEmpty(phone)) {
        return fail(1, "请输入手机号码");
      }
      String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
      codes.put(phone, code);
      Log.i("ApiClient", "SMS to " + phone + ": " + code);
      return ok();
    }
    if ("mobile/register".equals(path)) {
      String code = values.getAsString("code");
      if (TextUtils.isEmpty(code) || !code.equals(codes.get(phone))) {
        return fail(2, "验证码错误, 请重新输入");
      }
      codes.remove(phone);
      Account account = null;
      for (Account a : accounts.values()) {
        if (a.phone.equals(phone)) {
          account = a;
        }
      }
      boolean first = account == null;
      if (first) {
        account = new Account();
        account.userId = String.valueOf(++lastUserId);
        account.phone = phone;
        account.password = String.format(Locale.US, "%08d", random.nextInt(100000000));
        account.validDate = day(30);
        accounts.put(account.userId, account);
      }
      return ok().put("uid", account.userId).put("password", account.password)
          .put("first", first ? "y" : "n");
    }

    Account account = accounts.get(user);
    if (account == null || !account.password.equals(token)) {
      return fail(3, "账号或密码错误, 请重新登录");
    }
    String today = day(0);
    switch (path) {
      case "mobile/login":
        return ok().put("phone", account.phone);
      case "mobile/search_account":
        return ok().put("basicbalance", "" + account.basicBalance)
            .put("balance", "" + (account.basicBalance + account.giftBalance))
            .put("giftbalance", "" + account.giftBalance)
            .put("phone", account.phone)
            .put("valid_date", account.validDate)
            .put("vip_validtime", "")
            .put("display_vaild_date", "");
      case "mobile/Check_In":
        if (today.equals(account.checkinDate)) {
          return fail(26, "您今天已经签到过了, 明天再来吧!").put("shareContent", shareText(account));
        }
        int award = 1 + random.nextInt(10);
        account.checkinDate = today;
        account.giftBalance += award;
        return ok().put("award", award).put("shareContent", shareText(account));
      case "mobile/getInviteContent":
        return ok().put("content", "快来和我一起打免费电话! 注册时填写邀请人ID " + account.userId
            + ", 我们都能获得赠送话费。");
      case "mobile/Invite_Notice":
        if (TextUtils.isEmpty(values.getAsString("invitee"))) {
          return fail(4, "请输入好友的手机号码");
        }
        return ok();
      case "mobile/upgrade":
        return ok().put("upgradeCode", 2)
            .put("description", "新版本 2.0: 签到和分享更稳定。")
            .put("downUrl", LibConfig.serverUrl + "download/" + values.getAsString("packageName") + ".apk")
            .put("must", "n");
      case "mobile/share_report":
        boolean awarded = !today.equals(account.shareDate);
        if (awarded) {
          account.shareDate = today;
          account.giftBalance += 10;
        }
        return ok().put("award", awarded ? 10 : 0);
      case "mobile/share_text":
        return ok().put("content", shareText(account));
      default:
        return fail(404, "不支持的请求: " + path);
    }
  }

  private static String shareText(Account account) {
    return "我每天签到领免费话费, 注册时填写我的ID " + account.userId + " 你也能领!";
  }

  private static String day(int daysFromToday) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
  }

  private static JSONObject ok() throws JSONException {
    return new JSONObject().put("result", 0);
  }

  private static JSONObject fail(int result, String reason) throws JSONException {
    return new JSONObject().put("result", result).put("reason", reason);
  }
}
