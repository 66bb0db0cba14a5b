// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/** Written from its callers in this project: only the members that they use. */
public class OracleParserDefinition {
  public PsiParser createParser(Project p0) { return null; }
  public TokenSet getWhitespaceTokens() { return null; }
  public Lexer createLexer(Project p0) { return null; }
  public IFileElementType getFileNodeType() { return null; }
  public PsiElement createElement(ASTNode p0) { return null; }
}
