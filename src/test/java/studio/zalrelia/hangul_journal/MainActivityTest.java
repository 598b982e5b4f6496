/*
 * Checks MainActivity's share and speech handling under Robolectric. Shared text and pictures
 * become a single pending share, handed to the Flutter side over the share channel. Picture copies
 * go through fileExecutor into the cache's shared folder. The pending share survives recreation,
 * speech waits for the engine, and SEND intents resolve to this activity. The helpers build SEND
 * intents and let async work finish before the assertions.
 */
package studio.zalrelia.hangul_journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  static Intent text(String text) {
    return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
  }

  static Intent picture(Uri uri) {
    return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri);
  }

  // The Dart side's getShare; what it receives lands in [received].
  static void getShare(MainActivity activity, List<Object> received) {
    activity.channels.get("studio.zalrelia.app/share").handler.dispatch(Arrays.asList("getShare", null), received::add);
  }

  /**
   * Waiting on an empty task relies on fileExecutor finishing earlier copies first. Idling the
   * main looper then runs whatever those copies posted back.
   */
  static void settle(MainActivity activity) throws Exception {
    activity.fileExecutor.submit(() -> { }).get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void sharedTextReachesTheDartSide() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    List<Object> calls = new ArrayList<>();
    activity.shareChannel.peer = (message, reply) -> calls.add(message);
    List<Object> received = new ArrayList<>();
    // With no share yet, this request gets no reply at once. Later, received holds both texts but
    // calls holds only one arrived notice. So the waiting request took the first text, and only
    // the second text was stored and announced.
    getShare(activity, received);
    controller.newIntent(text("  안녕하세요 세계 \n"));
    controller.newIntent(text("둘"));
    assertEquals(List.of(Arrays.asList("arrived", null)), calls);
    getShare(activity, received);
    assertEquals(List.of(Map.of("text", "안녕하세요 세계"), Map.of("text", "둘")), received);
    // Text that is blank after trimming, and an intent relaunched from history, are both ignored:
    // nothing becomes pending and no new arrived notice goes out.
    controller.newIntent(text(" \n "));
    controller.newIntent(text("셋").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
    assertNull(activity.pendingShare);
    assertEquals(1, calls.size());
  }

  @Test
  public void sharedPicturesAreCopiedInOrder() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    Uri uri = Uri.parse("content://test/picture");
    // The resolver serves exactly these three bytes for the URI, so a copy length of 3 shows the
    // whole stream was copied.
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
    controller.newIntent(picture(uri));
    settle(activity);
    File copy = new File(activity.pendingShare.get("image"));
    assertEquals(new File(activity.getCacheDir(), "shared"), copy.getParentFile());
    assertTrue(copy.getName().startsWith("picture_"));
    assertEquals(3, copy.length());
    // A newer share replaces the waiting picture, and overtakes one still being copied.
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {4}));
    controller.newIntent(picture(uri));
    controller.newIntent(text("글"));
    settle(activity);
    // The replaced copy is deleted and the shared folder ends empty, so the second picture's copy
    // was also discarded once the text overtook it.
    assertFalse(copy.exists());
    assertEquals(Map.of("text", "글"), activity.pendingShare);
    assertEquals(0, new File(activity.getCacheDir(), "shared").list().length);
    controller.newIntent(picture(Uri.parse("file:///sdcard/a.png")));
    settle(activity);
    assertEquals(2, activity.pictureCount);
  }

  @Test
  public void aWaitingShareSurvivesRecreation() {
    // The share comes in the launch intent and must survive recreate. It is delivered exactly
    // once, since the second getShare adds nothing.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, text("일기")).setup();
    controller.recreate();
    List<Object> received = new ArrayList<>();
    getShare(controller.get(), received);
    getShare(controller.get(), received);
    assertEquals(List.of(Map.of("text", "일기")), received);
  }

  @Test
  public void speechWaitsForTheEngine() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    ShadowTextToSpeech engine = shadowOf(activity.tts);
    List<Object> replies = new ArrayList<>();
    // Before the engine's onInit, speak only remembers the text, so nothing is spoken yet.
    activity.channels.get(activity.channel).handler.dispatch(Arrays.asList("speak", "하나"), replies::add);
    assertNull(engine.getLastSpokenText());
    // A successful init sets Korean and speaks the remembered text.
    engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertEquals("하나", engine.getLastSpokenText());
    assertEquals(Locale.KOREAN, engine.getCurrentLanguage());
    // Once the engine is ready, speech starts at once and flushes earlier speech instead of
    // queuing after it.
    activity.channels.get(activity.channel).handler.dispatch(Arrays.asList("speak", "둘"), replies::add);
    assertEquals("둘", engine.getLastSpokenText());
    assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
    controller.destroy();
    assertTrue(engine.isShutdown() && activity.fileExecutor.isShutdown() && activity.backgroundExecutor.isShutdown());

    // A new activity whose engine reported an error drops speak calls instead of keeping them for
    // later.
    MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(failed.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
    failed.channels.get(failed.channel).handler.dispatch(Arrays.asList("speak", "셋"), replies::add);
    assertNull(shadowOf(failed.tts).getLastSpokenText());
  }

  @Test
  public void sendIntentsResolveToTheActivity() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Checks that both a text type and an image type resolve here. Only the first match found is
    // inspected.
    for (String type : new String[] {"text/plain", "image/jpeg"}) {
      List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType(type), 0);
      assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
    }
  }
}
