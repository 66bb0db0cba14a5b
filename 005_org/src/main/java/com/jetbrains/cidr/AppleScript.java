/*
 * Runs AppleScript source through either a javax.script engine named AppleScript or the osascript
 * executable, and every public helper builds script text and passes it to execute. tell wraps a
 * command in a tell-application block, and tellWhenRunning does the same once the target process
 * appears. kill force-kills the processes found by a shell pipeline.
 */
package com.jetbrains.cidr;

import com.intellij.execution.util.ExecUtil;

import java.io.IOException;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class AppleScript {
  private AppleScript() {
  }

  /**
   * A null class loader limits engine lookup to the engines bundled with the platform.
   */
  private static final ScriptEngineManager scriptEngineManager = new ScriptEngineManager(null);

  public static void execute(String script, boolean tryEmbeddedEngine) throws ScriptException {
    if (tryEmbeddedEngine) {
      ScriptEngine engine = scriptEngineManager.getEngineByName("AppleScript"); //NON-NLS
      if (engine == null) throw new ScriptException("Cannot find AppleScript engine"); 
      engine.eval(script);
    } else {
      try {
        // The process is started but not waited on, so errors raised by the script go unreported;
        // only a failure to launch surfaces, wrapped as ScriptException.
        Runtime.getRuntime().exec(new String[]{ExecUtil.getOsascriptPath(), "-e", script});
      } catch (IOException e) {
        throw new ScriptException(e);
      }
    }
  }

  public static void tell(String app, String text, boolean tryEmbeddedEngine) throws ScriptException {
    execute("tell application \"" + app + "\"\n" +
            " " + text + '\n' +
            "end tell", tryEmbeddedEngine);
  }

  /**
   * The argument order is text then app, the reverse of tell. The generated loop asks System
   * Events for a process of that name up to 50 times, 0.1 seconds apart, so it gives up silently
   * after about five seconds.
   */
  public static void tellWhenRunning(String text, String app, boolean tryEmbeddedEngine) throws ScriptException {
    execute("set i to 0\n" +
            "repeat\n" +
            " if isRunning(\"" + app +"\") then\n" +
            "  tell application \"" + app + "\"\n" +
            "   " + text + '\n' +
            "  end tell\n" +
            "  exit repeat\n" +
            " end if\n" +
            " set i to (i + 1)\n" +
            " if i = 50 then exit repeat\n" +
            " delay 0.1\n" +
            "end repeat\n" +
            "on isRunning(appName)\n" +
            "  tell application \"System Events\" to set appNameIsRunning to exists (processes where name is appName)\n" +
            "  return appNameIsRunning\n" +
            "end isRunning",
            tryEmbeddedEngine);
  }

  public static void kill(String name, boolean tryEmbeddedEngine) throws ScriptException {
    // Text item delimiters are a global AppleScript setting, so the helper saves them before the
    // split and restores them after it.
    final String splitStringScript =
            "to splitString(aString, delimiter)\n" +
            " set retVal to {}\n" +
            " set prevDelimiter to AppleScript's text item delimiters\n" +
            " set AppleScript's text item delimiters to {delimiter}\n" +
            " set retVal to every text item of aString\n" +
            " set AppleScript's text item delimiters to prevDelimiter\n" +
            " return retVal\n" +
            "end splitString\n";
    execute(splitStringScript +
            "set appName to \"" + name + "\"\n" +
            "set pidsString to (do shell script \"ps ax | grep \" & (quoted form of appName) & \" | grep -v grep | awk '{print $1}'\")\n" +
            "set pids to splitString(pidsString, \"\\r\")\n" +
            repeatWith("pids", "each",
                       "if each is not \"\" then \n" +
                       "try\n" +
                       "do shell script (\"kill -9 \" & each)\n" +
                       "end try\n" +
                       "end if"),
            tryEmbeddedEngine
    );

  }

  /**
   * Builds an AppleScript repeat-with-in loop that runs action once for each item of the named
   * list variable.
   */
  private static String repeatWith(String list, String item, String action) {
    return "repeat with " + item + " in " + list + '\n' +
           " " + action + '\n' +
           "end repeat\n";
  }

  /**
   * Manual entry point that exercises kill through the osascript path.
   */
  public static void main(String[] args) throws ScriptException {
    kill("iPhone Simulator", false);
  }
}
