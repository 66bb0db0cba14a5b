package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VfsUtilCore: only what this project calls, see stubs/README.md. */
public class VfsUtilCore {
  /** The file URL of a local path. */
  public static String pathToUrl(String path) { return "file://" + path; }
  public static VirtualFile[] toVirtualFileArray(java.util.Collection<? extends VirtualFile> files) { return files.toArray(new VirtualFile[0]); }
  public static <R> R getRelativePath(VirtualFile p0, VirtualFile p1, char p2) { return null; }
  public static <R> R urlToPath(String p0) { return null; }
  public static boolean isAncestor(VirtualFile p0, VirtualFile p1, boolean p2) { return false; }
  public static String loadText(VirtualFile file) throws java.io.IOException { return new String(file.contentsToByteArray(), java.nio.charset.StandardCharsets.UTF_8); }
}
