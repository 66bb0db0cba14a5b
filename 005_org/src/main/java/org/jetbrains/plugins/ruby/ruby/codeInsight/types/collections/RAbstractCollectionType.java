/*
 * Wraps a collection class type so that member lookups go to that class, while an element type
 * rides along for callers and for the display name.
 */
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
    // Example: names Array and String give Array of String; an unknown element name leaves just
    // Array, and an unknown collection name gives null.
    return name != null && elementName != null ? name + " of " + elementName : name;
  }
}
