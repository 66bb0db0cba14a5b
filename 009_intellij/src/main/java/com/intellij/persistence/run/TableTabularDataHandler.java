/*
 * Shows query results as closable "Result" tabs, each holding a TableResultPanel, in a
 * RunnerLayoutUi. myContent and myPanel track the tab that currently receives data.
 * beforeSetColumns picks a tab to reuse, or creates one, before setColumns, addRows and
 * afterLastRowAdded fill it. The wrapper from getEDTSafeWrapper moves the void callbacks onto the
 * event thread with invokeLater. Each callback returns at once once the UI is disposed. Page size
 * and toolbar settings are kept here and pushed to every open result panel.
 */
package com.intellij.persistence.run;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.util.Disposer;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.content.Content;
import com.intellij.util.ui.UIUtil;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class TableTabularDataHandler implements TabularDataHandler {
  @NonNls private static final String ID_RESULT = "ResultTab";

  private final ExternalObjectConverter myValuesConverter;
  private final TabularDataAccessor myDataLoader;
  /**
   * The tab and panel that take the current result set; both are replaced whenever a new or reused
   * tab is picked.
   */
  private Content myContent;
  private TableResultPanel myPanel;
  private boolean myReuseTab;
  /**
   * Numbers the primary results. Secondary result sets reuse the current number in their title.
   */
  private int myContentCounter;
  private final TabularDataHandler myEDTSafeWrapper;
  private int myPageSize;
  private boolean myShowResultToolbar = true;

  public TableTabularDataHandler(ExternalObjectConverter valuesConverter, TabularDataAccessor dataLoader) {
    myValuesConverter = valuesConverter;
    myDataLoader = dataLoader;
    // Built once, so every caller shares one wrapper around this handler.
    myEDTSafeWrapper = createEDTSafeWrapper(this);
  }
  public TabularDataHandler getEDTSafeWrapper() {
    return myEDTSafeWrapper;
  }

  @NotNull
  public abstract RunnerLayoutUi getUi();
  @NotNull
  protected abstract PlaceInGrid getPlaceInGrid();

  public void afterLastRowAdded(int total) {
    if (getUi().isDisposed()) return;
    myPanel.afterLastRowAdded(total);
  }

  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  /**
   * After a reset the next primary result is titled "Result 1" again.
   */
  public void resetOutputTabCounter() {
    myContentCounter = 0;
  }

  public boolean isReuseTab() {
    return myReuseTab;
  }

  public void setReuseTab(boolean reuseTab) {
    myReuseTab = reuseTab;
  }

  public boolean isShowResultToolbar() {
    return myShowResultToolbar;
  }

  public void setShowResultToolbar(boolean showToolbar) {
    // Open panels are changed only when the flag actually changes, so repeated calls with the same
    // value do nothing.
    boolean prev = myShowResultToolbar;
    myShowResultToolbar = showToolbar;
    if (prev != showToolbar) {
      for (Content content : getUi().getContents()) {
        final JComponent component = content.getComponent();
        if (!(component instanceof TableResultPanel)) continue;

        TableResultPanel resultPanel = (TableResultPanel) component;
        JPanel panel = resultPanel.getContentPanel();
        EditorHeaderComponent existingToolbar = UIUtil.findComponentOfType(panel, EditorHeaderComponent.class);
        // Adds a header only when showing and none exists, which avoids a second toolbar. Removes
        // it only when hiding and one is present.
        if (existingToolbar == null || !showToolbar) {
          if (showToolbar) {
            panel.add(buildTableResultHeaderComponent(resultPanel), BorderLayout.NORTH);
          } else if (existingToolbar != null) {
            panel.remove(existingToolbar);
          }
          panel.revalidate();
        }
      }
    }
  }

  public Content getContent() {
    return myContent;
  }

  /**
   * Queues the tab choice on the event thread and returns true. When called through the wrapper,
   * it is queued ahead of the wrapped setColumns, so a panel exists before the columns arrive.
   */
  public boolean beforeSetColumns(final int resultSetIndex) {
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          ensurePanelInitialized(resultSetIndex);
        }
      });
    return true;
  }

  private void ensurePanelInitialized(int resultSetIndex) {
    if (getUi().isDisposed()) return;
    // The current tab is kept only while it is valid, reuse is on, and both the new and the
    // current result set are primary (index 1 or less). Any other case starts a new search.
    if (myContent == null || !myContent.isValid() || !myReuseTab || resultSetIndex > 1 || myPanel.getResultSetIndex() > 1) {
      myContent = null;
      if (myReuseTab) {
        String curName = null;
        int curIndex = -1;
          // Among tabs whose panel is a TableResultPanel and whose name starts with "Result", a
          // later candidate wins only if its name sorts higher than the current choice.
          for (Content content : getUi().getContentManager().getContents()) {
          String name = content.getDisplayName();
          JComponent component = content.getComponent();
          if (component instanceof TableResultPanel && name.startsWith("Result")) {
            boolean nameFlag = curName == null || curName.compareTo(name) < 0;
            int index = ((TableResultPanel) component).getResultSetIndex();
            if (nameFlag && (resultSetIndex <= 1 && index <= 1  //last reused tab
                || (resultSetIndex > 1 && index > 1
                // it is possible to re-use the tab that has same or greater index from the previous run
                && resultSetIndex <= index && (curIndex == -1 || curIndex >= index)))) {
              myContent = content;
              myPanel = (TableResultPanel)component;
              curName = name;
              curIndex = index;
            }
          }
        }
      }
    }
    // No reusable tab was found, so a new one is made. A reused tab only gets its title updated.
    if (myContent == null) {
      createNewContent(getNextTitle(resultSetIndex));
    } else {
      myContent.setDisplayName(getNextTitle(resultSetIndex));
    }
    // Stores the index on the panel so the next call can tell whether this tab held a primary or a
    // secondary result.
    myPanel.setResultSetIndex(resultSetIndex);
  }

  /**
   * A primary result bumps the counter, giving "Result 3". Index 2 under that counter gives
   * "Result 3-1" and leaves the counter unchanged.
   */
  private String getNextTitle(final int resultSetIndex) {
    String title;
    if (resultSetIndex <= 1) {
      myContentCounter++;
      title = "Result " + myContentCounter;
    } else {
      title = "Result "+myContentCounter + "-" + (resultSetIndex-1);
    }
    return title;
  }

  /**
   * Needs ensurePanelInitialized to have run first, because it relies on myPanel and myContent.
   */
  public void setColumns(final String queryText, final Column[] infos, final int firstRowNum) {
    if (getUi().isDisposed()) return;

    assert myPanel != null;
    myContent.setDescription(queryText);
    // The table is detected only for a single-table accessor with at least one column. The panel
    // uses it for table-specific features.
    if (myDataLoader instanceof SingleTableDataAccessor && infos.length > 0) {
      myPanel.setDatabaseTable(((SingleTableDataAccessor)myDataLoader).detectTable(queryText, Arrays.asList(infos)));
    }
    myPanel.setColumns(queryText, infos, firstRowNum);

    // Marks the tab and brings it to the front with focus, so new results are visible.
    getUi().setBouncing(myContent, true);
    getUi().selectAndFocus(myContent, true, true);
  }

  public void addRows(final List<Row> rows) {
    if (getUi().isDisposed()) return;
    myPanel.addRows(rows);
  }

  public void rowDeleted(final int row) {
    if (getUi().isDisposed()) return;
    myPanel.rowDeleted(row);
  }

  public void rowUpdated(final Row row, final int col) {
    if (getUi().isDisposed()) return;
    myPanel.rowUpdated(row, col);
  }

  public int getPageSize() {
    return myPageSize;
  }

  public Object convertObject(final Object o, final Column column) {
    return myValuesConverter.objectToObject(o, column);
  }

  /**
   * Pushes the new size to every open result panel. Panels made later take it from
   * createTableResultPanel.
   */
  public void setPageSize(final int pageSize) {
    myPageSize = pageSize;
    for (Content content : getUi().getContents()) {
      final JComponent component = content.getComponent();
      if (component instanceof TableResultPanel) {
        ((TableResultPanel)component).setPageSize(myPageSize);
      }
    }
  }

  private void createNewContent(String title) {
    myPanel = createTableResultPanel();
    // Registering with the content manager ties the panel's disposal to that manager.
    Disposer.register(getUi().getContentManager(), myPanel);
    myContent = addContent(getUi(), myPanel, title);
  }

  /**
   * The anonymous subclass sends the panel's properties request to this handler's abstract
   * showPropertiesDialog.
   */
  protected TableResultPanel createTableResultPanel() {
    TableResultPanel resultPanel = new TableResultPanel(myDataLoader) {
      @Override
      public void showPropertiesDialog(boolean exportTabFocused) {
        TableTabularDataHandler.this.showPropertiesDialog(exportTabFocused);
      }
    };
    resultPanel.setPageSize(getPageSize());
    return resultPanel;
  }

  protected abstract void showPropertiesDialog(boolean exportTabFocused);

  protected Content addContent(RunnerLayoutUi ui, final TableResultPanel panel, String title) {
    // create and add content
    Content content = ui.createContent(ID_RESULT, panel, title, DatabaseIcons.Table, panel.getTable());
    content.setCloseable(true);

    // At the bottom of the grid the actions go onto the tab itself. Elsewhere they go into a
    // header toolbar, added only when that setting is on.
    if (getPlaceInGrid() == PlaceInGrid.bottom) {
      ActionGroup popupActions = (ActionGroup)ActionManager.getInstance().getAction("Console.TableResult.Group");
      content.setActions(popupActions, "unknown", panel);
    } else if (myShowResultToolbar) {
      panel.add(buildTableResultHeaderComponent(panel), BorderLayout.NORTH);
    }
    installPopupHandler(panel);
    // Index 0 puts the new tab before the existing ones.
    ui.addContent(content, 0, getPlaceInGrid(), false);
    return content;
  }

  /**
   * Calls that return a value (beforeSetColumns, getPageSize, convertObject) are passed through on
   * the calling thread. The void data and row callbacks are posted with invokeLater and return
   * before the handler runs.
   */
  public static TabularDataHandler createEDTSafeWrapper(final TabularDataHandler handler) {
    return new TabularDataHandler() {
      public boolean beforeSetColumns(final int resultSetIndex) {
        return handler.beforeSetColumns(resultSetIndex);
      }

      public void setColumns(final String queryText, final Column[] infos, final int firstRowNum) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            handler.setColumns(queryText, infos, firstRowNum);
          }
        });
      }

      public void addRows(final List<Row> rows) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            handler.addRows(rows);
          }
        });
      }

      public void afterLastRowAdded(final int total) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            handler.afterLastRowAdded(total);
          }
        });
      }

      public void rowDeleted(final int row) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            handler.rowDeleted(row);
          }
        });
      }

      public void rowUpdated(final Row row, final int col) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            handler.rowUpdated(row, col);
          }
        });
      }

      public int getPageSize() {
        return handler.getPageSize();
      }

      public Object convertObject(final Object o, final Column column) {
        return handler.convertObject(o, column);
      }
    };
  }

  /**
   * Builds a header with the main result actions in the centre and the secondary group on the
   * right, both acting on resultPanel. The toolbars are made non-opaque so the header's own
   * background shows.
   */
  public static JPanel buildTableResultHeaderComponent(final TableResultPanel resultPanel) {
    ActionManager actionManager = ActionManager.getInstance();
    ActionGroup actions = (ActionGroup)actionManager.getAction("Console.TableResult.Group");
    ActionGroup secondaryActions = (ActionGroup)actionManager.getAction("Console.TableResult.Group.Secondary");
    final ActionToolbar toolbar = actionManager.createActionToolbar("EditorToolbar", actions, true);
    final ActionToolbar toolbarSecondary = actionManager.createActionToolbar("EditorToolbar", secondaryActions, true);
    toolbar.setTargetComponent(resultPanel);
    toolbarSecondary.setTargetComponent(resultPanel);
    JPanel topPanel = new EditorHeaderComponent();
    JComponent toolbarComponent = toolbar.getComponent();
    toolbarComponent.setOpaque(false);
    topPanel.add(toolbarComponent, BorderLayout.CENTER);
    JComponent toolbarSecondaryComponent = toolbarSecondary.getComponent();
    toolbarSecondaryComponent.setOpaque(false);
    topPanel.add(toolbarSecondaryComponent, BorderLayout.EAST);
    return topPanel;
  }

  /**
   * Attaches the result popup menu to the panel's table.
   */
  public static void installPopupHandler(final TableResultPanel resultPanel) {
    ActionManager actionManager = ActionManager.getInstance();
    ActionGroup popupActions = (ActionGroup) actionManager.getAction("Console.TableResult.PopupGroup");
    PopupHandler.installPopupHandler(resultPanel.getTable(), popupActions, "EditorPopup", actionManager);
  }

}
