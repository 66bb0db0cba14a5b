/*
 * Gives the Ruby identifier `helper` a type inside RSpec helper specs: a helper-object symbol
 * built on a Rails class, plus the helper module that the spec targets. createTypeByRExpression
 * checks the identifier, the RSpec-support gate and the scope context (through
 * isHelperGroupContext). It then resolves the base class and walks out to the covering example
 * group to find a module named by a helper-name call or implied by the describe block. The other
 * two provider hooks always return null, so this provider only types expressions.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.rspec.codeInsight.symbols.RSpecExampleGroupContextSymbol;
import org.jetbrains.plugins.ruby.rspec.codeInsight.symbols.RSpecHelperObjectSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.AbstractRubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RSpecTypeProvider extends AbstractRubyTypeProvider {

  /**
   * Base class given to `helper` when RSpec 2.0 support is not loaded.
   */
  private static final String helperObjectClassName = "Spec::Rails::Example::HelperExampleGroup::HelperObject";
  /**
   * Base class given to `helper` when RSpec 2.0 support is loaded.
   */
  private static final String actionViewBaseClassName = "ActionView::Base";

  @Override
  public RType createTypeBySymbol(Symbol symbol, Context context) {
    return null;
  }

  @Override
  public RType createTypeByRExpression(@NotNull RExpression e) {

    // Only an identifier whose text is exactly "helper" is handled; every other expression falls
    // through to the final null.
    if (e instanceof RIdentifier && "helper".equals(e.getText())) {

      if (!RSpecSymbolProvider.shouldUseRSpecSupportFor(e)) {
        return null; // RSpec isn't used for this file
      }

      Symbol context = SymbolUtil.getScopeContext(e);
      if (context != null) {
        // The flag is read once and drives both the context check and the class-name choice, so
        // the two always agree.
        final boolean rSpec20SupportLoaded = RSpecUtil.isRSpec20SupportLoaded(e.getProject());
        if (isHelperGroupContext(e, context, rSpec20SupportLoaded)) {
          final String name = rSpec20SupportLoaded ? actionViewBaseClassName : helperObjectClassName;
          Symbol classSymbol = SymbolUtil.findSymbol(e.getProject(), Type.CLASS, name, null);
          // When the base class cannot be found, the result is the empty type instead of null.
          if (classSymbol == null) {
            return REmptyType.INSTANCE;
          }

          List<Symbol> includeModuleSymbols = new ArrayList<Symbol>();
          // find the module included in this describe block (if any)
          RPossibleCall exampleOrBeforeAfterScope = RSpecUtil.getSimpleCoveringExampleOrBeforeAfterScope(e);
          RBlockCall containerInfo = null;
          if (exampleOrBeforeAfterScope != null) {
            containerInfo = RSpecUtil.getSimpleCoveringExampleGroupScope(exampleOrBeforeAfterScope);
          } else {
            containerInfo = RSpecUtil.getSimpleCoveringExampleGroupScope(e);
          }
          // With no covering example group there is no module to look for, so the empty type is
          // returned.
          if (containerInfo == null) {
            return REmptyType.INSTANCE;
          }

          // An explicit helper-name call wins; the module name implied by the describe block is
          // tried only when this gives null.
          String moduleName = RSpecSymbolProvider.getHelperSpecifiedByHelperNameCall(containerInfo); // the name of the module to include in helper object for sure

          if (moduleName != null) {
            // The qualified name is split into path segments (for example "Admin::UsersHelper"
            // into "Admin" and "UsersHelper") before the module lookup.
            List<String> qName = RNameUtil.qualifiedNameToPath(moduleName);
            Symbol declaredHelper = SymbolUtil.findSymbol(e.getProject(), Type.MODULE.asSet(), qName, null);
            if (declaredHelper != null) {
              includeModuleSymbols.add(declaredHelper);
            }
          } else {
            moduleName = RSpecSymbolProvider.findGroupWithExplicitlyModuleLikeName(containerInfo); // the name of the module to include in helper is implied by describe
            if (moduleName != null) {
              // Unlike the branch above, this lookup passes the name whole instead of as a path.
              Symbol helper = SymbolUtil.findSymbol(e.getProject(), Type.MODULE, moduleName, null);
              if (helper != null) {
                includeModuleSymbols.add(helper);
              }
            }
          }

          // create context for the symbol
          final Context aContext = Context.getContext(e);
          // now we have the helper class and we must create a symbol for it with automatic module included
          RSpecHelperObjectSymbol symbol = new RSpecHelperObjectSymbol(classSymbol, includeModuleSymbols);
          // The module list may be empty when no module resolved; the symbol then carries only the
          // base class.
          return new RSymbolTypeImpl(symbol, aContext);
        }
      }
    }
    return null;
  }

  /**
   * With RSpec 2.0 support the context must be named "ExampleGroup", be an
   * RSpecExampleGroupContextSymbol and report isHelperGroup; without that support, a context named
   * "HelperExampleGroup" is enough.
   */
  private static boolean isHelperGroupContext(RExpression e, Symbol context, boolean rSpec20SupportLoaded) {
    String contextName = context.getName();
    final boolean isHelperExampleGroup;
    if (rSpec20SupportLoaded) {
      // for RSpec metadata, the RSpec support is slightly different
      // for v1, a special type of example group is existed: "HelperExampleGroup"
      if ("ExampleGroup".equals(contextName) && context instanceof RSpecExampleGroupContextSymbol) {
        isHelperExampleGroup = ((RSpecExampleGroupContextSymbol)context).isHelperGroup();
      } else {
        isHelperExampleGroup = false;
      }
    } else {
      isHelperExampleGroup = "HelperExampleGroup".equals(contextName);
    }
    return isHelperExampleGroup;
  }

  @Override
  public Access createUsageAccess(@NotNull RPsiElement element) {
    return null;
  }
}
