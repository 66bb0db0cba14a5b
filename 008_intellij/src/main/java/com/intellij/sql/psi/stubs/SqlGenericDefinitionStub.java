/*
 * Named stub that also stores the name of the reference element type used by the definition's
 * name. On first request it resolves that name to a reference element type, falling back to the
 * plain SQL reference type when the name is null or does not resolve to a reference type.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.io.StringRef;

public class SqlGenericDefinitionStub<T extends SqlDefinition> extends SqlNamedElementStub<T> {
  protected final StringRef myRefName;
  /**
   * Cached result of getReferenceType; once set, it is never null.
   */
  private SqlReferenceElementType myReferenceType;

  public SqlGenericDefinitionStub(StubElement parent,
                                  IStubElementType elementType,
                                  StringRef name,
                                  StringRef refName) {
    super(parent, elementType, name);
    myRefName = refName;
  }

  public String getReferenceTypeName() {
    return myRefName == null ? null : myRefName.getString();
  }

  public SqlReferenceElementType getReferenceType() {
    if (myReferenceType == null) {
      final String typeName = getReferenceTypeName();
      final IElementType type = typeName == null ? null : SqlTokenRegistry.findCompositeType(typeName);
      // Example: a stored name that finds a composite type that is not a reference type gives
      // SQL_REFERENCE, just as a null name does.
      myReferenceType = type instanceof SqlReferenceElementType ? (SqlReferenceElementType) type : SqlCompositeElementTypes.SQL_REFERENCE;
    }
    return myReferenceType;
  }
}
