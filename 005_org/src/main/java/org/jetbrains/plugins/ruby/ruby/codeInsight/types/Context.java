/*
 * Describes what a lookup may see: a visibility threshold, an Access saying whether the instance
 * side, the class side or both are visible, and a flag set once the walk has passed through an
 * include or extend. getContext derives the starting context from the code around a PSI element,
 * and accept filters each symbol met against it. The superclass, include and extend methods give
 * the context to use when the walk steps into a superclass or a mixed-in module. Every field is
 * final, so instances, including the shared constants, never change.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

/**
 * Which members of a type a place sees: the lowest visibility it may call (private sees all) and
 * whether it sees the instance side, the class side or both.
 */
public class Context {
  public static final Context INSTANCE = new Context(Visibility.PUBLIC, Access.INSTANCE);
  public static final Context INSTANCE_PROTECTED = new Context(Visibility.PROTECTED, Access.INSTANCE);
  public static final Context INSTANCE_PRIVATE = new Context(Visibility.PRIVATE, Access.INSTANCE);
  public static final Context CLASS = new Context(Visibility.PUBLIC, Access.CLASS);
  public static final Context CLASS_PRIVATE = new Context(Visibility.PRIVATE, Access.CLASS);
  public static final Context MIXED = new Context(Visibility.PUBLIC, Access.MIXED);
  public static final Context MIXED_PRIVATE = new Context(Visibility.PRIVATE, Access.MIXED);

  private final Visibility myVisibility;
  private final Access myAccess;
  private final boolean myIncludeExtend;

  public Context(@NotNull final Visibility visibility, @NotNull final Access access) {
    // Public construction always starts with the include/extend flag unset; only the step methods
    // and subclasses set it.
    this(visibility, access, false);
  }

  protected Context(@NotNull final Visibility visibility, @NotNull final Access access, final boolean includeExtend) {
    myVisibility = visibility;
    myAccess = access;
    myIncludeExtend = includeExtend;
  }

  /** The context of code at element: a method body sees its instance, a class/module body or singleton method its class. */
  @NotNull
  public static Context getContext(@Nullable final PsiElement element) {
    // A null element has no container, so it falls through to MIXED_PRIVATE, as code at file top
    // level does.
    final RContainer container = element instanceof RContainer ? (RContainer)element
                                                                : PsiTreeUtil.getParentOfType(element, RContainer.class);
    // Tested before RMethod so that a singleton method body is never given the instance context.
    if (container instanceof RSingletonMethod) {
      return CLASS_PRIVATE;
    }
    if (container instanceof RMethod) {
      return INSTANCE_PRIVATE;
    }
    if (container instanceof RClass || container instanceof RModule || container instanceof RObjectClass) {
      return CLASS_PRIVATE;
    }
    return MIXED_PRIVATE;
  }

  @NotNull
  public static Context getPsiContext(@Nullable final PsiElement element) {
    return getContext(element);
  }

  @NotNull
  public Access getAccess() {
    return myAccess;
  }

  @NotNull
  public Visibility getVisibility() {
    return myVisibility;
  }

  /** Whether members are looked up through an include or extend of a module. */
  public boolean isIncludeExtend() {
    return myIncludeExtend;
  }

  /** Contexts never change, so this one is safe to share. */
  @NotNull
  public Context immutable() {
    return this;
  }

  /** Whether a member of this kind and visibility is seen here. */
  public boolean accept(@NotNull final Symbol symbol) {
    final Type type = symbol.getType();
    // Class-side kinds need class access and instance-side kinds need instance access; any other
    // kind, such as a constant or a nested class, skips this check.
    if (type == Type.CLASS_METHOD || type == Type.CLASS_FIELD_READER || type == Type.CLASS_FIELD_WRITER) {
      if (!myAccess.acceptClass()) return false;
    }
    else if (type == Type.INSTANCE_METHOD || type == Type.FIELD_READER || type == Type.FIELD_WRITER ||
             type == Type.INSTANCE_FIELD) {
      if (!myAccess.acceptInstance()) return false;
    }
    final PsiElement element = symbol.getPsiElement();
    // Visibility is checked only for an ordinary method element; a method with no visibility, a
    // singleton method, or a symbol without PSI such as a synthetic one, passes.
    if (element instanceof RMethod && !(element instanceof RSingletonMethod)) {
      final Visibility visibility = ((RMethod)element).getVisibility();
      return visibility == null || myVisibility.accepts(visibility);
    }
    return true;
  }

  /** Members of a superclass: private ones are seen as protected. */
  @NotNull
  public Context superclassContext(@NotNull final Symbol symbol) {
    return new Context(myVisibility.lower(), myAccess, myIncludeExtend);
  }

  /** Members of the implicit superclass (Object). */
  @NotNull
  public Context implicitSuperclass(@NotNull final Symbol symbol) {
    return superclassContext(symbol);
  }

  /** Instance methods of an included module become instance methods. */
  @NotNull
  public Context includeContext(@NotNull final Symbol symbol, @Nullable final Symbol moduleSymbol) {
    // Keeps the visibility; when instance access is accepted, the module is read as instance side
    // only, otherwise the current access stays.
    return new Context(myVisibility, myAccess.acceptInstance() ? Access.INSTANCE : myAccess, true);
  }

  /** Instance methods of an extending module become class methods: seen on the class side only. */
  @NotNull
  public Context extendContext(@NotNull final Symbol symbol) {
    if (myAccess.acceptClass()) {
      // On the class side, the extending module's instance methods are what become visible, so the
      // module is walked with instance access.
      return new Context(myVisibility, Access.INSTANCE, true);
    }
    // Without class access, as inside an included module, the extended module is read with class
    // access through ExtendInIncludeContext.
    return new ExtendInIncludeContext(myVisibility);
  }

  @Override
  public String toString() {
    return "Context(" + myVisibility + ", " + myAccess + (myIncludeExtend ? ", include/extend" : "") + ")";
  }

  /** A module extended from within an included module (its class-side members only). */
  public static class ExtendInIncludeContext extends Context {
    public ExtendInIncludeContext(@NotNull final Visibility visibility) {
      // Keeps the caller's visibility while fixing class access and setting the include/extend
      // flag.
      super(visibility, Access.CLASS, true);
    }
  }
}
