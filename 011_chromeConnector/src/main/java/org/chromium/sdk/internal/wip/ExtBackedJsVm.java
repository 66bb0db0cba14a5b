package org.chromium.sdk.internal.wip;

import com.intellij.chromeConnector.debugger.V8DebugProcess;
import com.intellij.javascript.debugger.scripts.ScriptInfo;

import gnu.trove.THashMap;

import java.io.IOException;

import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.Script;
import org.chromium.sdk.TabDebugEventListener;
import org.chromium.sdk.internal.websocket.WsConnection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The VM of a Chrome tab whose WebKit protocol messages travel through the extension's socket:
 * the SDK's protocol back end of a tab ({@link WipTabVm}) on that socket.
 */
public class ExtBackedJsVm {
  private final WipTabVm vm;

  public ExtBackedJsVm(@NotNull WsConnection connection, @NotNull TabDebugEventListener tabListener) throws IOException {
    // Building the WipTabVm may throw IOException, and the exception leaves this constructor with
    // no wrapper created.
    vm = new WipTabVm(connection, tabListener);
  }

  @Nullable
  public JavascriptVm getJavascriptVm() {
    // Always returns the WipTabVm made in the constructor, because the final field is set there
    // and nowhere else.
    return vm;
  }

  /**
   * Script info for a script the tab reported as parsed. The id must be new: a script id is
   * reported once per load.
   */
  @NotNull
  public V8DebugProcess.V8ScriptInfo createScriptInfo(@NotNull final String scriptId, final String url, final int startLine,
                                                     final int startColumn, @NotNull THashMap<Object, ScriptInfo> idToScriptInfo) {
    // The map is only read here; adding the new info to it is left to the caller. The check runs
    // only when assertions are enabled.
    assert !idToScriptInfo.containsKey(scriptId) : "script " + scriptId + " is already known";
    Script script = new Script() {
      @Override
      public Type getType() {
        return Type.NORMAL;
      }

      @Override
      public String getName() {
        return url;
      }

      @Override
      public Object getId() {
        return scriptId;
      }

      @Override
      public int getStartLine() {
        return startLine;
      }

      @Override
      public int getStartColumn() {
        return startColumn;
      }

      @Override
      public int getEndLine() {
        // The end line repeats the start line, so the script is reported as spanning only its
        // first line.
        return startLine;
      }

      @Override
      public String getSource() {
        // No source text is held; the script carries only its id, URL and position.
        return null;
      }
    };
    // The VM learns of the script before its info is handed out.
    vm.addScript(script);
    return new V8DebugProcess.V8ScriptInfo(script);
  }
}
