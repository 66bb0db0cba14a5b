/*
 * Models a method that a provider invents and that has no def of its own. Every answer comes from
 * fields fixed at construction, except the declaration element, which stays null until
 * setLastDeclaration is called. The value type serves as the symbol's type in any context and as
 * the result type of any call. The method is always public, never takes a block and has no
 * argument text to show.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * A method (or reader) made up by a provider, with a known value type and argument count. It may point at an
 * element standing for its declaration (e.g. the method_missing that answers it).
 */
public class RTypedSyntheticSymbol extends SymbolImpl implements TypedSymbol, RMethodSymbol {
  private final RType myValueType;
  private final int myMinArgs;
  private final int myMaxArgs;
  private PsiElement myLastDeclaration;

  public RTypedSyntheticSymbol(@NotNull Project project, @NotNull String name, @NotNull Type type, @Nullable Symbol parent,
                               @NotNull RType valueType, int argsCount) {
    // One count gives a fixed arity: argsCount 2 sets min 2 and max 2, so a call must pass exactly
    // two arguments.
    this(project, name, type, parent, valueType, argsCount, argsCount);
  }

  public RTypedSyntheticSymbol(@NotNull Project project, @NotNull String name, @NotNull Type type, @Nullable Symbol parent,
                               @NotNull RType valueType, int minArgs, int maxArgs) {
    super(project, name, type, parent);
    myValueType = valueType;
    myMinArgs = minArgs;
    myMaxArgs = maxArgs;
  }

  /** The element shown as the declaration of this symbol. */
  public void setLastDeclaration(@Nullable PsiElement element) {
    // SymbolImpl's equals and hashCode read getPsiElement, so setting this changes the symbol's
    // equality and hash; a symbol already stored in a hash set or map should not get a new
    // element.
    myLastDeclaration = element;
  }

  @Override
  public PsiElement getPsiElement() {
    return myLastDeclaration;
  }

  @NotNull
  @Override
  public Collection<PsiElement> getAllDeclarations(@Nullable PsiElement invocationPoint) {
    // Empty until a declaration element has been set, so navigation finds nothing for a fresh
    // symbol.
    return myLastDeclaration != null ? Collections.singletonList(myLastDeclaration) : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  public RType getType(@Nullable Context context) {
    return myValueType;
  }

  @Override
  public int getMinParameterCount(@Nullable PsiElement invocationPoint) {
    return myMinArgs;
  }

  @Override
  public int getMaxParameterCount(@Nullable PsiElement invocationPoint) {
    return myMaxArgs;
  }

  @Override
  public boolean hasCodeBlockArgument() {
    return false;
  }

  @Nullable
  @Override
  public RType getCallType(RCall call) {
    return myValueType;
  }

  @Nullable
  @Override
  public String getArgsPresentation() {
    return null;
  }

  @NotNull
  @Override
  public Visibility getVisibility() {
    return Visibility.PUBLIC;
  }

  @Override
  public boolean isSynthetic() {
    return true;
  }
}
