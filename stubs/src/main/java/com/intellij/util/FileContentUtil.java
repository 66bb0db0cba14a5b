package com.intellij.util;

/** Stand-in for com.intellij.util.FileContentUtil: only what this project calls, see stubs/README.md. */
public class FileContentUtil {
  /** Reparses open files after their language settings changed; the stand-in parses each file afresh when asked. */
  public static void reparseFiles(com.intellij.openapi.project.Project project, java.util.Collection<? extends com.intellij.openapi.vfs.VirtualFile> files, boolean includeOpenFiles) { }
}
