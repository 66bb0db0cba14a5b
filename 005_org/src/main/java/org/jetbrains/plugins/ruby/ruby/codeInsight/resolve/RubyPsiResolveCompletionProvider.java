/*
 * Lets other plugins add resolve targets and completion items to Ruby references; implementations
 * register under the id held by EP_NAME.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Extra targets and completion variants for Ruby references, supplied by frameworks (RSpec let
 * names, for example).
 */
public interface RubyPsiResolveCompletionProvider {
  ExtensionPointName<RubyPsiResolveCompletionProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.psiResolveCompletionProvider");

  /**
   * Return an empty list, never null, when there is nothing to add.
   */
  @NotNull
  List<ResolveResult> resolve(PsiReference reference);

  @NotNull
  List<LookupElement> getVariants(PsiReference reference);
}
