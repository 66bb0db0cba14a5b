/*
 * Supplies the platform's parser definition hooks for the Oracle language: a new OracleLexer and
 * OracleParser per request, the ORACLE_SQL_FILE root type, and PSI built by one
 * OracleElementFactory.
 */
package com.intellij.sql.dialects.oracle;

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

/**
 * Connects the Oracle lexer, parser, file element type and element factory.
 */
public class OracleParserDefinition extends SqlParserDefinition {
  /**
   * One factory per definition serves both AST nodes and stubs, so both paths give the same PSI
   * classes.
   */
  private final SqlElementFactory myElementFactory = new OracleElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new OracleLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new OracleParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return OracleDialect.ORACLE_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
