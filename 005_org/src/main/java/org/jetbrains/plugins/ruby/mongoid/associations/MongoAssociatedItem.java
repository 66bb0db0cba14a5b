/*
 * Wraps a Ruby class as an associated item for Mongoid association handling, pairing the class
 * with the Mongoid association factory singleton.
 */
package org.jetbrains.plugins.ruby.mongoid.associations;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class MongoAssociatedItem extends AssociatedItem {
  private final RClass rClass;
  /**
   * Every item holds the same factory instance returned by getInstance, so items carry no factory
   * state of their own.
   */
  private final AssociationFactory factory = MongoAssociationFactory.getInstance();

  MongoAssociatedItem(RClass rClass) {
    this.rClass = rClass;
  }

  @Override
  @NotNull
  public RClass getRClass() {
    return rClass;
  }

  @Override
  public AssociationFactory getFactory() {
    return factory;
  }
}
