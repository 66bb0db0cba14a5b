package com.intellij.codeInsight.highlighting;

import com.intellij.lang.BracePair;
import com.intellij.lang.Language;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.openapi.editor.highlighter.HighlighterIterator;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.codeInsight.highlighting.PairedBraceMatcherAdapter: answers brace questions from a language's brace pairs. */
public class PairedBraceMatcherAdapter implements PairedBraceMatcher {
  private final PairedBraceMatcher myMatcher;
  private final Language myLanguage;

  public PairedBraceMatcherAdapter(PairedBraceMatcher matcher, Language language) {
    myMatcher = matcher;
    myLanguage = language;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  /** The pair whose left (left == true) or right brace is the iterator's current token, or null. */
  protected BracePair findPair(boolean left, HighlighterIterator iterator, CharSequence fileText, FileType fileType) {
    IElementType type = iterator.getTokenType();
    BracePair[] pairs = myMatcher.getPairs();
    if (type == null || pairs == null) return null;
    for (BracePair pair : pairs) {
      if (type == (left ? pair.getLeftBraceType() : pair.getRightBraceType())) return pair;
    }
    return null;
  }

  public boolean isLBraceToken(HighlighterIterator iterator, CharSequence fileText, FileType fileType) {
    return findPair(true, iterator, fileText, fileType) != null;
  }

  public boolean isRBraceToken(HighlighterIterator iterator, CharSequence fileText, FileType fileType) {
    return findPair(false, iterator, fileText, fileType) != null;
  }


  @Override
  public BracePair[] getPairs() {
    return myMatcher.getPairs();
  }

  @Override
  public boolean isPairedBracesAllowedBeforeType(IElementType lbraceType, IElementType contextType) {
    return myMatcher.isPairedBracesAllowedBeforeType(lbraceType, contextType);
  }

  @Override
  public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
    return myMatcher.getCodeConstructStart(file, openingBraceOffset);
  }
}
