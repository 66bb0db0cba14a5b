// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface RubyPsiResolveCompletionProvider {
  default List<ResolveResult> resolve(PsiReference p0) { return null; }
  default List<LookupElement> getVariants(PsiReference p0) { return null; }
}
