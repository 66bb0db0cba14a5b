/*
 * Reads every key of RubySymbolNameIndex for the project and turns each one into a plain lookup
 * item with no icon or insert handler. The invocation count acts as a gate: below 2 the provider
 * only adds an advertisement, and from 2 upward it walks the whole key set.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;

/**
 * Completion provider that lists every name in the project's symbol index, but only when
 * completion is invoked a second time.
 */
class RubySymbolNameCompletionProvider extends CompletionProvider<CompletionParameters> {
    /**
     * Enclosing contributor; this provider never reads it.
     */
    final RubyCompletionContributor contributor;

    /**
     * Stores the creating contributor; no other setup happens.
     */
    RubySymbolNameCompletionProvider(RubyCompletionContributor contributor) {
        this.contributor = contributor;
    }

    protected void addCompletions(@NotNull CompletionParameters completionParameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
        // The messages name parameters by position, 0 and 2, matching the order in the signature.
        if (completionParameters == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubySymbolNameCompletionProvider.addCompletions must not be null");
        } else if (completionResultSet == null) {
            throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubySymbolNameCompletionProvider.addCompletions must not be null");
        } else if (completionParameters.getInvocationCount() < 2) {
            // The hint is the only output at this stage; no items are added, so the index is never
            // read.
            completionResultSet.addLookupAdvertisement("Press again to see all declared names");
        } else {
            // The project comes from the caret's PSI element; keys are not checked against the
            // typed prefix here, so the result set's matcher does that filtering.
            for(String name : RubySymbolNameIndex.getKeys(completionParameters.getPosition().getProject())) {
                // Blank names and one-character names are skipped, so "x" or " " never appear.
                if (!StringUtil.isEmptyOrSpaces(name) && name.length() != 1) {
                    // Priority 0, the lowest rank in RubyCompletionGrouping, so these names sort
                    // after items given any higher priority.
                    completionResultSet.addElement(PrioritizedLookupElement.withPriority(LookupElementBuilder.create(name), RubyCompletionGrouping.ALL_SYMBOL_NAMES.getValue()));
                }
            }

        }
    }
}
