/*
 * Named-stub element type for SQL definitions whose stored name comes from the definition's own
 * name element. Storing, reading and indexing are inherited from the named-stub base.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlDefinitionStubElementType<T extends SqlDefinition> extends SqlNamedStubElementType<T> {
  /**
   * Creates an instance from a debug name, for callers that build types by name.
   */
  public static final NotNullFunction<String, SqlDefinitionStubElementType> FACTORY = new NotNullFunction<String, SqlDefinitionStubElementType>() {
    @Override
    public SqlDefinitionStubElementType fun(String name) {
      return new SqlDefinitionStubElementType(name);
    }
  };

  public SqlDefinitionStubElementType(@NotNull @NonNls final String debugName) {
    super(debugName);
  }

  @Override
  protected SqlNameElement getNameElement(final T psi) {
    return psi.getNameElement();
  }
}
