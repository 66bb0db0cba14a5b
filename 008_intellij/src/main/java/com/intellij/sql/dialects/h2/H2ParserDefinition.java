/*
 * Connects H2 to the platform's parsing pipeline through H2Lexer, H2Parser and the H2_SQL_FILE
 * element type. PSI creation, from both AST nodes and stubs, goes to one H2ElementFactory held by
 * each definition.
 */
package com.intellij.sql.dialects.h2;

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

public class H2ParserDefinition extends SqlParserDefinition {
  private final SqlElementFactory myElementFactory;

  public H2ParserDefinition() {
    // Creating the factory loads H2ElementFactory, whose static block initializes H2ElementTypes.
    myElementFactory = new H2ElementFactory();
  }

  @NotNull
  public Lexer createLexer(Project project) {
    return new H2Lexer();
  }

  public PsiParser createParser(Project project) {
    return new H2Parser();
  }

  public IFileElementType getFileNodeType() {
    return H2ElementTypes.H2_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    return myElementFactory.createCompositeElement(node);
  }

  public <T extends PsiElement> T createElement(StubElement<T> elementStubElement) {
    // The stub path uses the same factory as the AST path, so elements built either way come from
    // the same registration table.
    return myElementFactory.createCompositeElement(elementStubElement);
  }
}
