package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.JarFileSystem: only what this project calls, see stubs/README.md. */
public class JarFileSystem extends VirtualFileSystem {
  private static final JarFileSystem ourInstance = new JarFileSystem();
  public static JarFileSystem getInstance() { return ourInstance; }
  /** The root inside an archive; the stand-in's file system does not open archives. */
  public VirtualFile getJarRootForLocalFile(VirtualFile file) { return null; }
  /**
   * Always null, while the platform gives the archive's local file.
   */
  public VirtualFile getVirtualFileForJar(VirtualFile entry) { return null; }
}
