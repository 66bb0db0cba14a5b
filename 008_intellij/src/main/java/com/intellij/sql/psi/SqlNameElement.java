/*
 * A named SQL element whose name can be read and set; setting it may throw
 * IncorrectOperationException.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
import com.intellij.util.IncorrectOperationException;

public interface SqlNameElement extends SqlElement {
  String getName();

  SqlNameElement setName(String name) throws IncorrectOperationException;
}
