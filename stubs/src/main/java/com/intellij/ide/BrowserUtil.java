package com.intellij.ide;

import java.io.File;

/** Stand-in for com.intellij.ide.BrowserUtil: only what this project calls, see stubs/README.md. */
public class BrowserUtil {
  /** Whether the system "open" command passes arguments on to the program (Mac OS X 10.6 and later). */
  public static boolean isOpenCommandSupportArgs() { return com.intellij.openapi.util.SystemInfo.isMac; }
  /**
   * Opens nothing, unlike the platform's BrowserUtil, which opens the file in a browser.
   */
  public static void browse(File p0) { }
  /** The stand-in host opens no browser. */
  public static void browse(String url) { }
  public static void browse(java.net.URL url) { }
  /** The stand-in host opens no browser. */
  public static void launchBrowser(String url) { }
}
