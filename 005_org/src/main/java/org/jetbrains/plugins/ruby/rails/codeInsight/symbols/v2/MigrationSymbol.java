/*
 * Marks a migration class as a Rails class symbol; it extends RailsClassModuleSymbol directly
 * rather than ModelSymbol, so an instanceof ModelSymbol check is false for it.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a migration class (ActiveRecord::Migration subclass) of a Rails application. */
public class MigrationSymbol extends RailsClassModuleSymbol {
  public MigrationSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(app, clazz);
  }
}
