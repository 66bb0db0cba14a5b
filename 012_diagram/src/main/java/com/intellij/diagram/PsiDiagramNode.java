// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.psi.PsiNamedElement;
import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public class PsiDiagramNode<T> {
  public PsiDiagramNode() {}
  public PsiDiagramNode(PsiNamedElement p0, DiagramProvider p1) {}
  public String getName() { return null; }
  public <R> R getElement() { return null; }
  public Icon getIcon() { return null; }
}
