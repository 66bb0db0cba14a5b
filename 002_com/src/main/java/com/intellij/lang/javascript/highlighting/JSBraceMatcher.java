/*
 * Drives brace matching for JavaScript: it declares which token pairs match, when an opening brace
 * may get its partner inserted, where the construct owning a brace starts, and when a forward
 * search must stop early. The highlighter iterator passed to shouldStopMatch belongs to the
 * caller, so any movement made on it is undone before returning.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInsight.highlighting.BraceMatcherTerminationAspect;
import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSBraceMatcher implements PairedBraceMatcher, BraceMatcherTerminationAspect {
  /**
   * Only the curly brace pair is structural (third argument true); parentheses and square brackets
   * are not.
   */
  private static final BracePair[] PAIRS = {
      new BracePair(JSTokenTypes.LPAR,JSTokenTypes.RPAR,false),
      new BracePair(JSTokenTypes.LBRACKET,JSTokenTypes.RBRACKET,false),
      new BracePair(JSTokenTypes.LBRACE,JSTokenTypes.RBRACE,true),
  };

  public BracePair[] getPairs() {
    return PAIRS;
  }

  /**
   * A closing partner is allowed only when the next token is whitespace, a comment, a semicolon, a
   * comma, any closing brace, or the end of text (null).
   */
  public boolean isPairedBracesAllowedBeforeType(@NotNull final IElementType lbraceType, @Nullable final IElementType tokenType) {
    return JSTokenTypes.WHITE_SPACE == tokenType || JSTokenTypes.COMMENTS.contains(tokenType) ||
           tokenType == JSTokenTypes.SEMICOLON ||
           tokenType == JSTokenTypes.COMMA ||
           tokenType == JSTokenTypes.RPAR ||
           tokenType == JSTokenTypes.RBRACKET ||
           tokenType == JSTokenTypes.RBRACE ||
           null == tokenType;
  }

  public int getCodeConstructStart(final PsiFile file, final int openingBraceOffset) {
    PsiElement element = file.findElementAt(openingBraceOffset);
    // With no element, or only the file itself at the offset, the brace position is the best start
    // available.
    if (element == null || element instanceof PsiFile) return openingBraceOffset;
    PsiElement parent = element.getParent();
    // For a brace that opens a block, the block's parent (such as a function or an if statement)
    // gives the start, so the construct is reported from its first token rather than from the
    // brace.
    if (parent instanceof JSBlockStatement) parent = parent.getParent();
    return parent.getTextRange().getStartOffset();
  }

  public boolean shouldStopMatch(boolean forward, @NotNull IElementType braceType, @NotNull HighlighterIterator iterator){
    IElementType currType = iterator.getTokenType();
    if (forward) {
      // A forward search for a bracket or brace stops at a ')' whose previous token, skipping at
      // most one whitespace token, is that same opening type; in "f([ )" the search from '[' stops
      // at ')' instead of pairing with a later ']'.
      if (currType == JSTokenTypes.RPAR &&
          braceType != JSTokenTypes.LPAR) {
        int retreatCount = 0;
        iterator.retreat(); ++retreatCount;
        currType = iterator.getTokenType();
        if (currType == JSTokenTypes.WHITE_SPACE) {
          iterator.retreat(); ++retreatCount;
          currType = iterator.getTokenType();
        }
        // Advances back by the same count so the iterator ends where the caller left it.
        for(;retreatCount > 0; --retreatCount ) iterator.advance();
        if (currType == braceType) return true;
      }
    }
    return false;
  }
}
