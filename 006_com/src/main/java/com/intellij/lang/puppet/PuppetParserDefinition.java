/*
 * Tells the platform how to turn Puppet source into a tree. A new PuppetLexer splits the text into
 * tokens, and a PuppetParser builds nodes under the PUPPET_FILE root. The PuppetTokenTypes factory
 * then wraps each node as a PSI element, and the whole tree sits in a PuppetPsiFileImpl. The
 * whitespace, comment and string token sets mark the tokens the platform skips or handles
 * specially.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.puppet.lexer.PuppetLexer;
import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.lang.puppet.psi.PuppetPsiFileImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class PuppetParserDefinition implements ParserDefinition
{

  @NotNull
  public Lexer createLexer(Project project)
  {
    return new PuppetLexer();
  }

  public PsiParser createParser(Project project)
  {
    return new PuppetParser();
  }

  public IFileElementType getFileNodeType()
  {
    return PuppetTokenTypeSets.PUPPET_FILE;
  }

  @Override
  @NotNull
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(TokenType.WHITE_SPACE);
  }

  @Override
  @NotNull
  public TokenSet getCommentTokens() {
    return TokenSet.create(PuppetTokenTypes.COMMENT);
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    return TokenSet.create(PuppetTokenTypes.STRING);
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    // The PSI class for each parsed node is chosen by the factory in PuppetTokenTypes, based on
    // that node's type.
    return PuppetTokenTypes.Factory.createElement(node);
  }

  public PsiFile createFile(FileViewProvider fileViewProvider)
  {
    return new PuppetPsiFileImpl(fileViewProvider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode astNode, ASTNode astNode1) {
    // MAY means no adjacent pair of tokens ever requires or forbids a space between them.
    return SpaceRequirements.MAY;
  }


}
