/*
 * Stand-in for the maker's library com.wjt.extralib (no registry serves it): the answers to a
 * share report and to a share text request.
 */
package com.wjt.extralib.callback;

import com.wjt.extralib.api.RequestCallback;
import com.wjt.extralib.entity.ShareContent;
import com.wjt.extralib.entity.ShareResult;

public abstract class ShareCallback extends RequestCallback {
  public void onShareResult(ShareResult result) {
  }

  public void onShareContent(ShareContent content) {
  }
}
