/*
 * Pairs a Rails model class with the Rails association factory, which is fetched once at
 * construction, so generic association code reaches both through the AssociatedItem accessors.
 * Only code in the same package can construct it.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsAssociatedItem extends AssociatedItem {
  private final RClass rClass;
  private final AssociationFactory factory;

  RailsAssociatedItem(RClass rClass) {
    this.factory = RailsAssociationFactory.getInstance();
    this.rClass = rClass;
  }

  @NotNull
  @Override
  public RClass getRClass() {
    return rClass;
  }

  @Override
  public AssociationFactory getFactory() {
    return factory;
  }
}
