/*
 * Plugs the HAML lexer, parser, file element type and file class into the platform. It also tells
 * the platform which tokens count as whitespace, as comments and as string literals.
 */
package org.jetbrains.plugins.haml;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.plugins.haml.lexer.HAMLLexer;
import org.jetbrains.plugins.haml.parser.HAMLParser;
import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;
import org.jetbrains.plugins.haml.psi.impl.HAMLFileImpl;

public class HAMLParserDefinition implements ParserDefinition {
  public Lexer createLexer(Project project) {
    return new HAMLLexer();
  }

  public PsiParser createParser(Project project) {
    return new HAMLParser();
  }

  public IFileElementType getFileNodeType() {
    return HAMLElementTypes.HAML_FILE;
  }

  public TokenSet getWhitespaceTokens() {
    // Only WHITESPACE is skipped by the builder; INDENT and EOL stay visible because HAMLParser
    // nests lines by them.
    return TokenSet.create(HAMLTokenTypes.WHITESPACE);
  }

  public TokenSet getCommentTokens() {
    // The builder also skips comment tokens, so a line holding only a comment reaches HAMLParser
    // as INDENT and then EOL, and counts as blank there.
    return TokenSet.create(HAMLTokenTypes.HAML_COMMENT, HAMLTokenTypes.HTML_COMMENT);
  }

  public TokenSet getStringLiteralElements() {
    return TokenSet.create(HAMLTokenTypes.TEXT);
  }

  /** Every HAML node is made by HAMLAstFactory as its own PSI; this is asked for none of them. */
  public PsiElement createElement(ASTNode node) {
    return PsiUtilCore.NULL_PSI_ELEMENT;
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new HAMLFileImpl(viewProvider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    // Any two tokens may sit side by side with or without a space between them.
    return SpaceRequirements.MAY;
  }
}
