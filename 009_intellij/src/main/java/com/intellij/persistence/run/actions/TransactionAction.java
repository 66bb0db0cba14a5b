/*
 * Provides the commit, rollback and autocommit-checkbox actions for a database console or an
 * editable table result panel. Every update and invocation finds its JdbcEngine again through the
 * shared getEngine lookup, and the action is hidden when none is found. Commit and Rollback are
 * enabled only while the engine is not in autocommit mode. The checkbox shows that mode, switches
 * it, and writes it back to the data source settings.
 */
package com.intellij.persistence.run.actions;

import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ex.CheckboxAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.ObjectUtils;

import icons.DatabaseIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Template for engine-bound actions: the public update and actionPerformed resolve the engine and
 * hand it to the subclass hooks, which never receive null.
 */
public abstract class TransactionAction extends DumbAwareAction {

  public void update(AnActionEvent e) {
    JdbcEngine engine = getEngine(e);
    if (engine != null) {
      update(engine, e);
    } else {
      e.getPresentation().setEnabledAndVisible(false);
    }
  }

  public void actionPerformed(AnActionEvent e) {
    JdbcEngine engine = getEngine(e);
    if (engine == null) return;
    actionPerformed(engine, e);
  }

  protected abstract void actionPerformed(@NotNull JdbcEngine engine, AnActionEvent e);

  protected abstract void update(@NotNull JdbcEngine engine, AnActionEvent e);

  @Nullable
  private static JdbcEngine getEngine(AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    TabularDataAccessor engine;
    if (resultPanel == null) {
      AbstractQueryLanguageConsole console = AbstractQueryLanguageConsole.getConsole(e);
      engine = console == null ? null : console.getEngine();
    } else {
      engine = resultPanel.isEditable() ? resultPanel.getDataLoader() : null;
    }
    return engine instanceof JdbcEngine ? (JdbcEngine)engine : null;
  }

  public static class Commit extends TransactionAction {
    protected void update(@NotNull JdbcEngine engine, AnActionEvent e) {
      boolean autocommit = engine.getAutocommit();
      e.getPresentation().setEnabled(!autocommit);
      e.getPresentation().setVisible(true);
      e.getPresentation().setIcon(DatabaseIcons.Commit);
    }

    protected void actionPerformed(@NotNull JdbcEngine engine, AnActionEvent e) {
      engine.completeTransaction(true);
    }
  }

  /**
   * Extends CheckboxAction rather than TransactionAction, so it repeats the hiding for a null
   * engine itself. Because it is nested, it can still call the private getEngine.
   */
  public static class Autocommit extends CheckboxAction implements DumbAware {

    public void update(AnActionEvent e) {
      JdbcEngine engine = getEngine(e);
      if (engine == null) {
        e.getPresentation().setEnabledAndVisible(false);
      } else {
        e.getPresentation().setEnabledAndVisible(true);
        super.update(e);
      }
    }

    public boolean isSelected(AnActionEvent e) {
      JdbcEngine engine = getEngine(e);
      if (engine == null) return false;
      return engine.getAutocommit();
    }

    public void setSelected(AnActionEvent e, boolean state) {
      JdbcEngine engine = getEngine(e);
      if (engine == null) return;
      engine.setAutocommit(state);
      // Finishes the current transaction with the same argument the Commit action passes.
      engine.completeTransaction(true);
      // The data source's stored setting is changed and saved through DataSourceManager only when
      // it differs from the new state. A project must be present, or assertNotNull fails.
      if (engine.getDataSource().isAutoCommit() != state) {
        engine.getDataSource().setAutoCommit(state);
        DataSourceManager.getInstance((Project)ObjectUtils.assertNotNull(e.getProject())).updateDataSource(engine.getDataSource());
      }
    }
  }

  public static class Rollback extends TransactionAction {
    protected void update(@NotNull JdbcEngine engine, AnActionEvent e) {
      boolean autocommit = engine.getAutocommit();
      e.getPresentation().setEnabled(!autocommit);
      e.getPresentation().setVisible(true);
      e.getPresentation().setIcon(DatabaseIcons.Rollback);
    }

    protected void actionPerformed(@NotNull JdbcEngine engine, AnActionEvent e) {
      // The panel is looked up first so that, after the rollback, its current page can be reloaded
      // from the same start offset.
      TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
      engine.completeTransaction(false);
      if (resultPanel != null) {
        resultPanel.reload(resultPanel.getPageStart(), true);
      }
    }
  }
}
