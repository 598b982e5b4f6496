/*
 * Drives MainActivity under Robolectric as if Android had delivered a share, then plays the
 * Flutter side. It answers the share channel's arrival notice by asking for the share and waits
 * for it. For text, it asks the speech channel to speak it. It prints what arrived and what the
 * shadowed TextToSpeech last spoke, and asserts nothing.
 */
package studio.zalrelia.hangul_journal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android would with a share (-Dtext=... or -Dpicture=FILE) and plays the Dart side.
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void launch() throws Exception {
    String picture = System.getProperty("picture");
    Intent intent = new Intent(Intent.ACTION_SEND);
    if (picture != null) {
      // The picture file is served through Robolectric's content resolver under a fixed content
      // URI, so the activity reads it the way it reads a shared stream.
      Uri uri = Uri.parse("content://studio.zalrelia.launch/picture");
      shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
      intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
    } else {
      intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, System.getProperty("text", "안녕하세요"));
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    List<Object> received = new ArrayList<>();
    // The peer is installed before the first getShare, so an arrived notice sent later triggers a
    // second getShare, which covers a share still being prepared.
    activity.shareChannel.peer = (message, reply) -> {
      if ("arrived".equals(((List<?>) message).get(0))) {
        activity.shareChannel.handler.dispatch(Arrays.asList("getShare", null), received::add);
      }
    };
    activity.shareChannel.handler.dispatch(Arrays.asList("getShare", null), received::add);
    // Polls up to 500 times, 10 ms apart, idling the main looper so posted replies run. If nothing
    // arrives, get(0) below throws.
    for (int i = 0; received.isEmpty() && i < 500; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    System.out.println("Dart side received: " + received);
    Map<?, ?> share = (Map<?, ?>) received.get(0);
    if (share.get("text") != null) {
      // The speak reply is ignored. As MainActivityTest shows, nothing is spoken until the
      // engine's onInit below fires.
      activity.channels.get(activity.channel).handler.dispatch(Arrays.asList("speak", share.get("text")), result -> { });
    }
    // The device's engine reports that it is ready
    shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    System.out.println("Spoken: " + shadowOf(activity.tts).getLastSpokenText());
  }
}
