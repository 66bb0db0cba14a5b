package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a controller class of a Rails application. */
public class ControllerSymbol extends RailsClassModuleSymbol {
  public ControllerSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(app, clazz);
  }
}
