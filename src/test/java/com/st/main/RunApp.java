package com.st.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would (Application from the manifest, then the activity of its
 * MAIN/LAUNCHER intent), prints the texts on screen and in its dialogs, saves a screenshot of each
 * screen in target/screenshots, agrees to the privacy dialog when it shows and follows on to the
 * next screen. The backend stand-in is started in-process unless -Dtec.server names one. The host
 * has a place (see placeHost), so the app's location finds one.
 * Not part of the test suite (the name matches none of Surefire's patterns):
 * run it with  mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

  @Test
  public void launch() throws Exception {
    if (System.getProperty("tec.server") == null) {
      AppTestSupport.server();
    }
    Context app = RuntimeEnvironment.getApplication();
    placeHost();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    System.out.println("Application: " + app.getClass().getName());
    show(activity, "launch");
    Dialog dialog = AppTestSupport.latestDialog();
    if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rightButton) != null) {
      System.out.println("Agreeing to the privacy dialog");
      dialog.findViewById(R.id.rightButton).performClick();
    }
    if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
      show(AppTestSupport.startNext(), "next");
    }
  }

  /**
   * The host's place, as a phone's would be: its position and the address its geocoder answers, in
   * an open city of the backend's seed (Hangzhou), or as -Dtec.place=lat,lng,province,city,district,street,number
   * says; the location permission is granted, as the user would grant it.
   */
  private static void placeHost() {
    String[] place = System.getProperty("tec.place", "30.2741,120.1551,浙江省,杭州市,拱墅区,环城北路,169号").split(",");
    AppTestSupport.placeHost(Double.parseDouble(place[0]), Double.parseDouble(place[1]),
        java.util.Arrays.copyOfRange(place, 2, 7));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    System.out.println("Host place:  " + String.join(",", place));
  }

  /** Lets the screen's calls answer, then prints its texts and those of a showing dialog. */
  private static void show(Activity activity, String name) throws Exception {
    long end = System.currentTimeMillis() + 2000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    System.out.println("Activity:    " + activity.getClass().getName());
    printTexts(activity.getWindow().getDecorView());
    screenshot(activity.getWindow().getDecorView(), new File("target/screenshots/" + name + ".png"));
    Dialog dialog = AppTestSupport.latestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:      " + dialog.getClass().getName());
      printTexts(dialog.getWindow().getDecorView());
      screenshot(dialog.getWindow().getDecorView(), new File("target/screenshots/" + name + "-dialog.png"));
    }
  }

  private static void screenshot(View view, File png) throws Exception {
    Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bmp));
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot:  " + png.getAbsolutePath());
  }

  private static void printTexts(View v) {
    if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
      return;
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("  text: " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        printTexts(g.getChildAt(i));
      }
    }
  }
}
