/*
 * Recognizes a native executable and debugs it through the native debug process instead of a run
 * configuration. isProgram lets a caller tell such a file apart; debug then ties the debugger
 * manager to the host's output and project state, starts one session whose process is built from
 * the program's path, and blocks until that session stops.
 */
package start;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.intellij.xdebugger.impl.XDebuggerManagerImpl;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * --debug PROGRAM, where PROGRAM is a native executable: no run configuration of the parts runs one (the RubyMotion
 * plug-in that launches its native applications is not here), so the start plays its part and hands the program to
 * part 005's native debug session, which runs it under GDB; the session's events are printed as for --debug FILE.
 */
final class NativeDebug {
  /**
   * Every file isProgram accepts must begin with these four bytes.
   */
  private static final byte[] ELF = {0x7f, 'E', 'L', 'F'};

  private NativeDebug() {
  }

  /** Whether the file is an executable program of this machine. */
  static boolean isProgram(String path) {
    File file = new File(path);
    // A directory or a file without the execute bit is rejected before the file is opened.
    if (!file.isFile() || !file.canExecute()) return false;
    byte[] head = new byte[4];
    try (InputStream in = new FileInputStream(file)) {
      // A file shorter than four bytes yields fewer and is rejected; any read failure also gives
      // false.
      return in.read(head) == 4 && Arrays.equals(head, ELF);
    }
    catch (IOException e) {
      return false;
    }
  }

  static int debug(Host host, String path, long quietMillis, long timeoutMillis) throws Exception {
    XDebuggerManagerImpl manager = (XDebuggerManagerImpl)XDebuggerManager.getInstance(host.getProject());
    // Output and saved project state go to the manager before the session starts, so its events
    // reach the host's stream.
    manager.setOut(host.getOut());
    host.loadProjectState(manager);
    final AppRunParameters parameters = new AppRunParameters();
    File program = new File(path).getAbsoluteFile();
    parameters.setExecutable(program.getPath());
    // The program runs from its own directory, taken from the absolute path, so a bare name still
    // has a parent.
    parameters.setWorkingDirectory(program.getParent());
    host.getOut().println("-- debug native " + program.getName());
    try {
      // The starter runs when the manager opens the session and starts the process inside it, so a
      // start failure lands in the catch below and ends with exit 1.
      manager.startSessionAndShowTab(program.getName(), null, null, false, new XDebugProcessStarter() {
        @Override
        public XDebugProcess start(XDebugSession session) throws ExecutionException {
          OCDebugProcess process = new OCDebugProcess(session, parameters);
          process.start();
          return process;
        }
      });
    }
    catch (Exception e) {
      host.getOut().println("the debugger did not start: " + e);
      return 1;
    }
    XDebugSessionImpl session = manager.getCurrentSession();
    // Only the current session is awaited; the result is 0 whenever the debugger started, whatever
    // the program itself returned.
    if (session != null) session.awaitStop(quietMillis, timeoutMillis);
    return 0;
  }
}
