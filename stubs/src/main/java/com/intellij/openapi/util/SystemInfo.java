package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.SystemInfo: only what this project calls, see stubs/README.md. */
public class SystemInfo {
  /**
   * Fixed false here whatever the system; IntelliJ's SystemInfo detects Mac, Windows and
   * file-system case sensitivity.
   */
  public static final boolean isMac = false;
  public static final boolean isWindows = false;
  public static final boolean isFileSystemCaseSensitive = false;
  public static final boolean isUnix = java.io.File.separatorChar == '/';
  public static final String OS_VERSION = System.getProperty("os.version", "").toLowerCase();
  public static final String OS_ARCH = System.getProperty("os.arch", "");
  public static final String JAVA_RUNTIME_VERSION = System.getProperty("java.runtime.version", "");
  public static final boolean isLinux = System.getProperty("os.name", "").toLowerCase().startsWith("linux");
}
