/*
 * Click handler for the share screen. The multi-share button collects every platform item under
 * ll_sns whose marker is selected and hands them to ShareHelper with a MultiShareListener. A
 * platform item toggles its marker if it is already authorized; otherwise it starts authorization,
 * and AuthListener selects the item when that succeeds.
 */
package com.velrevex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wjt.share.ShareHelper;
import com.velrevex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础分享界面事件监听
 */
final class ShareClickListener implements View.OnClickListener {
  final ShareBaseActivity activity;

  ShareClickListener(ShareBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // 分享
      case R.id.btn_multi_share:
        LinearLayout llSNS = (LinearLayout) activity.findViewById(R.id.ll_sns);
        List<String> selectedMedias = new ArrayList<String>();
        // Each child's tag holds its platform name; only items whose btn_selected is selected are
        // added.
        for (int i = 0; i < llSNS.getChildCount(); i++) {
          View itemView = llSNS.getChildAt(i);
          if (itemView.findViewById(R.id.btn_selected).isSelected()) {
            selectedMedias.add(itemView.getTag().toString());
          }
        }
        // With nothing selected the share is not started and no progress dialog is opened.
        if (selectedMedias.size() == 0) {
          Toast.makeText(v.getContext(), "请选择分享平台!", Toast.LENGTH_SHORT).show();
          break;
        }

        ShareHelper.share(activity,
            activity.userIdText,
            activity.messageInput.getText().toString(), selectedMedias,
            new MultiShareListener(activity));
        break;
      // 分享方式
      case R.id.share_meida:
        String media = v.getTag().toString();
        // For an authorized platform a click only flips the selection, and the marker stays
        // visible even when it is deselected.
        if (ShareHelper.isAuthorized(activity, media)) {
          View select = v.findViewById(R.id.btn_selected);
          select.setSelected(!select.isSelected());
          select.setVisibility(View.VISIBLE);
        } else {
          // 授权
          activity.showProgress("", "授权中...", true);
          // The listener receives the clicked view so that success can select the same item.
          ShareHelper.authorize(activity, media, new AuthListener(this, v));
        }
        break;
    }

  }

}
