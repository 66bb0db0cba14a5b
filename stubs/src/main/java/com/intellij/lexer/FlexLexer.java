package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;
import java.io.IOException;

/** Stand-in for com.intellij.lexer.FlexLexer: the shape of a generated (JFlex style) scanner, used through FlexAdapter. */
public interface FlexLexer {
  void yybegin(int state);

  int yystate();

  int getTokenStart();

  int getTokenEnd();

  IElementType advance() throws IOException;

  void reset(CharSequence buf, int start, int end, int initialState);
}
