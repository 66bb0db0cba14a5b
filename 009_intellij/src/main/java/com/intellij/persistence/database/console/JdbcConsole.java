/*
 * Runs SQL typed into a console editor against one local data source and shows the results in a
 * tool window or an editor tab. The constructor wires up the JDBC engine, query history, the
 * output handler, actions, the script model and a file-editor listener. Run actions turn the
 * current selection into a script model and pass it to executeQueriesInner, which sends the
 * statements to the engine and marks DDL for a later schema refresh. Consoles are tracked in a
 * per-project list in project user data; a DbPsiFacade listener walks that list to close consoles
 * whose data source is gone and to refresh the titles of the others. Result and text-mode settings
 * live in project-level PropertiesComponent keys, so every console of a project reads and writes
 * the same values.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.icons.AllIcons;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseSchemaLoader;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.EmptyAction;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.actionSystem.Toggleable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerAdapter;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseSqlHelper;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.CommaSeparatedExtractor;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.DelegatingScriptModel;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.persistence.run.ScriptModelBase;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.psi.PsiFile;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PlatformIcons;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcConsole extends AbstractQueryLanguageConsole<JdbcEngine> {
  public static final String CONSOLE_TOOLWINDOW_ID = "Database Console";
  /**
   * Used when the stored page size is absent or unparsable, because StringUtil.parseInt falls back
   * to it; for example, a stored value of "abc" gives 1000.
   */
  private static final int DEFAULT_PAGE_SIZE = 1000;
  /**
   * History is keyed by "db" plus the data source unique id, so consoles on the same data source
   * share it; every executed query string is appended to it in executeQueryInner.
   */
  private final ConsoleHistoryController myHistoryController;

  /**
   * Keys into project-level PropertiesComponent storage; restoreProperties, storeProperties,
   * createScriptModel and the properties dialog all read or write these same keys.
   */
  @NonNls  private static final String PROPERTY_PAGE_SIZE = "JdbcConsole.ResultPageSize";
  @NonNls private static final String PROPERTY_RESULTS_IN_NEW_TAB = "JdbcConsole.ResultInNewTab";
  @NonNls private static final String PROPERTY_SHOW_RESULT_TOOLBAR = "JdbcConsole.ResultToolbar";
  @NonNls private static final String PROPERTY_PARAMETER_PATTERN = "JdbcConsole.ParameterPattern";
  @NonNls private static final String PROPERTY_ENABLE_PARAMETER_PATTERN = "JdbcConsole.EnableParameterPattern";
  @NonNls private static final String PROPERTY_STATEMENT_SEPARATOR = "JdbcConsole.PlainText.StatementSeparator";

  /**
   * Created in initActions, which the constructor calls before any UI is built; buildConsoleUi and
   * buildConsoleHeaderComponent put these into toolbars and expect them to be non-null.
   */
  private AnAction myPropertiesAction;
  private AnAction myRunAction;
  private AnAction myCloseAction;
  private AnAction myTerminateAction;
  private final TableTabularDataHandler myTabularDataHandler;

  /**
   * Finds the console virtual file by data source id and by configuration name, which is null when
   * there is no configuration; assertNotNull fails at once if no such file exists.
   */
  public JdbcConsole(@NotNull Project project, @NotNull LocalDataSource dataSource, @Nullable ConsoleRunConfiguration configuration,
                     String query) {
    this(project,
         ObjectUtils.assertNotNull(DatabaseElementVirtualFileImpl.Console.findFile(project, dataSource.getUniqueId(),
                                                                                   configuration == null ? null : configuration.getName())),
         dataSource, configuration, query);
  }

  private JdbcConsole(@NotNull Project project, @NotNull DatabaseElementVirtualFileImpl.Console file, @NotNull LocalDataSource dataSource,
                      @Nullable ConsoleRunConfiguration configuration, String query) {
    // The language console edits the console virtual file, and its title comes from the file's
    // presentable name, which updateTitle later reapplies.
    super(new LanguageConsoleImpl(project, file.getPresentableName(), file, true),
          new JdbcEngine(project, dataSource, configuration));

    getLanguageConsole().setPrompt("sql> ");

    myHistoryController = new ConsoleHistoryController("db", getEngine().getDataSource().getUniqueId(),
                                                       getLanguageConsole(),
                                                       new ConsoleHistoryModel());
    myTabularDataHandler = new MyTabularDataHandler(new ExternalObjectConverter(), getEngine());
    // After each change in pending requests, a refresh flagged by executeQueriesInner runs only
    // once nothing is busy. The flag is cleared first, so a later DDL batch can raise it again.
    getEngine().setOutputHandler(new MyOutputHandler() {
      @Override
      protected void updatePendingRequestsEDT() {
        super.updatePendingRequestsEDT();
        if (myBusyCount == 0 && myScheduleRefresh) {
          myScheduleRefresh = false;
          DataSourceUiUtil.refreshDatasource(getProject(), true, true, LoaderContext.loadAll(getEngine().getDataSource()));
        }
      }
    });

    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console");

    // Registration and disposal are paired: dispose removes this console from the list again, and
    // Disposer.register ties the engine's lifetime to this console.
    getActiveConsoles(getProject()).add(this);
    Disposer.register(this, getEngine());

    // Saved history for the data source URL is loaded only when the in-memory model is still
    // empty, so a second console on the same data source does not load it twice.
    myHistoryController.setMultiline(true).install();
    if (myHistoryController.getModel().getHistory().isEmpty()) {
      myHistoryController.loadHistory(getEngine().getDataSource().getUrl());
    }
    // Must run before initScriptModel and before any UI is built, because the toolbars and
    // shortcut registration use the action fields and the parameter panel it sets up.
    initActions();
    if (StringUtil.isNotEmpty(query)) {
      getLanguageConsole().setInputText(query);
    }

    initScriptModel(createScriptModel(getLanguageConsole().getFile()));

    // Adds the header toolbar to every text editor opened on this console's file, and disposes the
    // console when its last editor closes and it is not shown in the tool window.
    FileEditorManagerAdapter fileEditorListener = new FileEditorManagerAdapter() {
      @Override
      public void fileOpened(FileEditorManager source, VirtualFile file) {
        if (!Comparing.equal(file, getLanguageConsole().getVirtualFile())) return;
        for (FileEditor fileEditor : source.getAllEditors(file)) {
          if (fileEditor instanceof TextEditor) {
            buildConsoleHeaderComponent(((TextEditor)fileEditor).getEditor());
          }
        }
      }

      @Override
      public void fileClosed(FileEditorManager source, VirtualFile file) {
        if (!Comparing.equal(file, getLanguageConsole().getVirtualFile())) return;
        // A close that is only part of a reopen leaves the console alive.
        if (Boolean.TRUE.equals(file.getUserData(FileEditorManagerImpl.CLOSING_TO_REOPEN))) return;
        if (source.getAllEditors(file).length > 0) return;
        if (isAddedToToolwindow()) return; // the console is still shown in the tool window

        // Disposal is queued to run later on the event thread instead of inside the listener
        // notification; dispose then removes the console from the active list and closes the file.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            Disposer.dispose(JdbcConsole.this);
          }
        });
      }
    };
    // connect(this) ties the subscription to the console, so it ends when the console is disposed.
    getProject().getMessageBus().connect(this).subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, fileEditorListener);

    // If the file was already open before the subscription, fileOpened is replayed by hand so
    // existing editors also get the header.
    if (FileEditorManager.getInstance(getProject()).isFileOpen(getLanguageConsole().getVirtualFile())) {
      fileEditorListener.fileOpened(FileEditorManager.getInstance(getProject()), getLanguageConsole().getVirtualFile());
    }
    restoreProperties(PropertiesComponent.getInstance(getProject()), getTabularDataHandler());
  }

  @Override
  public ActionCallback showConsole(boolean focused) {
    if (!focused) {
      ensureContentInitialized(false);
      return new ActionCallback.Done();
    }
    return super.showConsole(focused);
  }

  private boolean isAddedToToolwindow() {
    return getActiveConsoles(getProject(), getToolWindowId()).contains(this);
  }

  public AnAction getRunAction() {
    return myRunAction;
  }

  /**
   * Uses the data source's default dialect id when it names a registered language; otherwise it
   * guesses. For example, an empty id or an id with no matching language both fall back to
   * DbUtil.guessSqlDialect.
   */
  public static Language getDialect(Project project, LocalDataSource dataSource) {
    String defaultDialect = dataSource.getDefaultDialect();
    Language lang = StringUtil.isEmpty(defaultDialect) ? null : Language.findLanguageByID(defaultDialect);
    return lang == null ? DbUtil.guessSqlDialect(project, dataSource) : lang;
  }

  public LocalDataSource getDataSource() {
    return getEngine().getDataSource();
  }

  @NotNull
  @Override
  protected PlaceInGrid getResultPlaceInGrid() {
    return PlaceInGrid.center;
  }

  /**
   * Per-project list of live consoles, kept in project user data and created lazily by
   * getActiveConsoles.
   */
  private static Key<List<JdbcConsole>> DATABASE_CONSOLE_LIST = Key.create("DATABASE_CONSOLE_LIST");

  /**
   * The first call for a project creates the list and registers one DbPsiFacade listener, which
   * the project owns as parent disposable. Later calls only return the same mutable list.
   */
  public static List<JdbcConsole> getActiveConsoles(final Project project) {
    List<JdbcConsole> data = project.getUserData(DATABASE_CONSOLE_LIST);
    if (data == null) {
      project.putUserData(DATABASE_CONSOLE_LIST, data = new ArrayList<JdbcConsole>());

      DbPsiFacade.getInstance(project).addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
        @Override
        public void modificationCountChanged(DbPsiFacade source) {
          List<VFilePropertyChangeEvent> events = new ArrayList<VFilePropertyChangeEvent>();
          // A copy is iterated so that consoles leaving the list while they close cannot disturb
          // the loop. A console whose data source id no longer resolves is closed; the others get
          // their title refreshed.
          for (JdbcConsole console : new ArrayList<JdbcConsole>(getActiveConsoles(source.getProject()))) {
            if (source.findDataSource(console.getDataSource().getUniqueId()) == null) {
              console.closeConsole();
            }
            else {
              console.updateTitle();
              VirtualFile file = console.getLanguageConsole().getVirtualFile();
              String name = file.getName();
              // Old and new names are the same; the event only tells VFS listeners that the file's
              // name property may present differently now.
              events.add(new VFilePropertyChangeEvent(this, file, "name", name, name, false));
            }
          }
          ((BulkFileListener)ApplicationManager.getApplication().getMessageBus().syncPublisher(VirtualFileManager.VFS_CHANGES)).after(events);
        }
      }, project);
    }
    return data;
  }

  @Override
  public TableTabularDataHandler getTabularDataHandler() {
    return myTabularDataHandler;
  }

  public String getToolWindowId() {
    return CONSOLE_TOOLWINDOW_ID;
  }

  @Override
  public Icon getToolWindowIcon() {
    return DatabaseIcons.DbConsoleToolWindow;
  }

  @Override
  public void calcData(DataKey key, DataSink sink) {
    if (PlatformDataKeys.HELP_ID.equals(key)) {
      sink.put(PlatformDataKeys.HELP_ID, "reference.runToolWindow.jdbcTab");
    } else {
      super.calcData(key, sink);
    }
  }

  @Override
  protected void buildConsoleUi(boolean focused) {
    getTabularDataHandler().resetOutputTabCounter();
    getUi().getDefaults().initTabDefaults(0, DatabaseMessages.message("jdbc.console.tab.title"), null);
    getUi().getOptions().setMoveToGridActionEnabled(false).setMinimizeActionEnabled(false);
    JBLoadingPanel loadingPanel = new JBLoadingPanel(new BorderLayout(), this);
    loadingPanel.setLoadingText("");
    loadingPanel.add(getConsoleView().getComponent(), BorderLayout.CENTER);

    final String title = DatabaseMessages.message("jdbc.console.tab.title.console");
    final Content output = getUi().createContent("Input", loadingPanel, title, AllIcons.Debugger.Console,
                                                 getConsoleView().getPreferredFocusableComponent());
    DefaultActionGroup consoleActions = new DefaultActionGroup();
    consoleActions.add(myRunAction);
    consoleActions.add(myHistoryController.getBrowseHistory());
    consoleActions.add(myToggleAction);
    consoleActions.addSeparator();
    consoleActions.add(myPropertiesAction);
    consoleActions.add(getUi().getOptions().getLayoutActions());
    consoleActions.addSeparator();
    consoleActions.add(myTerminateAction);
    consoleActions.add(myCloseAction);
    getUi().getOptions().setLeftToolbar(consoleActions, "unknown");
    getLanguageConsole().setConsoleEditorEnabled(false);
    if (focused) {
      FileEditorManager.getInstance(getProject()).openFile(getLanguageConsole().getVirtualFile(), true);
    }
    output.setCloseable(false);
    getUi().addContent(output, 0, PlaceInGrid.center, false);
    // If content with the console title is added again, for example after being moved back, the
    // console file is reopened in an editor.
    getUi().getContentManager().addContentManagerListener(new ContentManagerAdapter() {
      public void contentAdded(ContentManagerEvent event) {
        if (title.equals(event.getContent().getDisplayName())) {
          FileEditorManager.getInstance(getProject()).openFile(getLanguageConsole().getVirtualFile(), true, true);
        }
      }
    });
  }

  /**
   * Results reuse a tab only when ResultInNewTab is explicitly stored as false, so an unset key
   * means a new tab per result. The toolbar is shown unless the stored value is explicitly false.
   */
  public static void restoreProperties(PropertiesComponent storage, TableTabularDataHandler handler) {
    // restore storage properties
    handler.setReuseTab(storage.isValueSet(PROPERTY_RESULTS_IN_NEW_TAB) && !storage.isTrueValue(PROPERTY_RESULTS_IN_NEW_TAB));
    handler.setPageSize(StringUtil.parseInt(storage.getValue(PROPERTY_PAGE_SIZE), DEFAULT_PAGE_SIZE));
    handler.setShowResultToolbar(!storage.isValueSet(PROPERTY_SHOW_RESULT_TOOLBAR) || storage.isTrueValue(PROPERTY_SHOW_RESULT_TOOLBAR));
  }

  /**
   * Inverse of restoreProperties; reuse-tab is stored negated under the new-tab key, so false
   * reuse is saved as "true".
   */
  public static void storeProperties(PropertiesComponent storage, TableTabularDataHandler handler) {
    // store the properties into the properties component
    storage.setValue(PROPERTY_PAGE_SIZE, String.valueOf(handler.getPageSize()));
    storage.setValue(PROPERTY_RESULTS_IN_NEW_TAB, String.valueOf(!handler.isReuseTab()));
    storage.setValue(PROPERTY_SHOW_RESULT_TOOLBAR, String.valueOf(handler.isShowResultToolbar()));
  }

  /**
   * Puts two toolbars above the editor, run, transaction and history actions on the left and
   * autocommit, terminate and close on the right. Their target is the editor content, so the
   * actions get their data context from the editor. PERMANENT_HEADER is set alongside
   * setHeaderComponent.
   */
  private void buildConsoleHeaderComponent(Editor editor) {
    ActionManager actionManager = ActionManager.getInstance();

    DefaultActionGroup leftGroup = new DefaultActionGroup();
    DefaultActionGroup rightGroup = new DefaultActionGroup();
    leftGroup.add(myRunAction);
    leftGroup.addSeparator();
    leftGroup.add(actionManager.getAction("Console.Transaction.Commit"));
    leftGroup.add(actionManager.getAction("Console.Transaction.Rollback"));
    leftGroup.addSeparator();
    leftGroup.add(myHistoryController.getBrowseHistory());
    leftGroup.add(myPropertiesAction);

    rightGroup.add(actionManager.getAction("Console.Transaction.Autocommit"));
    rightGroup.addSeparator();
    rightGroup.add(myTerminateAction);
    rightGroup.add(myCloseAction);

    JPanel headerComponent = new EditorHeaderComponent();
    ActionToolbar leftToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", leftGroup, true);
    ActionToolbar rightToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", rightGroup, true);
    leftToolbar.setTargetComponent(editor.getContentComponent());
    rightToolbar.setTargetComponent(editor.getContentComponent());
    JComponent leftComponent = leftToolbar.getComponent();
    JComponent rightComponent = rightToolbar.getComponent();
    leftComponent.setOpaque(false);
    rightComponent.setOpaque(false);
    headerComponent.add(leftComponent, BorderLayout.CENTER);
    headerComponent.add(rightComponent, BorderLayout.EAST);
    editor.putUserData(EditorImpl.PERMANENT_HEADER, headerComponent);
    editor.setHeaderComponent(headerComponent);
  }

  /**
   * Set when a batch holds DDL on an auto-synchronized data source; it is cleared by the output
   * handler once the data source refresh has been started.
   */
  private boolean myScheduleRefresh;

  @Override
  protected boolean executeQueriesInner(ScriptModel model) {
    super.showConsole(false);
    if (!myScheduleRefresh && getEngine().getDataSource().isAutoSynchronize()) {
      for (int i = 0, len = model.getStatementsCount(); i < len; i++) {
        String text = model.getStatementText(i, true);
        if (StringUtil.startsWithIgnoreCase(text, "create") || StringUtil.startsWithIgnoreCase(text, "drop") ||
            StringUtil.startsWithIgnoreCase(text, "alter") || StringUtil.startsWithIgnoreCase(text, "rename")) {
          myScheduleRefresh = true;
          break;
        }
      }
    }
    boolean result;
    // On Microsoft or Sybase data sources a multi-statement batch is sent as one string: non-empty
    // statements are joined with ";\n" for Microsoft and "\n" for Sybase. For example, "select 1",
    // "", "select 2" becomes "select 1;\nselect 2". This branch always reports success.
    if (model.getStatementsCount() > 1 &&
        (DatabaseSchemaLoader.isMicrosoft(getDataSource()) || DatabaseSchemaLoader.isSybase(getDataSource()))) {
      String separator = DatabaseSchemaLoader.isMicrosoft(getDataSource()) ? ";\n" : "\n";
      StringBuilder sb = new StringBuilder();
      boolean first = true;
      for (int i = 0, len = model.getStatementsCount(); i < len; i++) {
        String query = model.getStatementText(i, true);
        if (StringUtil.isEmpty(query)) {
          continue;
        }
        if (first) {
          first = false;
        }  else {
          sb.append(separator);
        }
        sb.append(query);
      }
      executeQueryInner(sb.toString(), model);
      result = true;
    } else {
      result = super.executeQueriesInner(model);
    }
    return result;
  }

  @Override
  protected void executeQueryInner(String query, ScriptModel model) {
    myHistoryController.getModel().addToHistory(query);
    getEngine().executeStatement(query, Collections.<Integer, Object>emptyMap());
    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console.run.intention");
  }

  @Override
  protected void doAfterCommandResultDisplayed() {
    if (myHistoryController.getModel().hasHistory(true)) {
      Shortcut[] prevShortcuts = myHistoryController.getHistoryPrev().getShortcutSet().getShortcuts();
      Shortcut[] nextShortcuts = myHistoryController.getHistoryNext().getShortcutSet().getShortcuts();
      if (prevShortcuts.length > 0 && nextShortcuts.length > 0) {
        String text1 = KeymapUtil.getShortcutText(prevShortcuts[0]);
        String text2 = KeymapUtil.getShortcutText(nextShortcuts[0]);
        WindowManager.getInstance().getIdeFrame(getProject()).getStatusBar()
          .setInfo(DatabaseMessages.message("jdbc.console.history.message.0.1", text1, text2));
      }
    }
  }

  /**
   * The run action is bound to this console rather than found through the event. Terminate is
   * enabled only while the engine is started, and close is always enabled. Keymap ids supply the
   * shortcuts, registered on the console editor component; the run shortcut is also registered on
   * the parameter panel.
   */
  private void initActions() {
    myRunAction = new RunAction() {
      @Override
      @Nullable
      protected JdbcConsole getConsole(AnActionEvent e) {
        return JdbcConsole.this;
      }
    };
    myTerminateAction = new DumbAwareAction(null, null, AllIcons.Actions.Suspend) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        getEngine().terminate();
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(getEngine().isStarted());
      }
    };
    myCloseAction = new DumbAwareAction("Close", "Close", AllIcons.Actions.Cancel) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        closeConsole();
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(true);
      }
    };
    myPropertiesAction = new DumbAwareAction(null, null, PlatformIcons.PROPERTIES_ICON) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        showPropertiesDialog(false);
      }
    };
    // initParameterView creates the parameter panel, which the next lines use, and the toggle
    // action that buildConsoleUi adds to the toolbar.
    myToggleAction = initParameterView();
    JComponent shortcutTarget = getLanguageConsole().getConsoleEditor().getComponent();
    myRunAction.registerCustomShortcutSet(myRunAction.getShortcutSet(), myParamPanel);
    EmptyAction.setupAction(myRunAction, "Console.Jdbc.Execute", shortcutTarget);
    EmptyAction.setupAction(myPropertiesAction, "Console.Jdbc.Properties", shortcutTarget);
    EmptyAction.setupAction(myCloseAction, "Console.Jdbc.Close", shortcutTarget);
    EmptyAction.setupAction(myTerminateAction, "Console.Jdbc.Terminate", shortcutTarget);

  }

  /**
   * In the tool window, the content is removed with dispose set to true. Otherwise the file is
   * closed, and the fileClosed listener then disposes the console if no editor of the file
   * remains.
   */
  public void closeConsole() {
    if (isAddedToToolwindow()) {
      getContent().getManager().removeContent(getContent(), true);
    } else {
      FileEditorManager.getInstance(getProject()).closeFile(getLanguageConsole().getVirtualFile());
    }
  }

  private AnAction myToggleAction;

  @Override
  public ScriptModel getScriptModel() {
    return myScriptModel;
  }

  @Override
  protected void showPropertiesDialog(boolean exportTabFocused) {
    JdbcConsolePropertiesDialog dialog = new JdbcConsolePropertiesDialog(getProject());
    dialog.getGeneral().setResultPageSize(getTabularDataHandler().getPageSize());
    dialog.getGeneral().setDialect(getLanguageConsole().getFile().getLanguage());
    dialog.getGeneral().setOpenResultsInNewTab(!getTabularDataHandler().isReuseTab());
    dialog.getGeneral().setShowResultToolbar(getTabularDataHandler().isShowResultToolbar());
    dialog.getTextMode().setStatementsSeparator(
      myScriptModel instanceof TextScriptModel ? StringUtil.escapeStringCharacters(((TextScriptModel)myScriptModel).getStatementSeparator()) : null);
    dialog.getTextMode()
      .setParamPatternEnabled(myScriptModel instanceof ScriptModelBase ? ((ScriptModelBase)myScriptModel).isParameterPatternEnabled() : true);
    dialog.getTextMode()
      .setParamPattern(myScriptModel instanceof ScriptModelBase ? ((ScriptModelBase)myScriptModel).getParameterPattern() : null);
    PropertiesComponent storage = PropertiesComponent.getInstance(getProject());
    CommaSeparatedExtractor extractor = new CommaSeparatedExtractor(new ExternalObjectConverter());
    DataExportPropertiesComponent.restoreExporterProperties(extractor, storage);
    dialog.getExport().reset(extractor);
    if (exportTabFocused) {
      dialog.selectExportTab();
    }
    dialog.show();
    if (dialog.isOK()) {
      getTabularDataHandler().setPageSize(dialog.getGeneral().getPageSize());
      getTabularDataHandler().setReuseTab(!dialog.getGeneral().isOpenResultsInNewTab());
      getTabularDataHandler().setShowResultToolbar(dialog.getGeneral().isShowResultToobar());
      // Languages are compared by identity. A changed dialect rebuilds the script model from the
      // retyped file, and the dialog values below are then applied on top of whatever
      // createScriptModel restored.
      if (dialog.getGeneral().getDialect() != getLanguageConsole().getFile().getLanguage()) {
        getLanguageConsole().setLanguage(dialog.getGeneral().getDialect());
        myScriptModel = createScriptModel(getLanguageConsole().getFile());
      }
      if (myScriptModel instanceof TextScriptModel) {
        ((TextScriptModel)myScriptModel).setStatementSeparator(dialog.getTextMode().getStatementsSeparator());
      }
      if (myScriptModel instanceof ScriptModelBase) {
        ((ScriptModelBase)myScriptModel).setParameterPattern(dialog.getTextMode().getParamPattern());
        ((ScriptModelBase)myScriptModel).setParameterPatternEnabled(dialog.getTextMode().isParamPatternEnabled());
      }
      // Reparses the document so that statement ranges follow the new separator or parameter
      // pattern, then refreshes the parameter panel.
      myScriptModel.documentChanged(getLanguageConsole().getEditorDocument());
      myParamPanel.documentChanged();
      // Settings are saved project-wide, so consoles created later start from these values.
      storeProperties(storage, getTabularDataHandler());
      DataExportPropertiesComponent.storeExporterProperties(extractor, storage, dialog.getExport());
      storage.setValue(PROPERTY_ENABLE_PARAMETER_PATTERN, String.valueOf(dialog.getTextMode().isParamPatternEnabled()));
      storage.setValue(PROPERTY_STATEMENT_SEPARATOR, dialog.getTextMode().getStatementsSeparator());
      storage.setValue(PROPERTY_PARAMETER_PATTERN, dialog.getTextMode().getParamPattern());
    }
    selectEditor(getEditorComponent());
  }

  @Override
  public void dispose() {
    super.dispose();
    getActiveConsoles(getProject()).remove(this);
    if (!getProject().isDisposed()) {
      FileEditorManager.getInstance(getProject()).closeFile(getLanguageConsole().getVirtualFile());
    }
  }

  /**
   * Prefers a model from the SQL helper and falls back to a plain TextScriptModel when there is no
   * helper or it returns null. Stored settings override defaults only when their key is set; for
   * example, a stored "false" disables the parameter pattern.
   */
  public static ScriptModel createScriptModel(PsiFile file) {
    PropertiesComponent storage = PropertiesComponent.getInstance(file.getProject());
    DatabaseSqlHelper sqlHelper = DatabaseSqlHelper.getSqlHelper();
    ScriptModel model = sqlHelper == null ? null : sqlHelper.createScriptModel(file);
    if (model == null) model = new TextScriptModel();

    if (model instanceof TextScriptModel && storage.isValueSet(PROPERTY_STATEMENT_SEPARATOR)) {
      ((TextScriptModel)model).setStatementSeparator(storage.getValue(PROPERTY_STATEMENT_SEPARATOR));
    }
    if (model instanceof ScriptModelBase && storage.isValueSet(PROPERTY_PARAMETER_PATTERN)) {
      ((ScriptModelBase)model).setParameterPattern(storage.getValue(PROPERTY_PARAMETER_PATTERN));
    }
    if (model instanceof ScriptModelBase && storage.isValueSet(PROPERTY_ENABLE_PARAMETER_PATTERN)) {
      ((ScriptModelBase)model).setParameterPatternEnabled(Boolean.parseBoolean(storage.getValue(PROPERTY_ENABLE_PARAMETER_PATTERN)));
    }
    return model;
  }

  /**
   * Takes the title from the file's presentable name and applies it to the console and, when
   * present, to its tool window content.
   */
  public void updateTitle() {
    String title = getLanguageConsole().getVirtualFile().getPresentableName();
    getLanguageConsole().setTitle(title);
    Content content = getContent();
    if (content != null) {
      content.setDisplayName(title);
    }
  }

  /**
   * Runs the statements touched by the selection or caret. The console is looked up through the
   * event unless a subclass overrides getConsole.
   */
  private static class RunAction extends DumbAwareAction implements Toggleable {

    public RunAction() {
      super(null, null, AllIcons.Actions.Execute);
    }

    @Nullable
    protected JdbcConsole getConsole(AnActionEvent e) {
      AbstractQueryLanguageConsole console = AbstractQueryLanguageConsole.getConsole(e);
      return console instanceof JdbcConsole ? (JdbcConsole)console : null;
    }


    @Override
    public void update(AnActionEvent e) {
      // With no console the action is hidden. Otherwise it is enabled only for a non-empty
      // statement range, and the Toggleable "selected" state stays on while the console has busy
      // requests.
      JdbcConsole console = getConsole(e);
      if (console == null) {
        e.getPresentation().setEnabledAndVisible(false);
      } else {
        TextRange selectedRange = getSelectedStatements(console);
        e.getPresentation().setEnabled(selectedRange.getLength() > 0);
        e.getPresentation().setVisible(true);
        e.getPresentation().putClientProperty("selected", console.myBusyCount > 0);
      }
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      JdbcConsole console = getConsole(e);
      if (console == null) return;
      console.getLanguageConsole().flushAllUiUpdates();
      console.myParamPanel.commit();
      TextRange selectedRange = getSelectedStatements(console);
      if (selectedRange.getLength() == 0) return;
      console.getLanguageConsole().getCurrentEditor().getSelectionModel()
        .setSelection(selectedRange.getStartOffset(), selectedRange.getEndOffset());
      if (console.executeQueries(createSubmodel(console, selectedRange))) {
        console.getLanguageConsole().addCurrentToHistory(selectedRange, false, true);
      }
    }

    protected ScriptModel createSubmodel(JdbcConsole console, TextRange selectedRange) {
      return console.myScriptModel.subModel(selectedRange);
    }

    /**
     * Widens the selection to whole statements, where a negative index means an offset lies
     * outside any statement. The first statement is found at the start or by scanning forward to
     * the end; the last one at end-1, or the first one when only a caret is present, or else by
     * scanning backward.
     */
    protected TextRange getSelectedStatements(JdbcConsole console) {
      Editor lastEditor = console.getLanguageConsole().getCurrentEditor();
      int startPos = lastEditor.getSelectionModel().getSelectionStart();
      int endPos = lastEditor.getSelectionModel().getSelectionEnd();

      ScriptModel model = console.myScriptModel;
      // Example: with a caret at 5 inside a statement spanning 0..10, first and last are both 0
      // and the range is 0..10. A caret outside every statement gives an empty range, which
      // disables the action.
      int first = model.getStatementAt(startPos), last = startPos == endPos ? first : model.getStatementAt(endPos - 1);
      for (int i = startPos + 1; first < 0 && i <= endPos; i++) {
        first = model.getStatementAt(i);
      }
      for (int i = endPos - 2; first > -1 && last < 0 && i >= startPos; i--) {
        last = model.getStatementAt(i);
      }

      // An end with no statement keeps its raw selection offset, so a partly covered range can
      // still extend past the last statement.
      int firstStart = first < 0 ? startPos : model.getStatementRange(first).getStartOffset();
      int lastEnd = last < 0 ? endPos : model.getStatementRange(last).getEndOffset();
      return new TextRange(firstStart, lastEnd);
    }
  }

  /**
   * Runs exactly the selected text as one statement and is visible only in popup menus, with no
   * widening to statement bounds.
   */
  public static class RunSelection extends RunAction {
    @Override
    public void update(AnActionEvent e) {
      super.update(e);
      e.getPresentation().setVisible(e.getPresentation().isVisible() && ActionPlaces.isPopupPlace(e.getPlace()));
    }

    @Override
    protected TextRange getSelectedStatements(JdbcConsole console) {
      Editor lastEditor = console.getLanguageConsole().getCurrentEditor();
      int startPos = lastEditor.getSelectionModel().getSelectionStart();
      int endPos = lastEditor.getSelectionModel().getSelectionEnd();
      return new TextRange(startPos, endPos);
    }

    @Override
    protected ScriptModel createSubmodel(JdbcConsole console, TextRange selectedRange) {
      // The submodel reports one statement spanning 0 to the selection length. Its text is the
      // whole script text of the delegating model whether or not parameters are applied; for
      // example, selecting 12 characters gives the range 0..12.
      final TextRange statementRange = new TextRange(0, selectedRange.getLength());
      return new DelegatingScriptModel(console.myScriptModel, selectedRange) {
        @Override
        public int getStatementsCount() {
          return 1;
        }

        @Override
        public TextRange getStatementRange(int queryIdx) {
          return statementRange;
        }

        @Override
        public String getStatementText(int index, boolean applyParameters) {
          return getScriptText();
        }
      };
    }
  }
}
