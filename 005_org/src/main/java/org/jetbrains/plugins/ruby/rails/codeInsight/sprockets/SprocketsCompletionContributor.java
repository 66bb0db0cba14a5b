/*
 * Offers the Sprockets directive keywords as basic completion inside comments that contain a
 * directive line. The pattern filter accepts a comment only when at least one of its lines matches
 * the directive pattern. The provider then finds the line holding the caret and adds every keyword
 * when the caret sits inside the keyword part of that line, or when the keyword is empty.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.util.ProcessingContext;

import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;

public class SprocketsCompletionContributor extends CompletionContributor {
  private final static FilterPattern commentFilter = new FilterPattern(new SprocketsCompletionFilter());

  public SprocketsCompletionContributor() {
    extendCompletion();
  }

  private static class SprocketsCompletionFilter implements ElementFilter {

    public boolean isAcceptable(Object element, PsiElement context) {
      return matchesSprocketComment(context);
    }

    public boolean isClassAcceptable(Class hintClass) {
      return PsiComment.class.isAssignableFrom(hintClass);
    }

  }

  private static boolean matchesSprocketComment(PsiElement element) {
    // The whole comment text is split on "\n", so a block comment qualifies if any single line in
    // it is a directive.
    String[] lines = element.getText().split("\n");
    for (String line : lines) {
      if (SprocketsConstants.SPROCKET_COMMENT.matcher(line).matches()) return true;
    }
    return false;
  }

  private void extendCompletion() {
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().and(commentFilter), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters completionParameters,
                                    ProcessingContext processingContext, @NotNull final CompletionResultSet result) {
        PsiElement originalComment = completionParameters.getOriginalPosition();
        if (originalComment == null) return;
        String[] lines = originalComment.getText().split("\n");
        int lineStart = 0, offsetInLine = completionParameters.getOffset() - originalComment.getTextOffset();
        int lineNo = 0;
        while (lineStart + lines[lineNo].length() + 1 < offsetInLine){
          lineStart += lines[lineNo++].length() + 1;
        }
        assert lines[lineNo] != null;
        offsetInLine -= lineStart;

        final Matcher matcher = SprocketsConstants.SPROCKET_COMMENT.matcher(lines[lineNo]);
        if (!matcher.matches()) return;
        // whitespace is where the keyword begins and matched is where the space after it begins,
        // so the two are equal only for an empty keyword, as in "//= ".
        int whitespace = matcher.start(SprocketsConstants.KEYWORD_AND_WHITESPACES_GROUP);
        int matched = matcher.start(SprocketsConstants.WHITESPACES_GROUP);
        // Keywords are offered when the caret is before the space that follows the keyword, or
        // when no keyword has been typed.
        if (offsetInLine < matched || matched == whitespace) {
          for (String keyword : SprocketsConstants.KEYWORDS) {
            result.addElement(LookupElementBuilder.create(keyword));
          }
        }
      }
    });
  }
}
