// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.search.FilenameIndex: only what this project calls, see stubs/README.md. */
public class FilenameIndex {
  public static final Object NAME = null;
  /**
   * Returns null here, where IntelliJ returns an array that is empty when nothing matches.
   */
  public static PsiFile[] getFilesByName(Project p0, String p1, Object p2) { return null; }
}
