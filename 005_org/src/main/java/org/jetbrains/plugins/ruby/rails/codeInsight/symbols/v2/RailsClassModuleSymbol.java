package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a class of a Rails application (a model, mailer, controller ...): a class symbol that knows its application. */
public class RailsClassModuleSymbol extends ClassModuleSymbol {
  @NotNull private final RailsApp myApp;

  public RailsClassModuleSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(clazz, null);
    myApp = app;
  }

  @NotNull
  public RailsApp getApp() {
    return myApp;
  }
}
