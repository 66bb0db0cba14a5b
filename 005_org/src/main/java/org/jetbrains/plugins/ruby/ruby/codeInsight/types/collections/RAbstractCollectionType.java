package org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDelegatedType;

/**
 * A collection: it has the members of its collection class, and holds elements of one type.
 */
public class RAbstractCollectionType extends RDelegatedType {
  private final RType myElementType;

  public RAbstractCollectionType(@NotNull final RType collectionType, @NotNull final RType elementType) {
    super(collectionType);
    myElementType = elementType;
  }

  /**
   * The plain type of the named collection class (not a collection type again, which would
   * recurse); the empty type when the class is unknown.
   */
  @NotNull
  protected static RType getClassType(@NotNull final com.intellij.openapi.project.Project project, @NotNull final String fqn) {
    final org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol symbol =
      org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil.findClassOrModule(project, fqn);
    return symbol != null
           ? org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl.create(symbol, org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context.INSTANCE)
           : org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType.INSTANCE;
  }

  @NotNull
  public RType getElementType() {
    return myElementType;
  }

  /** "Array of String" when both names are known. */
  @Nullable
  @Override
  public String getPresentableName() {
    final String name = super.getPresentableName();
    final String elementName = myElementType.getPresentableName();
    return name != null && elementName != null ? name + " of " + elementName : name;
  }
}
