// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.inspections.fixes;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.util.IncorrectOperationException;

/** Written from its callers in this project: only the members that they use. */
public class RubyFix {
  protected void doFix(Project p0, ProblemDescriptor p1) throws IncorrectOperationException { }
  public <R> R getFirstChild() { return null; }
  public <R> R getText() { return null; }
  public <R> R getNode() { return null; }
  public int getTextOffset() { return 0; }
  public int getTextLength() { return 0; }
  public void replace(NavigatablePsiElement p0) { }
  public Condition getCondition() { return null; }
}
