/*
 * Connects T-SQL to the generic SQL parser definition. Each createLexer or createParser call
 * builds a fresh TsqlLexer or TsqlParser. The file root is TSQL_SQL_FILE, and both AST nodes and
 * stubs become PSI through one TsqlElementFactory.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;

import org.jetbrains.annotations.NotNull;

public class TsqlParserDefinition extends SqlParserDefinition {
  /**
   * This factory is created once per definition and shared by both createElement overloads.
   */
  private final SqlElementFactory myElementFactory = new TsqlElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new TsqlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new TsqlParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return TsqlElementTypes.TSQL_SQL_FILE;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode astNode) {
    return myElementFactory.createCompositeElement(astNode);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> tStubElement) {
    return myElementFactory.createCompositeElement(tStubElement);
  }
}
