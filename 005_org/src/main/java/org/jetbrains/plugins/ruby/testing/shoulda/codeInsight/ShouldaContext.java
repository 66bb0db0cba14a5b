/*
 * Supplies the name-resolution context for code whose enclosing symbol is named "Context", and
 * falls back to the base Context rules for every other symbol. A single shared instance is built
 * with private visibility and class access. Each override first runs isInsideShouldaContext on the
 * symbol; when it is true, it returns one of four lazily built instance-access contexts in place
 * of the inherited result. accept narrows what is visible there to instance-context symbol types.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.codeInsight;

import com.intellij.openapi.util.NotNullLazyValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

public class ShouldaContext extends Context {

  /**
   * Shared instance, created on the first getInstance call and returned unchanged by every later
   * call.
   */
  private static ShouldaContext instance = null;
  public static ShouldaContext getInstance() {
    if (instance == null) {
      instance = new ShouldaContext();
    }
    return instance;
  }

  private static final String CONTEXT_NAME = "Context";
  /**
   * Each lazy value builds its Context on the first getValue call and returns that same object
   * afterwards, so no context is built until a lookup actually needs it.
   */
  private final NotNullLazyValue<Context> extendContextValue;
  private final NotNullLazyValue<Context> superclassContextValue;
  private final NotNullLazyValue<Context> includeContextValue;
  private final NotNullLazyValue<Context> implicitSuperclassContextValue;

  private ShouldaContext() {
    // The context itself resolves at class level, while all four derived contexts below use
    // instance access.
    super(Visibility.PRIVATE, Access.CLASS);
    final Visibility shouldaVisibility = Visibility.PRIVATE;
    final Access shouldaAccess = Access.INSTANCE;
    extendContextValue = new NotNullLazyValue<Context>() {
      @NotNull
      protected Context compute() {
        return new Context(shouldaVisibility, shouldaAccess);
      }
    };
    superclassContextValue = new NotNullLazyValue<Context>() {
      @NotNull
      protected Context compute() {
        // Superclass lookups use the visibility one step below the shared private level, as given
        // by lower(), so they differ from the extend and include contexts.
        return new Context(shouldaVisibility.lower(), shouldaAccess);
      }
    };
    includeContextValue = new NotNullLazyValue<Context>() {
      @NotNull
      protected Context compute() {
        return new Context(shouldaVisibility, shouldaAccess);
      }
    };
    implicitSuperclassContextValue = new NotNullLazyValue<Context>() {
      @NotNull
      protected Context compute() {
        // The implicit superclass context is the only one fixed at protected visibility rather
        // than derived from the shared private level.
        return new Context(Visibility.PROTECTED, shouldaAccess);
      }
    };
  }

  public boolean accept(@NotNull Symbol symbol) {
    // Inside a "Context" parent, only symbols whose type is in INSTANCE_CONTEXT_TYPES are
    // accepted, whatever the base rules would say.
    if (isInsideShouldaContext(symbol)) {
      return Types.INSTANCE_CONTEXT_TYPES.contains(symbol.getType());
    }
    return super.accept(symbol);
  }

  public Context superclassContext(@NotNull Symbol symbol) {
    return isInsideShouldaContext(symbol) ? superclassContextValue.getValue() : super.superclassContext(symbol);
  }

  public Context extendContext(@NotNull Symbol symbol) {
    return isInsideShouldaContext(symbol) ? extendContextValue.getValue() : super.extendContext(symbol);
  }

  public Context includeContext(@NotNull Symbol symbol, @Nullable Symbol moduleSymbol) {
    return isInsideShouldaContext(symbol) ? includeContextValue.getValue() : super.includeContext(symbol, moduleSymbol);
  }

  public Context implicitSuperclass(@NotNull Symbol symbol) {
    return isInsideShouldaContext(symbol) ? implicitSuperclassContextValue.getValue() : super.implicitSuperclass(symbol);
  }

  private boolean isInsideShouldaContext(Symbol symbol) {
    Symbol parentSymbol = symbol.getParentSymbol();
    // A symbol with no parent is never treated as inside, and the name must equal "Context"
    // exactly, so a parent named "MyContext" falls through to the inherited behaviour.
    return parentSymbol != null && CONTEXT_NAME.equals(parentSymbol.getName());
  }
}
