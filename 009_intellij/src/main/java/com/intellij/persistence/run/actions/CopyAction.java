/*
 * Copies the rows of a result table panel to the clipboard, with one action per output format that
 * share a common availability check and copy routine. Each subclass supplies an extractor for its
 * format through createExtractor. actionPerformed records the invoked action's text as the
 * project's default copy action and falls back to a tab-separated extractor when the subclass
 * returns null. It then applies stored exporter settings and puts the extracted text on the
 * clipboard. The nested groups build fresh instances of these actions, wrapped in DumpAction
 * variants for file or clipboard export, or unwrapped for multi-cell selections.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.CommaSeparatedExtractor;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.HtmlValuesExtractor;
import com.intellij.persistence.run.SqlInsertValuesExtractor;
import com.intellij.persistence.run.SqlUpdateValuesExtractor;
import com.intellij.persistence.run.TabSeparatedExtractor;
import com.intellij.persistence.run.ui.TableResultPanel;

import java.awt.datatransfer.StringSelection;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CopyAction extends AnAction implements DumbAware {
  /**
   * Project-level property key under which the template text of the last invoked copy action is
   * stored.
   */
  public static final String PROPERTY_DEFAULT_COPY_ACTION = "Console.TableResult.DefaultCopyAction";

  public CopyAction(String name, String desc, @Nullable Icon icon) {
    super(name, desc, icon);
  }

  public void update(AnActionEvent e) {
    final Project project = e.getProject();
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    final Presentation presentation = e.getPresentation();
    // A missing project disables the action, matching the early return in actionPerformed.
    final boolean enabled = project != null && resultPanel != null && isAvailable(resultPanel);
    presentation.setEnabled(enabled);
  }

  public boolean isAvailable(@NotNull TableResultPanel panel) {
    // Combines the per-format table check with panel state: no cell may be in editing, and there
    // must be at least one row and one column.
    return isAvailable(panel.getDatabaseTable()) && !panel.getTable().isEditing() && panel.getRowCount() > 0 &&
           panel.getColumns().length > 0;
  }

  /**
   * The base check accepts any table, null included, so the text formats stay available for
   * results not bound to a table.
   */
  public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
    return true;
  }

  public void actionPerformed(AnActionEvent e) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    if (resultPanel == null) return;

    final Project project = e.getProject();
    if (project == null) return;

    final PropertiesComponent storage = PropertiesComponent.getInstance(project);
    storage.setValue(PROPERTY_DEFAULT_COPY_ACTION, getTemplatePresentation().getText());

    DefaultValuesExtractor extractor = createExtractor(resultPanel.getDatabaseTable());
    // SqlUpdateAction and SqlInsertAction return null without a usable table; update normally
    // disables them then, and this fallback still yields tab-separated output if one is invoked
    // anyway.
    if (extractor == null) extractor = createDefaultExtractor();
    // Stored settings are applied after the fallback choice, so the default extractor receives
    // them as well.
    DataExportPropertiesComponent.restoreExporterProperties(extractor, storage);

    // The whole extracted text goes to the clipboard as one plain-text selection.
    CopyPasteManager.getInstance()
      .setContents(new StringSelection(resultPanel.extractTableValues(extractor).toString()));
  }

  /**
   * May return null when the format cannot be produced for the given table; actionPerformed then
   * substitutes the tab-separated extractor.
   */
  @Nullable
  public abstract DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table);

  private static TabSeparatedExtractor createDefaultExtractor() {
    return new TabSeparatedExtractor(new ExternalObjectConverter());
  }

  public static class TsvAction extends CopyAction {
    public TsvAction() {
      super("_Tab-separated Values (TSV)", null, null);
    }

    @NotNull
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      return new TabSeparatedExtractor(new ExternalObjectConverter());
    }
  }

  public static class CsvAction extends CopyAction {
    public CsvAction() {
      super("_Comma-separated Values (CSV)", null, null);
    }

    @NotNull
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      return new CommaSeparatedExtractor(new ExternalObjectConverter());
    }
  }

  public static class HtmlAction extends CopyAction {
    public HtmlAction() {
      super("_HTML Table", null, null);
    }

    @NotNull
    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      return new HtmlValuesExtractor(new ExternalObjectConverter());
    }
  }

  /**
   * SQL formats need a known table, so they become unavailable for results with no table.
   */
  public static abstract class SqlCopyAction extends CopyAction {
    public SqlCopyAction(String name, String desc, @Nullable Icon icon) {
      super(name, desc, icon);
    }

    public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
      return table != null;
    }
  }

  public static class SqlUpdateAction extends SqlCopyAction {
    public SqlUpdateAction() {
      super("SQL _Update Statements", null, null);
    }

    @Override
    public boolean isAvailable(@Nullable DatabaseTableLongInfo table) {
      // Mirrors the condition in createExtractor, so this action is disabled exactly when its
      // extractor would be null.
      return table != null && table.getPrimaryKey() != null;
    }

    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      return table == null || table.getPrimaryKey() == null
             ? null
             : new SqlUpdateValuesExtractor(new ExternalObjectConverter(), table);
    }
  }

  public static class SqlInsertAction extends SqlCopyAction {
    public SqlInsertAction() {
      super("SQL _Insert Statements", null, null);
    }

    public DefaultValuesExtractor createExtractor(@Nullable DatabaseTableLongInfo table) {
      // Insert statements need only the table, not a primary key.
      return table == null ? null : new SqlInsertValuesExtractor(new ExternalObjectConverter(), table);
    }
  }

  // true when more than a single cell is selected
  private static boolean hasBlockSelection(DataContext dataContext) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(dataContext);
    // Worked values: one cell gives 1 + 1 = 2 and is not a block, while two rows in one column
    // give 2 + 1 = 3 and count as a block.
    return resultPanel != null && resultPanel.getTable().getSelectedRowCount() + resultPanel.getTable().getSelectedColumnCount() > 2;
  }

  public static class FileGroup extends ActionGroup implements DumbAware {
    public void update(AnActionEvent e) {
      // Outside popups the group is always visible; in popups it hides for block selections, where
      // SelectionGroup becomes visible instead.
      e.getPresentation().setVisible(!ActionPlaces.isPopupPlace(e.getPlace()) || !hasBlockSelection(e.getDataContext()));
    }

    @NotNull
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      // Fresh actions on each call, each format wrapped for export to a file, in the same order as
      // the other groups.
      return new AnAction[] {
        new DumpAction.DumpToFile(new TsvAction()),
        new DumpAction.DumpToFile(new CsvAction()),
        new DumpAction.DumpToFile(new HtmlAction()),
        new DumpAction.DumpToFile(new SqlUpdateAction()),
        new DumpAction.DumpToFile(new SqlInsertAction())
      };
    }
  }

  public static class ClipboardGroup extends ActionGroup implements DumbAware {
    public void update(AnActionEvent e) {
      // Same visibility rule as FileGroup, so in popups exactly one of this group and
      // SelectionGroup is visible.
      e.getPresentation().setVisible(!ActionPlaces.isPopupPlace(e.getPlace()) || !hasBlockSelection(e.getDataContext()));
    }

    @NotNull
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      return new AnAction[] {
        new DumpAction.DumpToClipboard(new TsvAction()),
        new DumpAction.DumpToClipboard(new CsvAction()),
        new DumpAction.DumpToClipboard(new HtmlAction()),
        new DumpAction.DumpToClipboard(new SqlUpdateAction()),
        new DumpAction.DumpToClipboard(new SqlInsertAction())
      };
    }
  }

  /**
   * Overrides both inherited methods, so only the DumbAware marker and class type carry over from
   * ClipboardGroup.
   */
  public static class SelectionGroup extends ClipboardGroup {
    public void update(AnActionEvent e) {
      // The inverse of the popup case in ClipboardGroup, and applied in every place, not only
      // popups.
      e.getPresentation().setVisible(hasBlockSelection(e.getDataContext()));
    }

    @NotNull
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      // Bare copy actions, not wrapped in DumpToClipboard as in the parent group.
      return new AnAction[] {
        new TsvAction(),
        new CsvAction(),
        new HtmlAction(),
        new SqlUpdateAction(),
        new SqlInsertAction()
      };
    }
  }
}
