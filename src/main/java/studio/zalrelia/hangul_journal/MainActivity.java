/*
 * Receives text and picture shares from Android intents and passes them to a platform channel, and
 * speaks Korean text on request. Each share takes a number from shareSequence: text goes to
 * deliverShare at once, while a content-URI picture is handed with its number to a PictureCopyTask
 * on fileExecutor, and deliverShare drops any share whose number is no longer the newest. A
 * current share goes straight to a parked getShare reply, or is held in pendingShare, announced
 * with "arrived" and saved across recreation in the instance state. Speak requests that come
 * before the engine's onInit are held in pendingSpeech and spoken once it succeeds. loadPicture
 * separately decodes a picture file at a memory-bounded sample size with its EXIF rotation.
 */
package studio.zalrelia.hangul_journal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Failures;
import unnamed.HostActivity;
import unnamed.InputFormat;
import unnamed.InputSource;
import unnamed.LibraryVersions;
import unnamed.LogEntry;
import unnamed.LogEvent;
import unnamed.LogEventBuilder;
import unnamed.LoggerCache;
import unnamed.LoggerKey;
import unnamed.LoggerRegistry;
import unnamed.PictureCopyTask;
import unnamed.PictureDetails;
import unnamed.PictureDetailsBuilder;
import unnamed.PictureInput;
import unnamed.SendLogTask;
import unnamed.ShareChannel;
import unnamed.ShareReply;
import unnamed.TextHelpers;
import unnamed.UsageLogger;
import unnamed.WorkerPool;

public final class MainActivity extends HostActivity implements TextToSpeech.OnInitListener {

  public static final int NONE = 0;

  /** Name of the speech channel. */
  public final String channel = "studio.zalrelia.app/speech";

  /**
   * Set on the engine before every speak call, both in the speech channel and in onInit.
   */
  public float speechRate = 0.9F;

  /** Copies shared pictures into the cache directory. */
  public final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();

  /**
   * Shut down together with fileExecutor in onDestroy.
   */
  public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

  /**
   * Created in configureChannels and set to null in onDestroy, so onInit checks it before use.
   */
  public TextToSpeech tts;

  /**
   * Set only in onInit on success; until then each speak request overwrites pendingSpeech, so only
   * the latest one is spoken.
   */
  public boolean ttsReady;

  /** An utterance requested before the engine was ready; spoken once it is. */
  public String pendingSpeech;

  /** A share that arrived while nobody was waiting for it. */
  public Map<String, String> pendingShare;

  /**
   * Kept so deliverShare can announce arrivals; the speech channel is not stored.
   */
  public ShareChannel shareChannel;

  /** Counts every share; only the newest one is delivered. */
  public int shareSequence;

  /** Counts shared pictures. */
  public int pictureCount;

  /** A reply waiting for the next share. */
  public ShareReply pendingReply;

