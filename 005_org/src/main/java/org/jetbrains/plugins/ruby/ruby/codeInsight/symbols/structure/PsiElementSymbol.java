/*
 * Symbol anchored to one PSI element of type T, from which it derives its project, module, parent
 * and root. The shorter constructors fill in a null parent and then a null icon before reaching
 * the full one. Its declaration set is just that element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class PsiElementSymbol<T extends PsiElement> extends SymbolImpl {
  protected final T myPsiElement;

  public PsiElementSymbol(@NotNull final T element, @Nullable String name, @NotNull final Type type) {
    this(element, name, type, null);
  }

  public PsiElementSymbol(@NotNull final T element, @Nullable String name, @NotNull final Type type, @Nullable Symbol parent) {
    this(element, name, type, null, parent);
  }

  public PsiElementSymbol(@NotNull final T element, @Nullable String name, @NotNull final Type type, @Nullable Icon icon, @Nullable Symbol parent) {
    super(element.getProject(), name, icon, type, parent);
    myPsiElement = element;
  }

  @Nullable
  public T getPsiElement() {
    return myPsiElement;
  }

  @NotNull
  public Collection<PsiElement> getAllDeclarations(final PsiElement invocationPoint) {
    // A singleton list holding the element, or an empty list if getPsiElement returns null.
    final List<PsiElement> collection = getPsiElement() != null ? Collections.<PsiElement>singletonList(getPsiElement()) : Collections.<PsiElement>emptyList();
    return collection;
  }

  @Override
  public Module getModule() {
    return ModuleUtil.findModuleForPsiElement(myPsiElement);
  }

  @Override
  @Nullable
  public Symbol getParentSymbol() {
    // An explicitly given parent wins. Otherwise the parent is the symbol looked up for the
    // element's enclosing container.
    return myParent != null ? myParent : SymbolUtil.getSymbolByContainer(myPsiElement != null ? RubyPsiUtil.getParentContainer(myPsiElement) : null);
  }

  @Override
  @Nullable
  public Symbol getRootSymbol() {
    // The root comes from the element's Ruby file, falling back to the inherited lookup when there
    // is no element.
    return myPsiElement != null ? SymbolUtil.getRootSymbol(RubyPsiUtil.getRFile(myPsiElement)) : super.getRootSymbol();
  }
}
