/*
 * Supplies Ruby types and extra symbols that come from dynamic extensions registered with
 * RubyDynamicExtensionsManager. Each type lookup works the same way. A name (a symbol's name, the
 * command of a reference or call, or the command of a block call) selects a list of (full
 * qualified name, computable) pairs from the manager. The target is resolved to a symbol, and the
 * first pair whose name equals that symbol's full qualified name and whose computable returns
 * non-null gives the type. processDynamicSymbols feeds synthetic DynamicSymbol entries for a class
 * or module to a processor, and acceptsSymbol admits only those of class-method type in instance
 * or extend-in-include contexts.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.Processor;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RPsiBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

public class RubyDynamicExtensionsProvider extends RubySymbolProviderBase implements RubySymbolProvider, RubyTypeProvider {

  /**
   * Null until getExtensionsManager first runs, so every access goes through that method rather
   * than this field.
   */
  private RubyDynamicExtensionsManager extensionsManager;

  /**
   * Looks up the types registered under the symbol's plain name, then narrows them by full
   * qualified name in resolveTypeForSymbol; returns null when nothing is registered for the name
   * or no entry matches.
   */
  public RType createTypeBySymbol(Symbol symbol, Context context) {
    final String id = symbol.getName();
    final List<Pair<String, RSymbolBasedTypeComputable>> typesList = getExtensionsManager().getIdentifierSymbolTypes(id);
    if (typesList != null) {
      return resolveTypeForSymbol(typesList, symbol, context);
    }
    return null;
  }

  /**
   * A bare reference is handled directly and a call through its command element; any other
   * expression, or a call whose command is not a reference, yields null.
   */
  public RType createTypeByRExpression(@NotNull RExpression expression) {
    if (expression instanceof RReference) {
      return createTypeForReference((RReference) expression);
    }
    if (expression instanceof RCall) {
      PsiElement psiCommand = ((RCall) expression).getPsiCommand();
      if (psiCommand instanceof RReference) {
        return createTypeForReference((RReference) psiCommand);
      }
    }
    return null;
  }

  /**
   * Always returns null, so this provider contributes no usage access.
   */
  public Access createUsageAccess(@NotNull RPsiElement expression) {
    return null;
  }

  @Nullable
  private RType createTypeForReference(@NotNull RReference ref) {
    final RPsiElement value = ref.getValue();
    if (value instanceof RPossibleCall) {
      final String commandName = ((RPossibleCall) value).getPossibleCommand();
      final List<Pair<String, RPsiBasedTypeComputable>> typesList = getExtensionsManager().getIdentifierPsiTypes(commandName);
      if (typesList != null) {
        final Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(ref.getReference());
        if (symbol != null) {
          final String symbolFqn = SymbolUtil.getSymbolFullQualifiedName(symbol);
          for (Pair<String, RPsiBasedTypeComputable> pair : typesList) {
            if (pair.first.equals(symbolFqn)) {
              final RType type = pair.second.getType(symbol, ref);
              if (type != null) {
                return type;
              }
            }
          }
        }
        // Reached when pairs exist for the command but the reference did not resolve or no pair
        // produced a type.
        return null;
      }
    }
    return null;
  }


  @Nullable
  public RType getBlockParameterType(RPsiElement blockCall) {
    if (blockCall instanceof RBlockCall) {
      final RPossibleCall expression = ((RBlockCall) blockCall).getCall();
      final String commandName = expression.getPossibleCommand();
      if (commandName == null) {
        return null;
      }
      final List<Pair<String, RSymbolBasedTypeComputable>> typesList = getExtensionsManager().getBlockVarSymbolTypes(commandName);
      if (typesList != null) {
        final PsiReference ref;
        // For an RCall the reference comes from its command element, asserted non-null because a
        // command name was already found; otherwise the call itself carries the reference.
        if (expression instanceof RCall) {
          PsiElement command = ((RCall) expression).getPossiblePsiCommand();
          assert command != null;
          ref = command.getReference();
        }
        else {
          ref = expression.getReference();
        }
        final Symbol symbol = ResolveUtil.resolveToSymbolWithCaching(ref);
        if (symbol == null) return null;
        // No Context exists on this path, so the computables receive null.
        return resolveTypeForSymbol(typesList, symbol, null);
      }
    }

    return null;
  }

  @Nullable
  private static RType resolveTypeForSymbol(List<Pair<String, RSymbolBasedTypeComputable>> typesList, Symbol symbol, @Nullable Context context) {
    final String symbolFqn = SymbolUtil.getSymbolFullQualifiedName(symbol);
    for (Pair<String, RSymbolBasedTypeComputable> pair : typesList) {
      if (pair.first.equals(symbolFqn)) {
        final RType type = pair.second.getType(symbol, context);
        if (type != null) {
          return type;
        }
      }
    }
    return null;
  }

  /**
   * Returns false as soon as the processor asks to stop and true otherwise, including when the
   * element is not a class or module or nothing is registered for it.
   */
  public boolean processDynamicSymbols(Symbol context, RPsiElement RPsiElement, String moduleName, Processor<Symbol> symbolProcessor) {
    if (RPsiElement instanceof RClass || RPsiElement instanceof RModule) {
      // Method lists are looked up by the container's short name and then filtered by comparing
      // their qualified module name with moduleName.
      final Collection<DynamicMethodList> allMethods =
        getExtensionsManager().getDynamicMethods(((RContainer)RPsiElement).getName());
      // Computed at most once per call and shared by every method that has no resolvable target of
      // its own.
      PsiElement fallbackTarget = null;
      if (!allMethods.isEmpty()) {
        for (DynamicMethodList list : allMethods) {
          if (!list.getQualifiedModuleName().equals(moduleName)) continue;

          for (DynamicMethod method : list.getMethods(context.getProject())) {
            // A method without a resolvable target falls back to the container's "included"
            // method, or to the container itself when it has none, so every DynamicSymbol gets an
            // element to point at.
            PsiElement resolveTarget = findResolveTarget(context, method);
            if (resolveTarget == null) {
              if (fallbackTarget == null) {
                fallbackTarget = RContainerUtil.getMethodByName((RContainer)RPsiElement, "included");
                if (fallbackTarget == null) {
                  fallbackTarget = RPsiElement;
                }
              }
              resolveTarget = fallbackTarget;
            }

            // The symbol takes the method's name and type, with the context symbol as its parent.
            if (!symbolProcessor.process(new DynamicSymbol(resolveTarget, method.getName(), method.getType(), context))) return false;
          }
          // only the first list matching the module is processed
          break;
        }

      }
    }
    return true;
  }

  /**
   * Fetches the service on first use and reuses it afterwards.
   */
  private RubyDynamicExtensionsManager getExtensionsManager() {
    if (extensionsManager == null) {
      extensionsManager = RubyDynamicExtensionsManager.getInstance();
    }
    return extensionsManager;
  }

  @Nullable
  public static PsiElement findResolveTarget(Symbol context, DynamicMethod method) {
    final ResolveTargetDescriptor descriptor = method.getResolveTarget();
    if (descriptor != null) {
      final Symbol target = SymbolUtil.findSymbol(context.getProject(), descriptor.getType(), descriptor.getQualifiedName(), null);
      return target != null ? target.getPsiElement() : null;
    }
    return null;
  }

  @Override
  public boolean acceptsSymbol(@NotNull Symbol symbol, @NotNull Context context) {
    return symbol instanceof DynamicSymbol &&
           symbol.getType() == Type.CLASS_METHOD &&
            (context.getAccess().acceptInstance() || context instanceof Context.ExtendInIncludeContext);
  }

  /**
   * Exists so acceptsSymbol can tell symbols created here from all others with an instanceof
   * check.
   */
  private static class DynamicSymbol extends PsiElementSymbol<PsiElement> {
    public DynamicSymbol(PsiElement target, @Nullable String module, @NotNull Type type, @Nullable final Symbol parent) {
      super(target, module, type, parent);
    }
  }
}
