/*
 * Provides ways to run SQL from an editor in a database console, whether the SQL is in a plain SQL
 * file or injected into a host file. For an element and an optional editor, it finds the SQL file
 * and maps the selection into it. It then gathers the top-level statements that touch that range
 * and reparses them as a standalone SQL file with a script model, carried in an Info. Runners
 * built from that Info either open a new console on a local data source or reuse each active
 * console. After a run with an editor, the console is attached to the top-level file through a
 * weak reference in user data, and a shortcut-bound RunAction reruns the statements at the caret
 * there.
 */
package com.intellij.sql;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.codeInsight.hint.HintManager;
import com.intellij.injected.editor.DocumentWindow;
import com.intellij.injected.editor.DocumentWindowImpl;
import com.intellij.injected.editor.EditorWindow;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.impl.EditorImpl;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.database.DatabaseSqlHelperImpl;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.intentions.RunQueryInConsoleIntentionAction;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.NullableFunction;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcConsoleProvider extends PersistenceConsoleProvider {

  /**
   * The data-context variant never offers runners; only element-based lookup yields them.
   */
  public boolean hasRunners(@NotNull DataContext context) {
    return false;
  }

  public boolean hasRunners(@NotNull PsiElement element, @Nullable Editor editor) {
    // A caret on whitespace never offers a run.
    if (element instanceof PsiWhiteSpace) return false;

    // Quick check to see if we have data sources for this file 

    PsiFile containingFile = element.getContainingFile();
    Project project = containingFile.getProject();

    // The data-source check comes first and is cheap: with no local data source, nothing could
    // run, so the SQL lookup is skipped.
    List<LocalDataSource> dataSources = getDataSources(project);
    if (dataSources.isEmpty()) return false;

    // This only checks that an SQL file is found; unlike getRunners it builds no script model, so
    // it can answer true where getRunners returns an empty list.
    return findSqlFile(containingFile, element, editor) != null;
  }

  @NotNull
  public List<Runner> getRunners(@NotNull DataContext context) {
    return Collections.emptyList();
  }

  @NotNull
  public List<Runner> getRunners(@NotNull PsiElement element, @Nullable Editor editor) {
    PsiFile containingFile = element.getContainingFile();
    Project project = containingFile.getProject();

    List<LocalDataSource> dataSources = getDataSources(project);
    if (dataSources.isEmpty()) return Collections.emptyList();

    Info info = findScriptModel(containingFile, element, editor);
    // A range that covers no statement gives an empty model and thus no runners.
    if (info == null || info.model.getStatementsCount() == 0) return Collections.emptyList();

    List<Runner> runners = new ArrayList<Runner>();
    // The new-console runner always comes first, followed by one runner per already active
    // console.
    runners.add(new MyQueryRunner(project, dataSources, info.file.getText(), info));
    addDefaultRunners(runners, project, info);
    return runners;
  }

  /**
   * Only data sources whose delegate is a LocalDataSource are kept; any other delegate maps to
   * null and is dropped by mapNotNull.
   */
  private static List<LocalDataSource> getDataSources(Project project) {
    DbPsiFacade psi = DbPsiFacade.getInstance(project);
    return ContainerUtil.mapNotNull(psi.getDataSources(), new NullableFunction<DbDataSourceElement, LocalDataSource>() {
      public LocalDataSource fun(DbDataSourceElement dbDataSourceElement) {
        Object dataSource = dbDataSourceElement.getDelegate();
        return dataSource instanceof LocalDataSource ? (LocalDataSource)dataSource : null;
      }
    });
  }

  private static void addDefaultRunners(Collection<Runner> runners,
                                        Project project,
                                        Info info) {
    // Each active console gets its own MyConsoleRunner, and all of them share the same Info.
    Collection<JdbcConsole> consoles = JdbcConsole.getActiveConsoles(project);

    for (JdbcConsole console : consoles) {
      runners.add(new MyConsoleRunner(console, info));
    }
  }

  @Nullable
  private static Info findScriptModel(PsiFile containingFile,
                                      PsiElement element,
                                      @Nullable Editor editor) {
    // For injected SQL the returned range is already in injected-document offsets.
    Pair<SqlFile, TextRange> pair = findSqlFile(containingFile, element, editor);
    if (pair == null) return null;

    Project project = containingFile.getProject();

    // Slot 0 holds the first top-level element that intersects the range. Slot 1 holds the first
    // later element that does not intersect it, and stays null when the selection reaches the last
    // statement.
    final PsiElement[] rangeElements = new PsiElement[] { null, null };
    final SqlFile sqlFile = pair.first;

    // Example: with statements A, B and C and the caret inside B, A is skipped because slot 0 is
    // still null, B fills slot 0, and C fills slot 1, which stops the walk. The text then runs
    // from B up to C.
    SqlUtil.processTopLevelElements(sqlFile, new Processor<SqlElement>() {
      public boolean process(SqlElement element) {
        TextRange range = element.getTextRange();
        if (range.intersects(pair.second)) {
          if (rangeElements[0] == null) rangeElements[0] = element;
        }
        else {
          if (rangeElements[0] != null && rangeElements[1] == null) rangeElements[1] = element;
        }
        // Returning false ends processing once both bounds are known.
        return !(rangeElements[0] != null && rangeElements[1] != null);
      }
    });

    // Unescaped text of the top-level statements intersecting the selection
    String text = InjectedLanguageUtil.getUnescapedText(sqlFile, rangeElements[0], rangeElements[1]);

    // The start is the length of the unescaped text before the first chosen statement. If 20
    // characters precede B and the extracted text is 15 characters long, the range is [20, 35) in
    // unescaped SQL coordinates.
    TextRange range = TextRange.from(
      InjectedLanguageUtil.getUnescapedText(sqlFile, null, rangeElements[0]).length(),
      text.length()
    );

    // sql file without holder language fragments
    SqlFile file = (SqlFile) PsiFileFactory.getInstance(project).createFileFromText("a.sql", sqlFile.getSqlLanguage(), text);

    // For injected SQL shown in a plain host editor, the editor is wrapped in an EditorWindow over
    // the injected document, so the stored range and editor use the same coordinates.
    if (sqlFile != containingFile && editor != null && !(editor instanceof EditorWindow)) {
      DocumentWindowImpl documentWindow = (DocumentWindowImpl)PsiDocumentManager.getInstance(project).getDocument(sqlFile);
      editor = EditorWindow.create(documentWindow, (EditorImpl)editor, sqlFile);
    }

    // A null editor stays null through the EditorEx cast, and the runners then skip attaching.
    return new Info(containingFile, file, DatabaseSqlHelperImpl.createModel(file), range, (EditorEx)editor);
  }

  @Nullable
  private static Pair<SqlFile, TextRange> findSqlFile(final PsiFile containingFile,
                                                     PsiElement element,
                                                     @Nullable Editor editor) {
    // Without an editor, the caret and selection both collapse to offset 0.
    int offset = editor == null ? 0 : editor.getCaretModel().getOffset();
    int start = editor == null ? offset : editor.getSelectionModel().getSelectionStart();
    int end = editor == null ? offset : editor.getSelectionModel().getSelectionEnd();

    SqlFile sqlFile;
    TextRange range;
    // In a plain SQL file the selection offsets are used as they stand.
    if (containingFile instanceof SqlFile) {
      sqlFile = (SqlFile) containingFile;
      range = new TextRange(start, end);
    }
    else {
      // The nearest enclosing injection host is searched for injected SQL.
      PsiLanguageInjectionHost host = PsiTreeUtil.getParentOfType(element, PsiLanguageInjectionHost.class);
      if (host != null) {
        final Ref<SqlFile> nestedFile = Ref.create(null);
        InjectedLanguageUtil.enumerate(host, new PsiLanguageInjectionHost.InjectedPsiVisitor() {
          public void visit(@NotNull PsiFile injectedPsi, @NotNull List<PsiLanguageInjectionHost.Shred> places) {
            // Only the first injected SQL file found is kept, and any later ones are ignored.
            if (injectedPsi instanceof SqlFile && nestedFile.isNull()) {
              nestedFile.set((SqlFile) injectedPsi);
            }
          }
        });
        sqlFile = nestedFile.get();
      }
      else {
        sqlFile = null;
      }

      if (sqlFile != null) {
        DocumentWindow document = (DocumentWindow)PsiDocumentManager.getInstance(containingFile.getProject()).getDocument(sqlFile);
        assert document != null;
        // Host-file offsets are converted to offsets inside the injected document.
        range = new TextRange(document.hostToInjected(start), document.hostToInjected(end));
      }
      else {
        range = null;
      }
    }
    return sqlFile == null ? null : Pair.create(sqlFile, range);
  }

  /**
   * The range goes into console history only when executeQueries reports success. When there is an
   * editor, attaching the console waits for the result callback: for a new console that callback
   * comes from showing it, and for an existing one an ActionCallback.Done is passed in.
   */
  private static void runInnerInner(final JdbcConsole console,
                                    final Info info,
                                    ActionCallback result) {
    if (console.executeQueries(info.model)) {
      console.getLanguageConsole().addToHistory(info.range, info.editor, false);
    }

    if (info.editor != null) {
      result.doWhenDone(new Runnable() {
        public void run() {
          attachConsole(console, info.editor, info.originalFile, true);
        }
      });
    }
  }

  /**
   * This runner opens a new JdbcConsole, choosing the data source and run configuration through
   * popup steps when needed.
   */
  public static class MyQueryRunner implements Runner {
    private final Project myProject;
    private final List<LocalDataSource> myDataSources;
    private final String myText;
    private final Info myInfo;

    public MyQueryRunner(Project project,
                         List<LocalDataSource> dataSources,
                         String text,
                         Info info) {
      myProject = project;
      myDataSources = dataSources;
      myText = text;
      myInfo = info;
    }

    public String getDisplayName() {
      return "Database Console";
    }

    public Icon getIcon() {
      return DatabaseIcons.DB;
    }

    public boolean isAlreadyRunning() {
      return false;
    }

    public Project getProject() {
      return myProject;
    }

    public PopupStep<?> getOptionsStep() {
      // With a single data source the list step is skipped, and its configuration step is returned
      // directly, which may be null.
      if (myDataSources.size() == 1) return getConfigurationStep(myDataSources.get(0));

      // This sorts the list given to the constructor in place, which also changes which data
      // source run() picks afterwards.
      Collections.sort(myDataSources, new Comparator<LocalDataSource>() {
        public int compare(LocalDataSource o1, LocalDataSource o2) {
          return Comparing.compare(o1.getName(), o2.getName());
        }
      });

      return new BaseListPopupStep<LocalDataSource>("Choose Data Source", myDataSources) {
        public boolean isSpeedSearchEnabled() {
          return true;
        }

        @NotNull
        public String getTextFor(final LocalDataSource dataSource) {
          String name = dataSource.getName();
          return name;
        }

        public Icon getIconFor(LocalDataSource dataSource) {
          return DatabaseIcons.DB;
        }

        @Override
        public boolean hasSubstep(LocalDataSource dataSource) {
          // A data source shows a substep only when it has a configuration step.
          return getConfigurationStep(dataSource) != null;
        }

        @Override
        public PopupStep onChosen(final LocalDataSource dataSource, boolean finalChoice) {
          final PopupStep<?> step = getConfigurationStep(dataSource);
          // When configuration choices exist, they are handled by handleOptionsStep.
          if (step != null) return RunQueryInConsoleIntentionAction.handleOptionsStep(step, finalChoice);

          // Without configuration choices, the console opens later through invokeLater, using the
          // first or a temporary configuration.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              runInner(dataSource, ConsoleRunConfiguration.getFirstOrTemporaryConfiguration(myProject), myText);
            }
          });
          return FINAL_CHOICE;
        }
      };
    }

    @Nullable
    private ListPopupStep<?> getConfigurationStep(final LocalDataSource dataSource) {
      // The cast to DataSourceManagerImpl gives access to the stored run-configuration name for
      // each data source.
      final DataSourceManagerImpl manager = (DataSourceManagerImpl)DataSourceManager.getInstance(myProject);
      final String configurationName = manager.getRunConfigurationName(dataSource);
      return ConsoleRunConfiguration.getConfigurationsPopupStep(myProject, configurationName, new Processor<ConsoleRunConfiguration>() {
        public boolean process(ConsoleRunConfiguration configuration) {
          // The chosen configuration name is stored for the data source when none was stored or it
          // differs, so the stored name is what getConfigurationsPopupStep receives next time.
          if (configurationName == null || !Comparing.equal(configurationName, configuration.getName())) {
            manager.setRunConfigurationName(dataSource, configuration.getName());
          }

          runInner(dataSource, configuration, myText);
          return true;
        }
      });
    }

    public void run() {
      // A direct run uses the first data source in current list order, with no configuration.
      runInner(myDataSources.get(0), null, myText);
    }

    protected void runInner(@NotNull LocalDataSource dataSource,
                            @Nullable ConsoleRunConfiguration configuration,
                            @Nullable String text) {
      JdbcConsole console = new JdbcConsole(myProject, dataSource, configuration, text);
      // Showing the console yields the callback that runInnerInner waits on before attaching the
      // console to the editor.
      ActionCallback result = console.showConsole(false);
      runInnerInner(console, myInfo, result);
    }
  }


  /**
   * This runner reuses a console that is already active. Since it reports itself as already
   * running and has no options step, run executes the model at once.
   */
  public static class MyConsoleRunner implements Runner {
    private final JdbcConsole myConsole;
    private final Info myInfo;

    public MyConsoleRunner(JdbcConsole console, Info info) {
      myConsole = console;
      myInfo = info;
    }

    public String getDisplayName() {
      return myConsole.getTitle();
    }

    public Icon getIcon() {
      return myConsole.getToolWindowIcon();
    }

    public boolean isAlreadyRunning() {
      return true;
    }

    public PopupStep<?> getOptionsStep() {
      return null;
    }

    public void run() {
      runInnerInner(myConsole, myInfo, new ActionCallback.Done());
    }
  }

  /**
   * A weak reference is used so that file user data does not keep a console alive;
   * getAttachedConsole treats a cleared reference as no console.
   */
  private static final Key<WeakReference<JdbcConsole>> JDBC_CONSOLE = Key.create("JDBC_CONSOLE");

  /**
   * Nothing is done when the editor already belongs to a console, or when the console's run action
   * has no shortcut to bind. Otherwise the console and its data source are stored on the top-level
   * file and RunAction is bound to the editor.
   */
  public static void attachConsole(JdbcConsole console, Editor editor, PsiFile originalFile, boolean showStatusBar) {
    PsiFile containingFile = InjectedLanguageUtil.getTopLevelFile(originalFile);
    if (AbstractQueryLanguageConsole.getConsole(editor) != null) return;

    ShortcutSet shortcutSet = console.getRunAction().getShortcutSet();
    if (shortcutSet.getShortcuts().length == 0) return;

    containingFile.putUserData(JDBC_CONSOLE, new WeakReference<JdbcConsole>(console));
    containingFile.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY,
                               DbPsiFacade.getInstance(console.getProject()).findDataSource(console.getDataSource().getUniqueId()));

    JComponent contentComponent = editor.getContentComponent();
    //noinspection unchecked
    List<AnAction> list = (List<AnAction>)contentComponent.getClientProperty("AnAction.shortcutSet");
    // The client property lists the actions already bound to the component, so attaching again
    // does not register a second RunAction.
    if (list == null || ContainerUtil.findInstance(list, RunAction.class) == null) {
      new RunAction().registerCustomShortcutSet(shortcutSet, contentComponent);
    }

    // Analysis is restarted so the file is re-analysed now that its data-source user data has
    // changed.
    DaemonCodeAnalyzer.getInstance(containingFile.getProject()).restart();

    if (showStatusBar) {
      // The first shortcut can be taken safely because an empty shortcut set returned early above.
      String text = KeymapUtil.getShortcutText(shortcutSet.getShortcuts()[0]);
      HintManager.getInstance().showInformationHint(editor, "From now on you can run SQL using <b>" + text + "</b><br>directly in this editor.");

      StatusBar bar = WindowManager.getInstance().getStatusBar(originalFile.getProject());
      if (bar != null) {
        // The old widget is removed before the new one is added, so the status bar holds at most
        // one widget with this id.
        bar.removeWidget("DatabaseConsoleWidget");
        bar.addWidget(new DatabaseConsoleWidget(originalFile.getProject()), "before Position", originalFile.getProject());
      }
    }
  }

  @Nullable
  public static JdbcConsole getAttachedConsole(PsiFile file) {
    WeakReference<JdbcConsole> ref = file == null ? null : file.getUserData(JDBC_CONSOLE);
    JdbcConsole console = ref == null ? null : ref.get();
    // The result is null when no console was attached, the reference was cleared, or the console
    // is disposed.
    return console == null || Disposer.isDisposed(console) ? null : console;
  }

  /**
   * Info holds what findScriptModel produces: the file the element came from, the standalone SQL
   * and its model, the range in unescaped SQL text, and the editor (an injected window for
   * injected SQL), which may be null.
   */
  private static class Info {
    final PsiFile originalFile;
    final SqlFile file;
    final ScriptModel model;
    final TextRange range;
    final EditorEx editor;

    public Info(PsiFile originalFile, SqlFile file, ScriptModel model, TextRange range, EditorEx editor) {
      this.originalFile = originalFile;
      this.file = file;
      this.model = model;
      this.range = range;
      this.editor = editor;
    }
  }

  /**
   * This action is bound by attachConsole to an editor's shortcut and reruns the SQL at the caret
   * in the attached console.
   */
  private static class RunAction extends AnAction {
    public void update(AnActionEvent e) {
      Editor editor = PlatformDataKeys.EDITOR.getData(e.getDataContext());
      PsiFile file = LangDataKeys.PSI_FILE.getData(e.getDataContext());
      PsiElement element = editor == null || file == null ? null : file.findElementAt(editor.getCaretModel().getOffset());
      boolean enabled = false;
      if (element != null) {
        JdbcConsole console = getAttachedConsole(file);
        // The action is enabled only when a live console with an undisposed UI is attached and SQL
        // is found at the caret.
        enabled = console != null && !console.getUi().isDisposed() && findSqlFile(file, element, editor) != null;
      }
      e.getPresentation().setEnabled(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      Editor editor = PlatformDataKeys.EDITOR.getData(e.getDataContext());
      PsiFile file = LangDataKeys.PSI_FILE.getData(e.getDataContext());
      PsiElement element = editor == null || file == null ? null : file.findElementAt(editor.getCaretModel().getOffset());
      // The script model is rebuilt from the caret position on every invocation, so edits made
      // since the last run are included.
      Info info = element == null ? null : findScriptModel(file, element, editor);
      WeakReference<JdbcConsole> ref = info == null ? null : file.getUserData(JDBC_CONSOLE);
      JdbcConsole console = ref == null ? null : ref.get();
      if (console != null && console.executeQueries(info.model)) {
        // Here history is recorded with true, whereas the runner path passes false.
        console.getLanguageConsole().addToHistory(info.range, info.editor, true);
      }
    }
  }
}
