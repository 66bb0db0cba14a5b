/*
 * A named element type for non-leaf SQL nodes. It adds nothing to SqlElementType except its class,
 * so code can test for composite node types with instanceof.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * The type of a composite (non-leaf) node of the SQL tree. Shared by all dialects: the registry
 * hands out one instance per name.
 */
public class SqlCompositeElementType extends SqlElementType {
  public SqlCompositeElementType(@NotNull @NonNls String debugName) {
    super(debugName);
  }
}
