package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.SystemInfo: only what this project calls, see stubs/README.md. */
public class SystemInfo {
  public static final boolean isMac = false;
  public static final boolean isWindows = false;
  public static final boolean isFileSystemCaseSensitive = false;
  public static final boolean isUnix = java.io.File.separatorChar == '/';
  public static final boolean isLinux = System.getProperty("os.name", "").toLowerCase().startsWith("linux");
}
