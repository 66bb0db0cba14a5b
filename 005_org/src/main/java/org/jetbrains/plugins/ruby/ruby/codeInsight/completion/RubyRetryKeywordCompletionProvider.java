/*
 * Keyword provider that passes a one-token set holding kRETRY to the contributor's static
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

/**
 * Proposes only the retry keyword at the places this provider is registered for.
 */
class RubyRetryKeywordCompletionProvider extends CompletionProvider<CompletionParameters> {
    /**
     * Set once in the constructor; the completion path below calls the static helper instead of
     * going through this reference.
     */
    final RubyCompletionContributor contributor;

    /**
     * Stores the creating contributor; no other setup happens.
     */
    RubyRetryKeywordCompletionProvider(RubyCompletionContributor contributor) {
        this.contributor = contributor;
    }

    /**
     * Overrides the framework hook; every item it yields comes from addKeywordVariants.
     */
    protected void addCompletions(@NotNull CompletionParameters completionParameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
        // Both annotated parameters must be non-null; the unannotated processing context is
        // neither checked nor used.
        if (completionParameters == null) {
            // The messages name parameters by position, 0 and 2, matching the order in the
            // signature.
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyRetryKeywordCompletionProvider.addCompletions must not be null");
        } else if (completionResultSet == null) {
            throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyRetryKeywordCompletionProvider.addCompletions must not be null");
        } else {
            // A one-element token set, so retry is the single candidate.
            RubyCompletionContributor.addKeywordVariants(completionParameters, completionResultSet, TokenSet.create(new IElementType[]{RubyTokenTypes.kRETRY}));
        }
    }
}
