// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;

/** Written from its callers in this project: only the members that they use. */
public class AbstractDelegatingSymbolWithMixins {
  public Object myImplicitIncludes;
  public Object myImplicitSuperClasses;
  public Object myImplicitExtends;
  public <R> R getOriginSymbol() { return null; }
  public Children getChildren(PsiElement p0) { return null; }
  public Project getProject() { return null; }
}