  /**
   * Decodes the picture at [path], scaled down to fit the heap and with its EXIF
   * rotation, or returns null if it is not a picture.
   */
  public static PictureInput loadPicture(String path) {
    // Wrapping everything lets the checked IOException from ExifInterface escape through
    // sneakyThrow without a throws clause.
    try {
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      // With inJustDecodeBounds only the dimensions are read into outWidth and outHeight; no
      // bitmap is allocated, and a file that is not a picture leaves them at zero or below.
      bounds.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, bounds);
      if (bounds.outWidth > 0 && bounds.outHeight > 0) {
        // Doubles the sample size until the sampled pixel count fits the budget.
        long budget = Runtime.getRuntime().maxMemory() / 32L;
        int sampleSize = 1;
        // The budget counts pixels, and ARGB_8888 takes four bytes each, so the decoded bitmap
        // stays within about an eighth of the heap. With a 256 MiB heap the budget is 8,388,608
        // pixels: a 4000×3000 picture (12,000,000) fails at size 1 and fits at size 2 (2000×1500).
        // The loop ends because the quotients shrink to zero.
        while (true) {
          long width = bounds.outWidth;
          long sample = sampleSize;
          long sampledWidth = width / sample;
          if (bounds.outHeight / sample * sampledWidth <= budget) {
            break;
          }
          sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // Because the size only doubles from 1, it is always a power of two, which the decoder
        // uses as given.
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
        // Decoding can still fail after the bounds were read, which also ends in the not-a-picture
        // path.
        if (bitmap != null) {
          // Mirrored and transposed EXIF orientations fall through to a rotation of 0.
          int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
          int rotation;
          if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotation = 180;
          } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotation = 90;
          } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotation = 270;
          } else {
            rotation = 0;
          }
          // The measured time covers building the PictureInput and fetching the logger.
          long start = SystemClock.elapsedRealtime();
          PictureInput picture = new PictureInput(bitmap, rotation);
          int height = bitmap.getHeight();
          int width = bitmap.getWidth();
          int byteCount = bitmap.getAllocationByteCount();
          UsageLogger logger;
          // The shared cache is created lazily under the class lock so that concurrent callers see
          // a single instance.
          synchronized (LoggerRegistry.class) {
            LoggerKey key = new LoggerKey();
            LoggerCache cache = LoggerRegistry.cache;
            if (cache == null) {
              cache = new LoggerCache(0);
              LoggerRegistry.cache = cache;
            }
            logger = cache.get(key);
          }
          long elapsed = SystemClock.elapsedRealtime() - start;
          LogEvent event = LogEvent.INPUT_IMAGE_CONSTRUCTION;
          Task<String> versionTask = logger.versionTask;
          long now = SystemClock.elapsedRealtime();
          HashMap lastLoggedAt = logger.lastLoggedAt;
          // Logs this event at most once every 30 seconds.
          if (lastLoggedAt.get(event) == null || now - (Long) lastLoggedAt.get(event) > 30000L) {
            // The time is stored per event before the entry is built, so the next log of this
            // event waits 30 seconds from here.
            lastLoggedAt.put(event, now);
            PictureDetailsBuilder details = new PictureDetailsBuilder();
            details.format = InputFormat.BITMAP;
            details.source = InputSource.BITMAP;
            // The masks clear only the sign bit: non-negative values are unchanged, while for
            // example -1 becomes 2147483647.
            details.byteCount = byteCount & 0x7fffffff;
            details.height = height & 0x7fffffff;
            details.width = width & 0x7fffffff;
            details.durationMillis = 0x7fffffffffffffffL & elapsed;
            details.rotation = rotation & 0x7fffffff;
            PictureDetails info = new PictureDetails(details);
            LogEventBuilder builder = new LogEventBuilder(9);
            builder.pictureDetails = info;
            LogEntry entry = new LogEntry(builder);
            // Uses the version from the logger's task if it has succeeded, otherwise the one
            // LibraryVersions gives for the logger's library name.
            String version = versionTask.isSuccessful()
                ? versionTask.getResult()
                : LibraryVersions.current.versionOf(logger.libraryName);
            // The picture is returned the same way whether or not an entry was sent.
            WorkerPool.submit(1, new SendLogTask(logger, entry, version));
            return picture;
          }
          return picture;
        }
        // If Failures.raise returns, the result is null.
        Failures.raise("not a picture");
        return null;
      }
      Failures.raise("not a picture");
      return null;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw here only lets the method end without a return value.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void configureChannels() {
    // The engine starts asynchronously and reports through onInit on this activity.
    tts = new TextToSpeech(this, this);
    // Messages are lists whose first item names the method; any other method gets no reply.
    new ShareChannel(this, channel, (message, reply) -> {
      List<?> call = (List<?>) message;
      if ("speak".equals(call.get(0))) {
        String text = (String) call.get(1);
        if (ttsReady) {
          tts.setSpeechRate(speechRate);
          // QUEUE_FLUSH drops whatever is still being spoken.
          tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "hangul_journal_tts");
        } else {
          pendingSpeech = text;
        }
        // The reply goes out at once, whether the text was spoken or only held.
        reply.send(null);
      }
    });
    shareChannel = new ShareChannel(this, "studio.zalrelia.app/share", (message, reply) -> {
      if ("getShare".equals(((List<?>) message).get(0))) {
        // A waiting share is handed out once; otherwise the reply waits for the next one.
        if (pendingShare != null) {
          reply.send(pendingShare);
          pendingShare = null;
        } else {
          // A parked reply replaces any earlier one, which then gets no answer.
          pendingReply = reply;
        }
      }
    });
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // On a fresh start the launching intent is read; on recreation it is not read again, and only
    // the saved share comes back.
    if (bundle == null) {
      handleShareIntent(getIntent());
      return;
    }
    // Restores a share that was still waiting when the activity was recreated.
    String text = bundle.getString("pending_share_text");
    String imagePath = bundle.getString("pending_share_image");
    Map<String, String> restored;
    // Text is checked first; a saved share holds only one key because shares are single-entry
    // maps.
    if (text != null) {
      restored = Collections.singletonMap("text", text);
    } else if (imagePath != null) {
      restored = Collections.singletonMap("image", imagePath);
    } else {
      restored = null;
    }
    pendingShare = restored;
  }

  @Override
  public final void onDestroy() {
    // shutdown accepts no new copy tasks but lets queued ones run.
    fileExecutor.shutdown();
    backgroundExecutor.shutdown();
    TextToSpeech tts = this.tts;
    if (tts != null) {
      // Stopping before shutdown ends any speech still playing before the engine is released.
      tts.stop();
      tts.shutdown();
    }
    this.tts = null;
    super.onDestroy();
  }

  @Override
  public final void onInit(int status) {
    // On failure ttsReady stays false, so later requests only replace pendingSpeech.
    if (status == TextToSpeech.SUCCESS) {
      TextToSpeech tts = this.tts;
      if (tts != null) {
        // The result of setLanguage is not checked.
        tts.setLanguage(Locale.KOREAN);
      }
      ttsReady = true;
      String utterance = pendingSpeech;
      if (utterance != null) {
        // Cleared before speaking, so the held text is spoken only once.
        pendingSpeech = null;
        if (tts != null) {
          tts.setSpeechRate(speechRate);
          tts.speak(utterance, TextToSpeech.QUEUE_FLUSH, null, "hangul_journal_tts");
        }
      }
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Shares that reach an already running activity take the same path as the launching one.
    handleShareIntent(intent);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Map<String, String> pending = pendingShare;
    if (pending != null) {
      String text = pending.get("text");
      // Text longer than 20000 characters is not saved and is lost on recreation, while an image
      // path is always kept.
      if (text != null && text.length() <= 20000) {
        outState.putString("pending_share_text", text);
      }
      String imagePath = pending.get("image");
      if (imagePath != null) {
        outState.putString("pending_share_image", imagePath);
      }
    }
  }

  /**
   * Hands a share to a waiting reply, or keeps it and announces its arrival.
   * A share that is no longer the newest one is dropped, together with its picture.
   */
  public final void deliverShare(int sequence, Map<String, String> share) {
    // A stale number means a newer share started meanwhile; for example, a picture numbered 3
    // whose copy ends after a text share took 4 has its copied file deleted. A stale text share is
    // simply ignored.
    if (sequence != shareSequence) {
      String imagePath = share.get("image");
      if (imagePath != null) {
        new File(imagePath).delete();
        return;
      }
    } else {
      ShareReply reply = pendingReply;
      // A parked reply takes the share directly and pendingShare is left as it was.
      if (reply != null) {
        pendingReply = null;
        reply.send(share);
        return;
      }
      // The held share being replaced has its copied picture deleted, since nothing can ask for it
      // any more.
      Map<String, String> previous = pendingShare;
      if (previous != null) {
        String previousImage = previous.get("image");
        if (previousImage != null) {
          new File(previousImage).delete();
        }
      }
      pendingShare = share;
      ShareChannel target = shareChannel;
      if (target != null) {
        // The announcement carries no arguments and no callback.
        target.call("arrived", null, null);
      }
    }
  }

  public final void handleShareIntent(Intent intent) {
    String action = intent != null ? intent.getAction() : null;
    // An intent relaunched from recents carries the old share again, so that flag makes it be
    // skipped.
    if (Intent.ACTION_SEND.equals(action) && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
      String type = intent.getType();
      // A missing type becomes empty so that neither branch matches.
      if (type == null) type = "";
      if (type.startsWith("text/")) {
        CharSequence raw = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String text = raw == null ? null : raw.toString();
        if (text != null) text = TextHelpers.clean(text).toString();
        if (text == null) text = "";
        // Text that is null or empty after cleaning takes no number and delivers nothing.
        if (text.length() > 0) {
          // Text is delivered on the spot with the number it just took, so it is always current.
          int sequence = ++shareSequence;
          Map<String, String> payload = Collections.singletonMap("text", text);
          deliverShare(sequence, payload);
        }
      } else if (type.startsWith("image/")) {
        Uri uri;
        // From API 33 the typed getParcelableExtra is used; older versions check the untyped extra
        // with instanceof.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        } else {
          Parcelable extra = intent.getParcelableExtra(Intent.EXTRA_STREAM);
          uri = extra instanceof Uri ? (Uri) extra : null;
        }
        String scheme = uri != null ? uri.getScheme() : null;
        // Only content URIs are copied; any other scheme is logged and takes no number.
        if ("content".equals(scheme)) {
          // Taking a new number here makes any earlier copy still in progress stale.
          int sequence = ++shareSequence;
          pictureCount++;
          // nanoTime keeps each name in the cache's shared folder distinct.
          File file = new File(new File(getCacheDir(), "shared"), "picture_" + System.nanoTime());
          // The single-thread executor runs the copies in the order the shares arrived.
          fileExecutor.execute(new PictureCopyTask(file, this, uri, sequence));
        } else {
          Log.w("ZalreLiaShare", "A shared picture was not a content URI and is left");
        }
      }
    }
  }

  /** Rethrows [thrown] without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable,
    // checked ones included, is thrown unchanged.
    throw (T) thrown;
  }
}
