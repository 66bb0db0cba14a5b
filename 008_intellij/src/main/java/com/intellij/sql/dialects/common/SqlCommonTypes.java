/*
 * Declares shared element-type constants for SQL parsing, each obtained from SqlTokenRegistry. The
 * first group comes from getCompositeType and names tree nodes such as expressions, function calls
 * and references. The second comes from getType, keyed by the literal punctuation text.
 */
package com.intellij.sql.dialects.common;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface SqlCommonTypes {
  /**
   * Composite node types are looked up by their uppercase name, so any other code asking the
   * registry for the same name is handed its type for that node.
   */
  IElementType SQL_ANY_CALLABLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_ANY_CALLABLE_REFERENCE");
  IElementType SQL_BINARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_BINARY_EXPRESSION");
  IElementType SQL_COLUMN_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_REFERENCE");
  IElementType SQL_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION");
  IElementType SQL_EXPRESSION_LIST = SqlTokenRegistry.getCompositeType("SQL_EXPRESSION_LIST");
  IElementType SQL_FUNCTION_CALL = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL");
  IElementType SQL_GENERIC_AT_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_GENERIC_AT_REFERENCE");
  IElementType SQL_PARAMETER_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_REFERENCE");
  IElementType SQL_PRIMARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PRIMARY_EXPRESSION");
  IElementType SQL_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_REFERENCE");
  IElementType SQL_VARIABLE_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_VARIABLE_REFERENCE");

  /**
   * Punctuation tokens are keyed by their literal source text, so code that matches a character
   * such as a comma or a parenthesis can use these fields instead of querying the registry itself.
   */
  IElementType SQL_AT = SqlTokenRegistry.getType("@");
  IElementType SQL_COLON = SqlTokenRegistry.getType(":");
  IElementType SQL_COMMA = SqlTokenRegistry.getType(",");
  IElementType SQL_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  IElementType SQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  IElementType SQL_PERIOD = SqlTokenRegistry.getType(".");
  IElementType SQL_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  IElementType SQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  IElementType SQL_SEMICOLON = SqlTokenRegistry.getType(";");
}
