package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.ImmutableUserMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.lexer.LookAheadLexer: a lexer over a base lexer that may read several base tokens at
 * once ({@link #lookAhead}) and queue the tokens it gives for them ({@link #addToken}).
 */
public class LookAheadLexer extends LexerBase {
  private final Lexer myBaseLexer;
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private final List<Integer> myEnds = new ArrayList<Integer>();
  private int myTokenStart;
  private int myState;

  public LookAheadLexer(Lexer baseLexer) {
    myBaseLexer = baseLexer;
  }

  public LookAheadLexer(Lexer baseLexer, int capacity) {
    this(baseLexer);
  }


  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBaseLexer.start(buffer, startOffset, endOffset, initialState);
    myTypes.clear();
    myEnds.clear();
    myTokenStart = startOffset;
    myState = initialState;
  }

  @Override
  public int getState() {
    fill();
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    fill();
    return myTypes.isEmpty() ? null : myTypes.get(0);
  }

  @Override
  public int getTokenStart() {
    fill();
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    fill();
    return myEnds.isEmpty() ? myTokenStart : myEnds.get(0);
  }

  @Override
  public void advance() {
    fill();
    if (myTypes.isEmpty()) return;
    myTokenStart = myEnds.remove(0);
    myTypes.remove(0);
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBaseLexer.getBufferSequence();
  }

  @Override
  public int getBufferEnd() {
    return myBaseLexer.getBufferEnd();
  }

  /** Reads on from the base lexer until a token is queued or the base lexer is done. */
  private void fill() {
    while (myTypes.isEmpty() && myBaseLexer.getTokenType() != null) {
      int before = myBaseLexer.getTokenStart();
      myState = myBaseLexer.getState();
      lookAhead(myBaseLexer);
      if (myTypes.isEmpty() && myBaseLexer.getTokenType() != null && myBaseLexer.getTokenStart() == before) {
        // When lookAhead neither queues a token nor moves the base lexer, this stub passes the
        // base token through unchanged; the platform LookAheadLexer instead asserts that lookAhead
        // queued something.
        advanceLexer(myBaseLexer);
      }
    }
  }

  /** Reads at least one token of the base lexer and queues what it stands for; by default the token itself. */
  protected void lookAhead(Lexer baseLexer) {
    advanceLexer(baseLexer);
  }

  protected void advanceLexer(Lexer lexer) {
    advanceAs(lexer, lexer.getTokenType());
  }

  protected void advanceAs(Lexer lexer, IElementType type) {
    addToken(type);
    lexer.advance();
  }

  /** Queues a token ending where the base lexer's current token ends. */
  protected void addToken(IElementType type) {
    addToken(myBaseLexer.getTokenEnd(), type);
  }

  /** Queues a token from the end of the last queued one (or the current start) to {@code endOffset}. */
  protected void addToken(int endOffset, IElementType type) {
    int start = myEnds.isEmpty() ? myTokenStart : myEnds.get(myEnds.size() - 1);
    // Tokens that would be empty or run backwards are silently dropped in this stub, while the
    // platform LookAheadLexer queues every token it is given.
    if (endOffset <= start) return;
    myTypes.add(type);
    myEnds.add(endOffset);
  }

  @Override
  public LookAheadLexerPosition getCurrentPosition() {
    return new LookAheadLexerPosition(this, ImmutableUserMap.EMPTY);
  }

  @Override
  public void restore(LexerPosition position) {
    restore((LookAheadLexerPosition)position);
  }

  protected void restore(LookAheadLexerPosition position) {
    myBaseLexer.restore(position.myBasePosition);
    myTokenStart = position.myTokenStart;
    myState = position.myState;
    myTypes.clear();
    myTypes.addAll(position.myTypes);
    myEnds.clear();
    myEnds.addAll(position.myEnds);
  }

  /** The look-ahead lexer's position: its queue, its base lexer's position and a map a subclass may fill. */
  public static class LookAheadLexerPosition implements LexerPosition {
    final int myTokenStart;
    final int myState;
    final List<IElementType> myTypes;
    final List<Integer> myEnds;
    final LexerPosition myBasePosition;
    final ImmutableUserMap myCustomMap;

    public LookAheadLexerPosition(LookAheadLexer lookAheadLexer, ImmutableUserMap map) {
      myTokenStart = lookAheadLexer.myTokenStart;
      myState = lookAheadLexer.myState;
      myTypes = new ArrayList<IElementType>(lookAheadLexer.myTypes);
      myEnds = new ArrayList<Integer>(lookAheadLexer.myEnds);
      myBasePosition = lookAheadLexer.myBaseLexer.getCurrentPosition();
      myCustomMap = map;
    }


    public int getOffset() {
      return myTokenStart;
    }

    public int getState() {
      return myState;
    }
  }
}
