/*
 * Provides the PostgreSQL lexer, parser, root node type and PSI element factory to the shared SQL
 * parser definition. The PlDefinition subclass swaps in the procedural root type and parser but
 * keeps the lexer and the factory. Each instance, including a PlDefinition, creates its own
 * PostgresqlElementFactory in an instance initializer, and both createElement overloads delegate
 * to it.
 */
package com.intellij.sql.dialects.postgresql;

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

public class PostgresqlParserDefinition extends SqlParserDefinition {
  private final SqlElementFactory myElementFactory;
  {
    myElementFactory = new PostgresqlElementFactory();
  }

  public static class PlDefinition extends PostgresqlParserDefinition {
    @Override
    public IFileElementType getFileNodeType() {
      return PostgresqlElementTypes.PG_PL_SQL_FILE;
    }

    @Override
    public PsiParser createParser(Project project) {
      // Passing true selects PlDialect and the pl_statement grammar.
      return new PostgresqlParser(true);
    }
  }
  
  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new PostgresqlLexer();
  }

  public PsiParser createParser(Project project) {
    return new PostgresqlParser(false);
  }

  public IFileElementType getFileNodeType() {
    return PostgresqlElementTypes.PG_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
