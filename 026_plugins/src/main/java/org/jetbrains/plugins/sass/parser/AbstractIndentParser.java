/*
 * Wraps the PsiBuilder that parse receives and gives subclasses a small set of calls over it, plus
 * two queries that know about lines. parse stores the builder before it calls parseRoot, so every
 * other method works only while parseRoot runs. isNewLine and getCurrentIndent walk backwards
 * through raw tokens, which still hold the EOL and INDENT tokens the builder hides, to find where
 * the current line starts. tokenIn, currentTokenIn and expect are the test-and-take steps a
 * subclass builds its grammar from.
 */
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * Base of a parser for a syntax whose nesting follows indentation. The lexer makes every line break
 * an EOL token and the white space that starts a line an INDENT token; the builder skips both
 * (they are in getWhitespaceTokenSet), and this class reads them back through raw lookups to tell
 * where a line starts and how deep it is.
 */
public abstract class AbstractIndentParser implements PsiParser {
  /**
   * Set by parse and dereferenced by every helper, so no helper may run before parse.
   */
  private PsiBuilder myBuilder;

  @NotNull
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = builder;
    // parseRoot must close the markers it opens, since getTreeBuilt builds the tree from them.
    parseRoot(root);
    return builder.getTreeBuilt();
  }

  protected abstract void parseRoot(IElementType root);

  /** The tokens the builder skips; EOL and INDENT must be among them. */
  public abstract TokenSet getWhitespaceTokenSet();

  private boolean isSkipped(IElementType type) {
    // Comments count as skipped, so a comment at the end of the previous line does not hide the
    // line break before it.
    return getWhitespaceTokenSet().contains(type) || SASSTokenTypes.COMMENTS.contains(type);
  }

  /**
   * True if the current token is the first of its line: a line break stands between it and the
   * previous token, or no token stands before it. Also true at the end of the text.
   */
  public boolean isNewLine() {
    if (eof()) return true;
    // Steps back one raw token at a time, passing over white space and comments, until a line
    // break, the start of the text or a real token decides the answer.
    for (int step = -1; ; step--) {
      final IElementType type = rawLookup(step);
      if (type == null) return true;
      if (type == SASSTokenTypes.EOL) return true;
      if (!isSkipped(type)) return false;
    }
  }

  /**
   * The indent of the line the current token stands on: the length of the INDENT token that starts
   * it, 0 if it starts without one. 0 at the end of the text.
   */
  protected int getCurrentIndent() {
    if (eof()) return 0;
    int step = -1;
    // Stops at the line break before this line, or just before the first token of the text; in
    // both cases step + 1 is the first token of the line.
    while (rawLookup(step) != null && rawLookup(step) != SASSTokenTypes.EOL) {
      step--;
    }
    if (rawLookup(step + 1) == SASSTokenTypes.INDENT) {
      // The INDENT length is its end minus its start, its end being the start of the token after
      // it. For a line that begins with four spaces after an EOL, the starts differ by 4, so the
      // result is 4.
      return myBuilder.rawTokenTypeStart(step + 2) - myBuilder.rawTokenTypeStart(step + 1);
    }
    return 0;
  }

  public PsiBuilder.Marker mark() {
    return myBuilder.mark();
  }

  @Nullable
  public IElementType getTokenType() {
    return myBuilder.getTokenType();
  }

  @Nullable
  protected String getTokenText() {
    return myBuilder.getTokenText();
  }

  /** The raw token steps away from the current one, white space and comments included. */
  @Nullable
  protected IElementType rawLookup(int steps) {
    return myBuilder.rawLookup(steps);
  }

  /** The token steps away from the current one, white space and comments skipped. */
  @Nullable
  protected IElementType lookAhead(int steps) {
    return myBuilder.lookAhead(steps);
  }

  public void advance() {
    myBuilder.advanceLexer();
  }

  protected boolean eof() {
    return myBuilder.eof();
  }

  public void error(String message) {
    myBuilder.error(message);
  }

  protected void done(PsiBuilder.Marker marker, IElementType type) {
    marker.done(type);
  }

  /** Closes the node that holds a whole parsed text: the root, or the style sheet under it. */
  protected void collapse(PsiBuilder.Marker marker, IElementType type) {
    marker.done(type);
  }

  protected void drop(PsiBuilder.Marker marker) {
    marker.drop();
  }

  protected void rollbackTo(PsiBuilder.Marker marker) {
    marker.rollbackTo();
  }

  protected static boolean tokenIn(@Nullable IElementType type, IElementType... types) {
    for (IElementType t : types) {
      // Compares by identity, and a null type never matches, even if null stands among types.
      if (t == type) return type != null;
    }
    return false;
  }

  protected static boolean tokenIn(@Nullable IElementType type, TokenSet set) {
    // Unlike the varargs form, this leaves a null type to TokenSet.contains.
    return set.contains(type);
  }

  protected boolean currentTokenIn(IElementType... types) {
    return tokenIn(getTokenType(), types);
  }

  protected boolean currentTokenIn(TokenSet set) {
    return set.contains(getTokenType());
  }

  /** Takes the token if it is of the type; otherwise reports message and takes nothing. */
  protected boolean expect(IElementType type, String message) {
    // Identity comparison; the type must be the very token type object, as those in SASSTokenTypes
    // are.
    if (getTokenType() == type) {
      advance();
      return true;
    }
    error(message);
    return false;
  }

  protected boolean expect(IElementType type) {
    // The message is built from the type's toString.
    return expect(type, type + " expected");
  }
}
