/*
 * Marks a mailer class of a Rails application as a symbol; since it extends ModelSymbol, code that
 * handles model symbols handles it too, and it only passes the app and class to its base.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a mailer class (ActionMailer::Base subclass) of a Rails application: a model-like class. */
public class MailerSymbol extends ModelSymbol {
  public MailerSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(app, clazz);
  }
}
