// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.psi.util.PsiFilter;
import java.util.Map;

/** Written from its callers in this project: only the members that they use. */
public class ChangeTracker<T0, T1, T2> {
  public Map<T0, FileStatus> getNodeElements() { return null; }
  public <R> R getAfter() { return null; }
  public <R> R getBefore() { return null; }
  public T1 findElementByFQN(Project p0, String p1) { return null; }
  public PsiFilter<T1>[] getNodeContentFilters() { return null; }
  public String getPresentableName(T1 p0) { return null; }
  public static class RelationshipInfo {
  }
  public static class EdgeType {
  }
}
