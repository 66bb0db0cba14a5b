// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import java.util.List;

/** Stand-in for com.intellij.openapi.util.AtomicNotNullLazyValue: only what this project calls, see stubs/README.md. */
public class AtomicNotNullLazyValue<T> {
  protected List<Object> compute() { return null; }
  public interface DbSchemaElement {
  }
  public interface DbProcedureElement {
  }
  public interface DbTableElement {
  }
  public interface DbModuleElement {
  }
}
