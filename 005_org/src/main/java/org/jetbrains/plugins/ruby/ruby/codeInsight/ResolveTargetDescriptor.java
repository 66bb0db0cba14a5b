/*
 * Immutable pair of a qualified name and a symbol type that a DynamicMethod can carry as its
 * resolve target.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

public class ResolveTargetDescriptor {
  private final Type type;
  private final String qualifiedName;

  public ResolveTargetDescriptor(@NotNull String qualifiedName, @NotNull Type type) {
    this.type = type;
    this.qualifiedName = qualifiedName;
  }

  @NotNull
  public Type getType() {
    return type;
  }

  @NotNull
  public String getQualifiedName() {
    return qualifiedName;
  }
}
