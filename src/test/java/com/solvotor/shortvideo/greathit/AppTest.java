/*
 * Robolectric tests that drive the launcher, practice and about screens through clicks and check
 * texts, drawables, stored counts, toasts and the shadow media player. setUp gives every media
 * source a 1000 ms duration with no preparation delay, records each new player's shadow, and
 * builds MainActivity fully. Helpers bind rows directly, open the next started activity, click and
 * read the latest toast. The last test runs the same checks on the screens of the com.midaza
 * package.
 */
package com.solvotor.shortvideo.greathit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.solvotor.shortvideo.greathit.activity.AboutActivity;
import com.solvotor.shortvideo.greathit.activity.PractiseAct;
import com.xmiles.tool.utils.PrefsUtils;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private MainActivity main;
  private ShadowMediaPlayer player;

  @Before
  public void setUp() {
    // With a zero preparation delay, prepareAsync finishes as soon as the main looper is idled,
    // which the play tests do before asserting STARTED.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // Each new MediaPlayer overwrites this field, so player always names the most recently created
    // one.
    ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    shadowOf(notifications).setNotificationsEnabled(true); // blankj toasts then go through Toast
    // setup runs create, start and resume and makes the window visible, so both lists are laid out
    // before any test looks them up.
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private RecyclerView list(int id) {
    return main.findViewById(id);
  }

  /**
   * Binds a fresh holder of view type 0 to the position, so a row can be read whether or not the
   * list has laid it out.
   */
  private RecyclerView.ViewHolder row(int listId, int position) {
    RecyclerView list = list(listId);
    RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
    list.getAdapter().bindViewHolder(holder, position);
    return holder;
  }

  private static String text(RecyclerView.ViewHolder row, int id) {
    return ((TextView) row.itemView.findViewById(id)).getText().toString();
  }

  /**
   * The resource id the ImageView's drawable was built from, to compare against R.mipmap ids.
   */
  private static int image(View view, int id) {
    return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  /**
   * Checks that the activity's next started intent targets the given class, then builds and fully
   * sets up that activity from the same intent.
   */
  private <T extends Activity> T startedFrom(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  @Test
  public void launcherListsTheSongsOfTheDataFile() {
    // The data file gives three songs and three practice rows; the first row of each is read from
    // the screen.
    assertEquals(3, list(R.id.rv_song_guessing).getAdapter().getItemCount());
    RecyclerView.ViewHolder song = list(R.id.rv_song_guessing).findViewHolderForAdapterPosition(0);
    assertEquals("晚风轻唱", text(song, R.id.tv_answer_first));
    assertEquals("清晨之歌", text(song, R.id.tv_answer_second));
    assertEquals("1", text(song, R.id.tv_question_num));
    assertEquals("猜对数:0", text(song, R.id.tv_right_num));
    assertEquals("海边日落", text(row(R.id.rv_song_guessing, 1), R.id.tv_answer_first));
    RecyclerView practise = list(R.id.rv_practise);
    assertEquals(3, practise.getChildCount());
    RecyclerView.ViewHolder third = practise.findViewHolderForAdapterPosition(2);
    assertEquals("3", text(third, R.id.tv_num));
    assertEquals("春日来信", text(third, R.id.tv_title));
    assertEquals("去完成", text(third, R.id.tv_go_next));
    checkSpacing(practise);
  }

  private static void checkSpacing(RecyclerView practise) {
    // This is 20 dp in pixels, rounded half up: at density 1.0 it is 20.5 cut to 20, and at 1.5 it
    // is 30.5 cut to 30.
    int space = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    Rect first = new Rect();
    Rect second = new Rect();
    practise.getDecoratedBoundsWithMargins(practise.getChildAt(0), first);
    practise.getDecoratedBoundsWithMargins(practise.getChildAt(1), second);
    // The decoration must put the space above and below the first row but nothing above the
    // second.
    assertEquals(space, practise.getChildAt(0).getTop() - first.top);
    assertEquals(space, first.bottom - practise.getChildAt(0).getBottom());
    assertEquals(0, practise.getChildAt(1).getTop() - second.top);
  }

  @Test
  public void answeringCountsAndTheNextSongShowsTheCounts() throws Exception {
    RecyclerView.ViewHolder song = list(R.id.rv_song_guessing).findViewHolderForAdapterPosition(0);
    TextView right = song.itemView.findViewById(R.id.tv_answer_first);
    // A right answer shows the tick and the right background, and makes the next song show number
    // 2 with one right guess.
    right.performClick();
    assertEquals(View.VISIBLE, song.itemView.findViewById(R.id.iv_correct_first).getVisibility());
    assertEquals(R.drawable.shape_bg_item_right, shadowOf(right.getBackground()).getCreatedFromResId());
    RecyclerView.ViewHolder next = row(R.id.rv_song_guessing, 1);
    assertEquals("2", text(next, R.id.tv_question_num));
    assertEquals("猜对数:1", text(next, R.id.tv_right_num));

    TextView wrong = next.itemView.findViewById(R.id.tv_answer_first);
    wrong.performClick(); // within 1000 ms: nothing
    assertEquals(1, PrefsUtils.getInt("key_greathit_answer_num", 0));
    // Waits past the 1000 ms guard so the following clicks are handled.
    Thread.sleep(1001);
    right.performClick(); // already answered: nothing
    assertEquals(1, PrefsUtils.getInt("key_greathit_answer_num", 0));
    // The wrong answer on song 2 now counts: two answers, one of them right.
    wrong.performClick();
    assertEquals(R.drawable.shape_bg_item_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
    assertEquals(2, PrefsUtils.getInt("key_greathit_answer_num", 0));
    assertEquals(1, PrefsUtils.getInt("key_greathit_answer_right_num", 0));

    // With 100 answers recorded, another answer is refused with a toast and the count stays 100.
    PrefsUtils.putInt("key_greathit_answer_num", 100);
    Thread.sleep(1001);
    ((TextView) row(R.id.rv_song_guessing, 2).itemView.findViewById(R.id.tv_answer_first)).performClick();
    assertEquals("题目已答完", ShadowToast.getTextOfLatestToast());
    assertEquals(100, PrefsUtils.getInt("key_greathit_answer_num", 0));
  }

  @Test
  public void cdPlaysPausesAndCompletionRestoresThePauseImage() {
    View song = list(R.id.rv_song_guessing).findViewHolderForAdapterPosition(0).itemView;
    song.findViewById(R.id.iv_cd_img).performClick();
    // Idling lets the asynchronous prepare finish so the player reaches STARTED.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    assertEquals(R.mipmap.img_cd_play, image(song, R.id.iv_cd_img));
    // A second tap pauses and swaps to the pause image; a third restarts playing.
    song.findViewById(R.id.iv_cd_img).performClick();
    assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
    assertEquals(R.mipmap.img_cd_pause, image(song, R.id.iv_cd_img));
    song.findViewById(R.id.iv_cd_img).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.mipmap.img_cd_play, image(song, R.id.iv_cd_img));
    // Finishing the song restores the pause image and leaves the player released, in state END.
    player.invokeCompletionListener();
    assertEquals(R.mipmap.img_cd_pause, image(song, R.id.iv_cd_img));
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
  }

  @Test
  public void practicePageFromTheList() {
    RecyclerView.ViewHolder second = list(R.id.rv_practise).findViewHolderForAdapterPosition(1);
    // The second row's button starts a practice page for its song.
    second.itemView.findViewById(R.id.tv_go_next).performClick();
    ActivityController<PractiseAct> page = Robolectric.buildActivity(PractiseAct.class,
        shadowOf(main).getNextStartedActivity()).setup();
    View root = page.get().getWindow().getDecorView();
    assertEquals("星河漫步", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("已学会", ((TextView) root.findViewById(R.id.tv_iknow)).getText().toString());
    root.findViewById(R.id.iv_play_pause).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    // Moving to the next song releases the current player before the third song's title shows.
    root.findViewById(R.id.iv_next).performClick();
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
    assertEquals("春日来信", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
    // On the last song, next only toasts.
    root.findViewById(R.id.iv_next).performClick();
    assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast());
    // Learning the song finishes the page, marks song 3 learned and raises the practice count to
    // 1.
    root.findViewById(R.id.tv_iknow).performClick();
    assertTrue(page.get().isFinishing());
    assertTrue(PrefsUtils.getBoolean("key_is_learn_song3", false));
    assertEquals(1, PrefsUtils.getInt("key_greathit_practise_answer_num", 0));

    // onResume is called by hand before the reused holder is rebound to position 2, which then
    // shows the done label.
    main.onResume();
    list(R.id.rv_practise).getAdapter().bindViewHolder(second, 2);
    assertEquals("已完成", text(second, R.id.tv_go_next));
    // Reopening a learned song keeps the page open with a toast and leaves the count at 1; only
    // back finishes it.
    second.itemView.findViewById(R.id.tv_go_next).performClick();
    PractiseAct learned = startedFrom(main, PractiseAct.class);
    View again = learned.getWindow().getDecorView();
    assertEquals("已完成", ((TextView) again.findViewById(R.id.tv_iknow)).getText().toString());
    again.findViewById(R.id.tv_iknow).performClick();
    assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast());
    assertFalse(learned.isFinishing());
    assertEquals(1, PrefsUtils.getInt("key_greathit_practise_answer_num", 0));
    again.findViewById(R.id.iv_back).performClick();
    assertTrue(learned.isFinishing());
  }

  @Test
  public void leavingThePracticePageReleasesThePlayer() {
    list(R.id.rv_practise).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go_next).performClick();
    ActivityController<PractiseAct> page = Robolectric.buildActivity(PractiseAct.class,
        shadowOf(main).getNextStartedActivity()).setup();
    page.get().findViewById(R.id.iv_play_pause).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    // Taking the page through pause, stop and destroy must release the player.
    page.pause().stop().destroy();
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
  }

  /**
   * Clicks, idles the main looper so posted work and toasts run, and returns the latest toast
   * text.
   */
  private static String click(Activity page, int id) {
    page.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return toast();
  }

  /** The latest toast's text; blankj's toasts carry it in a view of their own. */
  private static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    // With no toast at all this gives null, which the about checks rely on; a plain Toast's text
    // comes back directly.
    if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
      return ShadowToast.getTextOfLatestToast();
    }
    return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
  }

  private static void checkAbout(Activity about) {
    assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.about_app_version)).getText().toString());
    // The agreement and privacy entries open their pages by an intent carrying the address as
    // data.
    click(about, R.id.about_proto);
    assertEquals("https://greathit.example/agreement.html", shadowOf(about).getNextStartedActivity().getDataString());
    click(about, R.id.about_privacy);
    assertEquals("https://greathit.example/policy.html", shadowOf(about).getNextStartedActivity().getDataString());
    ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
    TextView info = about.findViewById(R.id.app_info);
    info.performClick(); // empty: nothing copied
    assertFalse(clipboard.hasPrimaryClip());
    // Four taps on the app name show nothing, four more count down from 3 to 0 by toast, and the
    // ninth reveals the device info.
    for (int left = 7; left >= 4; left--) {
      assertNull(click(about, R.id.about_app_name));
    }
    for (int left = 3; left >= 0; left--) {
      assertEquals("还有" + left + "展示设备信息", click(about, R.id.about_app_name));
    }
    assertEquals(View.GONE, info.getVisibility());
    click(about, R.id.about_app_name);
    assertEquals(View.VISIBLE, info.getVisibility());
    // The revealed info begins with the channel line, and tapping it copies the whole text to the
    // clipboard with a toast.
    assertTrue(info.getText().toString().startsWith("渠道：official==="));
    assertEquals("复制成功", click(about, R.id.app_info));
    assertEquals(info.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // Back finishes the page.
    click(about, R.id.about_back);
    assertTrue(about.isFinishing());
  }

  @Test
  public void aboutPageFromTheLauncher() {
    // The launcher's about button opens AboutActivity, whose info must also contain the given
    // channel text.
    main.findViewById(R.id.tv_about).performClick();
    AboutActivity about = startedFrom(main, AboutActivity.class);
    checkAbout(about);
    assertTrue(((TextView) about.findViewById(R.id.app_info)).getText().toString()
        .contains("official===store 活动渠道：official"));
  }

  @Test
  public void otherVersionScreensDoTheSameJobsByIntent() {
    // The about page of the com.midaza package must pass the same checks when started on its own.
    checkAbout(Robolectric.buildActivity(com.midaza.shortvideo.greathit.activity.AboutActivity.class).setup().get());
    ArrayList<VideoBean> songs = new ArrayList<>();
    // A one-song list passed as the "bean" extra; learning it sets the key ending in 7.
    songs.add(new VideoBean(7, "晚风轻唱", "歌词", "https://media.example/songs/7.mp3", "a,b", "a", 0, false));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.midaza.shortvideo.greathit.activity.PractiseAct.class)
        .putExtra("bean", songs);
    Activity page = Robolectric.buildActivity(com.midaza.shortvideo.greathit.activity.PractiseAct.class, intent).setup().get();
    assertEquals("晚风轻唱", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    page.findViewById(R.id.iv_play_pause).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    // With one song, the first next already toasts the last-song message.
    assertEquals("当前已是最大练习题数", click(page, R.id.iv_next));
    click(page, R.id.tv_iknow);
    assertTrue(page.isFinishing());
    assertTrue(PrefsUtils.getBoolean("key_is_learn_song7", false));
    RecyclerView practise = list(R.id.rv_practise);
    // Removes the list's existing decoration first, since RecyclerView adds up the offsets of all
    // decorations and the spacing would double.
    practise.removeItemDecorationAt(0);
    practise.addItemDecoration(new com.midaza.shortvideo.greathit.SpaceItemDecoration());
    // Lets the relayout requested by the new decoration run before the bounds are measured.
    shadowOf(Looper.getMainLooper()).idle();
    checkSpacing(practise);
  }
}
