/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the user of this
 * device.
 */
package com.wjt.extralib.user;

import com.wjt.extralib.model.AccountInfo;

public final class UserInfo {
  private static final UserInfo instance = new UserInfo();

  public String userId;
  public String password;
  public String phone;
  public boolean loggedIn;
  public boolean launched;
  public boolean hasActionBar;

  public static UserInfo getInstance() {
    return instance;
  }

  /**
   * Membership is paid: a member has a VIP time that has not run out.
   */
  public boolean isVip() {
    return AccountInfo.isValid(AccountInfo.getInstance().vipValidTime);
  }
}
