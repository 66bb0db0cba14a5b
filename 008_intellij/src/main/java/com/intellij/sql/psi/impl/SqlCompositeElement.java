/*
 * Wraps a parsed AST node as the base PSI for SQL elements without a stub. Visiting calls
 * visitSqlElement, and acceptChildren hands the children to SqlImplUtil. Resolution goes through
 * SqlImplUtil.processDeclarationsDefault over a children iterator, while the two extra declaration
 * hooks return true, which in the PsiScopeProcessor convention means keep searching. The part
 * getters answer for elements that lack the part: the first child of the requested class, an empty
 * array, null or SqlType.UNKNOWN.
 */
package com.intellij.sql.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The PSI of a parsed SQL node that has no stub: the base of the statement, clause and expression
 * elements. Resolve walks its children by default; the getters below are the defaults of the
 * element kinds built on it (a subclass that has the part overrides the getter).
 */
public class SqlCompositeElement extends ASTWrapperPsiElement implements SqlElement {
  public SqlCompositeElement(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Prints the element type, so a printed element shows its node kind rather than its text.
   */
  public String toString() {
    return getNode().getElementType().toString();
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // A false result from the walk means the processor stopped, and it is passed up unchanged.
    return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenIterator(this), true, processor, state, lastParent, place, true);
  }

  /** Declarations the element makes visible without naming them (none by default). */
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }

  /** Declarations from outside the element that its children may see (none by default). */
  public boolean processExtraDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }

  /** The kind of object a reference inside this element points to; ANY leaves it to the reference. */
  public DbElementType getExpectedReferenceTargetType(SqlElement element) {
    return com.intellij.sql.psi.SqlDbElementType.ANY;
  }

  public TextRange getNameRangeInElement() {
    // The name range is the whole element: for a 6-character element it runs from offset 0 to 6.
    return TextRange.from(0, getTextLength());
  }

  public SqlReferenceExpression getAlterTargetReference() { return findChildByClass(SqlReferenceExpression.class); }
  /**
   * Returns a fresh empty array on each call, never null, so callers can loop without a check.
   */
  public SqlDmlInstruction[] getDmlInstructions() { return new SqlDmlInstruction[0]; }
  public SqlExpression getFromExpression() { return null; }
  /**
   * findChildByClass looks only at direct children and gives the first match, or null.
   */
  public SqlExpression getExpression() { return findChildByClass(SqlExpression.class); }
  public SqlReferenceExpression[] getSqlReferences() { return findChildrenByClass(SqlReferenceExpression.class); }
  public SqlReferenceExpression getTargetContextExpression() { return null; }
  public SqlQueryExpression getQueryExpression() { return findChildByClass(SqlQueryExpression.class); }
  public SqlUpdatabilityClause getUpdatabilityClause() { return findChildByClass(SqlUpdatabilityClause.class); }
  /**
   * Returns UNKNOWN rather than null, so callers need no null check.
   */
  public SqlType findSqlType() { return SqlType.UNKNOWN; }
}
