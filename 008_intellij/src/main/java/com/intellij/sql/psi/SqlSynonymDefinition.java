/*
 * A synonym definition: a stub-backed element whose target object is given by a reference
 * expression.
 */
package com.intellij.sql.psi;

import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

/** Written from its callers in this project: only the members that they use. */
public interface SqlSynonymDefinition extends SqlDefinition {
  SqlSynonymDefinitionStub<?> getStub();
  SqlReferenceExpression getTargetReference();
}
