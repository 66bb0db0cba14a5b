/*
 * A visitor base for the SQL tree, with one method per element kind. The forwarding is flat: every
 * kind-specific method calls visitSqlElement directly, and none calls the method of a broader
 * kind. So visitSqlSelectStatement does not pass through visitSqlStatement, and visitSqlFromClause
 * does not pass through visitSqlClause. A subclass that overrides one method changes only that
 * entry point.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElementVisitor;

/**
 * Visits SQL elements. Each method falls back to {@link #visitSqlElement}, which falls back to the
 * plain element visit, so a visitor overrides only the kinds it cares about.
 */
public class SqlVisitor extends PsiElementVisitor {
  /**
   * The common funnel: overriding it catches every kind whose own method is not overridden, while
   * an override that does not call super keeps visitElement from running.
   */
  public void visitSqlElement(SqlElement element) {
    visitElement(element);
  }

  /**
   * Alter statements come here, not to visitSqlStatement; a subclass that wants all statements
   * must override each statement method or visitSqlElement.
   */
  public void visitSqlAlterStatement(SqlAlterStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlAlterTableInstruction(SqlAlterTableInstruction element) {
    visitSqlElement(element);
  }

  public void visitSqlAlterTableStatement(SqlAlterTableStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlAsExpression(SqlAsExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlBetweenExpression(SqlBetweenExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlBinaryExpression(SqlBinaryExpression element) {
    visitSqlElement(element);
  }

  /**
   * Typed as SqlElement, so any element may be passed; the caller chooses what counts as a block.
   */
  public void visitSqlBlock(SqlElement element) {
    visitSqlElement(element);
  }

  public void visitSqlCaseExpression(SqlCaseExpression element) {
    visitSqlElement(element);
  }

  /**
   * Not reached from the specific clause methods, such as visitSqlFromClause or
   * visitSqlWhereClause, which go straight to visitSqlElement.
   */
  public void visitSqlClause(SqlClause element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateAssertionStatement(SqlCreateAssertionStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateCharacterSetStatement(SqlCreateCharacterSetStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateCollationStatement(SqlCreateCollationStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateDomainStatement(SqlCreateDomainStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateIndexStatement(SqlCreateIndexStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateProcedureStatement(SqlCreateProcedureStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateSchemaStatement(SqlCreateSchemaStatement element) {
    visitSqlElement(element);
  }

  /**
   * Likewise, visitSqlCreateTableStatement and the other CREATE methods bypass this one.
   */
  public void visitSqlCreateStatement(SqlCreateStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateTableStatement(SqlCreateTableStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateTranslationStatement(SqlCreateTranslationStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateTriggerStatement(SqlCreateTriggerStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlCreateViewStatement(SqlCreateViewStatement element) {
    visitSqlElement(element);
  }

  /**
   * Methods for specific definition kinds, such as visitSqlIndexDefinition or
   * visitSqlVariableDefinition, do not route through here.
   */
  public void visitSqlDefinition(SqlDefinition element) {
    visitSqlElement(element);
  }

  public void visitSqlDeleteStatement(SqlDeleteStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlDropStatement(SqlDropStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlExceptExpression(SqlExceptExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlExplicitTableExpression(SqlExplicitTableExpression element) {
    visitSqlElement(element);
  }

  /**
   * Expression kinds such as joins, unions and literals each have their own method and skip this
   * one.
   */
  public void visitSqlExpression(SqlExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlExpressionList(SqlExpressionList element) {
    visitSqlElement(element);
  }

  /**
   * Files come here and then go to visitSqlElement, not to the platform's visitFile.
   */
  public void visitSqlFile(SqlFile element) {
    visitSqlElement(element);
  }

  /**
   * Receives only the clause; nothing here descends into getFromExpression, so a visitor that
   * wants the joins inside must walk to them itself.
   */
  public void visitSqlFromClause(SqlFromClause element) {
    visitSqlElement(element);
  }

  public void visitSqlFunctionCallExpression(SqlFunctionCallExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlGrantStatement(SqlGrantStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlGroupByClause(SqlGroupByClause element) {
    visitSqlElement(element);
  }

  public void visitSqlHavingClause(SqlHavingClause element) {
    visitSqlElement(element);
  }

  /**
   * Identifiers are visited apart from the reference expressions that hold them through
   * getIdentifier.
   */
  public void visitSqlIdentifier(SqlIdentifier element) {
    visitSqlElement(element);
  }

  public void visitSqlIndexDefinition(SqlIndexDefinition element) {
    visitSqlElement(element);
  }

  public void visitSqlInsertStatement(SqlInsertStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlIntersectExpression(SqlIntersectExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlIntervalLiteralExpression(SqlIntervalLiteralExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlIntoClause(SqlIntoClause element) {
    visitSqlElement(element);
  }

  public void visitSqlJoinExpression(SqlJoinExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlLiteralExpression(SqlLiteralExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlOrderByClause(SqlOrderByClause element) {
    visitSqlElement(element);
  }

  public void visitSqlParameter(SqlParameter element) {
    visitSqlElement(element);
  }

  public void visitSqlParenthesizedExpression(SqlParenthesizedExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlQueryExpression(SqlQueryExpression element) {
    visitSqlElement(element);
  }

  /**
   * Used for every reference, whatever object kind its node type targets; a subclass tells the
   * kinds apart through getReferenceElementType.
   */
  public void visitSqlReferenceExpression(SqlReferenceExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlReferenceList(SqlReferenceList element) {
    visitSqlElement(element);
  }

  /**
   * Typed as SqlElement, like visitSqlBlock and visitSqlTableColumnList; SqlRenameToClause has no
   * method of its own in this class.
   */
  public void visitSqlRenameClause(SqlElement element) {
    visitSqlElement(element);
  }

  public void visitSqlRevokeStatement(SqlRevokeStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlSelectClause(SqlSelectClause element) {
    visitSqlElement(element);
  }

  public void visitSqlSelectStatement(SqlSelectStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlSetClause(SqlSetClause element) {
    visitSqlElement(element);
  }

  /**
   * Receives only what a caller passes here directly; select, insert, update and the other
   * statement kinds have their own methods.
   */
  public void visitSqlStatement(SqlStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlStringLiteralExpression(SqlStringLiteralExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlSynonymDefinition(SqlSynonymDefinition element) {
    visitSqlElement(element);
  }

  /**
   * Typed as SqlElement, not as SqlTableColumnsList.
   */
  public void visitSqlTableColumnList(SqlElement element) {
    visitSqlElement(element);
  }

  public void visitSqlTableExpression(SqlTableExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlTimeLiteralExpression(SqlTimeLiteralExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlTypeElement(SqlTypeElement element) {
    visitSqlElement(element);
  }

  /**
   * Unary and binary expressions have separate entry points, so overriding only
   * visitSqlBinaryExpression misses unary ones.
   */
  public void visitSqlUnaryExpression(SqlUnaryExpression element) {
    visitSqlElement(element);
  }

  /**
   * Union, intersect and except each have their own method, so a visitor that handles all set
   * operations overrides all three.
   */
  public void visitSqlUnionExpression(SqlUnionExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlUpdatabilityClause(SqlUpdatabilityClause element) {
    visitSqlElement(element);
  }

  public void visitSqlUpdateStatement(SqlUpdateStatement element) {
    visitSqlElement(element);
  }

  public void visitSqlUsingClause(SqlUsingClause element) {
    visitSqlElement(element);
  }

  /**
   * Receives the VALUES expression itself; its rows are reachable through processExpressions.
   */
  public void visitSqlValuesExpression(SqlValuesExpression element) {
    visitSqlElement(element);
  }

  public void visitSqlVariableDefinition(SqlVariableDefinition element) {
    visitSqlElement(element);
  }

  public void visitSqlWhenClause(SqlWhenClause element) {
    visitSqlElement(element);
  }

  public void visitSqlWhereClause(SqlWhereClause element) {
    visitSqlElement(element);
  }
}
