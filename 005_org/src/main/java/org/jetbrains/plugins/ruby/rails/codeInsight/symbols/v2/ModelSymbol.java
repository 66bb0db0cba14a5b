/*
 * Marks a model class as a Rails class symbol that keeps its RailsApp; MailerSymbol builds on it
 * and adds nothing.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a model class of a Rails application. */
public class ModelSymbol extends RailsClassModuleSymbol {
  public ModelSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(app, clazz);
  }
}
