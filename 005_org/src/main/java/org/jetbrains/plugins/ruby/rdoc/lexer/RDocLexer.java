/*
 * Wraps the generated RDoc scanner in the platform's FlexAdapter, with the comments setting fixed
 * when the lexer is built.
 */
package org.jetbrains.plugins.ruby.rdoc.lexer;

import com.intellij.lexer.FlexAdapter;

import java.io.Reader;

/** The lexer of RDoc comments: the generated scanner behind the host's lexer interface. */
public class RDocLexer extends FlexAdapter {
  /** commentsAllowed: whether "#" comment markers are taken as such (the highlighter's case) or as text. */
  public RDocLexer(boolean commentsAllowed) {
    super(createScanner(commentsAllowed));
  }

  private static _RDocLexer createScanner(boolean commentsAllowed) {
    // The scanner starts with no reader, and FlexAdapter gives it the text to scan whenever the
    // lexer is reset.
    final _RDocLexer scanner = new _RDocLexer((Reader)null);
    scanner.setCommentsAllowed(commentsAllowed);
    return scanner;
  }
}
