/*
 * Builds and starts a rackup server process for a Rack run configuration, then opens a browser or
 * a JavaScript debugger once the server prints output. createCommandLine starts from the default
 * Ruby command line and adds a rackup script group. It then appends -s, -o, -p and -E options and
 * the config file path, skipping any that are empty. On Windows with a non-JRuby SDK the process
 * comes from RunnerMediator instead of the base handler. A one-shot output listener waits five
 * seconds on a pooled thread, then acts on the UI thread. Console filters from providers and a
 * file-link filter are added for the output.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.RunnerMediator;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtil;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rack.RackUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.RubyJavaScriptDebuggerStarter;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public class RackRunCommandLineState extends RubyAbstractCommandLineState {
  @NonNls private static final String rackRunnerId = "ruby.rack.runner";

  public RackRunCommandLineState(final RackRunConfiguration config, final ExecutionEnvironment environment) {
    super(config, environment);
  }

  @Override
  public RackRunConfiguration getConfig() {
    return (RackRunConfiguration) super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    return createCommandLine(getConfig(), getRunnerId());
  }

  /**
   * Returns the default command line untouched when the module, the SDK or the rackup executable
   * is missing, so no rackup arguments are added in those cases. Being static, it needs only a
   * configuration and a runner id, not a state instance.
   */
  public static RubyCommandLineData createCommandLine(@NotNull final RackRunConfiguration config, String runnerId) throws ExecutionException {
    final RubyCommandLineData data = createDefaultCommandLine(config, runnerId);
    final GeneralCommandLine cmd = data.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    final Sdk sdk = config.getSdk();

    final Module module = config.getModule();
    if (module == null || sdk == null) {
      return data;
    }

    final String launcherPath = RackUtil.findRackupExecutablePath(module, sdk);
    if (launcherPath == null) {
      return data;
    }

    // The group's script is the rackup launcher path in platform form, run with the SDK runner's
    // mappings extended by the configuration's mapping settings.
    final ParamsGroup executionParams = addExecutionScriptGroup(
        "ruby.rack.runner", data, cmd,
        RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(config.getProject()).addDefaultMappings(config.getMappingSettings()),
        FileUtil.toSystemDependentName(launcherPath));


    final RackUtil.RackServers[] servers = RackUtil.RackServers.values();
    final String selectedServer = config.getServer();
    // The default server adds no -s and leaves the choice to rackup. Any other name adds -s with
    // the command option of each enum entry whose server name matches it, and an unmatched name
    // adds nothing.
    if (!selectedServer.equals(RackUtil.RackServers.DEFAULT.getServerName())) {
      for (RackUtil.RackServers server : servers) {
        if (server.getServerName().equals(selectedServer)) {
          addOptionParameter(executionParams, "-s", server.getCommandOption());
        }
      }
    }
    // Host and port go in as -o and -p, so port "9292" yields "-p 9292". An empty value drops the
    // flag as well.
    addOptionParameter(executionParams, "-o", config.getHost());
    addOptionParameter(executionParams, "-p", config.getPort());

    final Map<String, String> envs = config.getEnvs();
    // Of all the configured environment variables, only RACK_ENV is turned into an -E option.
    for (String key : envs.keySet()) {
      if (key.equals("RACK_ENV")) {
        addOptionParameter(executionParams, "-E", envs.get(key));
      }
    }

    final String configPath = config.getRackupConfig();
    // The rackup config path goes last, as a positional argument after all options.
    if (!configPath.isEmpty()) {
      executionParams.addParameter(configPath);
    }

    return data;
  }

  /**
   * The value must be non-null. An empty value omits both the option name and the value, so no
   * flag is left without its argument.
   */
  private static void addOptionParameter(final ParamsGroup executionParams, final String optionName, final String optionValue) {
    if (!optionValue.isEmpty()) {
      executionParams.addParametersString(optionName);
      executionParams.addParameter(optionValue);
    }
  }

  @Override
  protected ProcessHandler createOSProcessHandler(@NotNull final GeneralCommandLine cmd, final boolean needsSudoSupport) throws ExecutionException {
    // On Windows, non-JRuby SDKs get a process with Ctrl-Break handling
    if (SystemInfo.isWindows) {
      final Sdk sdk = getConfig().getSdk();
      // A null SDK or a JRuby SDK falls through to the base handler.
      if (sdk != null && !(sdk.getSdkType() instanceof JRubySdkType)) {
        return createProcessWithCtrlBreakHandling(cmd);
      }
    }

    return super.createOSProcessHandler(cmd, needsSudoSupport);
  }

  public static ProcessHandler createProcessWithCtrlBreakHandling(GeneralCommandLine cmd) throws ExecutionException {
    return RunnerMediator.getInstance().createProcess(cmd);
  }

  @Override
  public Pair<RubyCommandLineData, ProcessHandler> createCommandLineAndProcessHandler() throws ExecutionException {
    final Pair<RubyCommandLineData, ProcessHandler> pair = super.createCommandLineAndProcessHandler();
    final ProcessHandler processHandler = pair.getSecond();
    final String url = getConfig().getBrowserUrl();
    // With no browser URL, no listener is attached and nothing is opened.
    if (url != null) {
      // The flag makes only the first output chunk start the delayed launch, so later output does
      // nothing.
      final Ref<Boolean> browserStarted = new Ref<Boolean>(false);
      processHandler.addProcessListener(new ProcessAdapter() {
        @Override
        public void onTextAvailable(final ProcessEvent event, final Key key) {
          if (browserStarted.get()) {
            return;
          }
          browserStarted.set(true);
          ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
            @Override
            public void run() {
              try {
                // This waits 5 seconds on a pooled thread so the server has time to start
                // listening. An interruption just cuts the wait short.
                Thread.sleep(5000);
              } catch (InterruptedException e) {
              }
              // invokeLater moves the browser or debugger start from the pooled thread to the UI
              // thread.
              ApplicationManager.getApplication().invokeLater(new Runnable() {
                @Override
                public void run() {
                  if (isInRubyDebugMode() && getConfig().isLaunchJavascriptDebugger()) {
                    RubyJavaScriptDebuggerStarter[] starters = Extensions.getExtensions(RubyJavaScriptDebuggerStarter.EP_NAME);
                    for (RubyJavaScriptDebuggerStarter starter : starters) {
                      starter.startJavaScriptDebugger("http://" + getConfig().getHost() + ":" + getConfig().getPort() + "/", getConfig());
                    }
                  } else {
                    BrowserUtil.launchBrowser(url);
                  }
                }
              });
            }
          });
        }
      });
    }
    return pair;
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    final List<Filter> filters = super.createConsoleMessageFilters();
    final RackRunConfiguration config = getConfig();
    final Project project = config.getProject();
    // The directory containing the module's rack config file serves as the base path that provider
    // filters resolve against.
    final String runConfigPath = VfsUtil.getParentDir(config.getRackScriptPath());
    final Sdk sdk = config.getSdk();
    final RubyConsoleFilterProvider[] providers = RubyConsoleFilterProvider.EP_NAME.getExtensions();
    for (RubyConsoleFilterProvider provider : providers) {
      final Filter filter = provider.createFilter(project, runConfigPath, sdk);
      // Providers may return null, and those are skipped. The file-link filter is always appended
      // last.
      if (filter != null) {
        filters.add(filter);
      }
    }
    filters.add(new RFileLinksFilter(config.getModule()));
    return filters;
  }
}
