package com.solvotor.shortvideo.greathit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import server.SdkServerStandIn;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the suite (surefire's default name patterns skip it). Starts the app as a user would:
 *   mvn -q test -Dtest=Launch
 * starts the SDK server stand-in, launches the manifest's LAUNCHER activity under Robolectric,
 * prints the visible texts of its view tree and the global config the SDK asked for at start,
 * and renders the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real rendering, only needed for the PNG
public class Launch {

  @BeforeClass
  public static void startServer() throws Exception {
    SdkServerStandIn.start(); // before the Application starts the SDK
  }

  @AfterClass
  public static void stopServer() {
    SdkServerStandIn.stop();
  }

  @Test
  public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    long deadline = System.currentTimeMillis() + 10_000;
    while (GlobalConfigCache.getGlobalConfig() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle(); // Volley answers on the main looper
      Thread.sleep(10);
    }
    System.out.println("== global config request: "
        + (GlobalConfigCache.getGlobalConfig() != null ? "answered and cached" : "no answer"));
    View root = activity.getWindow().getDecorView();
    System.out.println("== " + cls.getSimpleName() + " \"" + activity.getTitle() + "\"");
    dump(root, "");

    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot target/launch.png " + root.getWidth() + "x" + root.getHeight());
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
    }
  }
}
