/*
 * Symbol of a helper module that keeps the Rails application it belongs to.
 * findBuiltInHelperModules needs no instance: it looks up the module symbol ActionView::Helpers in
 * the project and returns that symbol's module children.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;

/** The symbol of a helper module of a Rails application (a module "...Helper" in a helper file). */
public class HelperSymbol extends ClassModuleSymbol {
  /**
   * The application this helper belongs to, given at construction and never changed.
   */
  @NotNull private final RailsApp myApp;

  public HelperSymbol(@NotNull final RailsApp app, @NotNull final RModule module) {
    super(module, null);
    myApp = app;
  }

  @NotNull
  public RailsApp getApp() {
    return myApp;
  }

  /** The helper modules Rails gives every view: the modules inside ActionView::Helpers (none when it is unknown). */
  @NotNull
  public static List<Symbol> findBuiltInHelperModules(@NotNull final Project project) {
    final List<Symbol> result = new ArrayList<Symbol>();
    // A project with no ActionView::Helpers symbol gives an empty list.
    final Symbol helpers = SymbolUtil.findSymbol(project, Type.MODULE, "ActionView::Helpers", null);
    if (helpers != null) {
      for (Symbol module : helpers.getChildren(Type.MODULE, null)) {
        // Null children are skipped, so the result holds only symbols.
        if (module != null) result.add(module);
      }
    }
    return result;
  }
}
