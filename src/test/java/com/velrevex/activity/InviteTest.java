/*
 * Checks the invite screen end to end. After login, the screen is opened from the check-in
 * screen's recommend button. Its fetched invite text must name the user and fill the view, and a
 * second fetch must refill a cleared view. Inviting asks for a number when none is given and
 * confirms two friends when two are given.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.velrevex.R;
import com.wjt.extralib.model.AccountInfo;

import org.junit.Test;

public class InviteTest extends AppTestBase {

  @Test
  public void inviteFriendsFromCheckinScreen() {
    login("13900000031");
    start(SigninActivity.class, null).findViewById(R.id.recom).performClick();
    RecommendActivity screen = start(RecommendActivity.class, nextStarted());
    waitFor(() -> screen.inviteContent != null);
    assertTrue(screen.inviteContent.contains(AccountInfo.getInstance().username));
    assertEquals(screen.inviteContent, text(screen, R.id.tv_invite_content));

    // Blanking the view first means the next wait passes only once the refetch has written the
    // text back.
    screen.inviteContentText.setText("");
    screen.getApp().updateRecommendInfo();
    waitFor(() -> text(screen, R.id.tv_invite_content).equals(screen.inviteContent));

    screen.findViewById(R.id.btn_invite).performClick();
    waitFor(() -> "请输入好友的手机号码".equals(alert()));
    screen.<android.widget.TextView>findViewById(R.id.et_invitee).setText("13800000001, 13800000002");
    screen.findViewById(R.id.btn_invite).performClick();
    waitFor(() -> "您已经邀请2个好友!".equals(alert()));
    assertEquals("", text(screen, R.id.et_invitee));
    assertEquals(0, screen.inviteCount);
  }
}
