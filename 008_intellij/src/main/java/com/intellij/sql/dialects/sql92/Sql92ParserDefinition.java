/*
 * Supplies the SQL-92 pieces that the platform's parsing machinery asks for: a new Sql92Lexer and
 * Sql92Parser on each request, the dialect's file node type, and PSI elements built by the single
 * factory held in myElementFactory. AST nodes and stub elements both go through that one factory,
 * so both paths use the same mapping from node type to element.
 */
package com.intellij.sql.dialects.sql92;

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
 * Binds the SQL-92 lexer, parser, file node type and element factory together.
 */
public class Sql92ParserDefinition extends SqlParserDefinition {
  /**
   * One factory per definition, shared by both createElement overloads.
   */
  private final SqlElementFactory myElementFactory = new Sql92ElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    // Each call returns a fresh lexer; instances are never shared between callers.
    return new Sql92Lexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new Sql92Parser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    // Must be the file type built with Sql92Dialect.INSTANCE so files resolve to this dialect.
    return Sql92ElementTypes.SQL92_SQL_FILE;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stubElement) {
    // Stub-backed elements take the factory's stub overload; the element type comes from the
    // caller through T.
    return myElementFactory.createCompositeElement(stubElement);
  }
}
