/*
 * Stand-in for the maker's offer wall (com.wjt.extralib, no registry serves it; the wall is an ad
 * service and is not rebuilt): a plain screen that shows whose wall it is.
 */
package com.wjt.extralib.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class BaseWallActivity extends Activity {

  public abstract String getUsername();

  public abstract String getSubtitle();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText("积分墙 (广告服务未接入)\n" + getUsername() + "\n" + getSubtitle());
    setContentView(text);
  }
}
