/*
 * Runs the host app's path end to end under Robolectric. The local server is started once for the
 * class. The SDK is set up with a product id and channel, and the support service from
 * ModuleService opens the withdraw screen. The test then builds that screen, waits for the coin
 * total to fill in, and prints the screen's name and four labels.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SdkServerStandIn;
import testsupport.Await;

/**
 * The README's example (not part of the suite): a host app starts the SDK, asks ModuleService for
 * the support service and opens the withdraw screen. mvn -q test -Dtest=HostAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
  @BeforeClass
  public static void startServer() throws Exception {
    SdkServerStandIn.start();
  }

  @AfterClass
  public static void stopServer() {
    SdkServerStandIn.stop();
  }

  @Test
  public void openWithdrawScreen() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SdkEnvironment.init(app, new SceneAdParams().setPrdId("20001").setChannel("host"));
    ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);

    // Robolectric only records the started intent on the shadow application and creates no
    // activity, so the test builds the activity itself from that intent.
    Intent started = shadowOf(app).getNextStartedActivity();
    // asSubclass narrows the loaded class so buildActivity accepts it; a class that is not an
    // Activity throws ClassCastException here.
    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
    Activity screen = Robolectric.buildActivity(type, started).setup().get();
    TextView coins = screen.findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
    Await.until(() -> coins.getText().length() > 0); // the account comes from the server
    System.out.println("== " + screen.getClass().getSimpleName());
    for (int id : new int[] {R.id.withdraw_dialog_my_coin_title, R.id.sceneadsdk_withdraw_total_coin_tv,
        R.id.sceneadsdk_withdraw_today_reward_tv, R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv}) {
      System.out.println(((TextView) screen.findViewById(id)).getText());
    }
  }
}
