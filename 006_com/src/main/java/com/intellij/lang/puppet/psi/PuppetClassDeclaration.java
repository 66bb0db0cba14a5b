// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetClassDeclaration {
  default PuppetBlock getBlock() { return null; }
  default List<PuppetClassArgument> getClassArgumentList() { return null; }
  default PuppetClassDeclaration getClassDeclaration() { return null; }
  default PuppetClassName getClassName() { return null; }
  default PuppetInheritsStatement getInheritsStatement() { return null; }
  default PuppetResourceBody getResourceBody() { return null; }
  default <R> R findChildByClass(Class p0) { return null; }
  default void accept(PsiElementVisitor p0) { }
}
