/*
 * Scope processor base that filters candidate declarations by the kinds of database object a
 * reference expects. A caller announces those kinds through the `EXPECTED_TYPE` event before the
 * walk, and subclasses call `checkType` on each candidate. `acceptsElement` holds the
 * compatibility rules and can be called on its own with any dialect and type set. `getElementType`
 * maps any candidate to a kind that those rules compare against.
 */
package com.intellij.sql.psi.impl;

import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.scope.BaseScopeProcessor;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSynonymDefinition;

import java.util.Collections;
import java.util.Set;

public abstract class SqlScopeProcessor extends BaseScopeProcessor {
  private final SqlLanguageDialect myDialect;
  /**
   * Until an `EXPECTED_TYPE` event arrives, every candidate is checked against `ANY`.
   */
  private Set<DbElementType> myExpectedType = Collections.<DbElementType>singleton(SqlDbElementType.ANY);

  public SqlScopeProcessor(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  protected boolean checkType(Object resultElement) {
    return acceptsElement(resultElement, myDialect, myExpectedType);
  }

  @Override
  public void handleEvent(final PsiScopeProcessor.Event event, final Object associated) {
    if (event == EXPECTED_TYPE) {
      // The event's payload must be a set of element types; any other object gives a
      // `ClassCastException` on a later read.
      myExpectedType = ((Set<DbElementType>)associated);
    }
    else {
      super.handleEvent(event, associated);
    }
  }

  /**
   * Event key used only to carry the expected-type set; every other event goes to the base class.
   */
  public static PsiScopeProcessor.Event EXPECTED_TYPE = new PsiScopeProcessor.Event() {};

  public Set<DbElementType> getExpectedTypes() {
    return myExpectedType;
  }

  public static boolean acceptsElement(final Object element,
                                       SqlLanguageDialect dialect,
                                       final Set<DbElementType> expectedTypes) {

    // A synonym is accepted by its own definition type before its resolved target type is
    // considered.
    if (element instanceof SqlSynonymDefinition && expectedTypes.contains(((SqlSynonymDefinition)element).getDefinitionType())) {
      return true;
    }

    DbElementType elementType = getElementType(element);
    TableType tableType = null;

    if (elementType == SqlDbElementType.TABLE && element instanceof DatabaseTableInfo) {
      tableType = ((DatabaseTableInfo)element).getTableType();
    }

    // Unique-key constraints are accepted where an index is expected.
    if (elementType == SqlDbElementType.CONSTRAINT &&
        expectedTypes.contains(SqlDbElementType.INDEX) &&
        element instanceof StubBasedPsiElement &&
        ((StubBasedPsiElement)element).getElementType() == SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION) return true;


    // Parameters, variables and functions may stand where a column is expected, for example a
    // variable inside a query.
    if ((elementType == SqlDbElementType.PARAMETER ||
         elementType == SqlDbElementType.VARIABLE ||
         elementType == SqlDbElementType.FUNCTION) &&
        expectedTypes.contains(SqlDbElementType.COLUMN)) return true;

    if (elementType == SqlDbElementType.PARAMETER &&
        (expectedTypes.contains(SqlDbElementType.VARIABLE) || expectedTypes.contains(SqlDbElementType.CURSOR))) {
      return true;
    }

    if (elementType == SqlDbElementType.VARIABLE &&
        (expectedTypes.contains(SqlDbElementType.COLUMN) ||
         expectedTypes.contains(SqlDbElementType.TABLE))) return true;

    if (elementType == SqlDbElementType.LOCAL_ALIAS &&
        expectedTypes.contains(SqlDbElementType.TABLE)) return true;

    if (elementType == SqlDbElementType.SEQUENCE &&
        expectedTypes.contains(SqlDbElementType.TABLE)
      ) return true;

    // A table is accepted as a type, or as a sequence when its table type says it is a sequence.
    if (elementType == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.TYPE) ||
        elementType == SqlDbElementType.TABLE && expectedTypes.contains(SqlDbElementType.SEQUENCE) && tableType == TableType.SEQUENCE) return true;

    if (elementType == SqlDbElementType.MODULE && expectedTypes.contains(SqlDbElementType.SCHEMA)) return true;

    // A local alias also matches a column when the alias sits directly in a select clause.
    if (elementType == SqlDbElementType.LOCAL_ALIAS) {
      if (expectedTypes.contains(SqlDbElementType.COLUMN) &&
          element instanceof PsiElement &&
          ((PsiElement)element).getParent() instanceof SqlSelectClause
        ) return true;

      if (expectedTypes.contains(SqlDbElementType.TABLE)) return true;
    }

    // For the two Oracle dialects, any candidate is accepted where a callable is expected,
    // whatever its kind.
    if ((dialect == OracleDialect.INSTANCE || dialect == OrapDialect.INSTANCE) && expectedTypes.contains(SqlDbElementType.ANY_CALLABLE)) {
      return true;
    }

    // An exact match comes first; otherwise each expected type may accept a related kind through
    // its own `accepts` rule.
    if (expectedTypes.contains(elementType)) return true;

    for (DbElementType acceptable : expectedTypes) {
      if (acceptable.accepts(elementType)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Checks run in this order, so a function definition is typed as `FUNCTION` even if it also
   * matches a later case. Synonyms are typed by what they point to, and anything unrecognised is
   * `ANY`.
   */
  public static DbElementType getElementType(final Object element) {
    return
      element instanceof SqlFunctionDefinition ? SqlDbElementType.FUNCTION :
      element instanceof SqlSynonymDefinition ? SqlImplUtil.resolveSynonymTargetType(((SqlSynonymDefinition)element)) :
      element instanceof SqlDefinition ? ((SqlDefinition)element).getDefinitionType() :
      element instanceof DbElement ? ((DbElement)element).getType() :
      element instanceof SqlFunctionCallExpression ? ((SqlFunctionCallExpression)element).getNameElement().getReferenceElementType().getTargetType() :
      element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getReferenceElementType().getTargetType() :
      SqlDbElementType.ANY;
  }
}
