package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lexer.FilterLexer: the tokens of another lexer without those the filter rejects. */
public class FilterLexer extends DelegateLexer {
  public interface Filter {
    boolean reject(IElementType type);
  }

  private final Filter myFilter;

  public FilterLexer(Lexer original, Filter filter) {
    super(original);
    myFilter = filter;
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    super.start(buffer, startOffset, endOffset, initialState);
    skipRejected();
  }

  @Override
  public void advance() {
    super.advance();
    skipRejected();
  }

  private void skipRejected() {
    while (getDelegate().getTokenType() != null && myFilter.reject(getDelegate().getTokenType())) {
      getDelegate().advance();
    }
  }
}
