/*
 * Symbol of a controller class. Its children are its own, as the superclass gives them, followed
 * by the named routes of its application. If the processor stops on an own child, the routes are
 * not processed.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.symbols.v2;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.ChildrenImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** The symbol of a controller class of a Rails application: its children, then the application's named routes. */
public class ControllerSymbol extends RailsClassModuleSymbol {
  public ControllerSymbol(@NotNull final RailsApp app, @NotNull final RClass clazz) {
    super(app, clazz);
  }

  @Override
  @NotNull
  public Children getChildren(final PsiElement invocationPoint) {
    // Taken once per getChildren call, outside the anonymous class, so every processing pass over
    // the returned children reuses the same own children.
    final Children own = super.getChildren(invocationPoint);
    return new ChildrenImpl() {
      @Override
      public boolean processChildren(final SymbolPsiProcessor processor) {
        // && short-circuits: routes are processed only when processing the own children returned
        // true. The processor is cast to Processor<Symbol> for processNamedRoutes.
        return own.processChildren(processor) && processNamedRoutes((Processor<Symbol>)processor, ControllerSymbol.this, getApp());
      }
    };
  }
}
