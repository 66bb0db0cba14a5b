/*
 * Resolves an unqualified new identifier against the real context in three steps of falling
 * priority: a class method named "new", then an instance method named "initialize", then the scope
 * symbol of the real context itself. Each step runs only if the one before it found nothing.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class NewReference extends RNamedReference {

  public NewReference(final Project project, final RIdentifier element, final RPsiElement realContext) {
    super(project, element, realContext);
  }

  @NotNull
  public SymbolResolveResult resolveToSymbol() {
    ProgressManager.checkCanceled();
    // A class method new, looked up in an immutable CLASS_PRIVATE context, wins over every other
    // candidate.
    final Symbol symbol = SymbolUtil.findSymbolInContext(myRealContext, "new", Type.CLASS_METHOD.asSet(), Context.CLASS_PRIVATE.immutable(),
                                                              getElement());
    SymbolResolveResult symbolResolveResult;
    if (symbol != null) {
      symbolResolveResult = SymbolResolveResult.create(symbol);
      if (symbolResolveResult != null) return symbolResolveResult;
    } else {
      // Second choice: initialize as an instance method, in an immutable INSTANCE_PRIVATE context.
      final Symbol initializeSymbol = SymbolUtil.findSymbolInContext(myRealContext, "initialize",
              Type.INSTANCE_METHOD.asSet(), Context.INSTANCE_PRIVATE.immutable(), getElement());
      if (initializeSymbol != null) {
        symbolResolveResult = SymbolResolveResult.create(initializeSymbol);
        if (symbolResolveResult != null) return symbolResolveResult;
      } else {
        // Last resort: the scope symbol around the real context. This path never falls back to
        // EMPTY_RESULT.
        symbolResolveResult =
        SymbolResolveResult.create(SymbolUtil.getScopeContext(myRealContext));
        if (symbolResolveResult != null) return symbolResolveResult;
      }
    }

    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/references/NewReference.resolveToSymbol must not return null");
  }
}
