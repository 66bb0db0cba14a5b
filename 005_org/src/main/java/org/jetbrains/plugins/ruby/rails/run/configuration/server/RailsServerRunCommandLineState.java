/*
 * Builds and launches a Rails server process and reacts to its output. The constructor picks a
 * command-line generator from the configuration once, and createRunCommandLine reuses it to add
 * the server type, address, port, environment and variables to the default Ruby command line.
 * createOSProcessHandler chooses how to spawn that command by operating system and server kind.
 * createCommandLineAndProcessHandler watches the server's output and, once it reports being up,
 * opens a browser or starts JavaScript debuggers. createConsoleMessageFilters adds filters that
 * turn console output into links.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server;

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
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.run.configuration.RailsRunConfigurationUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.RubyJavaScriptDebuggerStarter;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline.RailsServerRunCommandLineGenerator;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline.RailsServerRunCommandLineGeneratorFactory;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public class RailsServerRunCommandLineState extends RubyAbstractCommandLineState {
  @NonNls
  private static final String RAILS_SERVER_KEY = "ruby.rails.server";

  @NotNull
  private final RailsServerRunCommandLineGenerator commandLineGenerator;

  public RailsServerRunCommandLineState(final RailsServerRunConfiguration configuration, final ExecutionEnvironment env) {
    super(configuration, env);
    commandLineGenerator = RailsServerRunCommandLineGeneratorFactory.create(configuration);
  }

  @Override
  public RailsServerRunConfiguration getConfig() {
    return (RailsServerRunConfiguration)super.getConfig();
  }

  @Override
  @SuppressWarnings("OverriddenMethodCallDuringObjectConstruction")
  protected ProcessHandler createOSProcessHandler(@NotNull final GeneralCommandLine cmdLine,
                                                  boolean shouldDestroyInput)
    throws ExecutionException {

    // The SDK is required here because it decides the operating system and whether the SDK is
    // JRuby.
    final Sdk sdk = getConfig().getSdk();
    assert sdk != null;
    // On Windows every server kind takes this branch, so the Passenger, JRuby and TorqueBox branch
    // below applies only on other systems.
    if (RubySdkUtil.getRubySdkAdditionalData(sdk).getSdkSystemAccessor(sdk).isWindows()) {
      if (JRubySdkType.isJRubySDK(sdk)) {
        // JRuby on Windows gets a JAVACMD variable derived from the JAVA_HOME in the same
        // environment map.
        specifyJava(cmdLine);
      }
      return RunnerMediator.getInstance().createProcess(cmdLine, true);
    } else if (getConfig().isPassenger() || getConfig().isJrubyServer() || getConfig().isTorqueBox()) {
      // These server kinds use the SDK's runner and pass shouldDestroyInput on, while the other
      // two branches always pass true.
      return RunnerUtil.getRunner(sdk, getConfig().getProject()).createProcessHandler(cmdLine, null, shouldDestroyInput);
    } else {
      return super.createOSProcessHandler(cmdLine, true);
    }
  }

  private static void specifyJava(@NotNull final GeneralCommandLine cmd) {
    Map<String, String> env = cmd.getEnvParams();
    
    // JAVACMD is written into the map returned by getEnvParams.
    env.put("JAVACMD", calcJavaCmd(env.get("JAVA_HOME")));
  }

  @NotNull
  private static String calcJavaCmd(@Nullable final String javaHome) {
    String javaCommand;
    // A null, empty or blank JAVA_HOME gives plain "java"; a JAVA_HOME of C:\jdk gives
    // C:\jdk\bin\java.exe. Backslashes are used because this is reached only on Windows.
    if (StringUtil.isEmptyOrSpaces(javaHome)) {
      javaCommand = "java";
    } else {
      javaCommand = javaHome + "\\bin\\java.exe";
    }
    return javaCommand;
  }
  
  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    final RailsServerRunConfiguration config = getConfig();
    final String runnerId = getRunnerId();
    // The default command line is built first so the generator can add its environment variables
    // to it.
    final RubyCommandLineData result = createDefaultCommandLine(config, runnerId);
    commandLineGenerator.addEnvironmentVariables(config, result, runnerId);

    final GeneralCommandLine command = result.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);

    final String port = config.getPort();

    final Sdk sdk = config.getSdk();
    assert sdk != null;
    // The test below runs on the cygwinized local path, while the command uses the remote-mapped
    // path.
    final String scriptFile = RubySdkUtil.cygwinizePath(sdk, config.getRailsServerScriptPath());
    final boolean isRails3 = RailsRunConfigurationUtil.isRails30Server(scriptFile);
    // Integer.valueOf throws NumberFormatException when the configured port is empty or not a
    // number.
    final Integer pport = Integer.valueOf(port);
    final String mappedScriptFilePath = RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(config.getProject())
      .addDefaultMappings(config.getMappingSettings()).convertToRemote(scriptFile);

    // The script path goes first in the group, and every later parameter is appended after it.
    final ParamsGroup executionGroup = addExecutionScriptGroup(RAILS_SERVER_KEY, result, command, mappedScriptFilePath);
    if (isRails3) {
      // A Rails 3 script such as app/script/rails needs the "server" subcommand before the server
      // type and the address options.
      executionGroup.addParameter("server"); //parameter before any other
    }

    String serverType = config.getServerType();
    commandLineGenerator.addServerParameter(serverType, executionGroup);
    commandLineGenerator.addIpAddressAndPortParameters(config.getIPAddr(), pport, executionGroup);
    // The same port number is forwarded from the remote side to the local side, so the browser or
    // debugger URL can reach the server.
    RunConfigurationUtil.addPortForwarding(result, PortForwarding.remoteToLocal(config.getIPAddr(), pport, pport));
    commandLineGenerator.addEnvironmentParameter(config.getRailsEnvironmentType(), executionGroup);

    // User script arguments come last, after all the parameters the generator adds.
    addParams(executionGroup, config.getScriptArgs());

    return result;
  }

  @Override
  public Pair<RubyCommandLineData, ProcessHandler> createCommandLineAndProcessHandler() throws ExecutionException {
    final Pair<RubyCommandLineData, ProcessHandler> pair = super.createCommandLineAndProcessHandler();
    final ProcessHandler processHandler = pair.second;


    final String url = getConfig().getBrowserUrl();
    // With no browser URL no listener is added, so the JavaScript debugger is not started either.
    if (url != null) {
      // The flag is set on the first matching output chunk, before the launch is scheduled, so
      // later output cannot trigger a second launch.
      final Ref<Boolean> browserStarted = new Ref<Boolean>(false);
      processHandler.addProcessListener(new ProcessAdapter() {
        @Override
        public void onTextAvailable(final ProcessEvent event, final Key outputType) {
          if (browserStarted.get()) return;

          final String text = event.getText();
          // messages printed by the various servers once they are up
          if (text.contains("listening at") ||
              text.contains("started on") ||
              StringUtil.containsIgnoreCase(text, "ctrl+c to") ||
              StringUtil.containsIgnoreCase(text, "pressing Ctrl-C.") ||
              text.contains("-d to detach") ||
              StringUtil.containsIgnoreCase(text, "ctrl-c to")
            ) {
            browserStarted.set(true);
            // The wait runs on a pooled thread, and the launch is then handed back to the UI
            // thread through invokeLater.
            ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
              public void run() {
                try {
                  // This sleep runs on a pooled thread, so the UI thread is not blocked.
                  Thread.sleep(5000); //give Web-server chance to fully start
                }
                catch (InterruptedException e) {
                  //nop
                }
                ApplicationManager.getApplication().invokeLater(new Runnable() {
                  public void run() {
                    if (isInRubyDebugMode() && getConfig().isLaunchJavascriptDebugger()) {
                      RubyJavaScriptDebuggerStarter[] debuggerStarters = Extensions.getExtensions(RubyJavaScriptDebuggerStarter.EP_NAME);
                      for (RubyJavaScriptDebuggerStarter javaScriptDebuggerStarter : debuggerStarters) {
                        javaScriptDebuggerStarter.startJavaScriptDebugger("http://" + getConfig().getIPAddr() + ":" + getConfig().getPort() + "/", getConfig());
                      }
                    }
                    else {
                      BrowserUtil.launchBrowser(url);
                    }
                  }
                });
              }
            });
          }
        }
      });
    }

    return pair;
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    final List<Filter> filters = super.createConsoleMessageFilters();
    final RailsServerRunConfiguration config = getConfig();
    final Project project = config.getProject();
    // Each filter provider receives the parent directory of the server script as its base path.
    String basePath = VfsUtil.getParentDir(config.getRailsServerScriptPath());
    
    final Sdk sdk = config.getSdk();
    final RubyConsoleFilterProvider[] filterProviders = RubyConsoleFilterProvider.EP_NAME.getExtensions();
    for (final RubyConsoleFilterProvider filterProvider : filterProviders){
      final Filter filter = filterProvider.createFilter(project, basePath, sdk);
      // A provider may return null to add no filter.
      if (filter != null)
        filters.add(filter);
    }
    // The Ruby file link filter goes after all the provider filters.
    filters.add(new RFileLinksFilter(config.getModule()));
    return filters;
  }
}
