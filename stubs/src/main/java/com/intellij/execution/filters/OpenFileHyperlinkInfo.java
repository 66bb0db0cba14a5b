package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.execution.filters.OpenFileHyperlinkInfo: only what this project calls, see stubs/README.md. */
public class OpenFileHyperlinkInfo implements HyperlinkInfo {
  public OpenFileHyperlinkInfo() {}
  /**
   * The arguments are dropped in this stub; IntelliJ's version keeps the file and position so it
   * can open them when the link is clicked.
   */
  public OpenFileHyperlinkInfo(Project p0, VirtualFile p1, int p2, int p3) {}
}
