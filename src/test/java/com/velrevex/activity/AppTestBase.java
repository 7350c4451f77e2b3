/*
 * Base for Robolectric tests of the screens. Before each test it resets the shared account
 * singletons. It offers a polling wait that runs the main looper while background requests finish,
 * and shortcuts for starting screens and for reading the latest started intent, alert, toast or
 * view text. Tests that need a signed-in user call login, which drives the register screen from
 * code request to login.
 */
package com.velrevex.activity;

import com.velrevex.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wjt.extralib.model.AccountInfo;
import com.wjt.extralib.user.UserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Helpers shared by the job tests; the library singletons outlive a test, so each starts logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  @Before
  public void logOut() {
    AccountInfo.getInstance().logout();
    // UserInfo's id is cleared here as well as the AccountInfo logout.
    UserInfo.getInstance().userId = null;
  }

  /** Runs the main looper until the condition holds, while background work goes on. */
  protected static void waitFor(BooleanSupplier condition) {
    // At most 500 rounds of idle plus a 10 ms sleep, roughly five seconds, before the final
    // assertion fails the test.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      // Runs the tasks queued on the main looper, so results posted from background threads are
      // delivered.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue(condition.getAsBoolean());
  }

  protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  protected static Intent nextStarted() {
    // Removes the intent it returns, so each started activity is seen once; waitForStarted peeks
    // first so that it does not consume the intent.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  protected static Intent waitForStarted() {
    waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    return nextStarted();
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  protected static String alert() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Null until an alert has been shown, so a waitFor that compares the message keeps polling
    // instead of throwing.
    return dialog == null ? null : shadowOf(dialog).getMessage().toString();
  }

  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Registers (or logs in) with the phone through the register screen and the code the server logs. */
  protected static void login(String phone) {
    ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
    RegisterActivity screen = controller.get();
    ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
    // Earlier log lines are dropped so that the code found below belongs to this request.
    ShadowLog.clear();
    screen.findViewById(R.id.btn_get_code).performClick();
    String sent = "SMS to " + phone + ": ";
    waitFor(() -> ShadowLog.getLogsForTag("ApiClient").stream().anyMatch(l -> l.msg.startsWith(sent)));
    // The code is whatever follows the "SMS to <phone>: " prefix in the first ApiClient log line
    // that starts with it.
    String code = ShadowLog.getLogsForTag("ApiClient").stream().filter(l -> l.msg.startsWith(sent))
        .findFirst().get().msg.substring(sent.length());
    ((TextView) screen.findViewById(R.id.et_code)).setText(code);
    screen.findViewById(R.id.btn_register).performClick();
    waitFor(() -> UserInfo.getInstance().loggedIn);
    // onLogin starts MainTabActivity, so this confirms that the register path ended in a login.
    assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    // Tearing the controller down runs onDestroy, which cancels the countdown timer that the code
    // request started.
    controller.pause().stop().destroy();
  }
}
