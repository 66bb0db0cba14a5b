/*
 * Static helpers for Rake support: discovering a module's tasks, locating tasks, running them
 * through run configurations and recognising Rake constructs in Ruby code. Task discovery starts
 * in loadRakeTasksTree, which reuses a tree saved earlier by RakeTasksExternalizer when allowed.
 * Otherwise it schedules a background task that goes through fetchRakeCommands,
 * getRakeGemAvailableTasksOutput (runs the rake gem with --tasks and with --prereqs), getCommands
 * (parses both stdouts) and createRakeTask (builds the tree). The resulting tree is saved and
 * stored in the passed RakeTaskModuleCache. Other helpers find tasks by colon-separated full
 * command, find or create run configurations, map task names to test frameworks, and match 'task',
 * 'namespace' and 'desc' calls.
 */
package org.jetbrains.plugins.ruby.tasks.rake;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionHelper;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.GemsRunner;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationFactory;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationType;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTaskSerializableImpl;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.utils.IdeaInternalUtil;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RakeUtil {
  private static final Logger LOG = Logger.getInstance(RakeUtil.class.getName());

  /**
   * Only static members are used; the private constructor prevents instances.
   */
  private RakeUtil() {
  }

  @NonNls
  public static final String LIB = "lib";
  @NonNls
  public static final String TASKS = "tasks";
  @NonNls
  public static final String RAKE_FILE = "Rakefile";
  public static final String RAKE_FILE_EXT = "rake";

  @NonNls public static final String RAKE_GEM_EXECUTABLE = "rake";
  @NonNls public static final String RAKE_GEM_NAME = "rake";
  @NonNls private static final String RAKE_COMMAND_NAME = "rake";
  /**
   * Splits a `rake --tasks` row into name and description, e.g. "rake db:migrate  # Migrate the
   * database".
   */
  @NonNls private static final String COMMAND_DESCRIPTION_SEPARATOR = "#";
  @NonNls private static final String TASKS_OPTION = "--tasks";
  private static final String PREREQS_OPTION = "--prereqs";
  @NonNls public static final String OPTIONS_TRACE = "--trace";
  @NonNls public static final String OPTIONS_DRYRUN = "--dry-run";
  @NonNls public static final String OPTIONS_PREREQS = "--prereqs";

  @NonNls public static final String TASKS_TEST_FULLCMD = "test";
  @NonNls public static final String TASKS_SPEC_FULLCMD = "spec";
  @NonNls public static final String TASKS_PREPARE_FULLCMD = "db:test:prepare";
  @NonNls public static final String TASK_MIGRATE_FULLCMD = "db:migrate";

  /**
   * Exact task names mapped to Test::Unit by taskRequiresTest, in addition to any name starting
   * with TEST_UNIT_TEST_TASKS_PREFIX.
   */
  @NonNls public static final HashSet<String> TEST_UNIT_TEST_TASKS = new HashSet<String>(Arrays.asList(
          "test",
          "tests",
          "test:functionals",
          "test:integration",
          "test:plugins",
          "test:recent",
          "test:uncommited",
          "test:units"));
  @NotNull public static final String TEST_UNIT_TEST_TASKS_PREFIX = "test:";
  /**
   * Excluded from the "test:" prefix match, so taskRequiresTest returns null for "test:prepare".
   */
  @NotNull public static final String TEST_UNIT_TEST_PREPARE_FULLCMD = "test:prepare";
  @NotNull public static final String RSPEC_TEST_TASKS_PREFIX = "spec:";

  @NonNls public static final HashSet<String> CUCUMBER_TEST_TASKS = new HashSet<String>(Arrays.asList(
          "features",
          "cucumber",
          "cucumber:ok",
          "cucumber:all",
          "cucumber:wip"));
  @NotNull public static final String CUCUMBER_TEST_TASKS_PREFIX = "cucumber:";
  /**
   * A "cucumber:" task whose name contains this text is not mapped to Cucumber by
   * taskRequiresTest, e.g. "cucumber:rerun".
   */
  @NotNull public static final String CUCUMBER_RERUN = "rerun";

  @NonNls public static final HashSet<String> TEST_SPEC_TEST_TASKS = new HashSet<String>(
          Arrays.asList("test:spec", "test_spec"));

  /**
   * These three names are compared against RPossibleCall.getPossibleCommand() by the isRake*Call
   * methods at the end of the class.
   */
  public static final String RAKE_TASK_CLOSURE_SHORT_NAME = "task";
  public static final String RAKE_TASK_DESCRIPTION_SHORT_NAME = "desc";
  public static final String RAKE_NAMESPACE_CLOSURE_SHORT_NAME = "namespace";

  /**
   * The first element of the pair is the `rake --tasks` output and the second is the `rake
   * --prereqs` output; either element may be null. Described tasks come first, in output order,
   * followed by the remaining task names found in the prereqs output.
   */
  @NotNull
  public static List<? extends RakeCommand> getCommands(@Nullable Pair<ProcessOutput, ProcessOutput> output) {
    List<RakeCommand> commands = new ArrayList<RakeCommand>();
    // A null pair gives the shared immutable empty list rather than the new list.
    if (output == null) return Collections.emptyList();

    final String tasksSTDOUT = output.first == null ? null : output.first.getStdout();
    final String prereqsSTDOUT = output.second == null ? null : output.second.getStdout();

    Set<String> commandNames = new HashSet<String>();
    if (tasksSTDOUT != null) {
      for (String row : StringUtil.splitByLines(tasksSTDOUT)) {
        // Only rows beginning with "rake" are parsed; trace lines and other output are skipped.
        if (row.startsWith(RAKE_COMMAND_NAME)) {
          final int idx = row.indexOf(COMMAND_DESCRIPTION_SEPARATOR);
          // Rows without '#' are dropped here; tasks without a description can still come in
          // through the prereqs pass below.
          if (idx != -1) {
            // E.g. "rake db:migrate  # Migrate the database." gives description "Migrate the
            // database" and name "db:migrate"; only one trailing period is removed.
            String description = row.substring(idx + 1).trim();
            if (description.endsWith(".")) {
              description = description.substring(0, description.length() - 1);
            }
            final String name = row.substring(RAKE_COMMAND_NAME.length(), idx).trim();
            commands.add(new RakeCommand(name, description));
            commandNames.add(name);
          }
        }
      }
    }
    // The prereqs output lists tasks as "rake name" rows, with indented prerequisite rows that do
    // not start with "rake". A name not already taken from the tasks output is added with an empty
    // description.
    if (prereqsSTDOUT != null) {
      for (String row : StringUtil.splitByLines(prereqsSTDOUT)) {
        if (row.startsWith(RAKE_COMMAND_NAME)) {
          final String name = row.substring(RAKE_COMMAND_NAME.length()).trim();
          if (!commandNames.contains(name)) {
            commands.add(new RakeCommand(name, ""));
          }
        }
      }
    }
    return commands;
  }

  /**
   * Runs both rake invocations synchronously on the calling thread and shows any collected
   * problems in a dialog. Returns null unless both runs produced output, in which case getCommands
   * yields an empty list.
   */
  @Nullable
  public static Pair<ProcessOutput, ProcessOutput> getRakeGemAvailableTasksOutput(@NotNull Module module,
                                                                                  @NotNull Sdk sdk,
                                                                                  @NotNull String workingDir) {
    ExecutionModes.SameThreadMode mode = new ExecutionModes.SameThreadMode();
    List<Exception> exceptions = new ArrayList<Exception>();
    ProcessOutput tasksOutput = null;
    ProcessOutput prereqsOutput = null;

    // If the first run throws, the second run is skipped and prereqsOutput stays null.
    try {
      tasksOutput =
              GemsRunner.runGemsExecutableScript(sdk, module, RAKE_GEM_EXECUTABLE, RAKE_GEM_NAME, workingDir,
                                                 mode, TASKS_OPTION, OPTIONS_TRACE);
      prereqsOutput =
              GemsRunner.runGemsExecutableScript(sdk, module, RAKE_GEM_EXECUTABLE, RAKE_GEM_NAME, workingDir,
                                                 mode, PREREQS_OPTION, OPTIONS_TRACE);
    }
    catch (ExecutionException e) {
      exceptions.add(e);
    }
    //
    // If rake reported an error, show it
    //
    VirtualFile firstFileWithError = null;
    // Because && binds tighter than ||, this fires when either run produced non-empty stderr.
    if (tasksOutput != null && !StringUtil.isEmpty(tasksOutput.getStderr()) || prereqsOutput != null && !StringUtil.isEmpty(prereqsOutput.getStderr())) {
      // stripRakeErrors removes every line starting with "** " and the JRuby OpenSSL warning, so
      // only remaining error text is logged and reported.
      String errorTasks = tasksOutput == null ? "" : stripRakeErrors(tasksOutput.getStderr());
      String errorPrereqs = prereqsOutput == null ? "" : stripRakeErrors(prereqsOutput.getStderr());
      // JRuby OpenSSL notices are stripped by stripRakeErrors, so they never reach the log or the
      // error dialog.
      if (!StringUtil.isEmpty(errorTasks) && !RunnerUtil.isJRubyOpenSSLWarning(errorTasks)) {
        LOG.warn(RBundle.message("execution.error.title.rake.tasks", errorTasks));
      }
      if (!StringUtil.isEmpty(errorPrereqs) && !RunnerUtil.isJRubyOpenSSLWarning(errorPrereqs)) {
        LOG.warn(RBundle.message("execution.error.title.rake.tasks", errorPrereqs));
      }
      final LocalFileSystem fileSystem = LocalFileSystem.getInstance();
      // The rake gem script becomes the file offered in the error dialog. The stderr text is
      // turned into exceptions only when that script is found; otherwise it is only logged.
      final String script = GemUtil.getGemExecutableRubyScriptPath(module, sdk, RAKE_GEM_EXECUTABLE, RAKE_GEM_NAME);
      if (script != null) {
        firstFileWithError = fileSystem.findFileByPath(script);
      }
      if (firstFileWithError != null) {
        if (!StringUtil.isEmpty(errorTasks) && !RunnerUtil.isJRubyOpenSSLWarning(errorTasks)) {
          exceptions.add(new Exception("[rake --tasks] " + errorTasks));
        }
        if (!StringUtil.isEmpty(errorPrereqs) && !RunnerUtil.isJRubyOpenSSLWarning(errorPrereqs)) {
          exceptions.add(new Exception("[rake --prereqs] " + errorPrereqs));
        }
      }
    }
    if (!exceptions.isEmpty()) {
      List<Exception> errorExceptions;
      List<Exception> warningExceptions;
      // When the prereqs run succeeded with exit code 0, everything collected is shown as
      // warnings. Otherwise, including when an ExecutionException left prereqsOutput null, it is
      // shown as errors.
      if (prereqsOutput != null && prereqsOutput.getExitCode() == 0) {
        errorExceptions = Collections.emptyList();
        warningExceptions = exceptions;
      } else {
        errorExceptions = exceptions;
        warningExceptions = Collections.emptyList();
      }
      ExecutionHelper.showExceptions(module.getProject(), errorExceptions, warningExceptions,
                                     RBundle.message("execution.error.title.rake.tasks", module.getName()), firstFileWithError);
    }
    if (tasksOutput == null || prereqsOutput == null) return null;
    return new Pair<ProcessOutput, ProcessOutput>(tasksOutput, prereqsOutput);
  }

  /**
   * MULTILINE lets ^ and $ match at each line, so each whole line beginning with "** " is blanked
   * while its line break stays.
   */
  private static final Pattern RAKE_ERROR_LINE_PATTERN = Pattern.compile("^\\*\\* .*$", Pattern.MULTILINE);
  @Nullable
  private static String stripRakeErrors(String s) {
    // Null stderr is passed through as null; other input is trimmed after both strips.
    if (s != null) {
      final Matcher matcher = RAKE_ERROR_LINE_PATTERN.matcher(s);
      return RunnerUtil.stripJRubyOpenSSLWarning(matcher.replaceAll("")).trim();
    }
    return s;
  }
  /**
   * Finds subtask in task tree with specified full command.
   */
  @Nullable
  public static RakeTask findTaskByFullCmd(@NotNull RakeTask rootTask, @NotNull String fullCmd) {
    // E.g. "db:test:prepare" splits into "db", "test" and "prepare". The walk starts at the root;
    // "db" and "test" must be group nodes and "prepare" a non-group node. Any missing step returns
    // null, and an empty command looks for a non-group child with id "".
    RakeTask result = rootTask;
    String[] tokens = fullCmd.split(":");

    for (int i = 0; i < tokens.length; i++) {
      String token = tokens[i];
      boolean isLastToken = i == tokens.length - 1;

      result = findSubTaskById(token, !isLastToken, result);
      if (result == null) return null;
    }
    return result;
  }

  @Nullable
  public static RakeTask findSubTaskById(String id, boolean isGroup, RakeTask parent) {
    for (Iterator it = parent.getSubTasks().iterator(); it.hasNext();) {
      RakeTask s = (RakeTask)it.next();
      if (s.getId().equals(id) && s.isGroup() == isGroup) return s;
    }
    return null;
  }

  /**
   * The home directory is resolved first, then the saved tree is tried, then the Rakefile is
   * checked. Only after that is rake run in the background, and only when fetching is not disabled
   * by the VM option.
   */
  public static void loadRakeTasksTree(final boolean backgroundFullReload,
                                       @NotNull final Module module,
                                       @Nullable final Sdk sdk,
                                       @NotNull final RakeTaskModuleCache rakeTasksModuleCache) {
    // preparing things
    final String noun = RBundle.message("module.rails.create.rake.tasks.title");
    VirtualFile rootDir = getRakeHomeDir(module);
    // Without a home directory the cache is cleared rather than left with tasks from before.
    if (rootDir == null) {
      rakeTasksModuleCache.setRakeTasks(null);
      return;
    }
    final boolean rakeTasksListFetchingDisabled = RubyVMOptions.isRakeTasksListFetchingDisabled();

    // trying to take up earlier loaded rake tasks
    final String homeDirPath = rootDir.getPath();
    final RakeTasksExternalizer rakeTasksExt = new RakeTasksExternalizer();
    RakeTask rootTask = rakeTasksExt.loadRakeTasksTree(homeDirPath);
    boolean taskListLoaded = rootTask != null;
    // A saved tree is used directly unless a full background reload is requested with fetching
    // enabled. In that case rake is run again even though a tree exists.
    if (taskListLoaded && (rakeTasksListFetchingDisabled || !backgroundFullReload)) {
      rakeTasksModuleCache.setRakeTasks(rootTask);
      return;
    }
    
    // an early detection of rakefile
    if (!rakeFileExists(rootDir)) {
      rakeTasksModuleCache.setRakeTasks(null);
      return;
    }
    
    // returning when we are forewarned against running any background processes
    if (rakeTasksListFetchingDisabled) {
      return;
    }

    // The loading flag is set before the background task is scheduled.
    rakeTasksModuleCache.setLoadingTasks(true);

    final Task.Backgroundable backgroundTask = new Task.Backgroundable(module.getProject(), noun, true) {
      @Override
      public boolean shouldStartInBackground() {
        return true;
      }

      public void run(@NotNull final ProgressIndicator indicator) {
        // preparing domain
        if (!RubySdkUtil.isSDKValid(sdk)) {
          rakeTasksModuleCache.setRakeTasks(null);
          return;
        }
        List<? extends RakeCommand> commands = fetchRakeCommands(module, sdk, homeDirPath);
        RakeTask rootTask = createRakeTask(commands);
        // The tree is saved under the home directory path, so a later call without
        // backgroundFullReload can reuse it without running rake.
        rakeTasksExt.saveRakeTasksTree(rootTask, homeDirPath);
        rakeTasksModuleCache.setRakeTasks(rootTask);
      }
    };

    // The backgroundable task is started via the event dispatch thread with the default modality
    // state, whatever thread calls this method.
    IdeaInternalUtil.runInEventDispatchThread(new Runnable() {
      public void run() {
        ProgressManager.getInstance().run(backgroundTask);
      }
    }, ModalityState.defaultModalityState());

  }

  /**
   * Checks for "Rakefile", "rakefile", "Rakefile.rb" and "rakefile.rb" as direct children; a null
   * directory gives false.
   */
  public static boolean rakeFileExists(VirtualFile rootDir) {
    return rootDir != null && (rootDir.findChild(RAKE_FILE) != null ||
                               rootDir.findChild(RAKE_FILE.toLowerCase()) != null ||
                               rootDir.findChild(RAKE_FILE + ".rb") != null ||
                               rootDir.findChild(RAKE_FILE.toLowerCase() + ".rb") != null);
  }

  /**
   * The file must first pass the Ruby file check. It is then accepted when its base name equals
   * "rakefile" ignoring case (e.g. "RAKEFILE.rb") or its extension is "rake" in any case.
   */
  public static boolean isRakeFileByNamingConventions(@Nullable VirtualFile vFile) {
    if (vFile == null || vFile.isDirectory()) {
      return false;
    }

    if (!RubyVirtualFileScanner.isRubyFile(vFile)) return false;
    if (vFile.getNameWithoutExtension().toLowerCase().equals(RakeUtil.RAKE_FILE.toLowerCase())) return true;
    String ext = vFile.getExtension();
    return ext != null && ext.toLowerCase().equals(RAKE_FILE_EXT);
  }

  @Nullable
  public static RunnerAndConfigurationSettings findExistingRakeRunConfFor(@NotNull Module module,
                                                                          @NotNull String command) {
    // A configuration matches only when it has the default name derived from the command and
    // belongs to the same module; the first match is returned.
    final String confName = RakeRunConfigurationFactory.getDefaultConfigurationNameForTask(command);
    final Project project = module.getProject();
    final RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    for (final RunnerAndConfigurationSettings s : runManager.getConfigurationSettings(RakeRunConfigurationType.getInstance())) {
      // The cast assumes every configuration of the Rake type is a RakeRunConfiguration.
      final RakeRunConfiguration conf = (RakeRunConfiguration)(s.getConfiguration());
      if (confName.equals(conf.getName()) && module.equals(conf.getModule())) {
        return s;
      }
    }

    return null; // no suitable one
  }

  public static void runRakeTask(@NotNull final String fullCommand,
                                 @NotNull final Module module,
                                 @Nullable final RakeActionPanel rakeActionPanel) {
    // Open documents are saved first so rake runs against the edited files on disk.
    FileDocumentManager.getInstance().saveAllDocuments();
    final RunManagerEx runManagerEx = RunManagerEx.getInstanceEx(module.getProject());
    final RunnerAndConfigurationSettings confSettings = findExistingRakeRunConfFor(module, fullCommand);
    if (null != confSettings) {
      // Panel settings are written into the existing stored configuration before it is executed,
      // so they persist in that configuration.
      applyChangesFromRakePanel(rakeActionPanel, confSettings);
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        public void run() {
          RunConfigurationUtil.executeConfiguration(module, runManagerEx, confSettings, null);
        }
      });
      return;
    }

    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        final RakeRunConfigurationType confType = RakeRunConfigurationType.getInstance();
        final RakeRunConfigurationFactory factory = confType.getRakeFactory();

        // A new configuration gets the command with an empty string array and an empty map. It is
        // made temporary, so a later call with the same command can find it by its default name.
        final RunnerAndConfigurationSettings newSettings =
                factory.createConfigurationSettings(module, fullCommand, ArrayUtil.EMPTY_STRING_ARRAY,
                                                    Collections.<String, String>emptyMap());
        RakeUtil.applyChangesFromRakePanel(rakeActionPanel, newSettings);

        runManagerEx.setTemporaryConfiguration(newSettings);

        RunConfigurationUtil.executeConfiguration(module,
                                                  runManagerEx,
                                                  newSettings,
                                                  null);
      }
    });

  }

  public static void applyChangesFromRakePanel(RakeActionPanel rakeActionPanel,
                                               RunnerAndConfigurationSettings configurationSettings) {
    // With a null panel the configuration is left unchanged.
    if (rakeActionPanel != null) {
      rakeActionPanel.applyToConfiguration((AbstractRubyRunConfiguration)configurationSettings.getConfiguration());
    }
  }

  @Nullable
  public static VirtualFile getRakeHomeDir(@NotNull Module module) {
    VirtualFile home = null;
    // Rails modules use the Rails application home, which may itself be null; other modules use
    // their first content root.
    if (RailsFacetUtil.hasRailsSupport(module)) {
      home = RailsFacetUtil.getRailsAppHomeDir(module);
    }
    else {
      VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
      if (roots.length == 0) return null;
      home = roots[0];
    }
    return home;
  }

  private static List<? extends RakeCommand> fetchRakeCommands(@NotNull Module module, @Nullable Sdk sdk, @NotNull String workingDir) {
    // Without an SDK no process is started and an empty list is returned.
    if (sdk == null) return new ArrayList<RakeCommand>();
    final Pair<ProcessOutput, ProcessOutput> rakeOutput  = getRakeGemAvailableTasksOutput(module, sdk, workingDir);
    return getCommands(rakeOutput);
  }

  @NotNull
  private static RakeTask createRakeTask(List<? extends RakeCommand> commands) {
    // The root is a group node named "rake"; each command is registered on it in list order.
    final RakeTaskSerializableImpl rootTask = new RakeTaskSerializableImpl(RAKE_COMMAND_NAME, null, null, true, null);
    for (RakeCommand command : commands) {
      rootTask.registerNewCommand(command);
    }
    return rootTask;
  }

  @Nullable
  public static String getRakeGemExecutableScriptPath(@Nullable Module module, Sdk sdk) {
    // The gem executable and gem name are both "rake".
    return GemUtil.getGemExecutableRubyScriptPath(module, sdk, RAKE_GEM_EXECUTABLE, RAKE_GEM_NAME);
  }

  @Nullable
  public static SupportedTestFramework taskRequiresTest(@NotNull String fullCmdName) {
    // Branch order matters. "test:units" gives TEST_UNIT, "spec:models" gives RSPEC and
    // "cucumber:wip" gives CUCUMBER. "db:test" falls through to the suffix check and gives
    // TEST_UNIT. "test:prepare" and "cucumber:rerun" match no branch and give null.
    if (TEST_UNIT_TEST_TASKS.contains(fullCmdName) ||
        fullCmdName.startsWith(TEST_UNIT_TEST_TASKS_PREFIX) && !TEST_UNIT_TEST_PREPARE_FULLCMD.equals(fullCmdName)) {
      return SupportedTestFramework.TEST_UNIT;
    }
    else if (TASKS_SPEC_FULLCMD.equals(fullCmdName) || fullCmdName.startsWith(RSPEC_TEST_TASKS_PREFIX)) {
      return SupportedTestFramework.RSPEC;
    }
    else if (CUCUMBER_TEST_TASKS.contains(fullCmdName) ||
             (fullCmdName.startsWith(CUCUMBER_TEST_TASKS_PREFIX) && !fullCmdName.contains(CUCUMBER_RERUN))) {
      return SupportedTestFramework.CUCUMBER;
    }
    else if (fullCmdName.endsWith(":test") || fullCmdName.endsWith(":tests")) {
      // customized rake task calling /test/ dir
      return SupportedTestFramework.TEST_UNIT;
    }
    return null;
  }

  /**
   * Returns whether a possible call is 'task'.
   */
  public static boolean isRakeTaskCall(@NotNull RPossibleCall call) {
    final String s = call.getPossibleCommand();
    // A null possible command is never treated as 'task'.
    return s != null && RAKE_TASK_CLOSURE_SHORT_NAME.equals(s);
  }

  /**
   * Returns whether a possible call is 'namespace'.
   */
  public static boolean isRakeNamespaceCall(@NotNull RPossibleCall call) {
    final String s = call.getPossibleCommand();
    return s != null && RAKE_NAMESPACE_CLOSURE_SHORT_NAME.equals(s);
  }

  /**
   * Returns whether a possible call is 'desc'.
   */
  public static boolean isRakeTaskDescriptionCall(@NotNull RPossibleCall call) {
    // Unlike task and namespace, 'desc' is recognised only on RCall instances.
    if (!(call instanceof RCall)) {
      return false;
    }
    final String s = call.getPossibleCommand();
    return s != null && RAKE_TASK_DESCRIPTION_SHORT_NAME.equals(s);
  }

}
