/*
 * Receiver that RecommendActivity registers for its update action. Each broadcast starts a new
 * InviteContentTask for that activity, whatever extras the intent carries.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RecommendUpdateReceiver extends BroadcastReceiver {
  final RecommendActivity activity;

  RecommendUpdateReceiver(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Reloads the invite text shown on the open screen.
    new InviteContentTask(activity).execute();
  }
}
