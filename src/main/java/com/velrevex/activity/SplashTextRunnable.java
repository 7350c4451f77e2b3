package com.velrevex.activity;

final class SplashTextRunnable implements Runnable {
  
  final SplashActivity activity;
  
  SplashTextRunnable(SplashActivity activity){
    this.activity = activity;
  }
  @Override
  public void run() {
    // Cycles the dots every 500 ms and reschedules itself until removed from handler.
    activity.dotText.setText(SplashActivity.dots[activity.dotIndex++ % SplashActivity.dots.length]);
    activity.handler.postDelayed(this, 500);
  }

}
