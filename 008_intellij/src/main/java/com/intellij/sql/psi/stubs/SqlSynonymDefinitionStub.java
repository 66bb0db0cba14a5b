/*
 * Holds the name and target name of a synonym definition in stub form. It rebuilds the target as a
 * reference expression on demand and caches it. The reference type used is chosen from the nearest
 * enclosing context: plain definitions use a generic reference, while synonyms under an alter
 * statement use a reference type derived from what that statement targets.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.util.io.StringRef;

public class SqlSynonymDefinitionStub<T extends SqlSynonymDefinition> extends SqlNamedElementStub<T> {
  private final StringRef myTargetName;
  /**
   * Built lazily by getTargetReference and kept for later calls.
   */
  private SqlReferenceExpression myTargetReference;

  protected SqlSynonymDefinitionStub(final StubElement parent,
                                        final SqlStubElementType type,
                                        final StringRef name, final StringRef targetName) {
    super(parent, type, name);
    myTargetName = targetName;
  }

  public String getTargetName() {
    return myTargetName == null ? null : myTargetName.getString();
  }

  public SqlReferenceExpression getTargetReference() {
    if (myTargetReference == null) {
      // A null target name still reaches createReference, which decides what to build.
      myTargetReference = createReference(getReferenceType(), getTargetName());
    }
    return myTargetReference;
  }

  public SqlNameElement getNameReference() {
    return super.getNameReference(getReferenceType());
  }

  public SqlReferenceElementType getReferenceType() {
    SqlAlterStatementStubElementType type = null;
    // The loop does not stop at the first match, so the outermost alter statement ancestor decides
    // the type.
    for (StubElement stub = getParentStub(); stub != null; stub = stub.getParentStub()) {
      if (stub.getStubType() instanceof SqlAlterStatementStubElementType) {
        type = (SqlAlterStatementStubElementType)stub.getStubType();
      }
    }
    if (type == null) {
      return SqlElementTypes.SQL_REFERENCE;
    }
    // No target name: the name refers directly to whatever the alter statement targets.
    if (myTargetName == null) {
      return type.getTargetReferenceType();
    }
    // With a target, a name under a table-altering statement is treated as a short column
    // reference.
    if (type.getTargetReferenceType() == SqlElementTypes.SQL_TABLE_REFERENCE) {
      return SqlElementTypes.SQL_COLUMN_SHORT_REFERENCE;
    }
    else {
      return SqlCompositeElementTypes.SQL_REFERENCE;
    }
  }
}
