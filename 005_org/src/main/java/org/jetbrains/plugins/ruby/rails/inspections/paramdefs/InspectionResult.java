// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.inspections.paramdefs;

import com.intellij.psi.NavigatablePsiElement;

/** Written from its callers in this project: only the members that they use. */
public class InspectionResult {
  public static <R> R createEmptyResult(NavigatablePsiElement p0) { return null; }
  public static class NotApplicableInspectionResult {
  }
}
