/*
 * Connects the generic dialect to the platform's parsing pipeline. The SQL-92 lexer and
 * GenericParser build the tree, and PSI is then created for its nodes. This file type builds no
 * stubs, and the stub-based factory method throws.
 */
package com.intellij.sql.dialects.generic;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.sql92.Sql92Lexer;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.impl.SqlBlockElementImpl;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.parser.SqlParserDefinition;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class GenericParserDefinition extends SqlParserDefinition {
  /**
   * This is an instance field, so each definition object creates its own file element type. It
   * returns false for every file, which turns stub building off.
   */
  IFileElementType GENERIC_SQL_FILE = new SqlFileElementType("SQL_FILE", GenericDialect.INSTANCE) {
    @Override
    public boolean shouldBuildStubFor(VirtualFile file) {
      return false;
    }
  };

  @NotNull
  public Lexer createLexer(Project project) {
    return new Sql92Lexer();
  }

  public PsiParser createParser(Project project) {
    return new GenericParser();
  }

  public IFileElementType getFileNodeType() {
    return GENERIC_SQL_FILE;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    // Only statement blocks get a dedicated implementation. Every other node type becomes a plain
    // composite element.
    return (node.getElementType() == SqlElementTypes.SQL_STATEMENT_BLOCK)
           ? new SqlBlockElementImpl(node)
           : new SqlCompositeElement(node);
  }

  public <T extends PsiElement> T createElement(StubElement<T> elementStubElement) {
    // Stubs are never built for GENERIC_SQL_FILE, so there are no stub elements to turn into PSI,
    // and any call throws.
    throw new IncorrectOperationException();
  }
}
