package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.DiffManager: only what this project calls, see stubs/README.md. */
public class DiffManager {
  private static final DiffManager ourInstance = new DiffManager();
  private final DiffTool myDiffTool = new DiffTool();

  public static DiffManager getInstance() { return ourInstance; }

  public DiffTool getDiffTool() { return myDiffTool; }
  /**
   * An empty panel here, where the platform builds a diff view.
   */
  public DiffPanel createDiffPanel(java.awt.Window window, com.intellij.openapi.project.Project project, com.intellij.openapi.Disposable parentDisposable, DiffTool tool) { return new DiffPanel(); }
}
