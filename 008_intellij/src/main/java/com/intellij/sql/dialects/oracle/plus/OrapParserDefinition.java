/*
 * Supplies the SQL*Plus lexer, parser and file node type to the Oracle parser definition, and
 * chooses the PSI classes for SQL*Plus nodes. DEFINE statements become declare statements and
 * other OrapCompositeElementType nodes become plain composites. Both are marked as external tool
 * instructions, which lets OrapDialect skip identifier checks in them. Variable definitions get
 * the standard class, and all other nodes go to the Oracle definition.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.oracle.OracleParserDefinition;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.SqlDeclareStatementImpl;
import com.intellij.sql.psi.impl.SqlLeafTokenType;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.sql.psi.impl.SqlVariableDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class OrapParserDefinition extends OracleParserDefinition {
  /**
   * Leaf type that OrapLexer emits for a minus ending a line; its leaves are string token
   * elements.
   */
  public static final IElementType DASH_WHITE_SPACE = new SqlLeafTokenType("DASH_WHITE_SPACE", OrapDialect.INSTANCE) {
    @NotNull
    @Override
    public ASTNode createLeafNode(CharSequence leafText) {
      return new SqlStringTokenElement(this, leafText);
    }
  };
  /**
   * Listing DASH_WHITE_SPACE here makes the parser skip a line-ending minus like ordinary
   * whitespace.
   */
  public static final TokenSet WHITE_SPACE_TOKENS = TokenSet.create(TokenType.WHITE_SPACE, DASH_WHITE_SPACE);

  @Override
  public PsiParser createParser(Project project) {
    return new OrapParser();
  }

  @NotNull
  @Override
  public TokenSet getWhitespaceTokens() {
    return WHITE_SPACE_TOKENS;
  }

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    return new OrapLexer();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return OrapDialect.SQL_PLUS_SQL_FILE;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType t = node.getElementType();
    // These two checks come before the general composite case, so their types get their own
    // classes even if they are OrapCompositeElementType.
    if (t == OrapTypes.ORAP_DEFINE_STATEMENT) {
      return new MyDeclare(node);
    }
    else if (t == OrapTypes.ORAP_VARIABLE_DEFINITION) {
      return new SqlVariableDefinitionImpl(node);
    }
    else if (t instanceof OrapCompositeElementType) {
      return new MyElement(node);
    }
    return super.createElement(node);
  }

  private static class MyElement extends SqlCompositeElement implements SqlExternalToolInstruction {
    public MyElement(@NotNull ASTNode node) {
      super(node);
    }
  }

  private static class MyDeclare extends SqlDeclareStatementImpl implements SqlExternalToolInstruction {
    public MyDeclare(ASTNode node) {
      super(node);
    }
  }
}
