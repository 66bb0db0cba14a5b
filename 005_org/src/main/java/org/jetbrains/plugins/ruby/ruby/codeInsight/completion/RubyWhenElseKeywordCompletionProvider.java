/*
 * Completion provider that answers every completion request at the positions it is registered for
 * with the same two keywords. It hands the when and else keyword tokens to
 * RubyCompletionContributor.addKeywordVariants, which turns them into variants in the result set.
 * The contributor given at construction is kept in a field, and nothing else is carried from one
 * call to the next.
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
 * Proposes the when and else keywords at the places this provider is registered for.
 */
class RubyWhenElseKeywordCompletionProvider extends CompletionProvider<CompletionParameters> {
    final RubyCompletionContributor contributor;

    RubyWhenElseKeywordCompletionProvider(RubyCompletionContributor contributor) {
        this.contributor = contributor;
    }

    /**
     * Called by the completion framework for each request. The keywords travel as a TokenSet, so
     * the static addKeywordVariants routine in RubyCompletionContributor, not this class, decides
     * how each token becomes a lookup entry.
     */
    protected void addCompletions(@NotNull CompletionParameters completionParameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
        // Null for either annotated parameter raises IllegalArgumentException; the processing
        // context is neither checked nor used.
        if (completionParameters == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyWhenElseKeywordCompletionProvider.addCompletions must not be null");
        } else if (completionResultSet == null) {
            throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyWhenElseKeywordCompletionProvider.addCompletions must not be null");
        } else {
            // Exactly two candidates, when and else, built fresh on every call.
            RubyCompletionContributor.addKeywordVariants(completionParameters, completionResultSet, TokenSet.create(new IElementType[]{RubyTokenTypes.kWHEN, RubyTokenTypes.kELSE}));
        }
    }
}
