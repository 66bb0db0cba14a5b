/*
 * Supplies the Derby lexer, the Derby parser, the Derby file element type and PSI creation to the
 * shared SQL parser definition. A single DerbyElementFactory, made in the constructor, serves both
 * createElement overloads: one builds PSI from AST nodes, the other from stubs.
 */
package com.intellij.sql.dialects.derby;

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

public class DerbyParserDefinition extends SqlParserDefinition {
  private final SqlElementFactory myElementFactory;

  public DerbyParserDefinition() {
    myElementFactory = new DerbyElementFactory();
  }

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    final DerbyLexer derbyLexer = new DerbyLexer();
    return derbyLexer;
  }

  public PsiParser createParser(Project project) {
    // A new DerbyParser is returned on every call rather than a shared instance.
    return new DerbyParser();
  }

  public IFileElementType getFileNodeType() {
    return DerbyElementTypes.DERBY_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode astNode) {
    // The factory decides the PSI class from the node's element type. Both overloads delegate to
    // the same factory instance.
    final PsiElement element = myElementFactory.createCompositeElement(astNode);
    return element;
  }

  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    return myElementFactory.createCompositeElement(stub);
  }
}
