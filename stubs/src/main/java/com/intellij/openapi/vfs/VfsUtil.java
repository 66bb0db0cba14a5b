// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

import java.io.File;

/** Stand-in for com.intellij.openapi.vfs.VfsUtil: only what this project calls, see stubs/README.md. */
public class VfsUtil {
  public static <R> R urlToPath(String p0) { return null; }
  public static String pathToUrl(String p0) { return null; }
  public static boolean isAncestor(VirtualFile p0, VirtualFile p1, boolean p2) { return false; }
  public static <R> R findFileByIoFile(File p0, boolean p1) { return null; }
}
