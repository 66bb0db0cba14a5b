package com.intellij.psi.impl.include;

/** Stand-in for com.intellij.psi.impl.include.FileIncludeManager: only what this project calls, see stubs/README.md. */
public class FileIncludeManager {
  private static final FileIncludeManager ourInstance = new FileIncludeManager();
  /**
   * Project ignored: one shared instance, not the host's per-project service.
   */
  public static FileIncludeManager getManager(com.intellij.openapi.project.Project project) { return ourInstance; }
  /** The files a file includes: none, the host's stand-in keeps no include index. */
  public com.intellij.openapi.vfs.VirtualFile[] getIncludedFiles(com.intellij.openapi.vfs.VirtualFile file, boolean compileTimeOnly) {
    return new com.intellij.openapi.vfs.VirtualFile[0];
  }
}
