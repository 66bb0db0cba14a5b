/*
 * Debug process for one Firefox page. All handlers for unsolicited responses are registered in the
 * constructor, and each user action is sent as a single command. Reported scripts are kept by tag
 * in a map guarded by its own lock, and every change is mirrored into the shared script manager.
 * Suspended responses become session stops, log messages go to the console once
 * `sessionInitialized` has set up a printer, and location changes update the current URL.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.execution.ExecutionResult;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.LocationChangedResponse;
import com.intellij.firefoxConnector.commands.responses.LogMessageResponse;
import com.intellij.firefoxConnector.commands.responses.OpenSourceResponse;
import com.intellij.firefoxConnector.commands.responses.ScriptCreatedResponse;
import com.intellij.firefoxConnector.commands.responses.ScriptDestroyedResponse;
import com.intellij.firefoxConnector.commands.responses.SuspendedResponse;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.firefoxConnector.debugger.frame.FirefoxSuspendContext;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.javascript.debugger.scripts.ScriptInfo;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.frame.XValueMarkerProvider;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;
import com.jetbrains.javascript.debugger.LineBreakpointHandler;
import com.jetbrains.javascript.debugger.SourceInfo;
import com.jetbrains.javascript.debugger.Urls;
import com.jetbrains.javascript.debugger.sourcemap.SourceMap;

import gnu.trove.TLongObjectHashMap;
import gnu.trove.TObjectProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Debug process for a page in Firefox, driven through the connector extension. Scripts are known
 * by the tags Firefox gives them; stops arrive as suspended and breakpoint-reached responses.
 */
public class FirefoxDebugProcess extends JSDebugProcess<FirefoxConnection> {
  @Nullable private final String initialUrl;
  private final boolean openUrlOnStart;
  /**
   * Every access is inside `synchronized (tagToScript)`, because the response handlers update it
   * while the UI reads it.
   */
  private final TLongObjectHashMap<FirefoxScriptInfo> tagToScript = new TLongObjectHashMap<FirefoxScriptInfo>();
  private final FirefoxSmartStepIntoHandler smartStepIntoHandler;
  private final FirefoxValueMarkerProvider markerProvider = new FirefoxValueMarkerProvider();
  /**
   * Volatile because the location handler writes it from the connection's thread while others read
   * it.
   */
  private volatile String currentUrl;
  /**
   * Stays null until `sessionInitialized`, and also when the console is not a ConsoleView; log
   * messages received in either case are dropped.
   */
  private ConsolePrinter consolePrinter;

