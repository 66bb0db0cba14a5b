// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util.io;

import java.io.File;

/** Stand-in for com.intellij.openapi.util.io.FileUtil: only what this project calls, see stubs/README.md. */
public class FileUtil {
  public static <R> R pathsEqual(String p0, String p1) { return null; }
  public static String getNameWithoutExtension(String p0) { return null; }
  public static <R> R toSystemIndependentName(String p0) { return null; }
  public static <R> R toSystemDependentName(String p0) { return null; }
  public static <R> R comparePaths(String p0, String p1) { return null; }
  public static <R> R toCanonicalPath(String p0) { return null; }
  public static <R> R loadFile(File p0) { return null; }
}
