package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.SystemInfoRt: facts about the operating system. */
public class SystemInfoRt {
  private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(java.util.Locale.ENGLISH);
  public static final boolean isWindows = OS_NAME.startsWith("windows");
  public static final boolean isMac = OS_NAME.startsWith("mac");
  public static final boolean isFileSystemCaseSensitive = !isWindows && !isMac;
}