  /**
   * @param openUrlOnStart whether Firefox is told to open the URL once the session has started
   */
  public FirefoxDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder finder, @NotNull FirefoxConnection connection,
                             @Nullable String initialUrl, boolean openUrlOnStart, @Nullable ExecutionResult executionResult) {
    super(session, finder, executionResult, connection);
    this.initialUrl = initialUrl;
    this.openUrlOnStart = openUrlOnStart;
    currentUrl = initialUrl;

    lineBreakpointHandler = new LineBreakpointHandler(this, new FirefoxLineBreakpointManager(this));
    // Line and exception breakpoints both go through this process; only the line handler is also
    // kept in `lineBreakpointHandler`.
    breakpointHandlers = new XBreakpointHandler[]{lineBreakpointHandler, new FirefoxExceptionBreakpointHandler(this)};
    smartStepIntoHandler = new FirefoxSmartStepIntoHandler(this);

    // Handlers are registered before the session starts, so responses arriving at any point
    // afterwards have somewhere to go.
    connection.registerHandler(SuspendedResponse.class, new FirefoxResponseHandler<SuspendedResponse>() {
      @Override
      public void processResponse(SuspendedResponse response) {
        // -1 is passed as the column, since the suspended response carries no column.
        SourceInfo sourceInfo = getSourceInfo(response.getScriptTag(), response.getFunctionName(), response.getLine(), -1);
        FirefoxStackFrame topFrame = FirefoxStackFrame.createTopFrame(FirefoxDebugProcess.this, sourceInfo, response);
        // `positionReached` stops without a breakpoint, unlike the breakpoint handlers, which
        // report through `breakpointReached`.
        getSession().positionReached(new FirefoxSuspendContext(topFrame, FirefoxDebugProcess.this));
      }
    });
    connection.registerHandler(ScriptCreatedResponse.class, new FirefoxResponseHandler<ScriptCreatedResponse>() {
      @Override
      public void processResponse(ScriptCreatedResponse response) {
        FirefoxScriptInfo info = new FirefoxScriptInfo(response);
        FirefoxScriptInfo old;
        synchronized (tagToScript) {
          // A new script with a tag already in use replaces the old entry.
          old = tagToScript.put(response.getTag(), info);
        }
        if (old != null) {
          // The replaced script is removed from the manager before the new one is added, so only
          // one script per tag is listed.
          scriptManager.removeScript(old);
        }
        scriptManager.addScript(info);
      }
    });
    connection.registerHandler(ScriptDestroyedResponse.class, new FirefoxResponseHandler<ScriptDestroyedResponse>() {
      @Override
      public void processResponse(ScriptDestroyedResponse response) {
        FirefoxScriptInfo info;
        synchronized (tagToScript) {
          info = tagToScript.remove(response.getTag());
        }
        // An unknown tag changes nothing.
        if (info != null) {
          scriptManager.removeScript(info);
        }
      }
    });
    connection.registerHandler(LogMessageResponse.class, new FirefoxResponseHandler<LogMessageResponse>() {
      @Override
      public void processResponse(LogMessageResponse response) {
        if (consolePrinter != null) {
          consolePrinter.add(response);
        }
      }
    });
    connection.registerHandler(LocationChangedResponse.class, new FirefoxResponseHandler<LocationChangedResponse>() {
      @Override
      public void processResponse(LocationChangedResponse response) {
        currentUrl = response.getUrl();
      }
    });
    connection.registerHandler(OpenSourceResponse.class, new FirefoxResponseHandler<OpenSourceResponse>() {
      @Override
      public void processResponse(OpenSourceResponse response) {
        String url = response.getUrl();
        // -1 for line and column opens the file without moving to a position.
        openSourceFile(Urls.newFromEncoded(url), url, -1, -1);
      }
    });
  }

  @Override
  public void sessionInitialized() {
    super.sessionInitialized();
    // The run content descriptor may be absent, and in that case there is no console.
    ExecutionConsole console = getSession().getRunContentDescriptor() == null ? null : getSession().getRunContentDescriptor().getExecutionConsole();
    if (console instanceof ConsoleView) {
      consolePrinter = new ConsolePrinter(this, (ConsoleView)console);
    }
    // The URL is only opened when the constructor was asked to open it and a URL was given.
    if (openUrlOnStart && initialUrl != null) {
      getConnection().sendCommand(Commands.openUrl(initialUrl));
    }
  }

  /**
   * Where the script with the tag stands in the project; null for an unknown script.
   */
  @Nullable
  public SourceInfo getSourceInfo(long scriptTag, @Nullable String functionName, int line, int column) {
    FirefoxScriptInfo info;
    synchronized (tagToScript) {
      info = tagToScript.get(scriptTag);
    }
    // An unknown tag gives null rather than a position.
    return info == null ? null : getSourceInfo(functionName, info, line, column);
  }

  @Override
  public void forEachScript(TObjectProcedure<ScriptInfo> procedure) {
    // The scripts are copied under the lock so that the caller's procedure runs without holding
    // it.
    final java.util.List<FirefoxScriptInfo> infos = new java.util.ArrayList<FirefoxScriptInfo>();
    synchronized (tagToScript) {
      tagToScript.forEachValue(new TObjectProcedure<FirefoxScriptInfo>() {
        @Override
        public boolean execute(FirefoxScriptInfo info) {
          // `add` on an ArrayList always returns true, so every script is copied.
          return infos.add(info);
        }
      });
    }
    for (FirefoxScriptInfo info : infos) {
      // The procedure returning false stops the walk early, as TObjectProcedure requires.
      if (!procedure.execute(info)) {
        return;
      }
    }
  }

  @Override
  public String getBrowserName() {
    return "Firefox";
  }

  @Nullable
  @Override
  public String getCurrentLocationUrl() {
    return currentUrl;
  }

  @Override
  public boolean canOpenUrl() {
    return true;
  }

  @Override
  public void openUrlInBrowser(@NotNull String url) {
    getConnection().sendCommand(Commands.openUrl(url));
  }

  @Override
  public XSmartStepIntoHandler<?> getSmartStepIntoHandler() {
    return smartStepIntoHandler;
  }

  @Override
  public XValueMarkerProvider<?, ?> createValueMarkerProvider() {
    return markerProvider;
  }

  @Override
  public void startStepOver() {
    getConnection().sendCommand(Commands.stepOver());
  }

  @Override
  public void startStepInto() {
    getConnection().sendCommand(Commands.stepInto());
  }

  @Override
  public void startStepOut() {
    getConnection().sendCommand(Commands.stepOut());
  }

  @Override
  public void resume() {
    getConnection().sendCommand(Commands.resume());
  }

  @Override
  public void startPausing() {
    getConnection().sendCommand(Commands.suspend());
  }

  /** The connection is asked to disconnect before the process goes away. */
  @Override
  public void stop() {
    // The connection is closed before the base class stops the process.
    getConnection().disconnect();
    super.stop();
  }

  /**
   * A script Firefox reported, with the line span it covers. Firefox reports scripts without
   * source maps.
   */
  private static class FirefoxScriptInfo extends ScriptInfo {
    /**
     * Every property is read from the creation response, which is kept as is.
     */
    private final ScriptCreatedResponse response;

    FirefoxScriptInfo(ScriptCreatedResponse response) {
      this.response = response;
    }

    @Nullable
    @Override
    public SourceMap getSourceMap() {
      return null;
    }

    @Override
    public String getUrl() {
      return response.getUrl();
    }

    @Nullable
    @Override
    public String getFunctionName() {
      return response.getFunctionName();
    }

    @Override
    public int getStartLine() {
      return response.getStartLine();
    }

    @Override
    public int getStartColumn() {
      // Always 0, since the response carries no start column.
      return 0;
    }

    @Override
    public int getEndLine() {
      return response.getEndLine();
    }
  }
}
