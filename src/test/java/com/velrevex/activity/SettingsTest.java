/*
 * Tests the settings screen. The key sound switch is stored in preferences, and clearing the cache
 * and logging out both go through a confirm dialog whose cancel changes nothing. Upgrading first
 * needs a login, then opens an update page that downloads the apk from a local folder and hands
 * off to the downloaded dialog. That page cannot be left with back when the update is forced.
 */
package com.velrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.velrevex.R;
import com.velrevex.model.UpdateInfo;
import com.wjt.extralib.model.AccountInfo;
import com.wjt.lib.LibConfig;
import com.wjt.lib.manager.UpdateDownloader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTestBase {

  /**
   * Buttons -1 and -2 are the dialog's positive and negative buttons, and idling the main looper
   * lets the click's work run before the caller asserts.
   */
  private static void confirm(boolean yes) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? -1 : -2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void keySoundCacheAndLogout() throws Exception {
    login("13900000041");
    SettingActivity screen = start(SettingActivity.class, null);
    ((CheckBox) screen.findViewById(R.id.cb_key_voice)).setChecked(false);
    assertFalse(screen.getPrefs().getBoolean("openKeyVoice", true));

    // The file sits inside a subfolder, so an empty cache folder afterwards shows that folders are
    // removed too.
    File cached = new File(screen.getCacheDir(), "old/page.html");
    cached.getParentFile().mkdirs();
    Files.write(cached.toPath(), new byte[] { 1 });
    screen.findViewById(R.id.btn_clear_cache).performClick();
    confirm(false);
    assertTrue(cached.exists());
    screen.findViewById(R.id.btn_clear_cache).performClick();
    confirm(true);
    assertEquals(0, screen.getCacheDir().list().length);

    screen.findViewById(R.id.btn_logout).performClick();
    confirm(false);
    assertTrue(AccountInfo.getInstance().username != null);
    screen.findViewById(R.id.btn_logout).performClick();
    confirm(true);
    assertNull(AccountInfo.getInstance().username);
    assertNull(screen.getPrefs().getString("password", null));
    assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void upgradeOpensUpdatePageThatDownloads() throws Exception {
    File server = Files.createTempDirectory("server").toFile();
    new File(server, "download").mkdir();
    Files.write(new File(server, "download/com.velrevex.apk").toPath(), new byte[] { 80, 75 });
    SettingActivity settings = start(SettingActivity.class, null);
    settings.findViewById(R.id.btn_upgrade).performClick();
    // The user is not yet logged in, so the upgrade check ends in the login error alert.
    waitFor(() -> "账号或密码错误, 请重新登录".equals(alert()));

    login("13900000042");
    // serverUrl becomes the temp folder's file URI, where the two-byte apk waits under download/,
    // and the downloaded update.apk must come out the same length.
    LibConfig.serverUrl = server.toURI().toString();
    settings.findViewById(R.id.btn_upgrade).performClick();
    UpdateActivity update = start(UpdateActivity.class, waitForStarted());
    assertEquals("新版本 2.0: 签到和分享更稳定。", text(update, R.id.tv_intro));
    update.findViewById(R.id.bt_update).performClick();
    waitFor(() -> UpdateDownloader.getInstance().getState(update) == 2);
    assertEquals(2, new File(update.getCacheDir(), "update.apk").length());
    // Once the download is done, a second click starts DialogAct with the downloaded action
    // instead of downloading again.
    update.findViewById(R.id.bt_update).performClick();
    Intent next = nextStarted();
    assertEquals(DialogAct.class.getName(), next.getComponent().getClassName());
    assertEquals("com.velrevex.downloaded", next.getAction());
    update.onBackPressed();
    assertTrue(update.isFinishing());

    UpdateActivity forced = start(UpdateActivity.class,
        new Intent().putExtra("", new UpdateInfo("file:/none", "必须更新", true)));
    forced.onBackPressed();
    assertFalse(forced.isFinishing());
  }
}
