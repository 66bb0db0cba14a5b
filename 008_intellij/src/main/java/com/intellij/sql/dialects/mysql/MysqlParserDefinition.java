/*
 * Plugs MySQL into the SQL parser framework. Each call creates a new MysqlLexer or MysqlParser,
 * the file root uses MYSQL_SQL_FILE, and elements for AST nodes and stubs come from one
 * MysqlElementFactory.
 */
package com.intellij.sql.dialects.mysql;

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

public class MysqlParserDefinition extends SqlParserDefinition {
  /**
   * Used by both createElement overloads, so elements built from the tree and from stubs come from
   * one factory.
   */
  private final SqlElementFactory myElementFactory = new MysqlElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new MysqlLexer();
  }

  @Override
  public PsiParser createParser(Project p) {
    return new MysqlParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return MysqlElementTypes.MYSQL_SQL_FILE;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode astNode) {
    return myElementFactory.createCompositeElement(astNode);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stubElement) {
    return myElementFactory.createCompositeElement(stubElement);
  }
}
