/*
 * Declares the token-level API the Ruby grammar parses through. It offers tests on the current
 * token, with or without the line breaks before it, and calls that eat a token or report it as
 * expected. It also offers markers that become tree nodes, nested token scopes, and flags the
 * grammar reads (do-block calls, Ruby 1.9).
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;

/**
 * The Ruby parser's view of the host's PsiBuilder: token tests that may skip line breaks, markers
 * that know the builder, scopes that template languages can end, and the parser's own flags.
 */
public interface RBuilder {
  /**
   * Same as mark(false): line breaks are not skipped, so the node may begin at a line break.
   */
  @NotNull RMarker mark();

  /** @param passEOLs whether line breaks before the marker are skipped first */
  @NotNull RMarker mark(boolean passEOLs);

  /** The current token, or null at the end of input or of the current scope. */
  IElementType getTokenType();

  /**
   * In RBuilderImpl this is false at the end of input, even for a null type.
   */
  boolean compare(IElementType type);

  boolean compare(TokenSet types);

  /** Like compare, with line breaks before the token skipped in the test (not consumed). */
  boolean compareIgnoreEOL(IElementType type);

  boolean compareIgnoreEOL(TokenSet types);

  /** Eats the token if it is of the type. */
  boolean compareAndEat(IElementType type);

  boolean compareAndEat(TokenSet types);

  /** Eats the token, or reports it as expected. */
  void match(IElementType type);

  void match(TokenSet types);

  /** Eats the line breaks and the token, or reports it as expected (nothing eaten). */
  void matchIgnoreEOL(IElementType type);

  /**
   * Eats every line break at the current position, stopping at the first other token or the end.
   */
  void passEOLs();

  void advanceLexer();

  boolean eof();

  void error(@NotNull String message);

  /** Wraps the current token of one of the types in a node of elementType. */
  @NotNull IElementType parseSingleToken(TokenSet types, IElementType elementType);

  @NotNull IElementType parseSingleToken(IElementType type, IElementType elementType);

  /**
   * Scopes nest: each finishScope ends the latest startScope.
   */
  void startScope(TokenSet acceptedTokens);

  void finishScope();

  /**
   * Plain state that the grammar reads and writes; RBuilderImpl starts it as true.
   */
  boolean isAcceptDoBlockCall();

  void setAcceptDoBlockCall(boolean accept);

  boolean isRuby19enabled();

  boolean isAcceptableErrorToken(IElementType tokenType);

  String getTokenText();

  ASTNode getTreeBuilt();

  boolean isDEBUG();

  void printDebugStats();
}
