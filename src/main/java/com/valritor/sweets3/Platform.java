/*
 * Abstract host layer that a concrete subclass fills in with device size, logging, path
 * resolution, touch reading and id lookup. Lifecycle and input calls pass the running and paused
 * flags, then run on the GameListener while holding its monitor; a RuntimeException goes to
 * handleError, which exits on an empty message and otherwise rethrows. Resources come from http(s)
 * URLs or resolved file paths and are decoded by byte-order mark, then strict UTF-8, with a
 * Latin-1 fallback. The static section keeps screen state and routes the game's calls to the
 * Platform stored in game.
 */
package com.valritor.sweets3;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

// Platform layer: forwards lifecycle and input events to the listener and loads resources.
abstract class Platform {

   protected GameListener listener;
   protected boolean running;
   protected boolean paused;
   protected boolean initialized;
   protected boolean debug;
   /**
    * Set by every constructor, so it refers to the most recently created platform.
    */
   protected static Platform instance;
   /**
    * Captured at construction; getElapsedMillis measures from it.
    */
   protected long startTime;
   protected int screenMode;

   // Singleton instance
   public static Platform getInstance() {
      return instance;
   }

   // Constructor
   public Platform() {
      instance = this;
      debug = false;
      startTime = System.currentTimeMillis();
   }

   public abstract String getName();
   abstract int getDeviceWidth();
   abstract int getDeviceHeight();
   public abstract void log(String message);
   abstract String resolvePath(String filePath);
   public abstract boolean readTouch(int type, float[] scale, float[] x, float[] y, boolean[] updated);
   public abstract int lookupId(String guid);

   Shape createShape() {
      return null;
   }
   
   Shape[] getShapes() {
      return new Shape[0];
   }
   
   public void setListener(GameListener currentListener) {
      this.listener = currentListener;
   }
   
   public GameListener getListener() {
      return listener;
   }

   public void setScreenMode(int screen) {
      screenMode = screen;
   }

