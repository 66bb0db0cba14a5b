/*
 * Gives Rails class symbols a link to the RailsApp they belong to, and offers two static helpers
 * for resolving symbols. One turns the app's named routes into url and path method symbols and
 * hands them to a processor, stopping when the processor does. The other adds the Rails module
 * symbol to a collection of modules. Neither helper needs an instance.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a class of a Rails application (a model, mailer, controller ...): a class symbol that knows its application. */
public class RailsClassModuleSymbol extends ClassModuleSymbol {
  /**
   * Set once in the constructor and never null.
   */
  @NotNull private final RailsApp myApp;

  public RailsClassModuleSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(clazz, null);
    myApp = app;
  }

  @NotNull
  public RailsApp getApp() {
    return myApp;
  }

  /**
   * Gives app's named routes to processor: route "users" defines the instance methods users_url and users_path, both
   * anchored at the route's declaration. False as soon as processor stops.
   */
  public static boolean processNamedRoutes(@NotNull final com.intellij.util.Processor<org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol> processor,
                                           @org.jetbrains.annotations.Nullable final org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol parent,
                                           @NotNull final RailsApp app) {
    final org.jetbrains.plugins.ruby.rails.routes.RouteParser routes = org.jetbrains.plugins.ruby.rails.routes.RouteParser.getInstance(app.getModule());
    // With no route parser for the module there is nothing to hand out, so processing counts as
    // not stopped.
    if (routes == null) return true;
    // Iterates over a copy of the named routes taken now, so the loop never runs over the parser's
    // own collection.
    for (String route : new java.util.ArrayList<String>(routes.getNamedRoutes())) {
      final com.intellij.psi.PsiElement declaration = routes.getDeclaration(route);
      // A route without a declaration has nothing to anchor its symbols at, so it yields none.
      if (declaration == null) continue;
      // The order is fixed: for route "users", users_url is processed before users_path, and if
      // the processor rejects users_url, users_path is never created.
      for (String suffix : new String[]{"_url", "_path"}) {
        if (!processor.process(new org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol<com.intellij.psi.PsiElement>(
          declaration, route + suffix, org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.INSTANCE_METHOD, parent))) {
          return false;
        }
      }
    }
    return true;
  }

  /** Adds the symbol of the Rails module (when it is known) to modules. */
  public static void includeRailsModule(@NotNull final com.intellij.openapi.project.Project project,
                                        @NotNull final java.util.Collection<org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol> modules) {
    final org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol rails =
      org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil.findSymbol(project, org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.MODULE, "Rails", null);
    // When the project has no Rails module symbol, modules is left as it was.
    if (rails != null) modules.add(rails);
  }
}
