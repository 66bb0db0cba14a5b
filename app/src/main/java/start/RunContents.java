/*
 * Reports the runs an action started. count is taken before the action, and show then lists only
 * the descriptors past that count. For each run with an OS process, the console input is written
 * and its standard input closed. The process is then waited for at most a minute, and afterwards
 * its output and exit code are printed.
 */
package start;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's run tool window for --action: each run an action started (a console, a task) is shown; the console input
 * given after the action's FILE is typed into its process line by line, then its input ends, and what it prints is
 * printed until it ends (a run still going after a minute is stopped); a run whose process the action started telling
 * its listeners about shows what its console got.
 */
final class RunContents {
  private static final long TIMEOUT_SECONDS = 60;

  private RunContents() {
  }

  static int count(Host host) {
    return ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors().size();
  }

  /** Shows the runs started since there were FROM of them. */
  static void show(Host host, int from, List<String> input) throws Exception {
    List<RunContentDescriptor> runs = ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    // from must not exceed the current number of descriptors, so it has to come from count on the
    // same project.
    for (RunContentDescriptor run : runs.subList(from, runs.size())) {
      host.getOut().println("-- run " + run.getDisplayName());
      Object handler = run.getProcessHandler();
      // A run without an OS process handler is only named; it gets no input and no output is
      // printed for it.
      if (!(handler instanceof OSProcessHandler)) continue;
      Process process = ((OSProcessHandler)handler).getProcess();
      // Closing the writer closes the process's standard input, so a program that reads until end
      // of input can finish. With no input lines, standard input is closed at once.
      try (Writer typed = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
        for (String line : input) typed.write(line + "\n");
      }
      if (((OSProcessHandler)handler).isStartNotified()) {
        // a run the action started itself: its listeners hear the process, and its console shows what it printed
        if (!((OSProcessHandler)handler).waitFor(TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS))) {
          host.getOut().println("-- stopped");
          ((OSProcessHandler)handler).destroyProcess();
          // After destroyProcess the process itself is waited for, so exitValue below does not
          // throw for a process that is still running.
          process.waitFor();
        }
        Object console = run.getExecutionConsole();
        if (console instanceof ConsoleView) host.getOut().print(((ConsoleView)console).getText());
        host.getOut().println("-- exit code " + process.exitValue());
        continue;
      }
      // its output and its error output, as the host's console shows both
      java.util.function.Function<InputStream, Thread> pump = stream -> new Thread(() -> {
        try (InputStream in = stream) {
          byte[] buffer = new byte[8192];
          // read only returns 0 for an empty buffer, so the loop ends at -1. The two threads write
          // to the same stream, so chunks of output and error output may interleave.
          for (int n; (n = in.read(buffer)) > 0; ) host.getOut().write(buffer, 0, n);
        }
        catch (java.io.IOException ignored) {
        }
      });
      Thread reader = pump.apply(process.getInputStream());
      Thread errors = pump.apply(process.getErrorStream());
      reader.start();
      errors.start();
      if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        host.getOut().println("-- stopped");
        ((OSProcessHandler)handler).destroyProcess();
      }
      // The joins wait until both streams reach end of input, so all of the output is printed
      // before the exit code.
      reader.join();
      errors.join();
      host.getOut().println("-- exit code " + process.exitValue());
    }
  }
}
