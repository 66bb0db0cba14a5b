/*
 * Wraps a scanner so the IDE can run it as a lexer, and hands the wrapped scanner back through
 * getLexer.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.FlexLexer;

/**
 * Runs one of the Ruby scanners as a lexer.
 */
public class RubyFlexAdapter extends FlexAdapter {
  public RubyFlexAdapter(final FlexLexer lexer) {
    super(lexer);
  }

  public FlexLexer getLexer() {
    return getFlex();
  }
}
