/*
 * Gives the base behaviour that every symbol kind builds on: fields fixed at construction, a root
 * and a module found by climbing the parent chain, declarations derived from getPsiElement, and no
 * children. Subclasses mostly override getPsiElement and getChildren, and the typed getChildren
 * overloads and getAllDeclarations then follow them with no further change. Equality is by class,
 * kind, name and PSI element; the parent decides only for symbols that have no element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;

/**
 * A plain symbol: a name of some kind under an optional parent, with no PSI and no children of its own.
 * Subclasses add the PSI (see PsiElementSymbol) and the children.
 */
public class SymbolImpl implements Symbol {
  protected final Project myProject;
  protected final String myName;
  protected final Icon myIcon;
  protected final Type myType;
  protected final Symbol myParent;

  public SymbolImpl(@NotNull Project project, @Nullable String name, @NotNull Type type, @Nullable Symbol parent) {
    // No icon, so getExplicitIcon returns null and the icon of the symbol's kind is used.
    this(project, name, null, type, parent);
  }

  public SymbolImpl(@NotNull Project project, @Nullable String name, @Nullable Icon icon, @NotNull Type type, @Nullable Symbol parent) {
    myProject = project;
    myName = name;
    myIcon = icon;
    myType = type;
    myParent = parent;
  }

  @Override
  public String getName() {
    return myName;
  }

  @NotNull
  @Override
  public Type getType() {
    return myType;
  }

  @Override
  public Symbol getParentSymbol() {
    return myParent;
  }

  @Override
  public Symbol getRootSymbol() {
    // The root is the top of the parent chain; a symbol with no parent hangs under the project's root.
    final Symbol parent = getParentSymbol();
    return parent != null ? parent.getRootSymbol() : SymbolUtil.getRootSymbol(myProject);
  }

  @Override
  public Icon getExplicitIcon() {
    return myIcon;
  }

  @Override
  public PsiElement getPsiElement() {
    return null;
  }

  @NotNull
  @Override
  public Collection<PsiElement> getAllDeclarations(@Nullable PsiElement invocationPoint) {
    final PsiElement element = getPsiElement();
    // Built from getPsiElement rather than from a field, so overriding that method is enough; here
    // the result is always empty because the base getPsiElement returns null.
    return element != null ? Collections.singletonList(element) : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  public Children getChildren(@Nullable PsiElement invocationPoint) {
    return ChildrenImpl.EMPTY_CHILDREN;
  }

  @NotNull
  @Override
  public List<Symbol> getChildren(Type type, @Nullable PsiElement invocationPoint) {
    // The kind filters apply to whatever Children the subclass returns, so overriding the
    // single-argument getChildren covers all three overloads.
    return getChildren(invocationPoint).getSymbolsOfType(type);
  }

  @NotNull
  @Override
  public List<Symbol> getChildren(TypeSet types, @Nullable PsiElement invocationPoint) {
    return getChildren(invocationPoint).getSymbolsOfTypes(types);
  }

  @Override
  public Module getModule() {
    final Symbol parent = getParentSymbol();
    // A symbol without a parent has no module; otherwise the answer comes from the nearest
    // ancestor.
    return parent != null ? parent.getModule() : null;
  }

  @NotNull
  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final SymbolImpl that = (SymbolImpl)o;
    if (myType != that.myType) {
      return false;
    }
    if (myName != null ? !myName.equals(that.myName) : that.myName != null) {
      return false;
    }
    final PsiElement element = getPsiElement();
    final PsiElement thatElement = that.getPsiElement();
    if (element != null ? !element.equals(thatElement) : thatElement != null) {
      return false;
    }
    // Symbols with no PSI of their own are told apart by their parent.
    if (element == null && (myParent != null ? !myParent.equals(that.myParent) : that.myParent != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Leaves the parent out, which keeps it consistent with equals: two symbols of one kind, both
    // named foo, with no element and under different parents are unequal yet share a hash code.
    int result = myName != null ? myName.hashCode() : 0;
    result = 31 * result + myType.hashCode();
    final PsiElement element = getPsiElement();
    result = 31 * result + (element != null ? element.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return myType + ": " + myName;
  }
}
