// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.formatter.common;

import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import java.util.List;

/** Stand-in for com.intellij.psi.formatter.common.AbstractBlock: only what this project calls, see stubs/README.md. */
public class AbstractBlock {
  public Object SQL_FROM_CLAUSE;
  public Object SQL_WHERE_CLAUSE;
  public Object SQL_HAVING_CLAUSE;
  public Object SQL_SELECT_CLAUSE;
  public Object SQL_ORDER_BY_CLAUSE;
  public Object SQL_GROUP_BY_CLAUSE;
  public Object EMPTY;
  public Object myNode;
  public Object SQL_AS_EXPRESSION;
  public Object SQL_EXPRESSION;
  public Object SQL_AS;
  public Object SQL_IDENTIFIER;
  public Object SQL_COLUMN_DEFINITION;
  public Object SQL_TYPE_ELEMENT;
  public Object SQL_NOT_NULL_CONSTRAINT_DEFINITION;
  public Object SQL_VARIABLE_DEFINITION;
  public Object SQL_IN;
  public Object SQL_PARAMETER_DEFINITION;
  public Object SQL_NULLABLE_CONSTRAINT_DEFINITION;
  public Object SQL_PARAMETER_LIST;
  public Object SQL_EXPRESSION_LIST;
  public Object SQL_FUNCTION_CALL;
  public Object SQL_BINARY_EXPRESSION;
  public Object SQL_SELECT;
  public Object SQL_JOIN_EXPRESSION;
  public Object SQL_PERIOD;
  public Object SQL_COMMA;
  public Object SQL_PARENTHESIZED_EXPRESSION;
  public Object SQL_REFERENCE_LIST;
  public Object SQL_LEFT_PAREN;
  public Object SQL_RIGHT_PAREN;
  public Object SQL_SEMICOLON;
  public Object SQL_SPECIAL_LITERAL;
  public int SQL_QUERY_EXPRESSION;
  public Object SQL_NAMED_QUERY_DEFINITION;
  public Object SQL_BLOCK_STATEMENT;
  public Object SQL_BEGIN;
  public Object SQL_END;
  public Object SQL_LOOP_STATEMENT;
  public Object SQL_STATEMENT;
  public Object SQL_FROM;
  public Object SQL_JOIN_CONDITION_CLAUSE;
  public List<Block> getSubBlocks() { return null; }
  public ASTNode getNode() { return null; }
  public CodeStyleSettings getSettings() { return null; }
  public TextRange getTextRange() { return null; }
  public Indent getIndent() { return null; }
  protected List<Block> buildChildren() { return null; }
  public Spacing getSpacing(Block p0, Block p1) { return null; }
  public boolean isLeaf() { return false; }
  public boolean isIncomplete() { return false; }
  public ChildAttributes getChildAttributes(int p0) { return null; }
}
