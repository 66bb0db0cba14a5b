package start;

import com.intellij.coverage.CoverageDataManager;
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
import com.intellij.openapi.util.Key;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.LineCoverage;
import com.intellij.rt.coverage.data.LineData;
import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * --coverage FILE: like --run, under the host's coverage executor: the file's run configuration is handed to the program
 * runner that takes that executor (with its runner data, which turns the run's coverage on); the run's output (a test
 * run's tree) is printed, then the coverage its engine and runner loaded when it ended, per file: the lines covered of
 * the lines with data.
 */
final class Coverage {
  private static final long TIMEOUT_SECONDS = 120;

  private Coverage() {
  }

  static int run(Host host, String path) throws Exception {
    RunConfiguration configuration = host.configurationFor(path);
    if (configuration == null) return -1;
    ProgramRunner runner = RunnerRegistry.getInstance().getRunner(CoverageExecutor.EXECUTOR_ID, configuration);
    if (runner == null) {
      host.getOut().println(path + ": no program runner runs this configuration with coverage");
      return -1;
    }
    RunnerSettings settings = new RunnerSettings(runner.createConfigurationData(null), configuration);
    List<RunContentDescriptor> runs = com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    int before = runs.size();
    runner.execute(CoverageExecutor.getInstance(), new ExecutionEnvironment(configuration, host.getProject(), settings, null, null));
    runs = com.intellij.execution.ExecutionManager.getInstance(host.getProject()).getContentManager().getAllDescriptors();
    if (runs.size() == before) return -1;
    RunContentDescriptor run = runs.get(runs.size() - 1);
    ProcessHandler handler = run.getProcessHandler();
    final StringBuilder output = new StringBuilder();
    final CountDownLatch ended = new CountDownLatch(1);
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
    if (!ended.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
      host.getOut().println("-- stopped");
      handler.destroyProcess();
      return 1;
    }
    Object console = run.getExecutionConsole();
    if (console instanceof SMTRunnerConsoleView) {
      // a test run: its events are read back into the test tree
      SMTRunnerConsoleView tests = (SMTRunnerConsoleView)console;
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
        if (line.getStatus() != LineCoverage.NONE) covered++;
      }
      String name = base != null && file.getName().startsWith(base + File.separator) ? file.getName().substring(base.length() + 1) : file.getName();
      host.getOut().println(name + ": " + covered + " of " + lines + " lines covered" + (lines == 0 ? "" : " (" + covered * 100 / lines + "%)"));
    }
    return 0;
  }
}
