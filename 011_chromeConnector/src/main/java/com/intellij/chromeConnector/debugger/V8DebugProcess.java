/*
 * Drives a V8 JavaScript debug session over a V8Connection, turning IDE actions into queued VM
 * requests and VM events back into session updates. The constructor registers a listener. Its
 * scriptLoaded and scriptCollected callbacks keep idToScriptInfo and the script manager in step.
 * Its suspended callback decides whether to show the stop, resume, or repeat a step. Stepping,
 * resuming and pausing all go through the connection's request queue, and doContinue records the
 * last step action so that stops which must not be shown can replay it. Smart step into works
 * through the expectedFunctionName and repeatStepInto state shared with the suspend handler.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.chromeConnector.connection.ChromeDebugEventAdapter;
import com.intellij.chromeConnector.connection.V8Connection;
import com.intellij.chromeConnector.connection.impl.ContinueExecutionRequest;
import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.chromeConnector.debugger.frame.ChromeStackFrame;
import com.intellij.chromeConnector.debugger.frame.ChromeSuspendContext;
import com.intellij.execution.ExecutionResult;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XValueMarkerProvider;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;
import com.jetbrains.javascript.debugger.SourceInfo;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;
import com.jetbrains.javascript.debugger.sourcemap.SourceMap;
import com.jetbrains.javascript.debugger.sourcemap.SourceMapDecoder;

import gnu.trove.THashMap;
import gnu.trove.TObjectProcedure;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.sdk.CallFrame;
import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.Script;
import org.chromium.sdk.TextStreamPosition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class V8DebugProcess<C extends V8Connection> extends JSDebugProcess<C> {
  /**
   * Set by every doContinue call; repeatLastStepAction replays it and falls back to CONTINUE while
   * it is still null.
   */
  private DebugContext.StepAction lastStepAction;
  private final ChromeSmartStepIntoHandler smartStepIntoHandler;
  /**
   * Target function of a smart step into; set by startStepIntoFunction and cleared only once a
   * suspend lands in a frame with this name.
   */
  private volatile String expectedFunctionName;
  /**
   * True after a suspend stepped OUT of a non-matching function, so the next suspend steps IN
   * again instead of checking the frame.
   */
  private final AtomicBoolean repeatStepInto = new AtomicBoolean();
  private final ChromeExceptionBreakpointHandler exceptionBreakpointHandler;
  private final V8ValueMarkerProvider markerProvider;
  protected final ChromeLineBreakpointManager lineBreakpointManager;
  /**
   * Maps the VM's script id to its info; filled by addScript, emptied entry by entry by
   * scriptCollected, or wholly by clearScripts.
   */
  protected final THashMap<Object, ScriptInfo> idToScriptInfo = new THashMap<Object, ScriptInfo>();

  /**
   * The line breakpoint manager built here is shared by the line breakpoint handler and by the
   * suspend logic, which uses it to look up hit breakpoints and to clear run-to-cursor
   * breakpoints.
   */
  public V8DebugProcess(XDebugSession session, DebuggableFileFinder finder, @NotNull C connection, @Nullable ExecutionResult executionResult) {
    super(session, finder, executionResult, requireConnection(connection));

    connection.addDebugListener(new ChromeDebugEventListenerImpl(), this);

    lineBreakpointManager = new ChromeLineBreakpointManager(this);
    lineBreakpointHandler = new LineBreakpointHandler(this, lineBreakpointManager);
    exceptionBreakpointHandler = new ChromeExceptionBreakpointHandler(this);
    breakpointHandlers = new XBreakpointHandler[]{lineBreakpointHandler, exceptionBreakpointHandler};

    smartStepIntoHandler = new ChromeSmartStepIntoHandler(this);
    markerProvider = new V8ValueMarkerProvider();

    // Enables the IDE pause action, which startPausing serves.
    session.setPauseActionSupported(true);
  }

  private static <T> T requireConnection(T connection) {
    if (connection == null) {
      throw new IllegalArgumentException("Argument 2 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.<init> must not be null");
    }

    return connection;
  }

  @NotNull
  @Override
  public C getConnection() {
    C connection = super.getConnection();
    if (connection == null) {
      throw new IllegalStateException("@NotNull method com/intellij/chromeConnector/debugger/V8DebugProcess.getConnection must not return null");
    }
    else {
      return connection;
    }
  }

  public void forEachScript(TObjectProcedure<ScriptInfo> procedure) {
    idToScriptInfo.forEachValue(procedure);
  }

  @Override
  public void startStepOver() {
    doContinue(DebugContext.StepAction.OVER);
  }

  @Override
  public void startStepInto() {
    doContinue(DebugContext.StepAction.IN);
  }

  @Override
  public void startStepOut() {
    doContinue(DebugContext.StepAction.OUT);
  }

  /**
   * Removes all line breakpoints first, then detaches; super.stop runs only from the callback,
   * once the connection has finished detaching and closing.
   */
  @Override
  public void stop() {
    ((ChromeLineBreakpointManager)lineBreakpointHandler.getManager()).removeAllBreakpoints();
    ((V8Connection)connection).detachAndClose(new Runnable() {
      @Override
      public void run() {
        V8DebugProcess.this.doStop();
      }
    });
  }

  private void doStop() {
    super.stop();
  }

  @Override
  public void resume() {
    doContinue(DebugContext.StepAction.CONTINUE);
  }

  /**
   * Queues a request that asks the VM to suspend; success does nothing here, and a failure's
   * message is reported to the session as an error.
   */
  @Override
  public void startPausing() {
    ((V8Connection)connection).queueRequest(new Runnable() {
      @Override
      public void run() {
        getConnection().getJavascriptVm().suspend(new JavascriptVm.SuspendCallback() {
          @Override
          public void success() {
          }

          @Override
          public void failure(Exception reason) {
            getSession().reportError(reason.getMessage());
          }
        });
      }
    });
  }

  public V8ValueMarkerProvider getMarkerProvider() {
    return markerProvider;
  }

  public XSmartStepIntoHandler<?> getSmartStepIntoHandler() {
    return smartStepIntoHandler;
  }

  /**
   * Records the action before queueing, so a later repeatLastStepAction replays this exact step or
   * resume.
   */
  private void doContinue(DebugContext.StepAction stepAction) {
    lastStepAction = stepAction;
    ((V8Connection)connection).queueSuspendedRequest(new ContinueExecutionRequest(stepAction, getSession()));
  }

  @Nullable
  public SourceInfo getSourceInfo(@NotNull CallFrame frame) {
    if (frame == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.getSourceInfo must not be null");
    }
    else {
      return getSourceInfo(frame.getScript(), frame.getFunctionName(), frame.getStatementStartPosition());
    }
  }

  /**
   * Returns null when the script is null or has no entry in idToScriptInfo, so frames in nameless
   * scripts, which the listener never registers, get no source info.
   */
  @Nullable
  public SourceInfo getSourceInfo(@Nullable Script script, @Nullable String functionName, TextStreamPosition statementStartPosition) {
    ScriptInfo info = script == null ? null : idToScriptInfo.get(script.getId());
    return info == null ? null : getSourceInfo(functionName, info, statementStartPosition.getLine(), statementStartPosition.getColumn());
  }

  /**
   * Hides unreadable variables and the marker container property that V8ValueMarkerProvider
   * installs on window; function values show only when the debugger settings allow it, and every
   * other value is visible.
   */
  public boolean isVisible(JsVariable variable) {
    if (!variable.isReadable()) {
      return false;
    }
    if (variable.getName().equals(V8ValueMarkerProvider.MARKED_OBJECTS_PROPERTY)) {
      return false;
    }
    JsValue.Type type = variable.getValue().getType();
    if (type == JsValue.Type.TYPE_FUNCTION) {
      JSDebuggerSettings.JSDebuggerSettingsState settings = JSDebuggerSettings.getInstance().getState();
      return settings.isShowFunctions();
    }
    return true;
  }

  /**
   * Used when a suspend must not stop the session; before any step or resume has been issued, it
   * resumes with CONTINUE.
   */
  private void repeatLastStepAction() {
    doContinue(lastStepAction != null ? lastStepAction : DebugContext.StepAction.CONTINUE);
  }

  /**
   * Remembers the target name and steps in; processStepIntoFunction then steps out and back in
   * until the top frame carries that function name.
   */
  public void startStepIntoFunction(@NotNull String name) {
    if (name == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.startStepIntoFunction must not be null");
    }
    else {
      expectedFunctionName = name;
      doContinue(DebugContext.StepAction.IN);
    }
  }

  /**
   * Returns true when the suspend may be shown. Example with target a on the line a(b()): stepping
   * in first enters b, the name does not match, so repeatStepInto is set and the VM steps OUT.
   * That next suspend sees the flag, clears it and steps IN again, now reaching a, where the name
   * matches. The target is cleared and true is returned. A null top frame also counts as a
   * mismatch.
   */
  private boolean processStepIntoFunction(@Nullable ChromeStackFrame topFrame) {
    if (repeatStepInto.getAndSet(false)) {
      doContinue(DebugContext.StepAction.IN);
      return false;
    }
    else {
      String functionName = this.expectedFunctionName;
      if (functionName != null) {
        if (topFrame == null || !functionName.equals(topFrame.getCallFrame().getFunctionName())) {
          repeatStepInto.set(true);
          doContinue(DebugContext.StepAction.OUT);
          return false;
        }

        this.expectedFunctionName = null;
      }

      return true;
    }
  }

  public XValueMarkerProvider<?, ?> createValueMarkerProvider() {
    return markerProvider;
  }

  /**
   * Hook for subclasses. Null means no synthetic suspend; a Ref holding null makes the stop resume
   * silently; a Ref holding a breakpoint makes the stop report that breakpoint. Here it always
   * returns null, and it is only called for a NORMAL stop with a known script.
   */
  protected Ref<XLineBreakpoint<XBreakpointProperties>> getSyntheticSuspend(@NotNull DebugContext context, @NotNull CallFrame topFrame, @NotNull Script script) {
    if (context == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.getSyntheticSuspend must not be null");
    }
    else if (topFrame == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.getSyntheticSuspend must not be null");
    }
    else if (script == null) {
      throw new IllegalArgumentException("Argument 2 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess.getSyntheticSuspend must not be null");
    }
    else {
      return null;
    }
  }

  /**
   * An id already present fails the assertion, though put has already replaced the old entry; a
   * script carrying a source map also triggers sourceMapUpdated.
   */
  protected void addScript(Object id, ScriptInfo info) {
    ScriptInfo prevValue = idToScriptInfo.put(id, info);
    LOG.assertTrue(prevValue == null);
    scriptManager.addScript(info);
    if (info.getSourceMap() != null) {
      sourceMapUpdated();
    }
  }

  /**
   * Empties both the id map and the script manager so they stay in step.
   */
  protected void clearScripts() {
    idToScriptInfo.clear();
    scriptManager.clear();
  }

  protected class ChromeDebugEventListenerImpl extends ChromeDebugEventAdapter {
    @Override
    public void scriptLoaded(Script newScript) {
      // Scripts without a name are never registered, so getSourceInfo returns null for their
      // frames.
      String name = newScript.getName();
      if (name != null) {
        addScript(newScript.getId(), new V8ScriptInfo(newScript));
      }
    }

    @Override
    public void scriptCollected(Script script) {
      // Ids that were never registered, such as those of nameless scripts, are ignored.
      ScriptInfo scriptInfo = idToScriptInfo.remove(script.getId());
      if (scriptInfo != null) {
        scriptManager.removeScript(scriptInfo);
      }
    }

    /**
     * Handles a VM stop inside a queued suspended request, in this order. A synthetic suspend
     * holding null resumes. A pending smart step into may step on instead. A stop in a native
     * script repeats the last step. Otherwise the matching breakpoint, or the plain position, is
     * reported.
     */
    @Override
    public void suspended(DebugContext context) {
      ((V8Connection)connection).queueSuspendedRequest(new SuspendedChromeRequest() {
        @Override
        public void process(@NotNull DebugContext context, @NotNull JavascriptVm vm) {
          if (context == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess$ChromeDebugEventListenerImpl$1.process must not be null");
          }
          else if (vm == null) {
            throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8DebugProcess$ChromeDebugEventListenerImpl$1.process must not be null");
          }
          else {
            ChromeSuspendContext suspendContext = new ChromeSuspendContext(V8DebugProcess.this, context);
            ChromeStackFrame topFrame = suspendContext.getActiveExecutionStack().getTopFrame();
            Script script = topFrame == null ? null : topFrame.getCallFrame().getScript();
            // Synthetic suspends are looked up only for a NORMAL stop with a known script; an
            // exception stop, or a stop with no script, leaves the Ref null.
            Ref<XLineBreakpoint<XBreakpointProperties>> syntheticBreakpointRef =
              script == null || context.getState() != DebugContext.State.NORMAL ? null : getSyntheticSuspend(context, topFrame.getCallFrame(), script);
            if (syntheticBreakpointRef != null && syntheticBreakpointRef.isNull()) {
              doContinue(DebugContext.StepAction.CONTINUE);
            }
            else if (!processStepIntoFunction(topFrame)) {
              return;
            }
            else if (script != null && script.getType() == Script.Type.NATIVE) {
              repeatLastStepAction();
            }
            else {
              XBreakpoint<?> breakpoint;
              if (syntheticBreakpointRef != null && !syntheticBreakpointRef.isNull()) {
                breakpoint = syntheticBreakpointRef.get();
              }
              else if (context.getState() == DebugContext.State.NORMAL) {
                breakpoint = ((ChromeLineBreakpointManager)lineBreakpointHandler.getManager()).findBreakpoint(context.getBreakpointsHit());
              }
              else {
                // Any non-NORMAL stop is treated as an exception; if no exception breakpoint
                // matches its data, execution goes on with the last step action.
                breakpoint = exceptionBreakpointHandler.findBreakpoint(context.getExceptionData());
                if (breakpoint == null) {
                  repeatLastStepAction();
                  return;
                }
              }

              if (breakpoint != null) {
                String logExpression = breakpoint.getLogExpression();
                // The log expression is evaluated synchronously in this suspend context, so its
                // result can be handed to breakpointReached.
                String logResult = logExpression != null ? suspendContext.evaluateLogExpressionSynchronously(logExpression) : null;
                // When breakpointReached returns false, the session did not suspend here, and
                // execution goes on with the last step action.
                boolean suspended = getSession().breakpointReached(breakpoint, logResult, suspendContext);
                if (!suspended) {
                  repeatLastStepAction();
                  return;
                }
              }
              else {
                getSession().positionReached(suspendContext);
              }

              // Run-to-cursor breakpoints are dropped only after a stop that was actually shown.
              lineBreakpointManager.clearRunToCursorBreakpoints();
            }
          }
        }
      });
    }
  }

  /**
   * Returns null for a null or unparsable URL string; otherwise delegates to the Url overload.
   */
  protected SourceMap getSourceMap(@Nullable String sourceMapUrl, String sourceMapData, V8ScriptInfo scriptInfo) {
    if (sourceMapUrl == null) {
      return null;
    }
    else {
      Url url = Urls.parse(sourceMapUrl, false);
      return url != null ? getSourceMap(url, sourceMapData, scriptInfo) : null;
    }
  }

  /**
   * Uses sourceMapData when given; otherwise it loads the map from a file. For local URLs that
   * file is the local path. Otherwise it is a sibling of the script's file named after it plus
   * .map, so app.js gives app.js.map in the same directory. A missing file is logged and gives
   * null, and an IOException is logged as an error and gives null.
   */
  protected SourceMap getSourceMap(@Nullable Url sourceMapUrl, String sourceMapData, V8ScriptInfo scriptInfo) {
    if (sourceMapUrl == null) {
      return null;
    }
    else {
      VirtualFile virtualFile;
      if (sourceMapUrl.isInLocalFileSystem()) {
        virtualFile = LocalFileSystem.getInstance().findFileByPath(sourceMapUrl.getPath());
      }
      else {
        VirtualFile scriptFile = this.findFile(scriptInfo);
        virtualFile = scriptFile == null ? null : scriptFile.getParent().findChild(scriptFile.getName() + ".map");
      }

      try {
        if (sourceMapData == null) {
          if (virtualFile == null) {
            LOG.info("Cannot find source map " + sourceMapUrl);
          }
          else {
            sourceMapData = VfsUtilCore.loadText(virtualFile);
          }
        }

        return sourceMapData == null ? null : SourceMapDecoder.decode(sourceMapUrl, sourceMapData);
      }
      catch (IOException e) {
        LOG.error(e);
        return null;
      }
    }
  }

  /**
   * Adapts a VM Script to ScriptInfo: the URL is the script name, the line range comes from the
   * script, the function name is always null, and the source map stays null until setSourceMap is
   * called.
   */
  public static class V8ScriptInfo extends ScriptInfo {
    public final Script v8Info;
    private SourceMap sourceMap;

    public V8ScriptInfo(Script v8Info) {
      this.v8Info = v8Info;
    }

    @Nullable
    @Override
    public String getUrl() {
      return this.v8Info.getName();
    }

    @Override
    public int getEndLine() {
      return this.v8Info.getEndLine();
    }

    @Nullable
    @Override
    public SourceMap getSourceMap() {
      return sourceMap;
    }

    public void setSourceMap(SourceMap sourceMap) {
      this.sourceMap = sourceMap;
    }

    @Nullable
    @Override
    public String getFunctionName() {
      return null;
    }

    @Override
    public int getStartLine() {
      return this.v8Info.getStartLine();
    }

    public int getStartColumn() {
      return this.v8Info.getStartColumn();
    }
  }
}
