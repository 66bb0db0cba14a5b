/*
 * Records what one metadata load of a data source should cover, together with the error handler,
 * the element to focus and the UI refresh that the load uses. Callers add items to the selection,
 * then the loader queries include, loadEverything and loadNothing; membership relies on each
 * item's equals, so schemas compare as new (catalog, schema) values.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbElement;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Says what a metadata load of one data source covers. The selection holds the data source itself
 * (everything), element classes (all tables, all procedures), schemas as (catalog, schema) and
 * single tables or procedures. An empty selection loads nothing: only the connection is tested.
 */
public class LoaderContext {
  private final DataSource myDataSource;
  /**
   * Keeps insertion order and drops duplicates, so adding the same table twice has no effect.
   */
  private final Set<Object> mySelection = new LinkedHashSet<Object>();
  private ErrorHandler myErrorHandler = new ErrorHandler();
  private Object myElementToFocus;
  private Project myProject;
  private Runnable myUpdateUi;

  public LoaderContext(@Nullable DataSource dataSource) {
    myDataSource = dataSource;
  }

  /** A context that reloads the whole data source. */
  public static LoaderContext loadAll(DataSource dataSource) {
    LoaderContext context = new LoaderContext(dataSource);
    // The data source itself marks everything; the two classes below stand for all tables and all
    // procedures.
    context.addToSelection(dataSource);
    context.addToSelection(DatabaseTableData.class);
    context.addToSelection(DatabaseProcedure.class);
    return context;
  }

  public DataSource getDataSource() {
    return myDataSource;
  }

  /** Adds an element (a tree element stands for the model element behind it), a class or the data source. */
  public void addToSelection(Object o) {
    if (o instanceof DbElement) {
      Object delegate = ((DbElement)o).getDelegate();
      // A tree element without a model element is added as itself.
      if (delegate != null) o = delegate;
    }
    // Null is ignored, so it never counts as selected.
    if (o != null) mySelection.add(o);
  }

  /** Adds a schema; a null schema stands for the catalog. */
  public void addToSelection(@Nullable String catalog, @Nullable String schema) {
    mySelection.add(new DatabaseSchema(catalog, schema));
  }

  public boolean include(Object o) {
    return mySelection.contains(o);
  }

  public boolean include(@Nullable String catalog, @Nullable String schema) {
    return mySelection.contains(new DatabaseSchema(catalog, schema));
  }

  public boolean loadEverything() {
    // Without a data source this is always false, even if the selection is not empty.
    return myDataSource != null && mySelection.contains(myDataSource);
  }

  public boolean loadNothing() {
    return mySelection.isEmpty();
  }

  @NotNull
  public Collection<Object> getSelection() {
    // A read-only view of the live set, so later additions show through it.
    return Collections.unmodifiableSet(mySelection);
  }

  @NotNull
  public ErrorHandler getErrorHandler() {
    return myErrorHandler;
  }

  public LoaderContext setErrorHandler(@NotNull ErrorHandler errorHandler) {
    myErrorHandler = errorHandler;
    return this;
  }

  public Object getElementToFocus() {
    return myElementToFocus;
  }

  public void setElementToFocus(Object elementToFocus) {
    myElementToFocus = elementToFocus;
  }

  /** The UI update to run after each loading step, for the project's views. */
  public LoaderContext setUpdateUi(@Nullable Project project, @Nullable Runnable updateUi) {
    myProject = project;
    myUpdateUi = updateUi;
    return this;
  }

  public void updateUi() {
    // A project that is already disposed gets no update; with no project set the update always
    // runs.
    if (myUpdateUi != null && (myProject == null || !myProject.isDisposed())) {
      myUpdateUi.run();
    }
  }
}
