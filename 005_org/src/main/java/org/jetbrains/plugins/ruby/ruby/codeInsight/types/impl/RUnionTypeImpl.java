/*
 * Union of two types, created only through createUnionType, which drops the second part once
 * either part reaches the height limit; member queries come from RCompositeType.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RUnionType;

/**
 * A value of either of two types.
 */
public class RUnionTypeImpl extends RCompositeType implements RUnionType {
  private RUnionTypeImpl(@NotNull final RType type1, @NotNull final RType type2) {
    super(type1, type2);
  }

  /** Past the height limit the second part is dropped, so type trees stay small. */
  @NotNull
  public static RType createUnionType(@NotNull final RType type1, @NotNull final RType type2) {
    if (Math.max(type1.getHeight(), type2.getHeight()) >= TYPE_TREE_HEIGHT_LIMIT) {
      return type1;
    }
    return new RUnionTypeImpl(type1, type2);
  }

  @Nullable
  public String getPresentableName() {
    final String name1 = myType1.getPresentableName();
    final String name2 = myType2.getPresentableName();
    if (name1 == null) return name2;
    if (name2 == null) return name1;
    // Example: Integer and String give "Integer or String"; a part with a null name is left out.
    return name1 + " or " + name2;
  }
}
