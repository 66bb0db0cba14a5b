/*
 * Wires database-element virtual files into the editor UI and loads their definition text.
 * installEditorFactoryListener runs once per project, guarded by a user-data key. After each model
 * change it closes open element files whose element no longer resolves. On each file open it
 * either starts a JDBC console or adds a Run/Reload header to text editors. scheduleReload marks a
 * file busy, shows a loading overlay, builds the definition on a pooled thread via loadDefinition,
 * then writes it into the document on the UI thread. isDefinitionAvailable gates the same element
 * kinds on dialect support.
 */
package com.intellij.persistence.database.editor;

import com.intellij.codeInsight.CodeInsightSettings;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerAdapter;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbModuleElement;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseEditorHelper implements DumbAware {
  /**
   * Marker stored on the Project. Its presence means the listeners below are already installed, so
   * a repeat call returns early.
   */
  private static final Key<Object> DB_EDITOR_LISTENER_INSTALLED = Key.create("DB_EDITOR_LISTENER_INSTALLED");

  public static void installEditorFactoryListener(@NotNull final Project project) {
    // Any non-null value counts as installed, and the method returns before subscribing a second
    // set of listeners.
    if (project.getUserData(DB_EDITOR_LISTENER_INSTALLED) != null) return;
    project.putUserData(DB_EDITOR_LISTENER_INSTALLED, Boolean.TRUE);

    // On every change of the database model's modification count, each open element file is
    // re-resolved. A file whose element no longer exists is marked invalid and closed. Registering
    // with the project as parent disposable ties the listener's lifetime to the project.
    DbPsiFacade.getInstance(project).addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
      public void modificationCountChanged(final DbPsiFacade source) {
        for (VirtualFile file : fileEditorManager.getOpenFiles()) {
          if (file instanceof DatabaseElementVirtualFileImpl) {
            DatabaseElementVirtualFileImpl dbFile = (DatabaseElementVirtualFileImpl)file;
            final boolean valid = dbFile.findElement() != null;
            dbFile.setValid(valid);
            if (!valid) {
              fileEditorManager.closeFile(file);
            }
          }
        }
      }

      // Looked up once when the anonymous listener is constructed and reused on every
      // notification. Field initializers run at construction, so the manager is set before any
      // callback.
      private final FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
    }, project);

    final FileEditorManagerAdapter listener = new FileEditorManagerAdapter() {
      public void fileOpened(FileEditorManager source, VirtualFile file) {
        // Console files are checked before the general element-file case, so they get a console
        // instead of a toolbar.
        if (file instanceof DatabaseElementVirtualFileImpl.Console) {
          configureConsole((DatabaseElementVirtualFileImpl.Console)file, source);
        } else if (file instanceof DatabaseElementVirtualFileImpl) {
          configureToolbar((DatabaseElementVirtualFileImpl)file, source);
        }
      }

    };
    // The message-bus connection is bound to the project, so the subscription ends when the
    // project is disposed.
    project.getMessageBus().connect(project).subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, listener);
    // Files that were already open before subscribing get no fileOpened event. They are replayed
    // through the same listener so they also get consoles or toolbars.
    for (VirtualFile virtualFile : FileEditorManager.getInstance(project).getOpenFiles()) {
      listener.fileOpened(FileEditorManager.getInstance(project), virtualFile);
    }
  }

  private static void configureConsole(final DatabaseElementVirtualFileImpl.Console file, final FileEditorManager source) {
    final DbDataSourceElement dataSource = file.getDataSource();


    // Only a LocalDataSource delegate can back a JdbcConsole. A missing data source or any other
    // delegate leads to the file being closed in the else branch.
    final Object delegate = dataSource == null ? null : dataSource.getDelegate();
    final LocalDataSource localDataSource = delegate instanceof LocalDataSource ? (LocalDataSource)delegate : null;
    if (localDataSource != null) {
      // If a running console registered under "Database Console" already shows this very file, the
      // method returns, so no second console is created.
      for (AbstractQueryLanguageConsole console : AbstractQueryLanguageConsole.getActiveConsoles(file.getProject(), "Database Console")) {
        if (Comparing.equal(console.getLanguageConsole().getVirtualFile(), file)) {
          // console already open
          return;
        }
      }
      JdbcConsole jdbcConsole = new JdbcConsole(file.getProject(), localDataSource, file.getConfiguration(), "");
      jdbcConsole.showConsole(false);
    }
    else {
      source.closeFile(file);
    }
  }

  private static void configureToolbar(final DatabaseElementVirtualFileImpl file, final FileEditorManager source) {
    // Every text editor of the file gets the header toolbar. If the file is still busy when
    // opened, its loading panel is started so the overlay matches the busy flag that
    // scheduleReload later clears.
    for (FileEditor fileEditor : source.getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        final Editor editor = ((TextEditor)fileEditor).getEditor();
        configureToolbar(file, editor);

        JComponent editorComponent = fileEditor.getComponent();
        if (editorComponent instanceof JBLoadingPanel) {
          if (file.isBusy()) {
            ((JBLoadingPanel)editorComponent).startLoading();
          }
        }
      }
    }
  }

  /**
   * True only when the file resolves to a table whose delegate is DatabaseTableData, DbImplUtil
   * classes it as a data table, and its data source can be connected. A non-database file yields a
   * null table and so false.
   */
  public static boolean isTableDataAvailable(final VirtualFile file) {
    final DbTableElement tableElement = file instanceof DatabaseElementVirtualFileImpl ? ((DatabaseElementVirtualFileImpl)file).findTable() : null;
    final Object delegate = tableElement == null ? null : tableElement.getDelegate();
    return delegate instanceof DatabaseTableData && DbImplUtil.isDataTable((DatabaseTableInfo)delegate) && DbImplUtil.canConnectTo(tableElement);
  }

  public static boolean isDefinitionAvailable(DatabaseElementVirtualFileImpl virtualFile) {
    return isDefinitionAvailable(virtualFile.findElement());
  }

  /**
   * Tells whether loadDefinition can produce text for the element. Null or unconnectable elements
   * give false; otherwise the dialect's support flag for that element kind decides.
   */
  public static boolean isDefinitionAvailable(DbElement element) {
    if (element == null || !DbImplUtil.canConnectTo(element)) {
      return false;
    }
    final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(element);

    if (element instanceof DbProcedureElement) {
      // Procedures nested in a module are excluded. For example, a procedure whose getDbParent is
      // a DbModuleElement returns false even when the dialect supports procedure definitions.
      return dialect.supportsProcedureDefinition() && !(element.getDbParent() instanceof DbModuleElement);
    }
    if (element instanceof DbModuleElement) {
      return dialect.supportsPackageDefinition();
    }
    if (element instanceof DbTableElement) {
      TableType type = ((DbTableElement)element).getTableType();
      if (TableType.isView(type)) {
        return dialect.supportsViewDefinition();
      } else if (type == TableType.SEQUENCE) {
        return dialect.supportsSequenceDefinition();
      } else if (type == TableType.SYNONYM) {
        return dialect.supportsSynonymDefinition();
      } else if (TableType.isTable(type)) {
        return dialect.supportsTableDefinition();
      }
    }
    // Table types that are not a view, sequence, synonym or table, and any other element kind,
    // fall through to false.
    return false;
  }

  /**
   * Appends the element's definition to sb through the matching DbImplUtil loader and returns the
   * same builder. Table types outside the four handled kinds append nothing. Elements that are not
   * procedures, modules or tables, including null, throw IllegalArgumentException.
   */
  public static StringBuilder loadDefinition(DbElement element, StringBuilder sb) throws Exception {
    if (element instanceof DbProcedureElement) {
      DbImplUtil.tryLoadProcedureDefinition((DbProcedureElement)element, sb);
    } else if (element instanceof DbModuleElement) {
      DbImplUtil.tryLoadPackageDefinition((DbModuleElement)element, sb);
    } else if (element instanceof DbTableElement) {
      final DbTableElement table = (DbTableElement)element;
      final TableType tableType = table.getTableType();
      if (TableType.isTable(tableType)) {
        DbImplUtil.tryLoadTableDefinition(table, sb);
      } else if (TableType.isView(tableType)) {
        DbImplUtil.tryLoadViewDefinition(table, sb);
      } else if (tableType == TableType.SEQUENCE) {
        DbImplUtil.tryLoadSequenceDefinition(table, sb);
      } else if (tableType == TableType.SYNONYM) {
        DbImplUtil.tryLoadSynonymDefinition(table, sb);
      }
    } else {
      throw new IllegalArgumentException("unknown element: " + element);
    }
    return sb;
  }

  /**
   * Reloads the file's definition asynchronously. When the data source can't be connected, a
   * placeholder is set first, but loading still proceeds. Any load failure then ends up as
   * commented-out trace lines.
   */
  public static void scheduleReload(final DatabaseElementVirtualFileImpl virtualFile) {
    final DbDataSourceElement dataSource = virtualFile.findDataSource();
    if (!DbImplUtil.canConnectTo(dataSource)) {
      virtualFile.setContent("-- not available");
    }

    // While busy, the Run and Reload header actions disable themselves in their update methods
    // until the pooled task clears the flag.
    virtualFile.setBusy(true);

    final Project project = virtualFile.getProject();
    final Runnable runnable = new Runnable() {
      public void run() {
        final StringBuilder sb = new StringBuilder();
        try {
          loadDefinition(virtualFile.findElement(), sb);
        } catch (Exception e) {
          // The failure is written as SQL comment lines. For example, a two-line user stack trace
          // becomes "-- Definition loading failed:" followed by two lines each prefixed with "--
          // ".
          final String trace = ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG);
          sb.append("-- Definition loading failed:\n");
          final String[] split = trace.split("\n");
          for (String s : split) {
            sb.append("-- ").append(s).append("\n");
          }
        }

        // Platform document text uses only \n as the line separator, so separators are normalized
        // before the text reaches setText.
        final String string = StringUtil.convertLineSeparators(sb.toString());
        // The file's own content and busy flag are updated on the pooled thread. The open document
        // is synced afterwards on the UI thread.
        virtualFile.setContent(string);
        virtualFile.setBusy(false);
        // Document changes must happen on the event dispatch thread inside a write action, hence
        // invokeLater wrapping runWriteAction.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            final Document document = FileDocumentManager.getInstance().getDocument(virtualFile);
            if (document == null) return;
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
              public void run() {
                document.setText(string);

                // reformat as required
                PsiDocumentManager.getInstance(project).commitDocument(document);
                final PsiFile file = PsiDocumentManager.getInstance(project).getPsiFile(document);
                if (file != null) {
                  // Reformatting happens only when REFORMAT_ON_PASTE equals 4; any other value
                  // leaves the loaded text as it was.
                  final boolean needReformatting = CodeInsightSettings.getInstance().REFORMAT_ON_PASTE == 4;
                  if (needReformatting) CodeStyleManager.getInstance(project).reformat(file);
                }

              }
            });



            // Runs after the write action, so the overlay comes off once the new text is in place.
            setVisualProgress(virtualFile.getProject(), virtualFile, false);
          }
        });
      }
    };

    // Waits for project initialization before starting. The overlay is switched on via
    // invokeLaterIfNeeded, which runs immediately when already on the UI thread, and the load then
    // goes to a pooled thread.
    StartupManager.getInstance(virtualFile.getProject()).runWhenProjectIsInitialized(new Runnable() {
      public void run() {
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          public void run() {
            setVisualProgress(virtualFile.getProject(), virtualFile, true);
          }
        });
        ApplicationManager.getApplication().executeOnPooledThread(runnable);
      }
    });

  }

  /**
   * Starts or stops the loading overlay on each text editor of the file whose component is a
   * JBLoadingPanel; other editors are left alone.
   */
  private static void setVisualProgress(final Project project, final VirtualFile file, final boolean start) {
    for (FileEditor fileEditor : FileEditorManager.getInstance(project).getAllEditors(file)) {
      if (fileEditor instanceof TextEditor) {
        final JComponent editorComponent = fileEditor.getComponent();
        if (editorComponent instanceof JBLoadingPanel) {
          final JBLoadingPanel component = (JBLoadingPanel)editorComponent;
          if (start) {
            component.startLoading();
          } else {
            component.stopLoading();
          }
        }
      }
    }
  }


  /**
   * Builds the per-editor header with Run and Reload actions. PERMANENT_HEADER doubles as the
   * marker that the editor is already configured, so repeated fileOpened calls don't stack
   * headers.
   */
  private static void configureToolbar(final DatabaseElementVirtualFileImpl virtualFile, final Editor editor) {
    if (editor.getUserData(EditorImpl.PERMANENT_HEADER) != null) {
      // already configured
      return;
    }

    final JPanel header = new EditorHeaderComponent();

    final DefaultActionGroup group = new DefaultActionGroup();

    final ActionManager actionManager = ActionManager.getInstance();

    final AnAction runActionBase = actionManager.getAction("Jdbc.RunSqlScript");
    // Wraps the shared Jdbc.RunSqlScript action: the base update runs first, then enablement is
    // overridden to off while the file is loading. copyFrom takes over the base action's
    // presentation and shortcuts.
    AnAction runAction = new AnAction() {

      @Override
      public void update(AnActionEvent e) {
        runActionBase.update(e);
        e.getPresentation().setEnabled(!virtualFile.isBusy());
      }

      public void actionPerformed(AnActionEvent e) {
        runActionBase.actionPerformed(e);
      }
    };
    runAction.copyFrom(runActionBase);
    group.add(runAction);

    // Reload reruns scheduleReload for this file and borrows the keyboard shortcut of
    // Console.TableResult.Reload.
    AnAction reloadAction = new AnAction("Reload", "", PlatformIcons.SYNCHRONIZE_ICON) {
      public void actionPerformed(AnActionEvent e) {
        scheduleReload(virtualFile);
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(!virtualFile.isBusy());
      }
    };
    reloadAction.copyShortcutFrom(actionManager.getAction("Console.TableResult.Reload"));
    group.add(reloadAction);

    final ActionToolbar actionToolbar = actionManager.createActionToolbar("unknown", group, true);
    // Targeting the editor's content component lets the actions take their data context from the
    // editor rather than from the toolbar.
    actionToolbar.setTargetComponent(editor.getContentComponent());
    final JComponent component = actionToolbar.getComponent();
    component.setOpaque(false);
    header.add(component, BorderLayout.EAST);

    editor.putUserData(EditorImpl.PERMANENT_HEADER, header);
    editor.setHeaderComponent(header);
  }


  /**
   * Opens a console only for data sources whose delegate is a LocalDataSource; a null data source
   * or any other delegate returns silently.
   */
  public static void openConsoleFile(@Nullable DbDataSourceElement dataSource, @Nullable final ConsoleRunConfiguration configuration) {
    final Object delegate = dataSource == null ? null : dataSource.getDelegate();
    if (!(delegate instanceof LocalDataSource)) {
      return;
    }
    final LocalDataSource localDataSource = (LocalDataSource)delegate;

    openConsoleFile(dataSource.getProject(), localDataSource, configuration);
  }

  public static void openConsoleFile(final Project project, final LocalDataSource localDataSource, @Nullable final ConsoleRunConfiguration configuration) {
    // findFile may return null, in which case nothing is opened.
    VirtualFile virtualFile = getConsoleVirtualFile(project, localDataSource, configuration);
    if (virtualFile != null) {
      FileEditorManager.getInstance(project).openFile(virtualFile, true);
    }
  }

  public static VirtualFile getConsoleVirtualFile(final Project project, final LocalDataSource localDataSource, final ConsoleRunConfiguration configuration) {
    // Console files are keyed by the data source's unique id plus the run configuration's name, or
    // null when no configuration is given.
    return DatabaseElementVirtualFileImpl.Console.findFile(project, localDataSource.getUniqueId(), configuration == null ? null :  configuration.getName());
  }

}
