/*
 * Models a call as a name reference, an optional parameter list and an inferred result type.
 * getSqlType asks SqlFunctionsUtil for the best prototype and maps its return type to an SqlType.
 * It reads parameter types when the prototype ties the result to its arguments.
 * getFunctionDefinition looks the called name up among the dialect's supported functions, and
 * getParsedPrototype picks one of that definition's prototypes using a counter child node.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCounterElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

public class SqlFunctionCallExpressionImpl extends SqlExpressionImpl implements SqlFunctionCallExpression {
  public SqlFunctionCallExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFunctionCallExpression(this);
  }

  @NotNull
  public SqlReferenceExpression getNameElement() {
    return findNotNullChildByClass(SqlReferenceExpression.class);
  }

  @NotNull
  public SqlExpression[] getParameters() {
    // A call with no parameter-list child yields SqlExpression.EMPTY_ARRAY rather than null.
    final SqlExpressionList paramList = getParameterList();

    final SqlExpression[] expressions = paramList != null ? paramList.getExpressions() : SqlExpression.EMPTY_ARRAY;
    return expressions;
  }

  public SqlExpressionList getParameterList() {
    return (SqlExpressionList)findChildByType(SqlCompositeElementTypes.SQL_EXPRESSION_LIST);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    // With no matching prototype the result is UNKNOWN. Otherwise each fixed return-type constant
    // below maps to one SqlType, and any return type left unmatched ends as UNKNOWN at the null
    // check.
    final SqlFunctionDefinition.Prototype prototype = SqlFunctionsUtil.chooseTheBestPrototype(this);

    SqlType type = null;
    if (prototype == null) {
      type = SqlType.UNKNOWN;
    } else {
      final SqlFunctionDefinition.Type returnType = prototype.getReturnType();
      if (returnType == SqlFunctionDefinition.N) {
        type = SqlType.INTEGER;
      } else if (returnType == SqlFunctionDefinition.X) {
        type = SqlType.REAL;
      } else if (returnType == SqlFunctionDefinition.STR) {
        type = SqlType.STRING;
      } else if (returnType == SqlFunctionDefinition.B) {
        type = SqlType.BOOLEAN;
      } else if (returnType == SqlFunctionDefinition.DATE) {
        type = SqlType.DATE;
      } else if (returnType == SqlFunctionDefinition.DATETIME) {
        type = SqlType.DATE_TIME;
      } else if (returnType == SqlFunctionDefinition.TIMESTAMP) {
        type = SqlType.TIMESTAMP;
      } else if (returnType == SqlFunctionDefinition.ARRAY) {
        type = SqlType.ARRAY;
      } else if (returnType == SqlFunctionDefinition.INTERVAL) {
        type = SqlType.INTERVAL;
      } else if (returnType instanceof SqlFunctionDefinition.ParamType) {
        // The index is 1-based, so with parameters (a, b) an index of 2 returns b's type. An index
        // of 0 derives the type from all parameters, and any other value leaves type null, so the
        // result is UNKNOWN.
        final int index = ((SqlFunctionDefinition.ParamType)returnType).getIndex();

        final SqlExpression[] params = getParameters();
        if (index > 0 && index <= params.length) {
          return params[index - 1].getSqlType();
        } else if (index == 0) {
          // Takes the first parameter type that isn't UNKNOWN, then only widens INTEGER to REAL.
          // For example, INTEGER, REAL, INTEGER gives REAL, and REAL, INTEGER stays REAL. A call
          // with no parameters gives UNKNOWN.
          SqlType curType = SqlType.UNKNOWN;
          for(SqlExpression param: params)  {
            type = param.getSqlType();
            if (curType == SqlType.UNKNOWN) {
              curType = type;
            } else {
              if (curType == SqlType.INTEGER && type == SqlType.REAL) curType = SqlType.REAL;
            }
          }

          return curType;
        }
      }

      if (type == null) { // not supported yet
        type = SqlType.UNKNOWN;
      }
    }
    return type;
  }

  @Override
  @Nullable
  public SqlFunctionDefinition getFunctionDefinition() {
    final String functionName = getNameElement().getName();
    // The key is the upper-cased name, and Locale.ENGLISH keeps that conversion the same whatever
    // the default locale, so 'min' becomes 'MIN'. The result is null when the dialect's map has no
    // entry for it.
    return SqlImplUtil.getSqlLanguage(this).getSupportedFunctions().get(functionName.toUpperCase(Locale.ENGLISH));
  }

  @Nullable
  private SqlFunctionDefinition.Prototype getParsedPrototype() {
    final SqlFunctionDefinition definition = getFunctionDefinition();
    if (definition == null) return null;

    final SqlFunctionDefinition.Prototype[] prototypes = definition.getPrototypes();
    // A single prototype is returned directly. With several, the counter child's element type
    // carries the chosen index, and a missing child or a non-counter type falls back to the first
    // prototype.
    if (prototypes.length == 1) {
      return prototypes[0];
    } else {
      final SqlCounterElementType.Element paramCounterElement = findChildByClass(SqlCounterElementType.Element.class);
      if (paramCounterElement == null) return prototypes[0];
      final IElementType type = paramCounterElement.getNode().getElementType();
      if (!(type instanceof SqlCounterElementType)) return prototypes[0];

      final int i = ((SqlCounterElementType)type).getI();
      // If assertions are disabled, an index out of range throws ArrayIndexOutOfBoundsException on
      // the next line instead.
      assert i < prototypes.length;
      return prototypes[i];
    }
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // Only when the reference is the call's name and the call has more than one child is it
    // expected to resolve to any callable. Every other reference uses the inherited rule.
    return referenceElement == getNameElement() && getFirstChild() != getLastChild() ? SqlDbElementType.ANY_CALLABLE : super.getExpectedReferenceTargetType(referenceElement);
  }
}
