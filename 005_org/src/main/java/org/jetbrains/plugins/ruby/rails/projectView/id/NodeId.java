// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.projectView.id;

import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class NodeId {
  public NodeId() {}
  public NodeId(PsiNamedElement p0, String p1) {}
}
