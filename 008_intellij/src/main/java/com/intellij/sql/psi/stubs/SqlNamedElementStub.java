/*
 * Base stub that stores an element's name as text and, on request, parses it back into a reference
 * expression of a given reference type. It parses in the SQL dialect of the element's file, with
 * the element as context.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

public class SqlNamedElementStub<T extends SqlElement> extends StubBase<T> {
  protected final StringRef myName;

  /**
   * Cached reference from the first getNameReference call that produced one.
   */
  private SqlReferenceExpression myNameReference;

  public SqlNamedElementStub(StubElement parent,
                             IStubElementType elementType,
                             @Nullable StringRef name) {
    super(parent, elementType);
    myName = name;
  }

  @Nullable
  public String getName() {
    return myName == null ? null : myName.getString();
  }

  @Nullable
  public SqlReferenceExpression getNameReference(final SqlReferenceElementType type) {
    // The cache ignores the type argument: once a reference is built, later calls return it even
    // when they pass another type. A null result is not cached.
    if (myNameReference == null) {
      myNameReference = createReference(type, getName());
    }
    return myNameReference;
  }

  @Nullable
  protected SqlReferenceExpression createReference(final SqlReferenceElementType type, @Nullable final String text) {
    // A null or empty name gives no reference and never touches the tree element.
    if (text != null && !text.isEmpty()) {
      final T psi = (T) getPsi();
      final SqlLanguageDialect language = SqlImplUtil.getSqlLanguage(psi);
      return SqlPsiElementFactory.createReferenceFromText(text, language, type, psi);
    }
    return null;
  }
}
