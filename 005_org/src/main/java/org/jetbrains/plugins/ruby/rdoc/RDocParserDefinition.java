/*
 * Tells the IDE how to lex and parse RDoc text into a tree. Parsing builds no structure: the
 * parser consumes every token under one root marker and closes it as the RDoc file node, so the
 * tree is that file node with the lexer's tokens directly below it. Whitespace and line ends count
 * as whitespace, nothing counts as a comment, and the file's PSI comes from RDocFileImpl.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.lexer.RDocLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;

public class RDocParserDefinition implements ParserDefinition {

  @NotNull
  public Lexer createLexer(Project project) {
    // The parsing lexer is built with false, while RDocSyntaxHighlighter builds its lexer with
    // true.
    return new RDocLexer(false);
  }

  @NotNull
  public PsiParser createParser(Project project) {
    return new PsiParser() {
      @NotNull
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        final PsiBuilder.Marker rootMarker = builder.mark();
        while (builder.getTokenType() != null) {
          builder.advanceLexer();
        }
        rootMarker.done(RDocElementTypes.RDOC_FILE);
        return builder.getTreeBuilt();
      }
    };
  }

  public IFileElementType getFileNodeType() {
    return RDocElementTypes.RDOC_FILE;
  }

  @NotNull
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(RDocTokenTypes.WHITESPACE, RDocTokenTypes.EOL);
  }

  @NotNull
  public TokenSet getCommentTokens() {
    return TokenSet.EMPTY;
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(RubyTokenTypes.tSTRING_CONTENT);
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    // The parser never creates a node besides the file root, so no element needs a PSI wrapper
    // here.
    throw new UnsupportedOperationException("createElement shouldn't be called");
  }

  public PsiFile createFile(FileViewProvider provider) {
    return new RDocFileImpl(provider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode astNode, ASTNode astNode1) {
    return SpaceRequirements.MAY;
  }

}
