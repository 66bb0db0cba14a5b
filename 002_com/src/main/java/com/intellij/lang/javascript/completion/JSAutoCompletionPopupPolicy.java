/*
 * Decides two things for JavaScript code completion: whether the lookup list should take keyboard
 * focus, and whether the automatic completion popup should be suppressed at a position.
 * shouldFocusLookup looks at the completion position and the file language. shouldSkipAutopopup
 * looks at the element at the caret and the token before a dot. The two methods share no state and
 * can be called in any order.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionConfidence;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ThreeState;

import org.jetbrains.annotations.NotNull;

public class JSAutoCompletionPopupPolicy extends CompletionConfidence {
  @NotNull
  @Override
  public ThreeState shouldFocusLookup(@NotNull CompletionParameters parameters) {
    PsiElement position = parameters.getPosition();
    PsiElement parent = position.getParent();
    // A parameter name, or a reference for which JSResolveUtil.isSelfReference holds, never gets a
    // focused lookup, whatever the language.
    if (parent instanceof JSReferenceExpression && JSResolveUtil.isSelfReference(parent) ||
        parent instanceof JSParameter
      ) {
      return ThreeState.NO;
    }
    Language language = parameters.getPosition().getContainingFile().getLanguage();
    // Only ECMAScript L4 files can get a focused lookup, and only when the original caret position
    // is not a keyword token. Every other language gets NO.
    if (language == JavaScriptSupportLoader.ECMA_SCRIPT_L4) {
      PsiElement originalPosition = parameters.getOriginalPosition();
      ASTNode node;
      if (originalPosition != null &&
          (node = originalPosition.getNode()) != null && JSTokenTypes.KEYWORDS.contains(node.getElementType())) {
        return ThreeState.NO;
      }
      return ThreeState.YES;
    }
    return ThreeState.NO;
  }

  @NotNull
  @Override
  public ThreeState shouldSkipAutopopup(@NotNull PsiElement contextElement, @NotNull final PsiFile psiFile, final int offset) {
    // no popup inside comments and literals
    if (PsiTreeUtil.getNonStrictParentOfType(contextElement, PsiComment.class, JSLiteralExpression.class) != null) {
      return ThreeState.YES;
    }

    PsiElement prevContextElement = contextElement;
    ASTNode node = prevContextElement.getNode();

    IElementType nodeType;
    // When the caret element is a dot, double dot or triple dot, the check moves to the leaf
    // before it, so the decision rests on what precedes the dot.
    if (node != null &&
        ((nodeType = node.getElementType()) == JSTokenTypes.DOT || nodeType == JSTokenTypes.DOT_DOT || nodeType == JSTokenTypes.DOT_DOT_DOT)) {
      prevContextElement = PsiTreeUtil.prevLeaf(prevContextElement);
    }

    // prevLeaf can return null, which the first test guards against. The error-element test is
    // false for null by instanceof.
    if (prevContextElement != null && prevContextElement.getParent() instanceof JSParameterList
      || prevContextElement instanceof PsiErrorElement
      ) {
      return ThreeState.YES;
    }
    // Positions that match no rule get UNSURE, so this policy makes no decision there.
    return ThreeState.UNSURE;
  }
}
