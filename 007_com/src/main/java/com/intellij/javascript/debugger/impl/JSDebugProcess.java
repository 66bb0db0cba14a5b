/*
 * Base for a JavaScript debug process that ties a browser connection to an IDE debugger session.
 * The constructor builds the URL-mapping helper and script manager around the given file finder,
 * and a subclass must then call sessionInitialized so that connection status changes reach
 * statusChanged. Breakpoint requests go from an IDE source position through the finder to a remote
 * URL, then through the script manager to a raw location when one is known, and end at the line
 * breakpoint handler's manager. getSourceInfo goes the other way, from a script location back to
 * an IDE file and line. lineBreakpointHandler and breakpointHandlers are never assigned here, so
 * subclasses must set them before the methods that use them run.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.execution.ExecutionResult;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.actions.ToggleExceptionBreakpointAction;
import com.intellij.javascript.debugger.breakpoints.JavaScriptBreakpointType;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.execution.RemoteJavaScriptDebugConfiguration;
import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.javascript.debugger.scripts.ScriptManager;
import com.intellij.javascript.debugger.scripts.ScriptsTreeComponent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.impl.http.HttpVirtualFile;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.SocketConnectionListener;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;
import com.jetbrains.javascript.debugger.Location;
import com.jetbrains.javascript.debugger.SourceInfo;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;
import com.jetbrains.javascript.debugger.sourcemap.MappingEntry;
import com.jetbrains.javascript.debugger.sourcemap.SourceMap;

import gnu.trove.TObjectProcedure;

import java.util.List;

import javax.swing.event.HyperlinkListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * You must call sessionInitialized from subclass.
 */
@SuppressWarnings("MethodOverridesStaticMethodOfSuperclass")
public abstract class JSDebugProcess<C extends BrowserConnection> extends XDebugProcess implements Disposable, SocketConnectionListener {
  protected static final Logger LOG = Logger.getInstance(JSDebugProcess.class);

  private final JSDebuggerEditorsProvider editorsProvider = new JSDebuggerEditorsProvider();

  /**
   * Translates between IDE files and remote URLs in both directions; breakpoint placement, file
   * opening and source lookup all go through it.
   */
  protected final DebuggableFileFinder finder;
  private final ExecutionResult executionResult;

  protected final RemoteUrlMappingHelper remoteUrlMappingHelper;

  protected final ScriptManager scriptManager;
  /**
   * Dereferenced without a null check by runToPosition, updateRemoteUrlMappings,
   * setBreakpointRequested and sourceMapUpdated, so a subclass must assign it before any of them
   * can be called.
   */
  protected LineBreakpointHandler lineBreakpointHandler;
  /**
   * Returned unchanged by getBreakpointHandlers and stays null until a subclass fills it.
   */
  protected XBreakpointHandler<?>[] breakpointHandlers;

  @NotNull
  protected final C connection;

