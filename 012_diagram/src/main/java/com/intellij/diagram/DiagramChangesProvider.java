// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class DiagramChangesProvider {
  public boolean accept(FileType p0, String p1) { return false; }
  public ChangeTracker createTracker(Project p0, PsiFile p1, PsiFile p2) { return null; }
}
