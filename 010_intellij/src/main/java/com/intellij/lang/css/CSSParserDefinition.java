/*
 * Connects the CSS lexer, parser, token sets and file class to the platform's parsing. createLexer
 * and createParser supply fresh objects, and the parser wraps CssParser2 so each parse builds the
 * tree under the given root type. The three token sets tell the platform which tokens are
 * whitespace, comments and string literals. createFile wraps the view provider in CssFileImpl.
 */
package com.intellij.lang.css;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.css.impl.lexing.CssLexer;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;

/**
 * Parser definition of CSS. The nodes are their own PSI (CssTreeElementFactory makes them), so
 * createElement is never asked for a CSS node. The dialects extend this class and replace the
 * lexer, parser, file node type and file.
 */
public class CSSParserDefinition implements ParserDefinition {

  @NotNull
  public Lexer createLexer(Project project) {
    // A new lexer is returned on every call, since a lexer keeps its own position state between
    // calls.
    return new CssLexer();
  }

  @NotNull
  public PsiParser createParser(Project project) {
    // A new CssParser2 is created for each parse and bound to that call's builder, so no parser
    // state is shared between files.
    return new PsiParser() {
      @NotNull
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        return new CssParser2(builder).parse(root);
      }
    };
  }

  public IFileElementType getFileNodeType() {
    return CssElementTypes.CSS_FILE;
  }

  @NotNull
  public TokenSet getWhitespaceTokens() {
    return CssElementTypes.WHITESPACES;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    return CssElementTypes.COMMENTS;
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    return CssElementTypes.STRINGS;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    // A placeholder is returned rather than null, which satisfies the NotNull contract should any
    // node reach this method.
    return PsiUtilCore.NULL_PSI_ELEMENT;
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new CssFileImpl(viewProvider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    // Any two adjacent CSS tokens may be written with or without whitespace between them.
    return SpaceRequirements.MAY;
  }
}