  /**
   * A null executionResult makes doGetProcessHandler return null and makes createConsole use the
   * superclass console instead.
   */
  protected JSDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder finder, @Nullable ExecutionResult executionResult, C connection) {
    super(session);

    this.connection = connection;
    this.finder = finder;
    this.executionResult = executionResult;

    remoteUrlMappingHelper = new RemoteUrlMappingHelper(this);

    scriptManager = new ScriptManager(this);

    if (LOG.isDebugEnabled()) {
      LOG.debug("FileFinder: " + this.finder);
    }
  }

  @NotNull
  public C getConnection() {
    return connection;
  }


  public final XBreakpointHandler<?>[] getBreakpointHandlers() {
    return breakpointHandlers;
  }

  public abstract void forEachScript(TObjectProcedure<ScriptInfo> procedure);

  public abstract String getBrowserName();

  // scriptManager must be initialized
  public void sessionInitialized() {
    // this process is registered as both listener and parent disposable of the connection listener
    getConnection().addListener(this, this);
  }

  @NotNull
  @Override
  public XDebuggerEditorsProvider getEditorsProvider() {
    return editorsProvider;
  }

  @NotNull
  public RemoteUrlMappingHelper getRemoteUrlMappingHelper() {
    return remoteUrlMappingHelper;
  }

  @NotNull
  public DebuggableFileFinder getFinder() {
    return finder;
  }

  /**
   * Eval script files count as debuggable whatever the finder says.
   */
  public boolean isDebuggable(@NotNull VirtualFile file) {
    return file instanceof EvalScriptVirtualFile || finder.isDebuggable(file);
  }

  @Nullable
  public abstract String getCurrentLocationUrl();

  /**
   * Only a remote-debugging finder holds URL mappings, and other finders ignore the call. All
   * breakpoints are re-sent only when that finder reports that the mappings changed.
   */
  public void updateRemoteUrlMappings(List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> mappings) {
    DebuggableFileFinder fileFinder = getFinder();
    if (fileFinder instanceof RemoteDebuggingFileFinder) {
      if (((RemoteDebuggingFileFinder)fileFinder).updateRemoteUrlMapping(mappings)) {
        lineBreakpointHandler.getManager().updateAllBreakpoints();
      }
    }
  }

  public final void runToPosition(@NotNull XSourcePosition position) {
    lineBreakpointHandler.getManager().runToPosition(position);
  }

  /**
   * You MUST NOT prevent this operation, request disconnect instead and wait
   */
  public void stop() {
    // Stopping is done purely through disposal; dispose is empty here, so any teardown belongs in
    // subclass overrides.
    Disposer.dispose(this);
  }

  public void dispose() {
  }

  public void onViewSettingsChanged() {
  }

  public void onSteppingFiltersChanged() {
  }

  /**
   * A disconnect ends the whole debugger session, while any other status only refreshes the views
   * so the new state message is shown.
   */
  @Override
  public void statusChanged(ConnectionStatus status) {
    if (status == ConnectionStatus.DISCONNECTED) {
      getSession().stop();
    }
    else {
      getSession().rebuildViews();
    }
  }

  public String getCurrentStateMessage() {
    return getConnection().getState().getMessage();
  }

  @Nullable
  public HyperlinkListener getCurrentStateHyperlinkListener() {
    return getConnection().getState().getMessageLinkListener();
  }

  public void openSourceFile(@NotNull ScriptInfo scriptInfo) {
    openSourceFile(scriptInfo.getIdeaUrl(), scriptInfo.getUrl(), scriptInfo.getStartLine(), scriptInfo.getStartColumn());
  }

  protected void openSourceFile(@NotNull Url ideaUrl, @NotNull String rawUrl, int line, int column) {
    LOG.debug("Opening source file for: " + ideaUrl);
    final VirtualFile file = finder.findFile(ideaUrl, rawUrl, getSession().getProject());
    if (file == null) {
      LOG.debug(ideaUrl + " not found");
      return;
    }

    LOG.debug("Source file found: " + file);
    OpenFileDescriptor openFileDescriptor = new OpenFileDescriptor(getSession().getProject(), file, line < 1 ? -1 : line, column < 1 ? -1 : column);
    if (file instanceof HttpVirtualFile) {
      // Refresh runs synchronously and non-recursively inside a write action, so the HTTP content
      // is current before the editor opens.
      new WriteAction() {
        @Override
        protected void run(Result result) {
          file.refresh(false, false);
        }
      }.execute();
      FileEditorManager.getInstance(getSession().getProject()).openEditor(openFileDescriptor, true);
    }
    else {
      //noinspection ConstantConditions
      openFileDescriptor.navigate(true);
    }
  }

  protected ProcessHandler doGetProcessHandler() {
    return executionResult == null ? null : executionResult.getProcessHandler();
  }

  @SuppressWarnings("ConstantConditions")
  @NotNull
  @Override
  public ExecutionConsole createConsole() {
    // The console comes from the execution result when one exists, otherwise from the superclass.
    // If that source yields null, IllegalStateException is thrown, so the method never returns
    // null.
    if (executionResult != null) {
      ExecutionConsole console = executionResult.getExecutionConsole();
      if (console != null) {
        return console;
      }
    }
    else {
      ExecutionConsole console = super.createConsole();
      if (console != null) {
        return console;
      }
    }

    // super.createConsole() allows to return null, but it is strange because we require executionResult.getExecutionConsole() to be not null
    throw new IllegalStateException();
  }

  public boolean canOpenUrl() {
    return false;
  }

  public void openUrlInBrowser(@NotNull String url) {
  }

  public void registerAdditionalContent(@NotNull RunnerLayoutUi ui) {
    ScriptsTreeComponent.registerScriptsComponent(ui, scriptManager);
  }

  public void registerAdditionalActions(@NotNull DefaultActionGroup leftToolbar, @NotNull DefaultActionGroup topToolbar) {
    leftToolbar.add(new ToggleExceptionBreakpointAction());
  }

  public Location getBreakpointLocation(XSourcePosition position) {
    return getBreakpointLocation(finder.getRemoteUrl(position.getFile()), position.getLine());
  }

  /**
   * When the script manager has no raw location, the remote URL and line are used unchanged.
   */
  private Location getBreakpointLocation(Url url, int line) {
    Location result = scriptManager.getRawLocation(url, line);
    return result == null ? new Location(url, line) : result;
  }

  @Nullable
  public Location getBreakpointRawLocation(final XLineBreakpoint<XBreakpointProperties> breakpoint) {
    XSourcePosition position = breakpoint.getSourcePosition();
    if (position == null) {
      return null;
    }
    else {
      return scriptManager.getRawLocation(finder.getRemoteUrl(position.getFile()), position.getLine());
    }
  }

  /**
   * Picks a target location for a line breakpoint and hands it to the handler's manager, unless a
   * local-files-only process skips the file.
   */
  public void setBreakpointRequested(final XLineBreakpoint<XBreakpointProperties> breakpoint) {
    XSourcePosition position = breakpoint.getSourcePosition();
    // Without a source position, the stored file URL and line are read, converted by
    // getBreakpointFileUrl and sent straight to the manager.
    if (position == null) {
      // file url and line of a breakpoint without source position are read under a read action
      AccessToken token = ReadAction.start();
      final String url;
      final int line;
      try {
        url = breakpoint.getFileUrl();
        line = breakpoint.getLine();
      }
      finally {
        token.finish();
      }
      lineBreakpointHandler.getManager().setBreakpointOnActualLocation(breakpoint, new Location(getBreakpointFileUrl(url), line));
      return;
    }

    VirtualFile file = position.getFile();
    // When a subclass limits breakpoints to the local file system, a breakpoint in a non-local
    // file is dropped without any presentation update.
    if (filesOnlyInLocalFileSystem() && !file.isInLocalFileSystem()) {
      return;
    }

    // Validation only marks the breakpoint as invalid and may show a notification; placement still
    // continues afterwards.
    validateBreakpoint(breakpoint, file);

    Url url = finder.getRemoteUrl(file);
    // For breakpoint-aware files, a raw location from the script manager wins. If none is found,
    // the handler is told the source map is missing, and control falls through to placing the
    // breakpoint at the remote URL and original line.
    if (JavaScriptBreakpointType.isBreakpointAware(file, getSession().getProject())) {
      Location rawLocation = scriptManager.getRawLocation(url, position.getLine());
      if (rawLocation != null) {
        lineBreakpointHandler.getManager().setBreakpointOnActualLocation(breakpoint, rawLocation);
        return;
      }

      lineBreakpointHandler.sourceMapNotFound(breakpoint);
    }

    lineBreakpointHandler.getManager().setBreakpointOnActualLocation(breakpoint, new Location(url, position.getLine()));
  }

  public boolean filesOnlyInLocalFileSystem() {
    return false;
  }

  protected void sourceMapUpdated() {
    lineBreakpointHandler.sourceMapUpdated(this, lineBreakpointHandler.getManager());
  }

  /**
   * Subclasses can override this to change how a stored IDE URL string becomes a breakpoint URL.
   */
  protected Url getBreakpointFileUrl(String ideaUrl) {
    return Urls.newFromIdea(ideaUrl);
  }

  /**
   * A non-debuggable file gets the invalid-breakpoint icon with a missing-remote-URL message. The
   * notification fires only when the finder asks for it for that file.
   */
  private void validateBreakpoint(XLineBreakpoint<?> breakpoint, VirtualFile file) {
    if (isDebuggable(file)) {
      return;
    }

    getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, JSDebuggerBundle.message("error.message.remote.url.is.not.specified"));
    if (finder.showNonDebuggableFileNotification(file)) {
      remoteUrlMappingHelper.fireNonDebuggableFileNotification(file);
    }
  }

  @Nullable
  protected VirtualFile findFile(ScriptInfo scriptInfo) {
    return finder.findFile(scriptInfo, getSession().getProject());
  }

  @Nullable
  protected final SourceInfo getSourceInfo(String functionName, ScriptInfo scriptInfo, int line, int column) {
    VirtualFile sourceFile;
    int sourceLine;
    SourceMap sourceMap = scriptInfo.getSourceMap();
    // Without a source map the line is kept as given. If the found file is a directory, its index
    // file is used instead.
    if (sourceMap == null) {
      sourceLine = line;
      if (scriptInfo.getUrl() == null) {
        return null;
      }

      sourceFile = findFile(scriptInfo);
      if (sourceFile != null && sourceFile.isDirectory()) {
        sourceFile = DebuggableFileFinderImpl.findIndexFile(sourceFile);
      }
    }
    else {
      // With a source map, the entry at the line and column supplies the source URL and source
      // line. A name in the entry replaces the caller's function name.
      MappingEntry entry = sourceMap.findEntry(line, column);
      String sourceUrl = entry.getSource();
      if (sourceUrl == null) {
        return null;
      }

      Url url = Urls.newFromIdea(sourceUrl);
      sourceFile = finder.findFile(url, url.toExternalForm(), getSession().getProject());
      //noinspection ConstantConditions
      sourceLine = entry.getSourceLine();
      if (entry.getName() != null) {
        functionName = entry.getName();
      }
    }

    //noinspection ConstantConditions
    if (functionName != null && (functionName.isEmpty() || "(anonymous function)".equals(functionName))) {
      functionName = null;
    }
    //noinspection ConstantConditions
    return sourceFile == null ? null : new SourceInfo(functionName, XDebuggerUtil.getInstance().createPosition(sourceFile, sourceLine));
  }
}
