/*
 * Array type over a given element type, whose members come from the project's Array class;
 * getClassType is shared with RRangeType to look up such classes by name.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * An Array of elements of one type.
 */
public class RArrayType extends RAbstractCollectionType {
  public RArrayType(@NotNull final Project project, @NotNull final RType elementType) {
    super(getClassType(project, "Array"), elementType);
  }

  /**
   * The plain type of the named collection class (not a collection type again, which would
   * recurse); the empty type when the class is unknown.
   */
  @NotNull
  static RType getClassType(@NotNull final com.intellij.openapi.project.Project project, @NotNull final String fqn) {
    final org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol symbol =
      org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil.findClassOrModule(project, fqn);
    // When the class isn't found, the collection part is the empty type, so the result has no
    // members and, through RAbstractCollectionType, a null name.
    return symbol != null
           ? org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl.create(symbol, org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context.INSTANCE)
           : org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType.INSTANCE;
  }
}
