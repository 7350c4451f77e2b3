/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the logged-in
 * account and its balances as the server last reported them. Dates are yyyy-MM-dd.
 */
package com.wjt.extralib.model;

import com.wjt.extralib.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AccountInfo {
  private static final AccountInfo instance = new AccountInfo();

  public String username;
  public String userToken;
  public String phone;
  public String basicBalance;
  public String balance;
  public String giftBalance;
  public String validDate;
  public String vipValidTime;
  public String displayValidDate;

  public static AccountInfo getInstance() {
    return instance;
  }

  /**
   * Whether the date is today or later.
   */
  public static boolean isValid(String date) {
    return date != null && !date.isEmpty()
        && date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) >= 0;
  }

  /**
   * Call display is off when the account's call display service has run out.
   */
  public boolean shouldDisableCallDisplay() {
    return !isValid(displayValidDate);
  }

  /**
   * Forgets the balances, to be fetched again.
   */
  public void reset() {
    basicBalance = null;
    balance = null;
    giftBalance = null;
    validDate = null;
    vipValidTime = null;
    displayValidDate = null;
  }

  public void logout() {
    reset();
    username = null;
    userToken = null;
    phone = null;
    UserInfo.getInstance().loggedIn = false;
    UserInfo.getInstance().password = null;
  }
}
