/*
 * Connects Slim to the platform's parsing pipeline. It supplies a new lexer and parser on each
 * call and names the root file element type. It also tells the platform which token types count as
 * whitespace, comments and string literals. createFile wraps the view provider in the Slim file
 * implementation.
 */
package org.jetbrains.plugins.slim;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.lexer.SlimLexer;
import org.jetbrains.plugins.slim.parser.SlimParser;
import org.jetbrains.plugins.slim.psi.SlimElementTypes;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.psi.impl.SlimFileImpl;

public final class SlimParserDefinition implements ParserDefinition {
  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new SlimLexer();
  }

  @Override
  public PsiParser createParser(final Project project) {
    return new SlimParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return SlimElementTypes.SLIM_FILE;
  }

  @Override
  @NotNull
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(SlimTokenTypes.WHITESPACE);
  }

  @Override
  @NotNull
  public TokenSet getCommentTokens() {
    // Tokens in these three types are treated by the platform as comments rather than as code.
    return TokenSet.create(
        SlimTokenTypes.CODE_COMMENT,
        SlimTokenTypes.HTML_COMMENT,
        SlimTokenTypes.CONDITIONAL_COMMENT
    );
  }

  @Override
  @NotNull
  public TokenSet getStringLiteralElements() {
    // Static text content is reported as a string literal, not as markup or code.
    return TokenSet.create(SlimTokenTypes.STATIC_CONTENT);
  }

  @Override
  @NotNull
  public PsiElement createElement(final ASTNode node) {
    // Every node passed in maps to the platform's shared null PSI element, whatever its type.
    return PsiUtilCore.NULL_PSI_ELEMENT;
  }

  @Override
  public PsiFile createFile(final FileViewProvider viewProvider) {
    return new SlimFileImpl(viewProvider);
  }

  @Override
  public SpaceRequirements spaceExistanceTypeBetweenTokens(final ASTNode left, final ASTNode right) {
    // Spaces may be added or left out between any two tokens, whatever their types.
    return SpaceRequirements.MAY;
  }
}
