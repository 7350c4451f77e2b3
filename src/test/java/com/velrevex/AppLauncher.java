/*
 * Robolectric test that starts the splash screen and lets three seconds of main-looper time pass
 * so the splash's delayed work runs. It then builds the activity the splash started, with that
 * same intent, and prints the visible text in its view tree.
 */
package com.velrevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrevex.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as the launcher does (README: mvn test -Dtest=AppLauncher): Robolectric creates
 * WytApplication from the manifest, the splash runs, and the screen that follows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void start() {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Advances the main looper's clock and runs everything posted within three seconds. If nothing
    // is started in that time, getNextStartedActivity returns null and the next line fails.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    Intent next = shadowOf(splash).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
    System.out.println("Screen: " + screen.getClass().getName());
    print(screen.getWindow().getDecorView());
  }

  @SuppressWarnings("unchecked")
  private static Class<Activity> classOf(Intent intent) {
    try {
      // The class is loaded from the intent's component name, so the next screen can be built
      // without knowing which one it is.
      return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void print(View view) {
    // A view that is not visible is skipped together with all of its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
