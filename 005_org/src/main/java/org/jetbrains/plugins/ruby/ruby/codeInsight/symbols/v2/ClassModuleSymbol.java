/*
 * Represents one class or module by its kind and fully qualified name, so every reopening of it in
 * any file maps to the same symbol. Declarations are found through the FQN index from the
 * invocation point. Children, the superclass and the mixins are all read from those declarations
 * in order. Mixins are gathered by running a processor over the children and resolving the
 * arguments of include or extend calls.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyFQNUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.ChildrenImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

/**
 * The symbol of a class or module. A class may be opened in several places (several files); the symbol stands
 * for all of them: its declarations are every container with the same fully qualified name, and its children
 * are those of all the declarations.
 */
public class ClassModuleSymbol extends PsiElementSymbol<RContainer> implements ScopeSymbol {
  private final List<String> myFQN;

  public ClassModuleSymbol(@NotNull final RContainer container, @Nullable final Symbol parent) {
    super(container, container.getName(), container.getSymbolType(), parent);
    // The path is copied once at construction and frozen, because equals and hashCode depend on
    // it.
    myFQN = Collections.unmodifiableList(new ArrayList<String>(RContainerPresentationUtil.getContainerPath(container)));
  }

  @NotNull
  @Override
  public List<String> getFQN() {
    return myFQN;
  }

  /**
   * Every declaration of this class or module seen from invocationPoint; the symbol's own container when the
   * index knows none (e.g. a class in a file out of the project).
   */
  @NotNull
  @Override
  public Collection<PsiElement> getAllDeclarations(@Nullable final PsiElement invocationPoint) {
    final RContainer own = getPsiElement();
    final List<PsiElement> result = new ArrayList<PsiElement>();
    // A deleted or stale container yields no declarations, so children and mixins come out empty
    // too.
    if (own == null || !own.isValid()) {
      return result;
    }
    final Collection<RContainer> containers = RubyFQNUtil.findContainersByFQN(getProject(), getType().asSet(), myFQN, invocationPoint);
    result.addAll(containers);
    // Index results come first; the own container is added at the end only if the index missed it,
    // so it never appears twice.
    if (!result.contains(own)) {
      result.add(own);
    }
    return result;
  }

  @NotNull
  @Override
  public Children getChildren(@Nullable final PsiElement invocationPoint) {
    // A new Children on each call, bound to invocationPoint; it re-reads the declarations every
    // time processChildren runs.
    return new ChildrenImpl() {
      @Override
      public boolean processChildren(final SymbolPsiProcessor processor) {
        for (PsiElement declaration : getAllDeclarations(invocationPoint)) {
          // Stops on the first false from any declaration, so later declarations are not visited
          // once the processor has what it needs.
          if (!SymbolContainerUtil.processOwnChildren(declaration, processor, ClassModuleSymbol.this)) {
            return false;
          }
        }
        return true;
      }
    };
  }

  /**
   * The superclass written in the first declaration that has one ({@code class A < B}); a Struct.new(...)
   * superclass gives Struct. Null for a module or for a class with no superclass written.
   */
  @Nullable
  public Symbol getSuperClassSymbol(@Nullable final PsiElement invocationPoint) {
    if (getType() != Type.CLASS) {
      return null;
    }
    // Declarations are tried in order, and a superclass that does not resolve falls through to the
    // next RClass: class A < Missing in one file and class A < B in another yields B.
    for (PsiElement declaration : getAllDeclarations(invocationPoint)) {
      if (!(declaration instanceof RClass)) {
        continue;
      }
      final Object value = ((RClass) declaration).getSuperClassValue();
      if (value instanceof RQualifiedName) {
        final Symbol parent = getParentSymbol();
        // The superclass name is resolved from the enclosing symbol, or from the project root for
        // a top-level class.
        final Symbol context = parent != null ? parent : SymbolUtil.getRootSymbol(getProject());
        final Symbol superClass = SymbolUtil.findSymbol(context, ((RQualifiedName) value).getPath(), SymbolUtil.getClassTypes(), invocationPoint);
        if (superClass != null) {
          return superClass;
        }
      } else if (value instanceof Set) {
        final Symbol struct = SymbolUtil.findSymbol(getProject(), Type.CLASS, "Struct", null);
        if (struct != null) {
          return struct;
        }
      }
    }
    return null;
  }

  /** The modules given to include (and prepend) calls in the body, in the order found; unresolved ones left out. */
  @NotNull
  public List<Symbol> getIncludeSymbols(@Nullable final PsiElement invocationPoint) {
    return collectMixins(invocationPoint, true);
  }

  /** The modules given to extend calls in the body; unresolved ones left out. */
  @NotNull
  public List<Symbol> getExtendSymbols(@Nullable final PsiElement invocationPoint) {
    return collectMixins(invocationPoint, false);
  }

  private List<Symbol> collectMixins(@Nullable final PsiElement invocationPoint, final boolean includes) {
    final List<Symbol> result = new ArrayList<Symbol>();
    getChildren(invocationPoint).processChildren(new SymbolPsiProcessorAdapter() {
      @Override
      public boolean processIncludeOrExtend(final Symbol parentSymbol, final RCall call) {
        // Calls of the other kind are passed over but still answer true, so the walk goes on.
        if (includes ? !RubyCallTypes.isIncludeCall(call) : !RubyCallTypes.isExtendCall(call)) {
          return true;
        }
        for (RQualifiedName name : call.getCallArgumentsAsNames()) {
          if (RubyCallTypes.isIgnoredIncludeExtendArgument(call, name)) {
            continue;
          }
          // Names are resolved from this symbol with module kinds and the instance context; a
          // module found twice is kept once, in first-seen order.
          final Symbol module = SymbolUtil.findSymbol(ClassModuleSymbol.this, name.getPath(), SymbolUtil.getModuleTypes(),
                                                      Context.INSTANCE, invocationPoint, false);
          if (module != null && !result.contains(module)) {
            result.add(module);
          }
        }
        return true;
      }
    });
    return result;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // One symbol for all the declarations: the kind and the qualified name tell it.
    final ClassModuleSymbol that = (ClassModuleSymbol) o;
    // Reopenings in two files, with two different containers, are therefore equal; hashCode uses
    // the same two parts.
    return getType() == that.getType() && myFQN.equals(that.myFQN);
  }

  @Override
  public int hashCode() {
    return 31 * getType().hashCode() + myFQN.hashCode();
  }

  @Override
  public String toString() {
    return getType() + ": " + SymbolUtil.getSymbolFullPath(this);
  }
}
