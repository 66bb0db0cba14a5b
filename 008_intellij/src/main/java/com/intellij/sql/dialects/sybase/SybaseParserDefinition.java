/*
 * Wires the Sybase language together by supplying SybaseLexer, SybaseParser and the ASE file node
 * type. It builds PSI elements from both AST nodes and stubs through one AseElementFactory.
 */
package com.intellij.sql.dialects.sybase;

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

public class SybaseParserDefinition extends SqlParserDefinition {
  /**
   * A single factory per definition, shared by both createElement overloads, so nodes and stubs
   * resolve through the same registration table.
   */
  private final SqlElementFactory myElementFactory = new AseElementFactory();

  @NotNull
  @Override
  public Lexer createLexer(final Project project) {
    return new SybaseLexer();
  }

  @Override
  public PsiParser createParser(final Project project) {
    return new SybaseParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return AseElementTypes.ASE_SQL_FILE;
  }

  @NotNull
  @Override
  public PsiElement createElement(final ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  @Override
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
