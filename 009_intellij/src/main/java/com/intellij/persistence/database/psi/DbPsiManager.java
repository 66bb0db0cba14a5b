/*
 * Declares one source of data source elements: it lists them and carries out the tree's remove,
 * edit and add commands, with addDataSource returning the new element. tuneCreateDataSourceAction
 * adjusts how the create action looks for this kind of source.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.actionSystem.Presentation;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** Supplies data sources of one kind to the database tree, and edits them. */
public interface DbPsiManager {
  List<DbDataSourceElement> getDataSources();

  void removeDataSource(DbDataSourceElement element);

  void editDataSource(DbDataSourceElement element);

  /** Adds a data source, copied from the template when one is given; null when cancelled. */
  @Nullable
  DbDataSourceElement addDataSource(@Nullable DbDataSourceElement template);

  void tuneCreateDataSourceAction(Presentation presentation);
}
