/*
 * Tells the IDE's brace matching which ERb delimiters pair up, so that an opening tag is
 * highlighted together with its closing tag. Both the plain and the raw expression openers close
 * with the same expression-end token.
 */
package org.jetbrains.plugins.ruby.erb;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;

public class ERbPairedBraceMatcher implements PairedBraceMatcher{
  /**
   * This array is returned itself by getPairs, so any change to its contents is seen by every
   * caller.
   */
  private final static BracePair[] pairs = new BracePair[]{
          new BracePair(ERbTokenTypes.ERB_EXPRESSION_START, ERbTokenTypes.ERB_EXPRESSION_END, false),
          new BracePair(ERbTokenTypes.ERB_RAW_EXPRESSION_START, ERbTokenTypes.ERB_EXPRESSION_END, false),
          new BracePair(ERbTokenTypes.ERB_SCRIPTLET_START, ERbTokenTypes.ERB_SCRIPTLET_END, false),
          new BracePair(ERbTokenTypes.ERB_COMMENT_START, ERbTokenTypes.ERB_COMMENT_END, false)
  };

  public BracePair[] getPairs() {
    return pairs;
  }

  /**
   * Pairing is allowed before any token type, including a null one.
   */
  public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType tokenType) {
    return true;
  }

  /**
   * The construct starts at the opening delimiter itself, with no scan backwards for a preceding
   * keyword.
   */
  public int getCodeConstructStart(final PsiFile file, final int openingBraceOffset) {
    return openingBraceOffset;
  }
}
