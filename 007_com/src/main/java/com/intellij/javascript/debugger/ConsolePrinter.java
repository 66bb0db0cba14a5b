/*
 * Buffers console messages and prints them in batches to a ConsoleView. add appends to a list
 * guarded by its own monitor and, when no request is pending, asks an Alarm to call run after 300
 * ms, so a burst of messages is printed together. run takes a copy of the list, clears it and
 * prints each item. Group markers change a shared indent level. Other messages print their text,
 * an optional source link and their call frames, with links resolved through the debug process's
 * file finder.
 */
package com.intellij.javascript.debugger;

import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Alarm;
import com.jetbrains.javascript.debugger.Urls;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ConsolePrinter implements Runnable {
  private static final String INDENT = "  ";

  /**
   * Created with the debug process as its parent disposable, so scheduled flushes are tied to that
   * process's lifetime.
   */
  private final Alarm consoleUpdateAlarm;
  private final JSDebugProcess debugProcess;
  private final ConsoleView consoleView;
  /**
   * Pending messages not yet printed; add, repeatLast and run touch it only while holding its
   * monitor.
   */
  private final List<ConsoleMessage> messages = new ArrayList<>();
  /**
   * Current group nesting depth, raised by start markers and lowered by end markers in printGroup,
   * and never left below zero.
   */
  private int indentLevel;

  public ConsolePrinter(JSDebugProcess debugProcess, ConsoleView consoleView) {
    this.debugProcess = debugProcess;
    this.consoleView = consoleView;
    consoleUpdateAlarm = new Alarm(debugProcess);
  }

  public enum ConsoleMessageType {
    ERROR(2),
    WARNING(1),
    INFO(0),
    ;

    private final int id;

    ConsoleMessageType(int i) {
      id = i;
    }

    /**
     * Linear search by numeric id; an id with no matching constant, such as 3, yields null.
     */
    @Nullable
    public static ConsoleMessageType find(int type) {
      for (ConsoleMessageType t : values()) {
        if (t.id == type) {
          return t;
        }
      }
      return null;
    }
  }

  public static class CallFrame {
    public String url;
    public String functionName;
    public int line;
    public int column;

    public CallFrame(String url, int line, int column, String functionName) {
      this.url = url;
      this.line = line;
      this.column = column;
      this.functionName = functionName;
    }

    public String getUrl() {
      return url;
    }

    public int getLine() {
      return line;
    }

    public String getFunctionName() {
      return functionName;
    }

    public int getColumn() {
      return column;
    }
  }

  public interface ConsoleMessage {
    String getText();

    ConsoleMessageType getType();

    @Nullable
    String getUrl();

    int getLine();

    @Nullable
    List<CallFrame> getCallFrames();
  }

  public static class ConsoleMessageImpl implements ConsoleMessage {
    public String text;
    public ConsoleMessageType type;
    public String url;
    public int line;

    public @Nullable List<CallFrame> callFrames;

    @Override
    public @Nullable List<CallFrame> getCallFrames() {
      return callFrames;
    }

    @Override
    public String getText() {
      return text;
    }

    @Override
    public ConsoleMessageType getType() {
      return type;
    }

    @Override
    public String getUrl() {
      return url;
    }

    @Override
    public int getLine() {
      return line;
    }
  }

  /**
   * Marks the start (ended false) or end (ended true) of a nested group; run sends it to
   * printGroup and never calls getText, which throws.
   */
  public static class ConsoleMessageGroup implements ConsoleMessage {
    private final List<String> parameters;
    private final boolean ended;

    public ConsoleMessageGroup(List<String> parameters, boolean ended) {
      this.parameters = parameters;
      this.ended = ended;
    }

    @Override
    public String getText() {
      throw new UnsupportedOperationException();
    }

    @Override
    public ConsoleMessageType getType() {
      return ConsoleMessageType.INFO;
    }

    @Override
    public @Nullable String getUrl() {
      return null;
    }

    @Override
    public int getLine() {
      return -1;
    }

    @Override
    public @Nullable List<CallFrame> getCallFrames() {
      return null;
    }
  }

  public void add(ConsoleMessage message) {
    synchronized (messages) {
      messages.add(message);
    }

    // A flush already pending will pick this message up too, so only the first add of a batch
    // schedules one.
    if (consoleUpdateAlarm.getActiveRequestCount() == 0) {
      consoleUpdateAlarm.addRequest(this, 300, ModalityState.stateForComponent(consoleView.getComponent()));
    }
  }

  /**
   * Queues the last pending message a second time; if the buffer is empty nothing happens. No
   * flush is scheduled here, so the copy is printed by the next run that add triggers.
   */
  public void repeatLast() {
    synchronized (messages) {
      int size = messages.size() - 1;
      if (size > -1) {
        messages.add(messages.get(size));
      }
    }
  }

  @Override
  public void run() {
    ConsoleMessage[] items;
    synchronized (messages) {
      if (messages.isEmpty()) {
        return;
      }

      // Copy and clear under the lock, then print outside it, so add is not held up while the
      // console is written.
      items = messages.toArray(new ConsoleMessage[messages.size()]);
      messages.clear();
    }

    for (ConsoleMessage message : items) {
      // Prints one indent per level: for level 2 the test passes with l at 2 and 1 and stops at 0.
      for (int l = indentLevel; l != 0 && l-- > 0; ) {
        printIndent();
      }

      // The indent for this line is printed before printGroup changes the level, so a start marker
      // sits at the outer level and an end marker at the inner one.
      if (message instanceof ConsoleMessageGroup) {
        printGroup((ConsoleMessageGroup)message);
      }
      else {
        // Only ERROR goes to error output; WARNING and INFO print as normal output, and the call
        // frames reuse the same style.
        ConsoleViewContentType type = message.getType() == ConsoleMessageType.ERROR ? ConsoleViewContentType.ERROR_OUTPUT : ConsoleViewContentType.NORMAL_OUTPUT;
        consoleView.print(message.getText(), type);
        printUrl(message);
        printSystem("\n");
        printStackTrace(message, type);
      }
    }
  }

  /**
   * Each frame gets one indent regardless of indentLevel, then the function name and a
   * tab-separated link to its location; a null frame list prints nothing.
   */
  private void printStackTrace(ConsoleMessage message, final ConsoleViewContentType type) {
    List<CallFrame> stackTrace = message.getCallFrames();
    if (stackTrace == null) {
      return;
    }
    for (CallFrame callFrame : stackTrace) {
      printIndent();
      consoleView.print(callFrame.getFunctionName(), type);
      printFileLink(callFrame.getUrl(), callFrame.getLine(), callFrame.getColumn());
      printSystem("\n");
    }
  }

  private void printIndent() {
    consoleView.print(INDENT, ConsoleViewContentType.SYSTEM_OUTPUT);
  }

  private void printGroup(ConsoleMessageGroup message) {
    if (message.ended) {
      // An end marker with no matching start would go below zero, so the level is clamped at zero.
      indentLevel--;
      if (indentLevel < 0) {
        indentLevel = 0;
      }
    }
    else {
      indentLevel++;
    }

    consoleView.print(message.ended ? "<" : ">", ConsoleViewContentType.SYSTEM_OUTPUT);
    for (String parameter : message.parameters) {
      printSystem(" ");
      printSystem(parameter);
    }
    printSystem("\n");
  }

  private void printSystem(String text) {
    consoleView.print(text, ConsoleViewContentType.SYSTEM_OUTPUT);
  }

  private void printUrl(ConsoleMessage message) {
    String url = message.getUrl();
    if (url != null) {
      printFileLink(url, message.getLine(), 0);
    }
  }

  /**
   * An unresolved url prints as plain text url:line; a resolved file prints as a hyperlink that
   * opens it at the given line and column.
   */
  private void printFileLink(String url, int line, int column) {
    Project project = debugProcess.getSession().getProject();
    VirtualFile file = debugProcess.getFinder().findFile(Urls.newFromEncoded(url), url, project);
    printSystem("\t");
    if (file == null) {
      printSystem(getLinkText(url, line));
    }
    else {
      String path;
      if (file.getFileSystem() instanceof LocalFileSystem) {
        path = file.getPath();
        String basePath = project.getBasePath();
        // show paths inside the project relative to its base directory
        if (basePath != null && path.length() > basePath.length() && path.startsWith(basePath) && path.charAt(basePath.length()) == '/') {
          // With base /work/app, /work/app/src/a.js becomes src/a.js; the slash check keeps
          // /work/app2/a.js whole instead of cutting it to 2/a.js.
          path = path.substring(basePath.length() + 1);
        }
      }
      else {
        // Files outside the local file system show their presentable url unchanged.
        path = file.getPresentableUrl();
      }

      consoleView.printHyperlink(getLinkText(path, line), new OpenFileHyperlinkInfo(project, file, line, column));
    }
  }

  private static String getLinkText(String url, int line) {
    return url + ':' + (line + 1);
  }
}
