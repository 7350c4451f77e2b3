/*
 * Broadcast receiver that refreshes the VIP screen's profile when a balance-update action arrives.
 * Any intent with another action is ignored.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BalanceUpdateReceiver extends BroadcastReceiver {
  final VipActivity activity;

  BalanceUpdateReceiver(VipActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Comparing on the constant's side keeps a null action from throwing.
    if ("cn.wyt.balance.update".equals(intent.getAction())) {
      VipActivity.updateProfile(activity);
    }
  }
}