   /**
    * running is set before the callback and never cleared here, so a second call does nothing;
    * setListener must come first, since synchronizing on a null listener throws
    * NullPointerException.
    */
   void start() {
      if (running) {
         return;
      }
      running = true;
      try {
         // Holding the listener's monitor keeps each callback from overlapping with other code
         // that locks the same listener.
         synchronized (listener) {
            listener.start();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onBegin() {
      // Every forwarder except start drops the event until start has run.
      if (!running) {
         return;
      }
      try {
         synchronized (listener) {
            listener.create();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onResize(int x, int y) {
      if (!running) {
         return;
      }
      try {
         synchronized (listener) {
            listener.resize((int) x, (int) y);
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onTouchDown(int x, int y, float touchId, float time) {
      if (!running) {
         return;
      }
      try {
         synchronized (listener) {
            listener.touchDown((int) x, (int) y, touchId, time);
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onTouchDrag(int x, int y, float touchId, float time, float pressure) {
      if (!running) {
         return;
      }
      try {
         synchronized (listener) {
            listener.touchDrag((int) x, (int) y, touchId, time, pressure);
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onStop() {
      if (!running) {
         return;
      }
      try {
         synchronized (listener) {
            listener.stop();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void onBack() {
      // Back presses are also dropped while paused.
      if (!running || paused) {
         return;
      }
      try {
         synchronized (listener) {
            listener.back();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void pause() {
      if (!running || paused) {
         return;
      }
      // The flag is set before the callback, so it stays true even when listener.pause throws.
      paused = true;
      try {
         synchronized (listener) {
            listener.pause();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   void resume() {
      if (!running || !paused) {
         return;
      }
      paused = false;
      try {
         synchronized (listener) {
            listener.resume();
         }
      } catch (RuntimeException ex) {
         handleError(ex);
      }
   }

   public int getElapsedMillis() {
      // Truncated to int, so the count wraps negative after about 24.8 days of uptime.
      return (int) (System.currentTimeMillis() - startTime);
   }

   public void fillDate(int[] date) {
      // Fills only as many fields as the array holds, in the order year, month, day, hour, minute,
      // second, millisecond; a length of 3 gets just the date.
      int fields = date.length;
      if (fields > 0) {
         Calendar cal = Calendar.getInstance();
         date[0] = cal.get(Calendar.YEAR);
         if (fields > 1) {
            // Calendar.MONTH counts from 0, so one is added to give 1 for January.
            date[1] = cal.get(Calendar.MONTH) + 1;
            if (fields > 2) {
               date[2] = cal.get(Calendar.DATE);
               if (fields > 3) {
                  date[3] = cal.get(Calendar.HOUR_OF_DAY);
                  if (fields > 4) {
                     date[4] = cal.get(Calendar.MINUTE);
                     if (fields > 5) {
                        date[5] = cal.get(Calendar.SECOND);
                        if (fields > 6) {
                           date[6] = cal.get(Calendar.MILLISECOND);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public void handleError(RuntimeException e) {
      String msg = e.getMessage();
      // An empty message is the exit request thrown by endApp; a null message skips this test.
      if (msg != null && msg.equals("")) {
         exit();
         return;
      }
      if (debug) {
         Helpers.print("Monkey Runtime Error : " + (msg == null ? e.toString() : msg));
         Helpers.print(Helpers.stackTrace());
      }
      // Rethrown so the error still propagates out of the callback that caught it.
      throw e;
   }

   public void exit() {
      System.exit(0);
   }
   
   public String readText(String path) {
      byte[] buf = readBytes(path);
      // A stream that cannot be opened or read yields an empty string, the same as an empty file.
      if (buf == null) {
         return "";
      }
      return decodeText(buf);
   }
   
   private String decodeLatin1(byte[] buf) {
      int n = buf.length;
      char[] chars = new char[n];
      for (int i = 0; i < n; i++) {
         // Masking with 0xFF turns Java's signed bytes into 0-255, so each byte maps to U+0000 to
         // U+00FF.
         chars[i] = (char) (buf[i] & 0xFF);
      }
      return new String(chars);
   }

   private String decodeText(byte[] buf) {
      int n = buf.length;
      StringBuilder sb = new StringBuilder();
      int i = 0;
      boolean invalid = false;

      // UTF-16 BOMs
      int b0 = n > 0 ? buf[0] & 0xFF : -1;
      // -1 stands in for bytes past the end so short buffers match no mark.
      int b1 = n > 1 ? buf[1] & 0xFF : -1;
      if (b0 == 0xFE && b1 == 0xFF) {
         // UTF-16BE
         i = 2;
         // Reads whole pairs only; with an odd byte count the last byte is dropped, so five bytes
         // give one char from bytes 2 and 3.
         while (i < n - 1) {
            int hi = buf[i++] & 0xFF;
            int lo = buf[i++] & 0xFF;
            sb.append((char) ((hi << 8) | lo));
         }
         return sb.toString();
      }
      if (b0 == 0xFF && b1 == 0xFE) {
         // UTF-16LE
         i = 2;
         while (i < n - 1) {
            int lo = buf[i++] & 0xFF;
            int hi = buf[i++] & 0xFF;
            sb.append((char) ((hi << 8) | lo));
         }
         return sb.toString();
      }

      // UTF-8 BOM
      int b2 = n > 2 ? buf[2] & 0xFF : -1;
      // The UTF-8 mark is skipped but decoding continues as UTF-8.
      if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
         i = 3;
      }

      // Strict UTF-8 decode
      while (i < n) {
         int b = buf[i++] & 0xFF;
         if ((b & 0x80) == 0) {
            // ASCII
            sb.append((char) b);
         } else if ((b & 0xE0) == 0xC0) {
            // 2-byte sequence
            if (i >= n || (buf[i] & 0xC0) != 0x80) {
               invalid = true;
               break;
            }
            // Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
            int cp = ((b & 0x1F) << 6) | (buf[i++] & 0x3F);
            sb.append((char) cp);
         } else if ((b & 0xF0) == 0xE0) {
            // 3-byte sequence
            if (i + 1 >= n || (buf[i] & 0xC0) != 0x80 || (buf[i + 1] & 0xC0) != 0x80) {
               invalid = true;
               break;
            }
            // Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
            int cp = ((b & 0x0F) << 12) | ((buf[i] & 0x3F) << 6) | (buf[i + 1] & 0x3F);
            i += 2;
            sb.append((char) cp);
         } else {
            // 4-byte, continuation, or invalid start - fall back to Latin-1
            invalid = true;
            // Four-byte leads and stray continuation bytes end the UTF-8 attempt; the partly built
            // text is discarded.
            break;
         }
      }

      if (!invalid) {
         return sb.toString();
      }

      // Decode each byte as one Latin-1 character
      return decodeLatin1(buf);
   }
   
   /**
    * Strings starting with http: or https: are fetched through URLConnection; anything else goes
    * through resolvePath to a local file. Any IOException, including a malformed URL, yields null,
    * and the caller closes the returned stream.
    */
   public InputStream openStream(String urlOrPath) {
      try {
         if (urlOrPath.startsWith("http:") || urlOrPath.startsWith("https:")) {
            URL url = new URL(urlOrPath);
            URLConnection conn = url.openConnection();
            BufferedInputStream input;
            input = new BufferedInputStream(conn.getInputStream());
            return input;
         } else {
            FileInputStream f = new FileInputStream(this.resolvePath(urlOrPath));
            return f;
         }
      } catch (IOException e) {
      }
      return null;
   }
   
   byte[] readBytes(String path) {
      // try-with-resources accepts a null resource and skips closing it, so the null check inside
      // is reached.
      try (InputStream stream = openStream(path)) {
         if (stream == null) {
            return null;
         }
         ByteArrayOutputStream out;
         out = new ByteArrayOutputStream(1024);
         byte[] chunk = new byte[1024 * 4];
         // Copies in 4 KB chunks until read returns -1; an IOException mid-read discards what was
         // read and returns null.
         while (true) {
            int n = stream.read(chunk);
            if (n < 0) {
               break;
            }
            out.write(chunk, 0, n);
         }
         stream.close();
         return out.toByteArray();
      } catch (IOException e) {
      }
      return null;
   }



   // The app module: the running app, its delegate and the host, and the functions the game calls.
   static GameApp app;
   static GameListener delegate;
   static Platform game;
   static int screenWidth, screenHeight, sizeIndex;
   static Size[] sizes;
   static Size selectedSize;

   /** Takes the host's size; a change is passed to the app when notify is set. */
   static void validateDeviceWindow(boolean notify) {
      // Only a change from the cached size updates screenWidth and screenHeight and, with notify
      // set, calls app.onPause.
      int w = game.getDeviceWidth(), h = game.getDeviceHeight();
      if (w != screenWidth || h != screenHeight) {
         screenWidth = w;
         screenHeight = h;
         if (notify) {
            app.onPause();
         }
      }
   }

   static void enumDisplayModes() {
      // Offers a single mode, the device's current size, and selects it.
      sizes = new Size[] {new Size().setSize(game.getDeviceWidth(), game.getDeviceHeight())};
      selectedSize = sizes[0];
   }

   static int getWidth() {
      return screenWidth;
   }

   static int getHeight() {
      return screenHeight;
   }

   static int currentTime() {
      // Milliseconds since the Platform in game was constructed.
      return game.getElapsedMillis();
   }

   /** Year, month, day, hour, minute, second, millisecond. */
   static int[] getDate() {
      int[] date = new int[7];
      game.fillDate(date);
      return date;
   }

   static String loadText(String path) {
      // Local paths are resolved twice: here by ResourcePath.resolve and again by resolvePath in
      // openStream.
      return game.readText(ResourcePath.resolve(path));
   }

   static String loadState() {
      return game.getName();
   }

   static void saveState(String state) {
      // The id returned by lookupId is not kept.
      game.lookupId(state);
   }

   static void setUpdateRate(int hertz) {
      sizeIndex = hertz;
      game.setScreenMode(hertz);
   }

   /** Ends the app: the error handler takes the empty message as the request to exit. */
   static void endApp() {
      // Inside a Platform callback the catch hands this to handleError, whose empty-message test
      // calls exit.
      throw new RuntimeException("");
   }

   static void openUrl(String url) {
      game.log(url);
   }
}
