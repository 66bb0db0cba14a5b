/*
 * Common contract of all database tree nodes. Each node knows its kind, parent, children, data
 * source and manager, and can be shown, documented and navigated like other PSI elements.
 */
package com.intellij.persistence.database.psi;

import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiNamedElement;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of the database tree (data source, catalog, schema, table, column ...) as a PSI element. */
public interface DbElement extends PsiNamedElement, NavigationItem {
  /**
   * Shared zero-length array for results that have no elements.
   */
  DbElement[] EMPTY_ARRAY = new DbElement[0];

  String getName();

  @NotNull
  DbElementType getType();

  String getTypeName();

  Icon getIcon();

  @Nullable
  DbElement getDbParent();

  /**
   * Never null; a node with no children gives an empty list.
   */
  @NotNull
  List<? extends DbElement> getDbChildren();

  /** The data source this element belongs to. */
  DbDataSourceElement getDataSource();

  DbPsiManager getDbManager();

  /** The model object this element wraps, or null. */
  Object getDelegate();

  boolean isCaseSensitive();

  StringBuilder getDocumentation();

  /** Orders siblings: lower weights come first. */
  int getWeight();

  void navigate(boolean requestFocus);

  boolean canNavigate();

  boolean canNavigateToSource();
}
