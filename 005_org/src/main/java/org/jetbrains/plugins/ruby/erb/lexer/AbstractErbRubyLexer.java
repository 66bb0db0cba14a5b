/*
 * Merges two lexers over the same buffer into one token stream. The template lexer drives: while
 * it stands on a Ruby code token, the Ruby lexer is restarted over exactly that range and its
 * tokens are returned one by one. When they run out, the template lexer advances and locateToken
 * inspects the next token. Every other template token is reported as the single outer type. A
 * position pairs the template lexer's position with the current offset, so restore can return to
 * the middle of a code token.
 */
package org.jetbrains.plugins.ruby.erb.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.lexer.LexerPosition;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * Ruby view of a template: the template lexer ({@link #myOtherLexer}) runs over the whole text; each of its
 * Ruby code tokens is split further by the Ruby lexer, every other template token comes out as the outer type.
 */
public abstract class AbstractErbRubyLexer extends LexerBase {
  protected final Lexer myOtherLexer;
  private final Lexer myRubyLexer;
  private final IElementType myRubyCodeType;
  private final IElementType myOuterType;
  private final boolean myInHighlightingMode;
  private CharSequence myBuffer;
  private int myBufferEnd;
  /** True while the Ruby lexer stands on a token inside the template lexer's current Ruby code token. */
  private boolean myInRuby;

  protected AbstractErbRubyLexer(boolean inHighlightingMode, Lexer otherLexer, LanguageLevel languageLevel,
                                 IElementType rubyCodeType, IElementType outerType) {
    myInHighlightingMode = inHighlightingMode;
    myOtherLexer = otherLexer;
    // A missing language level falls back to LanguageLevel.DEFAULT, so the Ruby lexer always gets
    // one.
    myRubyLexer = new RubyLexer(languageLevel == null ? LanguageLevel.DEFAULT : languageLevel);
    myRubyCodeType = rubyCodeType;
    myOuterType = outerType;
  }

  public boolean isInHighlightingMode() {
    return myInHighlightingMode;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myOtherLexer.start(buffer, startOffset, endOffset, initialState);
    locateToken();
  }

  /** Enters the current template token when it is Ruby code with at least one Ruby token in it. */
  private void locateToken() {
    myInRuby = false;
    // Skips code tokens in which the Ruby lexer finds no token, so the merged stream never stands
    // on an empty code token. The null check ends the loop at the end of the text when no code
    // type was given, because the template lexer's type is then also null.
    while (myOtherLexer.getTokenType() == myRubyCodeType && myRubyCodeType != null) {
      // Initial state 0 restarts the Ruby lexer fresh for each code token, so no Ruby lexer state
      // carries over from one tag to the next.
      myRubyLexer.start(myBuffer, myOtherLexer.getTokenStart(), myOtherLexer.getTokenEnd(), 0);
      if (myRubyLexer.getTokenType() != null) {
        myInRuby = true;
        return;
      }
      myOtherLexer.advance();
    }
  }

  @Override
  public int getState() {
    // Even inside Ruby code, the reported state is the template lexer's; the Ruby lexer's state is
    // never part of it.
    return myOtherLexer.getState();
  }

  @Override
  public IElementType getTokenType() {
    if (myInRuby) return myRubyLexer.getTokenType();
    // Null only once the template lexer is exhausted; text, delimiters and comments all become the
    // outer type.
    return myOtherLexer.getTokenType() == null ? null : myOuterType;
  }

  @Override
  public int getTokenStart() {
    return myInRuby ? myRubyLexer.getTokenStart() : myOtherLexer.getTokenStart();
  }

  @Override
  public int getTokenEnd() {
    return myInRuby ? myRubyLexer.getTokenEnd() : myOtherLexer.getTokenEnd();
  }

  @Override
  public void advance() {
    if (myInRuby) {
      myRubyLexer.advance();
      // While the current code token still has Ruby tokens, stay on the Ruby lexer; otherwise fall
      // through to the next template token.
      if (myRubyLexer.getTokenType() != null) return;
    }
    myOtherLexer.advance();
    locateToken();
  }

  /** The position keeps the template lexer's own position, so restoring never restarts it inside a token. */
  @Override
  public LexerPosition getCurrentPosition() {
    final LexerPosition otherPosition = myOtherLexer.getCurrentPosition();
    final int offset = getTokenStart();
    final int state = getState();
    // For example, standing on a Ruby token at 12 inside a code token spanning 8 to 20 stores the
    // template lexer's position on that code token together with offset 12.
    return new ErbPosition(otherPosition, offset, state);
  }

  @Override
  public void restore(LexerPosition position) {
    if (!(position instanceof ErbPosition)) {
      // Positions not made by this class are handled by the base implementation.
      super.restore(position);
      return;
    }
    final ErbPosition erbPosition = (ErbPosition)position;
    // The template lexer is put back on the code token, the Ruby lexer restarts at its beginning,
    // and advance repeats until a Ruby token starts at the saved offset. In the example above, the
    // token at 8 is passed and the one at 12 is current again.
    myOtherLexer.restore(erbPosition.myOtherPosition);
    locateToken();
    while (myInRuby && myRubyLexer.getTokenType() != null && myRubyLexer.getTokenStart() < erbPosition.myOffset) {
      advance();
    }
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }

  /**
   * The stored state is reported through getState, but restore uses only the template position and
   * the offset.
   */
  private static final class ErbPosition implements LexerPosition {
    private final LexerPosition myOtherPosition;
    private final int myOffset;
    private final int myState;

    ErbPosition(LexerPosition otherPosition, int offset, int state) {
      myOtherPosition = otherPosition;
      myOffset = offset;
      myState = state;
    }

    public int getOffset() {
      return myOffset;
    }

    public int getState() {
      return myState;
    }
  }
}
