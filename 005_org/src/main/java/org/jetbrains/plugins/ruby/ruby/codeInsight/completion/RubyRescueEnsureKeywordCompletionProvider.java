/*
 * Keyword provider that passes the contributor's static rescueEnsureReswords set to
 * addKeywordVariants, which decides which of its keywords, if any, are added.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Proposes the keywords in the contributor's shared rescueEnsureReswords set.
 */
class RubyRescueEnsureKeywordCompletionProvider extends CompletionProvider<CompletionParameters> {
    /**
     * Set once in the constructor; the completion path below reads the static set instead.
     */
    final RubyCompletionContributor contributor;

    /**
     * Stores the creating contributor; no other setup happens.
     */
    RubyRescueEnsureKeywordCompletionProvider(RubyCompletionContributor contributor) {
        this.contributor = contributor;
    }

    /**
     * Overrides the framework hook; every item it yields comes from addKeywordVariants.
     */
    protected void addCompletions(@NotNull CompletionParameters completionParameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
        // Null for either annotated parameter raises IllegalArgumentException before any item is
        // added.
        if (completionParameters == null) {
            // The messages name parameters by position, 0 and 2, matching the order in the
            // signature.
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyRescueEnsureKeywordCompletionProvider.addCompletions must not be null");
        } else if (completionResultSet == null) {
            throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyRescueEnsureKeywordCompletionProvider.addCompletions must not be null");
        } else {
            // This provider adds no condition of its own; every call passes the same set.
            RubyCompletionContributor.addKeywordVariants(completionParameters, completionResultSet, RubyCompletionContributor.rescueEnsureReswords);
        }
    }
}
