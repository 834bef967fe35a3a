/*
 * Holds process-wide static settings: an enabled flag, a debug flag, a log level, the app Context,
 * a storage directory path and a lazily built JVA instance. Call init first, because getDirPath's
 * fallback reads getAppContext(). Without a Context, getFilesDir() throws inside the catch and
 * null comes back.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.LD.Lxb.JVA;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class AppConfig {
  public static boolean enabled = false;
  private static JVA config = null;
  private static boolean debug = false;
  private static String dirPath;
  private static Context appContext;
  private static int logLevel = 1;


  public static boolean isEnabled() {
    return enabled;
  }

  public static int getLogLevel() {
    return logLevel;
  }


  public static void setLogLevel(int level) {
    logLevel = level;
  }

  public static boolean isDebug() {
    return debug;
  }

  public static String getDirPath() {
    // A null or empty path, including an empty string given to init, falls back to
    // <filesDir>/ttad_dir, creating it if absent. The result is cached in dirPath, so later calls
    // skip the filesystem work.
    if (TextUtils.isEmpty(dirPath)) {
      try {
        File flexFile = new File(getAppContext().getFilesDir(), "ttad_dir");
        if (!flexFile.exists()) {
          flexFile.mkdirs();
        }
        dirPath = flexFile.getAbsolutePath();
      } catch (Throwable e) {
        // the path stays unset when the directory cannot be resolved
      }
    }
    return dirPath;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static void init(Context context, String dirPath) {
    AppConfig.appContext = context;
    AppConfig.dirPath = dirPath;
  }

  public static void setConfig(JVA config) {
    AppConfig.config = config;
  }

  public static void setDebug(boolean debug) {
    AppConfig.debug = debug;
  }


  public static JVA getConfig() {
    // Built on first access from the tag "v_config", with 10000 ms passed to each of Lxb, LD and
    // lk. Passing null to setConfig makes the next call rebuild this default.
    if (config == null) {
      config = (new JVA.Lxb("v_config"))
              .Lxb(10L * 1000L, TimeUnit.MILLISECONDS)
              .LD(10L * 1000L, TimeUnit.MILLISECONDS)
              .lk(10L * 1000L, TimeUnit.MILLISECONDS)
              .Lxb();
    }
    return config;
  }
}
