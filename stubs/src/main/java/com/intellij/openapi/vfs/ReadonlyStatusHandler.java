package com.intellij.openapi.vfs;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.vfs.ReadonlyStatusHandler: only what this project calls, see stubs/README.md. */
public class ReadonlyStatusHandler {
  private static final ReadonlyStatusHandler ourInstance = new ReadonlyStatusHandler();

  public static ReadonlyStatusHandler getInstance(Project project) { return ourInstance; }
  /** Files here are always writable. */
  public OperationStatus ensureFilesWritable(VirtualFile... files) { return new OperationStatus(); }
  public static class OperationStatus {
    public boolean hasReadonlyFiles() { return false; }
  }
  /**
   * These always give true, while the platform fails for files left read-only.
   */
  public static boolean ensureDocumentWritable(Project project, com.intellij.openapi.editor.Document document) { return true; }
  public static boolean ensureFilesWritable(Project project, VirtualFile... files) { return true; }
}
