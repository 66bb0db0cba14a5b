/*
 * Supplies the DB2 lexer, parser, file node type and PSI element creation to the shared SQL parser
 * definition. Each createLexer or createParser call returns a new instance.
 */
package com.intellij.sql.dialects.db2;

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

public class Db2ParserDefinition extends SqlParserDefinition {
  /**
   * One factory per definition serves both createElement overloads, so AST nodes and stubs are
   * turned into PSI elements by the same Db2ElementFactory.
   */
  private final SqlElementFactory myElementFactory = new Db2ElementFactory();

  @Override
  @NotNull
  public Lexer createLexer(Project project) {
    return new Db2Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new Db2Parser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return Db2ElementTypes.DB2_SQL_FILE;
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
