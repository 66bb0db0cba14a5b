/*
 * Intersection of two types, created only through createIntersectionType, which caps the tree
 * height. Member queries come from RCompositeType; this class adds a membership test at any depth
 * and an "and" name.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RIntersectionType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A value of two types at once.
 */
public class RIntersectionTypeImpl extends RCompositeType implements RIntersectionType {
  private RIntersectionTypeImpl(@NotNull final RType type1, @NotNull final RType type2) {
    super(type1, type2);
  }

  /** Past the height limit the second part is dropped, so type trees stay small. */
  @NotNull
  public static RType createIntersectionType(@NotNull final RType type1, @NotNull final RType type2) {
    // If either part is at the limit, type1 is returned alone, even when it is the taller part.
    if (Math.max(type1.getHeight(), type2.getHeight()) >= TYPE_TREE_HEIGHT_LIMIT) {
      return type1;
    }
    return new RIntersectionTypeImpl(type1, type2);
  }

  /** Whether type is one of the parts, at any depth. */
  public boolean containsType(@NotNull final RType type) {
    return contains(myType1, type) || contains(myType2, type);
  }

  private static boolean contains(final RType part, final RType type) {
    // The recursion follows only nested intersections, not unions or delegated types. Example: (A
    // and (B and C)).containsType(C) is true.
    return part.equals(type) || part instanceof RIntersectionTypeImpl && ((RIntersectionTypeImpl)part).containsType(type);
  }

  @Nullable
  public String getPresentableName() {
    final String name1 = myType1.getPresentableName();
    final String name2 = myType2.getPresentableName();
    if (name1 == null) return name2;
    if (name2 == null) return name1;
    return name1 + " and " + name2;
  }
}
