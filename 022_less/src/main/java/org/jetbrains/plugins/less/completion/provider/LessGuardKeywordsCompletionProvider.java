/*
 * Chooses guard keyword completions by looking only at the visible leaf just before the caret.
 * After a leaf whose parent is a mixin invocation it offers "when". After a guard keyword token it
 * offers "not". Anywhere else, including when there is no previous leaf, it offers "and" and "or".
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;

public class LessGuardKeywordsCompletionProvider extends CompletionProvider<CompletionParameters> {

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    final PsiElement position = parameters.getPosition();
    // The caret element itself is never inspected; the choice rests entirely on this preceding
    // leaf.
    final PsiElement prevLeaf = PsiTreeUtil.prevVisibleLeaf(position);
    if (prevLeaf != null && prevLeaf.getParent() instanceof LESSMixinInvocation) {
      result.addElement(LESSUtil.createKeywordLookupItem("when"));
    }
    else {
      // This test runs only when the invocation test failed, so a guard keyword right before the
      // caret yields "not" alone and suppresses the and/or fallback.
      if (prevLeaf != null && LESSTokenTypes.GUARD_KEYWORDS.contains(prevLeaf.getNode().getElementType())) {
        result.addElement(LESSUtil.createKeywordLookupItem("not"));
      }
      else {
        result.addElement(LESSUtil.createKeywordLookupItem("and"));
        result.addElement(LESSUtil.createKeywordLookupItem("or"));
      }
    }
  }
}
