package org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A Array of elements of one type.
 */
public class RArrayType extends RAbstractCollectionType {
  public RArrayType(@NotNull final Project project, @NotNull final RType elementType) {
    super(getClassType(project, "Array"), elementType);
  }
}
