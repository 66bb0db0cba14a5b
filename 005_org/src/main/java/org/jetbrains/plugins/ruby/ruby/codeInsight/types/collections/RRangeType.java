/*
 * Range type over a given element type; its members come from the project's Range class, looked up
 * through RArrayType.getClassType.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A Range of elements of one type.
 */
public class RRangeType extends RAbstractCollectionType {
  public RRangeType(@NotNull final Project project, @NotNull final RType elementType) {
    super(RArrayType.getClassType(project, "Range"), elementType);
  }
}
