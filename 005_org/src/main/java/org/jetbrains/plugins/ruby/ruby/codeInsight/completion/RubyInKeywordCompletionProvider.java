/*
 * Keyword provider that passes a one-token set holding kIN to the contributor's static
 * addKeywordVariants, which decides what, if anything, is added.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;

class RubyInKeywordCompletionProvider extends CompletionProvider<CompletionParameters> {
  /**
   * Set once in the constructor; the completion path calls the static helper instead.
   */
  final RubyCompletionContributor contributor;

  /**
   * Stores the creating contributor; no other setup happens.
   */
  RubyInKeywordCompletionProvider(RubyCompletionContributor contributor) {
    this.contributor = contributor;
  }

  /**
   * Unlike its sibling providers, this one makes no explicit null check, so the arguments reach
   * addKeywordVariants as given.
   */
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
    // Offers only keyword variants whose token type is kIN, since the token set holds that single
    // type.
    RubyCompletionContributor.addKeywordVariants(parameters, completionResultSet, TokenSet.create(new IElementType[]{RubyTokenTypes.kIN}));
  }
}
