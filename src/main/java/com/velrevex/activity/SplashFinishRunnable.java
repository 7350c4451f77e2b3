/*
 * Ends the splash screen. It finishes the activity, then opens the guide screen when the guide is
 * still needed, after clearing the guide flag, or the register screen otherwise.
 */
package com.velrevex.activity;

final class SplashFinishRunnable implements Runnable {
  
  final SplashActivity activity;
  
  SplashFinishRunnable(SplashActivity activity){
    this.activity = activity;
  }
  @Override
  public void run() {
    // Calling finish first does not stop this method; the launch below still runs and the splash
    // leaves the back stack.
    activity.finish();
    if (activity.needsGuide) {
      SplashActivity.clearGuideFlag(activity);
      // 开启引导activity
      activity.launch(GuidesActivity.class);
    } else {
      // 跳转注册
      activity.launch(RegisterActivity.class);
    }
  }

}
