/*
 * Function definition element that extends the procedure definition with a result type. It can be
 * built from an AST node or from a stub. The public stub constructor fixes the element type to
 * SQL_FUNCTION_DEFINITION, while the protected one lets subclasses pass their own stub element
 * type. The definition's name is expected as an SQL_FUNCTION_REFERENCE.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlFunctionDefinitionImpl extends SqlProcedureDefinitionImpl implements DatabaseProcedureInfo, DatabaseProcedureInfo.Prototype {
  public SqlFunctionDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlFunctionDefinitionImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_FUNCTION_DEFINITION);
  }

  protected SqlFunctionDefinitionImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_FUNCTION_REFERENCE;
  }

  public DatabaseTypedElementInfo getReturnType() {
    // Takes the RETURNS clause child, then the first SqlTypeElement found anywhere beneath it,
    // cast to DatabaseTypedElementInfo.
    final PsiElement type = findChildByType(SqlCompositeElementTypes.SQL_RETURNS_CLAUSE);
    return (DatabaseTypedElementInfo)PsiTreeUtil.findChildOfType(type, SqlTypeElement.class);
  }
}
