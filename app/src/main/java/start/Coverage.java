/*
 * Runs a file's configuration under the coverage executor, waits for it to end, and prints its
 * output and per-file line coverage. On request it also generates the HTML report and prints its
 * summary. run finds the runner, starts it, and picks up the newest run descriptor the content
 * manager gained; a process listener collects text and a latch signals the end. Coverage is read
 * from the project's current suites bundle, and report reuses the engine of that bundle's first
 * suite. The result is -1 when nothing could be run, 1 on timeout or missing coverage or report,
 * and 0 otherwise.
 */
package start;

import com.intellij.codeEditor.printing.ExportToHTMLSettings;
import com.intellij.coverage.CoverageDataManager;
import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageExecutor;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.execution.RunnerRegistry;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.sm.runner.ui.SMTRunnerConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Key;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.LineCoverage;
import com.intellij.rt.coverage.data.LineData;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * --coverage FILE: like --run, under the host's coverage executor: the file's run configuration is handed to the program
 * runner that takes that executor (with its runner data, which turns the run's coverage on); the run's output (a test
 * run's tree) is printed, then the coverage its engine and runner loaded when it ended, per file: the lines covered of
 * the lines with data. --coverage FILE --report then generates the coverage report as the host's "Generate Coverage
 * Report" does: the engine fills in the default output folder of the export settings (its report dialog, which the
 * stand-in does not show, is taken as accepted) and generates the report in the background; once that ended, the report's
 * folder and the totals of its index.html are printed.
 */
final class Coverage {
  private static final long TIMEOUT_SECONDS = 120;

  private Coverage() {
  }

  static int run(Host host, String path) throws Exception {
    return run(host, path, false);
  }

  static int run(Host host, String path, boolean report) throws Exception {
    RunConfiguration configuration = host.configurationFor(path);
    if (configuration == null) return -1;
    // The runner is found by the coverage executor's ID; its createConfigurationData result
    // becomes the runner settings in the environment.
    ProgramRunner runner = RunnerRegistry.getInstance().getRunner(CoverageExecutor.EXECUTOR_ID, configuration);
    if (runner == null) {
      host.getOut().println(path + ": no program runner runs this configuration with coverage");
      return -1;
    }
    RunnerSettings settings = new RunnerSettings(runner.createConfigurationData(null), configuration);
    List<RunContentDescriptor> runs = com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    // The descriptor count before execute tells whether a run started: no new descriptor gives -1,
    // otherwise the last one is taken as this run.
    int before = runs.size();
    runner.execute(CoverageExecutor.getInstance(), new ExecutionEnvironment(configuration, host.getProject(), settings, null, null));
    runs = com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    if (runs.size() == before) return -1;
    RunContentDescriptor run = runs.get(runs.size() - 1);
    ProcessHandler handler = run.getProcessHandler();
    final StringBuilder output = new StringBuilder();
    final CountDownLatch ended = new CountDownLatch(1);
    // The listener is attached before startNotify so no text or termination event is missed;
    // appends are synchronized since callbacks may come from other threads.
    handler.addProcessListener(new ProcessAdapter() {
      @Override
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        synchronized (output) {
          output.append(event.getText());
        }
      }

      @Override
      public void processTerminated(ProcessEvent event) {
        ended.countDown();
      }
    });
    handler.startNotify();
    // If the process has not terminated after 120 seconds, it is destroyed and 1 returned, and
    // none of its output or coverage is printed.
    if (!ended.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
      host.getOut().println("-- stopped");
      handler.destroyProcess();
      return 1;
    }
    Object console = run.getExecutionConsole();
    if (console instanceof SMTRunnerConsoleView) {
      // a test run: its events are read back into the test tree
      SMTRunnerConsoleView tests = (SMTRunnerConsoleView)console;
      // The collected raw output is fed into the test console so it rebuilds the test tree, which
      // is printed after the console text.
      tests.print(output.toString(), ConsoleViewContentType.NORMAL_OUTPUT);
      host.getOut().print(tests.getOutput());
      host.getOut().println("-- tests");
      host.getOut().print(tests.getTestTree());
    }
    else {
      host.getOut().print(output);
    }
    CoverageSuitesBundle bundle = CoverageDataManager.getInstance(host.getProject()).getCurrentSuitesBundle();
    if (bundle == null || bundle.getCoverageData() == null) {
      host.getOut().println("-- no coverage");
      return 1;
    }
    host.getOut().println("-- coverage");
    String base = host.getProject().getBasePath();
    for (ClassData file : bundle.getCoverageData().getClasses().values()) {
      int lines = 0;
      int covered = 0;
      for (LineData line : file.getLines()) {
        if (line == null) continue;
        lines++;
        // Any status other than NONE counts as covered; null slots in the line array count toward
        // neither total.
        if (line.getStatus() != LineCoverage.NONE) covered++;
      }
      // Names under the project's base path print relative to it: with base /p, /p/src/a.rb prints
      // as src/a.rb.
      String name = base != null && file.getName().startsWith(base + File.separator) ? file.getName().substring(base.length() + 1) : file.getName();
      // Integer division rounds down, so 7 of 9 lines gives 77%; a file with no lines gets no
      // percentage, which avoids dividing by zero.
      host.getOut().println(name + ": " + covered + " of " + lines + " lines covered" + (lines == 0 ? "" : " (" + covered * 100 / lines + "%)"));
    }
    return report ? report(host, bundle) : 0;
  }

  private static int report(Host host, CoverageSuitesBundle bundle) throws Exception {
    CoverageEngine engine = bundle.getSuites()[0].getCoverageEngine();
    DataContext context = Actions.dataContext(host, null, null, -1);
    if (!engine.isReportGenerationAvailable(host.getProject(), context, bundle)) {
      host.getOut().println("-- no coverage report: not available");
      return 1;
    }
    // Called before generateReport because it sets the output folder that the index path below is
    // read from.
    engine.createGenerateReportDialog(host.getProject(), context, bundle);
    Set<Future<?>> before = ApplicationManager.getApplication().getPooledTasks();
    // The start time is cut to whole seconds, so 1234567 ms becomes 1234000 and an index written
    // in the same second still counts as new on file systems with second-granular timestamps.
    long started = System.currentTimeMillis() / 1000 * 1000;
    engine.generateReport(host.getProject(), context, bundle);
    // Only pooled tasks that did not exist before generateReport are awaited, each for up to 120
    // seconds; a timeout throws out of report.
    for (Future<?> task : ApplicationManager.getApplication().getPooledTasks()) {
      if (!before.contains(task)) task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
    File index = new File(ExportToHTMLSettings.getInstance(host.getProject()).OUTPUT_DIRECTORY, "index.html");
    // An index older than the start is left from an earlier report and does not count as written.
    if (!index.isFile() || index.lastModified() < started) {
      host.getOut().println("-- no coverage report written");
      return 1;
    }
    host.getOut().println("-- coverage report " + index.getParent());
    // Tags are stripped and whitespace collapsed so the totals sentence can be matched as one
    // line; without it the whole stripped text is printed.
    String text = new String(Files.readAllBytes(index.toPath()), "UTF-8").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ");
    java.util.regex.Matcher totals = java.util.regex.Pattern.compile("\\d+ relevant lines, .*? missed\\.").matcher(text);
    host.getOut().println(totals.find() ? totals.group() : text.trim());
    return 0;
  }
}
