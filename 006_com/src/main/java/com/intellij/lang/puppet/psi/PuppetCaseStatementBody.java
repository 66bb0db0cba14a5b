// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface PuppetCaseStatementBody {
  default PuppetDefaultCase getDefaultCase() { return null; }
  default List<PuppetOptionalCase> getOptionalCaseList() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
