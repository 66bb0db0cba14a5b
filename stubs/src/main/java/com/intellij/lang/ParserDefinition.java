// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.lang.ParserDefinition: only what this project calls, see stubs/README.md. */
public interface ParserDefinition {
  Object CONSTANT = null;
  Object NAME = null;
  Object COLON_REFERENCE = null;
  Object CLASS = null;
  Object MODULE = null;
  default Lexer createLexer(Project p0) { return null; }
  default PsiParser createParser(Project p0) { return null; }
  default IFileElementType getFileNodeType() { return null; }
  default TokenSet getWhitespaceTokens() { return null; }
  default TokenSet getCommentTokens() { return null; }
  default TokenSet getStringLiteralElements() { return null; }
  default PsiElement createElement(ASTNode p0) { return null; }
  default PsiFile createFile(FileViewProvider p0) { return null; }
  default ParserDefinition.SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode p0, ASTNode p1) { return null; }
  public static class SpaceRequirements {
    public static final ParserDefinition.SpaceRequirements MAY = null;
  }
  public static class RDocFileImpl {
  }
  public static class PuppetParser {
  }
  public static class SqlParser {
  }
}
