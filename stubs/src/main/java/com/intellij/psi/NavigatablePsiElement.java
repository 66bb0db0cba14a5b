package com.intellij.psi;

import com.intellij.navigation.NavigationItem;
import com.intellij.pom.Navigatable;
import javax.swing.Icon;

/** Stand-in for com.intellij.psi.NavigatablePsiElement: a PSI element that is an item to navigate to, with a presentation. */
public interface NavigatablePsiElement extends PsiElement, NavigationItem, Navigatable {
  default String getName() { return null; }
  default Icon getIcon(int p0) { return null; }
}
