package org.jetbrains.yaml.parser;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

/** Part of the YAML plug-in's stand-in: the tokens of a YAML text, runs of characters of one type (see YAMLStructure). */
public class YAMLLexer extends LexerBase {
  private CharSequence myBuffer;
  private IElementType[] myTypes;
  private int myStart;
  private int myEnd;
  private int myBufferEnd;

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    // Types come from composing the text up to endOffset, and initialState is ignored; the
    // plug-in's own lexer scans by states without composing documents.
    myTypes = YAMLStructure.charTypes(buffer.subSequence(0, endOffset));
    myEnd = startOffset;
    advance();
  }

  public int getState() { return 0; }

  public IElementType getTokenType() { return myStart < myBufferEnd ? myTypes[myStart] : null; }

  public int getTokenStart() { return myStart; }

  public int getTokenEnd() { return myEnd; }

  public void advance() {
    myStart = myEnd;
    if (myStart >= myBufferEnd) return;
    IElementType type = myTypes[myStart];
    myEnd = myStart + 1;
    // one token per run; a line break ends a run so that each comment and text line is its own token
    while (myEnd < myBufferEnd && myTypes[myEnd] == type && myBuffer.charAt(myEnd - 1) != '\n') myEnd++;
  }

  public CharSequence getBufferSequence() { return myBuffer; }

  public int getBufferEnd() { return myBufferEnd; }
}
