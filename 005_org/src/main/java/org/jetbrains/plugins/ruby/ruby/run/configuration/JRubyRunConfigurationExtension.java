/*
 * Adjusts the launch of Ruby run configurations that have a module and a JRuby SDK.
 * patchCommandLine does three things in order. On Windows it first puts a Java SDK home path into
 * the environment. It then adds "-I" include paths for the output directories of JRubyc before-run
 * tasks. Last, it starts a Nailgun server when the command line asks for one and none is already
 * running. The read, write, validation, creation and attach hooks are empty, and no settings
 * editor or editor title is supplied.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.Location;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerRegistry;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ModuleRunProfile;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.process.ColoredProcessHandler;
import com.intellij.execution.process.OSProcessManager;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc.JRubyCompileBeforeRunTask;
import org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc.JRubyCompileBeforeRunTaskProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript.RubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

@SuppressWarnings({"deprecation"})
public class JRubyRunConfigurationExtension extends RubyRunConfigurationExtension {
  // Milliseconds the calling thread sleeps after handing the Nailgun server launch to the runner,
  // before the patched command continues.
  public static final int DELAY_TIME = 50;

  public static final int DEFAULT_NAILGUN_PORT = 2113;

  @NotNull
  protected String getSerializationId() {
    return "JRubyRunConfigurationExtension";
  }

  protected void readExternal(@NotNull final AbstractRubyRunConfiguration configuration,
                              @NotNull final Element element) throws InvalidDataException {
  }

  protected void writeExternal(@NotNull final AbstractRubyRunConfiguration configuration,
                               @NotNull final Element element) throws WriteExternalException {
  }

  @Nullable
  protected <T extends AbstractRubyRunConfiguration> SettingsEditor<T> createEditor(@NotNull final T configuration) {
    return null;
  }

  @Nullable
  protected String getEditorTitle() {
    return null;
  }

  protected boolean isApplicableFor(@NotNull final AbstractRubyRunConfiguration configuration) {
    return true;
  }

  protected boolean isEnabledFor(@NotNull final AbstractRubyRunConfiguration configuration, final RunnerSettings runnerSettings) {
    final Sdk sdk = configuration.getSdk();
    // Both conditions are required; patchCommandLine asserts the module is non-null, so it depends
    // on this check having passed.
    return configuration.getModule() != null && JRubySdkType.isJRubySDK(sdk);
  }

  protected void patchCommandLine(@NotNull AbstractRubyRunConfiguration configuration,
                                  final RunnerSettings runnerSettings,
                                  @NotNull GeneralCommandLine cmdLine,
                                  @NotNull final String runnerId) throws ExecutionException {
    final Module module = configuration.getModule();
    assert module != null;
    // Only on Windows: the module's own SDK is used when it is a Java SDK, otherwise the project
    // SDK is tried; if neither is a Java SDK no variable is set.
    if (SystemInfo.isWindows) {
      final Sdk moduleSdk = ModuleRootManager.getInstance(module).getSdk();
      if (isJavaSdk(moduleSdk)) {
        setJavaHomeEnv(cmdLine, moduleSdk);
      }
      else {
        final Sdk projectSdk = ProjectRootManager.getInstance(module.getProject()).getProjectSdk();
        if (isJavaSdk(projectSdk)) {
          setJavaHomeEnv(cmdLine, projectSdk);
        }
      }
    }

    // Include paths are added before the Nailgun check, which inspects the finished command line
    // string.
    addJRubyIncludePaths(configuration, cmdLine);

    // if NailGun configuration for JRuby is enabled - start NG server here
    startNailgunServerIfNeeded(configuration, runnerId, cmdLine);
  }

  private void startNailgunServerIfNeeded(AbstractRubyRunConfiguration configuration, String runnerId, GeneralCommandLine cmdLine) {
    final Sdk sdk = configuration.getSdk();
    if (!JRubySdkUtil.isJRubySDK(sdk)) return;
    // Nailgun mode is detected by a plain substring test on the whole command line, so any
    // argument containing "--ng" turns it on.
    final boolean ngEnabled = cmdLine.getCommandLineString().contains("--ng");
    if (!ngEnabled) return;
    
    // An already running server is reused; only one launch is attempted per run when none is
    // found.
    if (isNailgunServerRunning()) return;

    // Do not try to start Nailgun server during debug
    if (RubyAbstractCommandLineState.isInRubyDebugMode(runnerId)) {
      return;
    }

    startNailgunServer(configuration);
  }

  // Wraps the server launch in a throwaway run profile with no modules; its state starts the SDK
  // interpreter with "--ng-server" under a colored process handler and a project console. The
  // profile goes to the default run executor's runner, and any exception is turned into an error
  // notification instead of being thrown, so the user's own run still proceeds.
  private void startNailgunServer(AbstractRubyRunConfiguration configuration) {
    final Project project = configuration.getProject();
    assert project != null;
    final Sdk sdk = configuration.getSdk();
    assert sdk != null;
    ModuleRunProfile profile = new ModuleRunProfile() {
      @NotNull
      public Module[] getModules() {
        return Module.EMPTY_ARRAY;
      }

      @Nullable
      public RunProfileState getState(@NotNull final Executor executor,
                                      @NotNull final ExecutionEnvironment environment) throws ExecutionException {
        // The interpreter path comes from the SDK's Ruby additional data, so the server runs on
        // the same JRuby as the configuration.
        final GeneralCommandLine commandLine = new GeneralCommandLine(RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk),
                                                                      "--ng-server");
        CommandLineState state = new CommandLineState(environment) {
          @NotNull
          @Override
          protected ProcessHandler startProcess() throws ExecutionException {
            ColoredProcessHandler processHandler = new ColoredProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
            // Attaching the terminated listener makes the console report when the server process
            // ends.
            ProcessTerminatedListener.attach(processHandler);
            return processHandler;
          }
        };
        state.setConsoleBuilder(TextConsoleBuilderFactory.getInstance().createBuilder(project));
        return state;
      }

      public String getName() {
        return "Nailgun Server";
      }

      @Nullable
      public Icon getIcon() {
        return null;
      }

      public void checkConfiguration() throws RuntimeConfigurationException {
      }
    };
    // The runner is looked up for the default "Run" executor; the assert assumes one is registered
    // for a generic module profile.
    final ProgramRunner runner = RunnerRegistry.getInstance().getRunner(DefaultRunExecutor.EXECUTOR_ID, profile);
    assert runner != null;
    try {
      runner.execute(new DefaultRunExecutor(), new ExecutionEnvironment(profile, project, null, null, null));
      // The short pause gives the server launch a head start before the patched JRuby command,
      // which expects it, is started.
      Thread.sleep(DELAY_TIME);
    }
    catch (Exception e) {
      // notify about error
      Notification notification = new Notification("nailgun.server", "Error", "Failed to start NailGun server", NotificationType.ERROR);
      Notifications.Bus.notify(notification);
    }
  }

  // Any running OS process whose command line contains "NGServer" counts, whichever SDK or port
  // started it; the loop keeps scanning after a match but the result stays true.
  private static boolean isNailgunServerRunning() {
    boolean ngRunning = false;
    for (String running : OSProcessManager.getInstance().getCommandLinesOfRunningProcesses()) {
      if (running.contains("NGServer")) {
        ngRunning = true;
      }
    }
    return ngRunning;
  }

  // Applies only to plain Ruby script configurations. Each JRubyc before-run task whose target
  // path is non-empty and an existing directory adds a "-I <path>" pair; other tasks are skipped
  // silently. If at least one pair was added, the first argument of the first parameter group is
  // taken as the script and made relative to the working directory.
  private void addJRubyIncludePaths(final AbstractRubyRunConfiguration configuration, final GeneralCommandLine cmdLine) {
    if (configuration instanceof RubyRunConfiguration) {
      final RunManagerEx instanceEx = RunManagerEx.getInstanceEx(configuration.getProject());
      final List<JRubyCompileBeforeRunTask> tasks = instanceEx.getBeforeRunTasks(configuration, JRubyCompileBeforeRunTaskProvider.ID);
      if (!tasks.isEmpty()) {
        boolean hasJvmOptions = false;
        for (JRubyCompileBeforeRunTask task : tasks) {
          final String targetPath = task.getTargetPath();
          final File targetDir = new File(targetPath);
          if (!StringUtil.isEmpty(targetPath) && targetDir.exists() && targetDir.isDirectory()) {
            hasJvmOptions = true;
            cmdLine.addParameters("-I", PathUtil.getLocalPath(targetPath));
          }
        }
        if (hasJvmOptions) {
          final ParametersList parameters = cmdLine.getParametersList();
          // With no parameter group, or an empty first group, the method stops here, keeping the
          // added "-I" options but leaving the script argument as it was.
          if (parameters.getParamsGroupsCount() == 0) {
            return;
          }
          final ParametersList params = parameters.getParamsGroupAt(0).getParametersList();
          if (params.getParameters().size() == 0) {
            return;
          }
          final String scriptPath = params.get(0);
          // Example: working directory /proj and script /proj/lib/app.rb give lib/app.rb, which is
          // then converted to local separators; when no relative path can be computed the absolute
          // path stays.
          final String relativePath = FileUtil.getRelativePath(configuration.getWorkingDirectory(), scriptPath, '/');
          if (relativePath != null) {
            params.set(0, PathUtil.getLocalPath(relativePath));
          }
        }
      }
    }
  }

  // Creates and attaches an environment map when the command line has none; existing variables are
  // kept, and only the "rubymine.jruby.java.home" entry is added or overwritten with the SDK's
  // home path.
  private static void setJavaHomeEnv(final GeneralCommandLine cmdLine, final Sdk sdk) {
    Map<String, String> envVars = cmdLine.getEnvParams();
    if (envVars == null) {
      envVars = new HashMap<String, String>();
      cmdLine.setEnvParams(envVars);
    }
    envVars.put("rubymine.jruby.java.home", sdk.getHomePath());
  }

  private static boolean isJavaSdk(final Sdk sdk) {
    // A null SDK counts as not Java, so callers can pass a missing module or project SDK directly.
    return sdk != null && sdk.getSdkType() instanceof JavaSdkType;
  }

  protected void validateConfiguration(@NotNull final AbstractRubyRunConfiguration configuration, final boolean isExecution)
    throws Exception {
  }

  protected void extendCreatedConfiguration(@NotNull final AbstractRubyRunConfiguration configuration,
                                            @NotNull final Location location) {
  }

  protected void extendTemplateConfiguration(@NotNull final AbstractRubyRunConfiguration configuration) {
  }

  protected void attachToProcess(@NotNull AbstractRubyRunConfiguration configuration,
                                 @NotNull ProcessHandler handler,
                                 RunnerSettings runnerSettings) {

  }
}
