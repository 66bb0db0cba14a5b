/*
 * Offers YARD tag names as basic completion inside Ruby comments that YARDUtil treats as method
 * documentation. The constructor registers one provider, gated by a pattern that requires the Ruby
 * language and a filter delegating to YARDUtil.isYARDMethodComment. The provider lexes the text of
 * the comment under the caret and finds the token holding the caret. Only for the first few tokens
 * does it add the PARAM and RETURN token names as lookup items, matched against the typed prefix
 * with "@" put in front.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PlainPrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.RDocTokenTypes;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

@SuppressWarnings({"JavaDoc"})
public class YARDCompletionContributor extends CompletionContributor implements RDocTokenTypes {
  // One shared, stateless pattern; the filter judges the context element, not the element being
  // completed.
  private static final FilterPattern yardFilter = new FilterPattern(new YardCompletionFilter());

  public YARDCompletionContributor() {
    addYardCompletion();
  }

  private static class YardCompletionFilter implements ElementFilter {
    public boolean isAcceptable(Object element, PsiElement context) {
      return YARDUtil.isYARDMethodComment(context);
    }

    /**
     * Accepting every class leaves the decision entirely to isAcceptable.
     */
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  private void addYardCompletion() {
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withLanguage(RubyLanguage.INSTANCE).and(yardFilter),
        new CompletionProvider<CompletionParameters>() {
          protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context,
                                        @NotNull CompletionResultSet result) {
            PsiElement completionElement = parameters.getOriginalPosition();

            // When the original file has no element at the caret, nothing is offered.
            if (completionElement == null) {
              return;
            }
            // Caret position relative to the start of the comment, so it can be looked up among
            // tokens lexed from that same text; e.g. caret at 120 in a comment starting at 110
            // gives 10.
            int commentOffset = parameters.getOffset() - completionElement.getTextOffset();
            int tokenIndex = YARDUtil.findToken(YARDUtil.getLexerInfo(completionElement.getText()), commentOffset);
            // only offer tag names near the start of the comment line
            if (tokenIndex <= 3) {
              // Rebuilds the matcher so that items are compared against "@" plus the prefix the
              // platform computed, rather than the bare typed letters.
              result = result.withPrefixMatcher(new PlainPrefixMatcher("@" + result.getPrefixMatcher().getPrefix()));
              result.addElement(LookupElementBuilder.create(PARAM.toString()));
              result.addElement(LookupElementBuilder.create(RETURN.toString()));
            }
          }
        });
  }

  // Empty override, so the base class's preparation before completion does not run.
  @Override
  public void beforeCompletion(@NotNull final CompletionInitializationContext context) {
  }
}
