/*
 * Runs a query-language console as a tab inside a bottom tool window that is created on demand.
 * The constructor wraps a LanguageConsoleImpl in a view, tags its document so any editor of it can
 * be traced back to the console, and creates a RunnerLayoutUi; disposal runs from the project to
 * the console to the view. showConsole builds the UI lazily through the subclass's buildConsoleUi,
 * wraps it in one Content and adds that to the tool window. An optional parameters panel is fed by
 * a UI-update runnable that reparses the script model when the document changes. executeQueries
 * checks that all parameters are set, copies values back into the console's own model, then hands
 * each non-empty statement to the subclass; the inner handlers bring results and output to the
 * front and drive a busy indicator.
 */
package com.intellij.persistence.run;

import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.console.LanguageConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.execution.ui.layout.actions.ToggleToolbarLayoutAction;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.lang.Language;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.ui.ParametersPanel;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.util.PlatformIcons;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractQueryLanguageConsole<T extends TabularDataAccessor> implements TypeSafeDataProvider, Disposable {
  protected static Logger LOG = Logger.getInstance("com.intellij.persistence.run.AbstractQueryLanguageConsole");

  /**
   * Stored on the console editor's document, so getConsole(Editor) can map any editor showing that
   * document back to this console.
   */
  public static Key<AbstractQueryLanguageConsole> QL_CONSOLE_KEY = Key.create("QL_CONSOLE_KEY");
  /**
   * Answered by calcData; getConsole(AnActionEvent) tries this key before falling back to the
   * editor's document.
   */
  public static DataKey<AbstractQueryLanguageConsole> QL_CONSOLE = DataKey.create("QL_CONSOLE");
  /**
   * Content id of the parameters tab, used to find that tab again before detaching it from the
   * layout.
   */
  @NonNls public static final String ID_PARAMETERS = "Parameters";
  /**
   * Content id looked up by getOutputContent to find the output tab that shows the busy indicator.
   */
  @NonNls public static final String ID_CONSOLE = "Input";
  private final T myEngine;
  private final RunnerLayoutUi myUi;
  /**
   * Null until ensureContentInitialized first runs, after which it is never replaced.
   */
  private Content myContent;
  private final LanguageConsoleViewImpl myConsoleView;
  protected ParametersPanel myParamPanel;
  protected ScriptModel myScriptModel;
  /**
   * Holds the parameters content only while it is detached from the layout; null means the panel
   * is shown, which is exactly what the toggle's isSelected reports.
   */
  private Content myParamPanelContent;
  /**
   * Count of pending requests, changed by MyOutputHandler.updatePendingRequests and read on the
   * event thread to start or stop the loading panel.
   */
  protected volatile int myBusyCount;

  public AbstractQueryLanguageConsole(Project project, String title, Language language, T engine) {
    this(new LanguageConsoleImpl(project, title, language), engine);
  }

  /**
   * myConsoleView must be assigned before the RunnerLayoutUi is created, because getProject and
   * getTitle read through it. Disposing the project disposes this console, which in turn disposes
   * the view.
   */
  public AbstractQueryLanguageConsole(LanguageConsoleImpl languageConsole, final T engine) {
    myEngine = engine;
    this.myConsoleView = new LanguageConsoleViewImpl(languageConsole);
    myConsoleView.getConsole().getEditorDocument().putUserData(QL_CONSOLE_KEY, this);
    this.myUi = RunnerLayoutUi.Factory.getInstance(getProject()).create(getTitle(), getTitle(), getTitle(), this);

    Disposer.register(this, myConsoleView);
    Disposer.register(getProject(), this);
  }

  public T getEngine() {
    return myEngine;
  }
  protected JComponent getEditorComponent() {
    return getLanguageConsole().getCurrentEditor().getContentComponent();
  }

  public LanguageConsoleImpl getLanguageConsole() {
    return myConsoleView.getConsole();
  }

  public @NotNull RunnerLayoutUi getUi() {
    return myUi;
  }

  public Content getContent() {
    return myContent;
  }

  public abstract TableTabularDataHandler getTabularDataHandler();

  public abstract String getToolWindowId();

  public abstract Icon getToolWindowIcon();
  
  /**
   * Called once, from ensureContentInitialized, before myContent exists, with the focus flag of
   * the first showConsole call.
   */
  protected abstract void buildConsoleUi(boolean focused);

  public Project getProject() {
    return getLanguageConsole().getProject();
  }

  public String getTitle() {
    return getLanguageConsole().getTitle();
  }

  public ConsoleView getConsoleView() {
    return myConsoleView;
  }

  @Override
  public void dispose() {
    if (myParamPanelContent != null) {
      Disposer.dispose(myParamPanelContent);
    }
  }

  /**
   * Builds the parameters panel and its content, binds F4 to an edit-parameter action, and returns
   * a toggle for the toolbar. The content starts detached, so the toggle reads as unselected until
   * it is added.
   */
  protected AnAction initParameterView() {
    myParamPanel = new ParametersPanel(getProject()) {
      // Highlighters created by the previous selectRanges call, kept so the next call can remove
      // them.
      private final ArrayList<RangeHighlighter> myHighlighters = new ArrayList<>();

      @Override
      protected ScriptModel getScriptModel() {
        return AbstractQueryLanguageConsole.this.myScriptModel;
      }

      @Override
      protected void selectRanges(TextRange... ranges) {
        final HighlightManager hManager = HighlightManager.getInstance(AbstractQueryLanguageConsole.this.getProject());
        Editor[] editors = EditorFactory.getInstance().getEditors(AbstractQueryLanguageConsole.this.getLanguageConsole().getEditorDocument(), AbstractQueryLanguageConsole.this.getProject());
        for (Editor editor : editors) {
          editor.getSelectionModel().removeSelection();
          for (RangeHighlighter highlighter : myHighlighters) {
            hManager.removeSegmentHighlighter(editor, highlighter);
          }
        }
        myHighlighters.clear();
        if (ranges.length > 0) {
          final EditorColorsScheme globalScheme = EditorColorsManager.getInstance().getGlobalScheme();
          final TextAttributes attributes = globalScheme.getAttributes(EditorColors.SEARCH_RESULT_ATTRIBUTES);
          for (Editor editor : editors) {
            for (TextRange range : ranges) {
              // The trailing list receives the new highlighter, which fills myHighlighters for the
              // next clearing pass.
              hManager.addRangeHighlight(editor, range.getStartOffset(), range.getEndOffset(), attributes, true, myHighlighters);
            }
            editor.getCaretModel().moveToOffset(ranges[0].getStartOffset());
          }
        }
      }
    };
    myParamPanelContent = getUi().createContent(ID_PARAMETERS, myParamPanel, DatabaseMessages.message("jdbc.console.tab.title.parameters"),
                                                PlatformIcons.PARAMETER_ICON, myParamPanel.getPreferredFocusedComponent());
    myParamPanelContent.setCloseable(false);

    AnAction editParameterAction = new DumbAwareAction() {
      @Override
      public void update(AnActionEvent e) {
        Component owner = FocusManager.getCurrentManager().getFocusOwner();
        Editor editor = getLanguageConsole().getCurrentEditor();
        if (owner != null && SwingUtilities.isDescendingFrom(owner, editor.getComponent())) {
          String paramName = getScriptModel().getParameterAt(editor.getCaretModel().getOffset());
          e.getPresentation().setEnabled(paramName != null);
        } else {
          e.getPresentation().setEnabled(true);
        }
      }

      @Override
      public void actionPerformed(AnActionEvent e) {
        Component owner = FocusManager.getCurrentManager().getFocusOwner();
        Editor editor = getLanguageConsole().getCurrentEditor();
        if (owner != null && SwingUtilities.isDescendingFrom(owner, editor.getComponent())) {
          // The offset is captured before showMe because the callback runs asynchronously and the
          // caret may have moved by then.
          final int offset = editor.getCaretModel().getOffset();
          showMe().doWhenDone(new Runnable() {
            @Override
            public void run() {
              // Attaches the parameters tab if it is detached, just as the toggle does, so the
              // value can be edited in a visible panel.
              if (myParamPanelContent != null) {
                getUi().addContent(myParamPanelContent, 0, PlaceInGrid.right, false);
                myParamPanelContent = null;
              }
              myParamPanel.tryEditParameterValue(offset);
            }
          });
        } else if (editor.getContentComponent().isShowing()) {
          IdeFocusManager.getInstance(getProject()).requestFocus(editor.getContentComponent(), true);
        } else if (!getLanguageConsole().isConsoleEditorEnabled()) {
          int offset = getLanguageConsole().getCurrentEditor().getCaretModel().getOffset();
          OpenFileDescriptor descriptor = new OpenFileDescriptor(getProject(), getLanguageConsole().getVirtualFile(), offset);
          FileEditorManager.getInstance(getProject()).openTextEditor(descriptor, true);
        }
      }
    };

    JComponent shortcutTarget = getLanguageConsole().getConsoleEditor().getComponent();
    // Kept out of menus and toolbars; it is reachable only through F4 on the console editor and on
    // the parameters panel.
    editParameterAction.getTemplatePresentation().setVisible(false);
    final CustomShortcutSet F4 = new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
    editParameterAction.registerCustomShortcutSet(F4, shortcutTarget);
    editParameterAction.registerCustomShortcutSet(F4, myParamPanel);

    return new ToggleAction("View Parameters", null, myParamPanelContent.getIcon()) {
      @Override
      public boolean isDumbAware() {
        return true;
      }
      @Override
      public boolean isSelected(AnActionEvent e) {
        return myParamPanelContent == null;
      }
      @Override
      public void setSelected(AnActionEvent e, boolean state) {
        // True adds the tab on the right and clears the field. False saves the layout state, finds
        // the tab by id and removes it without disposing it (the false argument), keeping it in
        // the field so it can be re-added.
        if (state) {
          getUi().addContent(myParamPanelContent, 0, PlaceInGrid.right, false);
          myParamPanelContent = null;
        }
        else {
          ToggleToolbarLayoutAction.getRunnerUi(e).saveUiState();
          final ContentManager manager = getUi().getContentManager();
          myParamPanelContent = manager.findContent(ID_PARAMETERS);
          manager.removeContent(myParamPanelContent, false);
        }
      }
    };
  }

  /**
   * Installs a runnable that the language console calls on UI updates, and runs it once right away
   * so the model and panel start in sync.
   */
  protected void initScriptModel(ScriptModel scriptModel) {
    this.myScriptModel = scriptModel;
    final Runnable updateUiRunnable = new Runnable() {
      // Modification stamp seen at the last reparse; the document is reparsed only when the stamp
      // moves, while the caret offset is pushed on every run.
      private long myDocumentTimestamp = -1;
      public void run() {
        int offset = getLanguageConsole().getCurrentEditor().getCaretModel().getOffset();
        Document document = getLanguageConsole().getEditorDocument();
        long timestamp = document.getModificationStamp();
        if (timestamp != myDocumentTimestamp) {
          myScriptModel.documentChanged(document);
          // The parameters panel is null unless initParameterView has run, so both panel calls are
          // guarded.
          if (myParamPanel != null) {
            myParamPanel.documentChanged();
          }
          myDocumentTimestamp = timestamp;
        }
        if (myParamPanel != null) {
          myParamPanel.caretPositionChanged(offset);
        }
      }
    };
    getLanguageConsole().setUiUpdateRunnable(updateUiRunnable);
    updateUiRunnable.run();
  }

  /**
   * Hook run after a query result has been shown and its tab selected; the default does nothing.
   */
  protected void doAfterCommandResultDisplayed() {
  }

  /**
   * Selects the runner content that contains the editor component, then focuses the component once
   * the selection finishes. If no content contains it, the main editor area is activated and the
   * component focused directly. Nothing happens if the UI is disposed or the component is null.
   */
  protected void selectEditor(final JComponent editorComponent) {
    if (getUi().isDisposed() || editorComponent == null) {
      return;
    }
    final Content[] contents = getUi().getContentManager().getContents();
    for (Content content : contents) {
      if (SwingUtilities.isDescendingFrom(editorComponent, content.getComponent())) {
        getUi().selectAndFocus(content, true, true).doWhenDone(new Runnable() {
          public void run() {
            IdeFocusManager.getInstance(getProject()).requestFocus(editorComponent, true);
          }
        });
        return;
      }
    }
    ToolWindowManager.getInstance(getProject()).activateEditorComponent();
    IdeFocusManager.getInstance(getProject()).requestFocus(editorComponent, true);
  }

  public ActionCallback showMe() {
    return showConsole(true);
  }

  /**
   * Returns an empty list off the event thread or when the tool window is absent. Consoles are
   * recognized by the content's disposer, which ensureContentInitialized sets to the console
   * itself.
   */
  public static <T extends AbstractQueryLanguageConsole> List<T> getActiveConsoles(Project project, String toolwindowId) {
    if (!ApplicationManager.getApplication().isDispatchThread()) {
      return Collections.emptyList();
    }

    ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(toolwindowId);
    if (toolWindow == null) {
      return Collections.emptyList();
    }

    ArrayList<T> result = new ArrayList<T>();
    for (Content content : toolWindow.getContentManager().getContents()) {
      Disposable disposer = content.getDisposer();
      if (disposer instanceof AbstractQueryLanguageConsole) {
        result.add((T)disposer);
      }
    }
    return result;
  }

  /**
   * Rejected once the UI is disposed. Otherwise the window is fetched or registered, the content
   * built once, and added to the window if it is in no manager yet. When focused, selection waits
   * for window activation and the callback completes only after it; when not focused, selection
   * happens now and an already-done callback is returned.
   */
  public ActionCallback showConsole(final boolean focused) {
    if (getUi().isDisposed()) {
      return new ActionCallback.Rejected();
    }
    ToolWindow window = getOrCreateToolWindow(getProject(), getToolWindowId(), getToolWindowIcon());
    ensureContentInitialized(focused);
    final ContentManager contentManager;
    if (myContent.getManager() == null) {
      contentManager = window.getContentManager();
      window.setAvailable(true, null);
      contentManager.addContent(myContent);
    } else {
      contentManager = myContent.getManager();
    }
    if (focused) {
      final ActionCallback callback = new ActionCallback();
      window.activate(new Runnable() {
        @Override
        public void run() {
          contentManager.setSelectedContent(myContent, focused, focused);
          callback.setDone();
        }
      });
      return callback;
    } else {
      contentManager.setSelectedContent(myContent, focused, focused);
      return new ActionCallback.Done();
    }
  }

  /**
   * Setting this console as the content's disposer is what getActiveConsoles relies on, and the
   * data provider exposes QL_CONSOLE to actions inside the runner UI through calcData.
   */
  protected void ensureContentInitialized(boolean focused) {
    if (myContent != null) {
      return;
    }
    buildConsoleUi(focused);

    myContent = ContentFactory.SERVICE.getInstance().createContent(getUi().getComponent(), getTitle(), true);
    myContent.setDisposer(this);
    getUi().getContentManager().addDataProvider(new TypeSafeDataProviderAdapter(this));
  }

  /**
   * Registers a bottom tool window with the given icon if none exists. Its listener hides and
   * unregisters the window when the last content is removed, so the next showConsole registers it
   * afresh with a new listener.
   */
  private static ToolWindow getOrCreateToolWindow(final Project project, final String windowId, Icon windowIcon) {
    final ToolWindowManager manager = ToolWindowManager.getInstance(project);
    ToolWindow window = manager.getToolWindow(windowId);
    if (window == null) {
      window = manager.registerToolWindow(windowId, true, ToolWindowAnchor.BOTTOM, project, true);
      window.setIcon(windowIcon);
      final ToolWindow w = window;
      w.getContentManager().addContentManagerListener(new ContentManagerAdapter() {
        @Override
        public void contentRemoved(ContentManagerEvent event) {
          final boolean noMoreConsoles = w.getContentManager().getContentCount() == 0;
          if (noMoreConsoles) {
            w.hide(null);
            manager.unregisterToolWindow(windowId);
          }
        }
      });
    }
    return window;
  }

  /**
   * Returns false without running anything when the missing-parameters prompt is not satisfied;
   * otherwise saves values and executes.
   */
  public boolean executeQueries(final ScriptModel model) {
    if (!ParametersPanel.ensureAllParametersAreSet(getProject(), model, "Please Provide Missing Values...")) {
      return false;
    }
    saveAssignedParameters(model);
    return executeQueriesInner(model);
  }

  /**
   * Runs statements in order and skips those whose text comes back empty; this implementation
   * always reports true.
   */
  protected boolean executeQueriesInner(ScriptModel model) {
    final int len = model.getStatementsCount();
    for (int i = 0; i < len; i++) {
      String query = model.getStatementText(i, true);
      if (!StringUtil.isEmpty(query)) {
        executeQueryInner(query, model);
      }
    }
    return true;
  }

  /**
   * Copies parameter values from the executed model into the console's own model so they persist
   * in the editor. It skips the whole copy when the model is the console's model, a delegating
   * wrapper over it, or has a different statement count. Per statement, both the text and the
   * ordered name list must match, and only empty values are filled. If statement 0 has [id] in
   * both, the console value is empty and the model has 5, the console gets 5; a console value of 3
   * is kept.
   */
  private void saveAssignedParameters(ScriptModel model) {
    ScriptModel scriptModel = getScriptModel();
    if (model == scriptModel 
        || (model instanceof DelegatingScriptModel && ((DelegatingScriptModel)model).getDelegate() == scriptModel)
        || model.getStatementsCount() != scriptModel.getStatementsCount()) {
      return;
    }
    final int len = model.getStatementsCount();
    for (int i = 0; i < len; i++) {
      if (!Comparing.equal(model.getStatementText(i, false), scriptModel.getStatementText(i, false))) {
        continue;
      }
      String[] myParameterNames = model.getParameterNames(i);
      if (!Arrays.asList(myParameterNames).equals(Arrays.asList(scriptModel.getParameterNames(i)))) {
        continue;
      }
      for (String name : myParameterNames) {
        if (StringUtil.isEmpty(scriptModel.getParameterValue(i, name))) {
          scriptModel.setParameterValue(i, name, model.getParameterValue(i, name));
        }
      }
    }
  }

  protected abstract void executeQueryInner(String query, ScriptModel model);

  protected abstract ScriptModel getScriptModel();

  @Override
  public void calcData(DataKey key, DataSink sink) {
    if (QL_CONSOLE.equals(key)) {
      sink.put(QL_CONSOLE, this);
    }
  }

  /**
   * The data context key wins; otherwise the console is found through the user data on the context
   * editor's document, and null results when neither applies.
   */
  public static @Nullable AbstractQueryLanguageConsole getConsole(AnActionEvent e) {
    AbstractQueryLanguageConsole console = QL_CONSOLE.getData(e.getDataContext());
    return console != null ? console : getConsole(PlatformDataKeys.EDITOR.getData(e.getDataContext()));
  }

  public static @Nullable AbstractQueryLanguageConsole getConsole(@Nullable Editor editor) {
    Document document = editor != null ? editor.getDocument() : null;
    return document != null ? document.getUserData(QL_CONSOLE_KEY) : null;
  }

  protected class MyTabularDataHandler extends TableTabularDataHandler {
    public MyTabularDataHandler(ExternalObjectConverter valuesConverter, TabularDataAccessor dataLoader) {
      super(valuesConverter, dataLoader);
    }

    /**
     * The editor component is captured before showMe, which may move focus. The content is bounced
     * and selected, focus goes back to that editor, and then the subclass hook runs.
     */
    @Override
    public void afterLastRowAdded(final int rows) {
      super.afterLastRowAdded(rows);
      final JComponent editorComponent = getEditorComponent();
      showMe().doWhenDone(new Runnable() {
        @Override
        public void run() {
          final Content content = getContent();
          // The content is null if the console was never shown, and invalid if it was disposed
          // while the asynchronous show was pending.
          if (content == null || !content.isValid()) {
            return;
          }
          getUi().setBouncing(content, true);
          getUi().selectAndFocus(content, true, true).doWhenProcessed(new Runnable() {
            @Override
            public void run() {
              selectEditor(editorComponent);
            }
          });
          doAfterCommandResultDisplayed();
        }
      });
    }

    @Override
    protected void showPropertiesDialog(boolean exportFocused) {
      AbstractQueryLanguageConsole.this.showPropertiesDialog(exportFocused);
    }

    @Override
    public @NotNull RunnerLayoutUi getUi() {
      return AbstractQueryLanguageConsole.this.getUi();
    }

    @Override
    protected @NotNull PlaceInGrid getPlaceInGrid() {
      return AbstractQueryLanguageConsole.this.getResultPlaceInGrid();
    }
  }

  protected void showPropertiesDialog(boolean exportFocused) {}

  /**
   * Where result tabs are placed, read by MyTabularDataHandler; subclasses may override the bottom
   * default.
   */
  protected @NotNull PlaceInGrid getResultPlaceInGrid() {
    return PlaceInGrid.bottom;
  }

  public class MyOutputHandler extends OutputHandler.ConsoleOutputEx {
    /**
     * Merges bursts of forceSelect calls: only the caller that flips this from false to true
     * schedules work, and it is reset once the editor has been reselected.
     */
    private final AtomicBoolean forceSelectPending = new AtomicBoolean(false);

    @Override
    public void updatePendingRequests(int delta) {
      AbstractQueryLanguageConsole.this.myBusyCount += delta;
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          updatePendingRequestsEDT();
        }
      });
    }

    /**
     * Acts only when the output tab's component is a JBLoadingPanel; toolbars are refreshed every
     * time so that actions depending on the busy state re-evaluate.
     */
    protected void updatePendingRequestsEDT() {
      final Content content = getOutputContent();
      final JComponent component = content == null ? null : content.getComponent();
      if (component instanceof JBLoadingPanel) {
        final JBLoadingPanel loadingPanel = (JBLoadingPanel)component;
        if (AbstractQueryLanguageConsole.this.myBusyCount > 0) {
          loadingPanel.startLoading();
        } else {
          loadingPanel.stopLoading();
        }
      }
      ActionToolbarImpl.updateAllToolbarsImmediately();
    }

    @Override
    public void forceSelect() {
      if (!forceSelectPending.compareAndSet(false, true)) {
        return;
      }
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          final JComponent editorComponent = getEditorComponent();
          showMe().doWhenDone(new Runnable() {
            public void run() {
              final Content output = getOutputContent();
              if (output != null) {
                getUi().setBouncing(output, true);

                // An unselected output tab is selected first and the editor refocused when that
                // finishes; an already selected tab refocuses the editor immediately.
                if (!output.isSelected()) {
                  getUi().selectAndFocus(output, true, true).doWhenProcessed(new Runnable() {
                    public void run() {
                      selectEditor(editorComponent);
                      forceSelectPending.set(false);
                    }
                  });
                } else {
                  selectEditor(editorComponent);
                  forceSelectPending.set(false);
                }

                scrollToEnd();
              }
            }
          });
        }
      });
    }

    @Override
    public @NotNull TabularDataHandler getTabularDataHandler() {
      return AbstractQueryLanguageConsole.this.getTabularDataHandler().getEDTSafeWrapper();
    }

    @Override
    protected @NotNull ConsoleView getConsoleView() {
      return AbstractQueryLanguageConsole.this.myConsoleView;
    }
  }

  /**
   * Null when the subclass UI has no content registered under ID_CONSOLE.
   */
  private @Nullable Content getOutputContent() {
    return getUi().findContent(ID_CONSOLE);
  }
}
