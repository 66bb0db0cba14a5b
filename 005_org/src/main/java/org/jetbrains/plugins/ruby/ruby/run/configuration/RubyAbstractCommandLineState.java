/*
 * Builds, starts and attaches a console to the process that runs or debugs a Ruby program for a
 * run configuration. startProcess asks the subclass for a RubyCommandLineData through
 * createRunCommandLine, lets registered extensions patch its command line, creates a process
 * handler through the SDK's Runner, opens any port tunnels stored in the data, and attaches
 * termination and extension listeners. The static createDefaultCommandLine validates the
 * configuration, copies its environment and builds either a plain interpreter command or a
 * debugger command, chosen by the runner id. The debug path finds the debugger gems, prepends
 * their lib folders to RUBYLIB, puts the rdebug-ide script and its port options before the
 * program, and stores the ports and a source position converter in the returned data.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.LocalPositionConverter;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RemotePositionConverter;
import org.jetbrains.plugins.ruby.ruby.debugger.settings.RubyDebuggerSettings;
import org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.run.RubyProcessHandlerEx;
import org.jetbrains.plugins.ruby.ruby.run.RunEnvironmentProvider;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;
import org.jetbrains.plugins.ruby.utils.OSUtil;
import org.rubyforge.debugcommons.RubyDebuggerFactory;

/**
 * Subclasses must implement createRunCommandLine and store the GeneralCommandLine under
 * COMMAND_LINE_KEY, because createCommandLineAndProcessHandler asserts it is present.
 */
public abstract class RubyAbstractCommandLineState extends CommandLineState {
  protected static final Logger LOG = Logger.getInstance(RubyAbstractCommandLineState.class.getName());

  @NonNls
  private static final String RDEBUG_SCRIPT = "rdebug-ide";
  @NonNls
  private static final String DEBUG_IDE_GEM = "ruby-debug-ide";
  @NonNls
  private static final String DEBUG_BASE_GEM = "ruby-debug-base";
  @NonNls
  private static final String DEBUG_BASE_19X_GEM = "ruby-debug-base19x";
  @NonNls
  private static final String DEBASE_GEM = "debase";
  /**
   * Added as the last debugger option, so the arguments placed after it on the command line are
   * kept apart from rdebug-ide's own options.
   */
  @NonNls
  private static final String ARGS_SEPARATOR = "--";

  @NonNls
  private static final String PORT_OPTION = "--port";
  @NonNls
  private static final String DEBUG_OPTION = "--debug";
  /**
   * Set once in the constructor and never reassigned; every instance method reads it through
   * getConfig.
   */
  private final AbstractRubyRunConfiguration configuration;

  protected RubyAbstractCommandLineState(AbstractRubyRunConfiguration aConfig, @NotNull final ExecutionEnvironment environment) {
    super(environment);
    configuration = aConfig;
    // Runs inside the constructor, so overrides of initConsoleBuilder and
    // createConsoleMessageFilters execute before any subclass field initializers have run.
    initConsoleBuilder();
  }

  public AbstractRubyRunConfiguration getConfig() {
    return configuration;
  }

  private void addConsoleFilters(final TextConsoleBuilder consoleBuilder) {
    for (Filter filter : createConsoleMessageFilters()) {
      consoleBuilder.addFilter(filter);
    }
  }

  protected String getRunnerId() {
    return getConfigurationSettings().getRunnerId();
  }

  /**
   * Subclass hook for console output filters; the default adds none, and it is consulted only
   * once, while the console builder is set up in the constructor.
   */
  protected List<Filter> createConsoleMessageFilters() {
    return new ArrayList<Filter>();
  }

  protected void initConsoleBuilder() {
    final AbstractRubyRunConfiguration config = getConfig();
    final TextConsoleBuilder builder = TextConsoleBuilderFactory.getInstance().createBuilder(config.getProject());
    setConsoleBuilder(builder);
    addConsoleFilters(builder);
  }

  @Override
  @NotNull
  protected ProcessHandler startProcess() throws ExecutionException {
    // Only the handler is returned here; callers that need the ports, script path or position
    // converter must call createCommandLineAndProcessHandler themselves.
    return createCommandLineAndProcessHandler().getSecond();
  }

  public Pair<RubyCommandLineData, ProcessHandler> createCommandLineAndProcessHandler() throws ExecutionException {
    final RubyCommandLineData cmdLineData = createRunCommandLine();
    final GeneralCommandLine cmdLine = cmdLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    // Precondition: createRunCommandLine must have stored the command line under COMMAND_LINE_KEY.
    assert cmdLine != null;
    final RunnerSettings runnerSettings = getRunnerSettings();
    String runnerId = getRunnerId();
    // Extensions patch the command line before the process handler is created, so their changes
    // reach the started process.
    RubyRunConfigurationExtensionsManager.getInstance().patchCommandLine(getConfig(), runnerSettings, cmdLine, runnerId);
    // The isDebug flag is derived from the runner id, so it is true under the debug runner.
    final ProcessHandler processHandler = createOSProcessHandler(cmdLine, isInRubyDebugMode(runnerId));

    Collection<PortForwarding> forwardings = cmdLineData.getUserData(RubyCommandLineData.PORT_FORWARDING_KEY);
    // Tunnels are opened only when the handler is a RubyProcessHandlerEx; for other handlers the
    // stored forwardings are not used. A tunnel that fails is logged and the loop goes on with the
    // rest.
    if (forwardings != null && processHandler instanceof RubyProcessHandlerEx) {
      for (PortForwarding forwarding : forwardings) {
        try {
          ((RubyProcessHandlerEx)processHandler).addTunnel(forwarding);
        }
        catch (ExecutionException e) {
          LOG.warn("Unable to add tunnel", e);
        }
      }
    }

    ProcessTerminatedListener.attach(processHandler);

    RubyRunConfigurationExtensionsManager.getInstance().attachExtensionsToProcess(configuration, processHandler, getRunnerSettings());
    return Pair.create(cmdLineData, processHandler);
  }

  protected abstract RubyCommandLineData createRunCommandLine() throws ExecutionException;

  @NotNull
  public ConsoleView createAndAttachConsole(@NotNull final Project project,
                                            @NotNull final ProcessHandler processHandler,
                                            @NotNull final Executor executor)
    throws ExecutionException {
    final ConsoleView console = getConsoleBuilder().getConsole();
    console.attachToProcess(processHandler);
    return console;
  }

  /**
   * The Runner is looked up again from the configuration's SDK on each call, so the SDK must be
   * set.
   */
  protected ProcessHandler createOSProcessHandler(@NotNull final GeneralCommandLine commandLine, final boolean isDebug)
    throws ExecutionException {
    final Sdk sdk = getConfig().getSdk();
    assert sdk != null;
    final Runner runner = RunnerUtil.getRunner(sdk, getConfig().getProject());
    return runner.createProcessHandler(commandLine, getRunnerId(), isDebug);
  }

  /**
   * A RuntimeConfigurationException is turned into an ExecutionException that keeps only its
   * message. The environment map is copied, so processRunConfig and the later RUBYLIB update never
   * change the configuration's own map.
   */
  public static RubyCommandLineData createDefaultCommandLine(@NotNull final AbstractRubyRunConfiguration configuration,
                                                             @Nullable final String runnerId)
    throws ExecutionException {
    try {
      configuration.checkConfiguration();
    }
    catch (RuntimeConfigurationException e) {
      throw new ExecutionException(e.getMessage());
    }

    final Map<String, String> envs = new HashMap<String, String>(configuration.getEnvs());

    RunEnvironmentProvider.processRunConfig(configuration, envs);

    // Only the exact runner id "RubyDebugRunner" picks the debug command; a null or any other id
    // gives the plain run command.
    return isInRubyDebugMode(runnerId)
           ? createDefaultDebugCommandLine(configuration, envs)
           : createDefaultRunCommandLine(configuration, envs);
  }

  protected static RubyCommandLineData createDefaultRunCommandLine(@NotNull final AbstractRubyRunConfiguration configuration,
                                                                   @Nullable final Map<String, String> envs) throws ExecutionException {
    final Sdk sdk = configuration.getSdk();
    assert sdk != null : "Sdk cannot be null here";
    // A null or empty directory becomes null; any other value is trimmed, so "  /tmp  " becomes
    // "/tmp" and a blank "   " becomes "".
    final String workingDirectory = (!StringUtil.isEmpty(configuration.getWorkingDirectory())) ?
                                    configuration.getWorkingDirectory().trim() : null;
    final Runner runner = RunnerUtil.getRunner(sdk, configuration.getProject());
    final String path = RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk);
    // The configuration's Ruby arguments string is split into separate arguments before being
    // passed to the runner.
    final GeneralCommandLine commandLine = runner.createAndSetupCmdLine(workingDirectory, envs,
                                                                        configuration.isPassParentEnvs(), path, sdk,
                                                                        configuration.getMappingSettings(),
                                        MergingCommandLineArgumentsProvider.stringToArguments(configuration.getRubyArgs()));
    final RubyCommandLineData res = new RubyCommandLineData();
    res.putUserData(RubyCommandLineData.COMMAND_LINE_KEY, commandLine);
    return res;
  }

  private static RubyCommandLineData createDefaultDebugCommandLine(@NotNull final AbstractRubyRunConfiguration configuration,
                                                                   @NotNull final Map<String, String> envs) throws ExecutionException {
    final Sdk sdk = configuration.getSdk();
    assert sdk != null : "Sdk cannot be null here";

    final Module module = configuration.getModule();
    // Looks up, or installs, the ruby-debug-ide gem; a null result is rejected by the second check
    // below.
    final String rdebuggerIdeGemName = GemInstallUtil.getOrInstallDebugIdeGem(module, sdk, DEBUG_IDE_GEM);
    final String version = sdk.getVersionString();
    final GemInfo rdebugIde = GemSearchUtil.findGem(sdk, DEBUG_IDE_GEM, null);
    // Picks the base gem: debase for Ruby 2.0, ruby-debug-base19x for Ruby 1.9 that is not JRuby,
    // and ruby-debug-base otherwise.
    final GemInfo rdebugBase = GemSearchUtil.findGem(sdk, RubySdkUtil.isRuby20(sdk)
                                                          ? DEBASE_GEM
                                                          : (RubySdkType.isRuby19(sdk) && !JRubySdkType.isJRubySDK(sdk))
                                                            ? DEBUG_BASE_19X_GEM : DEBUG_BASE_GEM, null);
    // linecache19 is searched for on Ruby 1.9 that is not JRuby, and linecache on every other SDK.
    final GemInfo linecache = GemSearchUtil.findGem(sdk, (RubySdkType.isRuby19(sdk) && !JRubySdkType.isJRubySDK(sdk))
                                                         ? "linecache19" : "linecache", null);
    final boolean oldDebugBaseGemOnRuby186 =
      RubySdkType.isRuby18(sdk) && version != null && version.contains("1.8.6");
    // The base gem's version must be strictly above a threshold, and the threshold depends on
    // which base gem was found.
    final boolean newDebugBaseGem = rdebugBase != null &&
                                    VersionComparatorUtil.compare(rdebugBase.getVersion(),
                                                                  DEBUG_BASE_19X_GEM.equals(rdebugBase.getName())
                                                                  ? "0.11.30.pre10" : "0.10.5.rc3") > 0;
    final boolean ruby20Gem = rdebugBase != null &&
                              DEBASE_GEM.equals(rdebugBase.getName());
    // linecache is required only when none of the three flags holds, that is, when an older base
    // gem runs on a Ruby that is not 1.8.6; ruby-debug-ide and the base gem are always required.
    if (rdebugIde == null || !rdebugIde.isValid() ||
        rdebugBase == null || !rdebugBase.isValid() ||
        ((!oldDebugBaseGemOnRuby186 && !newDebugBaseGem && !ruby20Gem) && (linecache == null || !linecache.isValid()))) {
      throw new ExecutionException(RBundle.message(
        "ruby.debugger.cannot.start.debug", RBundle.message("gem.not.found.executable.for.gem", DEBUG_IDE_GEM, RDEBUG_SCRIPT)));
    }

    final VirtualFile binDir = rdebugIde.getFile();
    assert binDir != null;
    // The script is looked up in the gem's bin child folder.
    final String rdebugExe = GemUtil.findScriptInBinDir(sdk, RDEBUG_SCRIPT, binDir.findChild("bin"));
    final VirtualFile ideLibFolder = rdebugIde.getLibFolder();
    final VirtualFile dbgBaseLibFolder = rdebugBase.getLibFolder();
    final VirtualFile linecacheLibFolder = linecache != null ? linecache.getLibFolder() : null;
    // Same error message as the first check, now for a missing install result, script or lib
    // folder.
    if (rdebuggerIdeGemName == null || rdebugExe == null || ideLibFolder == null || dbgBaseLibFolder == null ||
        ((!oldDebugBaseGemOnRuby186 && !newDebugBaseGem && !ruby20Gem) && linecacheLibFolder == null)) {
      throw new ExecutionException(RBundle.message(
        "ruby.debugger.cannot.start.debug", RBundle.message("gem.not.found.executable.for.gem", DEBUG_IDE_GEM, RDEBUG_SCRIPT)));
    }

    final Runner runner = RunnerUtil.getRunner(sdk, configuration.getProject());
    // The runner adds its default mappings; these mappings turn local gem paths into paths as the
    // interpreter sees them and feed the remote position converter below.
    PathMappingSettings mappings = runner.addDefaultMappings(configuration.getMappingSettings());

    final RubySdkSystemAccessor accessor = RubySdkUtil.getRubySdkAdditionalData(sdk).getSdkSystemAccessor(sdk);
    String rubylib = envs.get("RUBYLIB");
    // Each call prepends, so the finished RUBYLIB reads linecache (when added), then the base gem,
    // then ruby-debug-ide, then any value already in the environment.
    rubylib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubylib, mappings.convertToRemote(ideLibFolder.getPath()));
    rubylib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubylib, mappings.convertToRemote(dbgBaseLibFolder.getPath()));
    if (!oldDebugBaseGemOnRuby186 && !newDebugBaseGem && !ruby20Gem) {
      rubylib = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubylib, mappings.convertToRemote(linecacheLibFolder.getPath()));
    }

    // Written back into the copied map that is passed to the command line below.
    envs.put("RUBYLIB", rubylib);
    final List<String> debugArgs = new ArrayList<String>();
    if (JRubySdkUtil.isJRubySDK(sdk)) {
      // extra JRuby interpreter options required by the debugger
      debugArgs.add("-X+O");
      RubyDebuggerFactory.adjustForJRuby(debugArgs);
    }
    String rubyArgs = configuration.getRubyArgs();
    // Only the literal prefix "-e " is rewritten, and not on Windows: "-e puts 1" becomes "-e
    // at_exit{sleep(1)};puts 1".
    if (!accessor.isWindows() && rubyArgs.startsWith("-e ")) { // sleep for a second before the process exits
      rubyArgs = "-e at_exit{sleep(1)};" + rubyArgs.substring(3);
    }
    // Order matters: interpreter options and Ruby arguments come before the rdebug-ide script, and
    // the debugger's own options come after it.
    addParams(debugArgs, rubyArgs);
    debugArgs.add(rdebugExe);
    final RubyCommandLineData result = new RubyCommandLineData();
    final RubyDebuggerSettings.RubyDebuggerSettingsState debuggerSettings = RubyDebuggerSettings.getInstance().getState();
    if (debuggerSettings.isVerboseOutput()) {
      debugArgs.add(DEBUG_OPTION);
    }

    // The dispatcher is enabled only when multiprocess debugging is on in the debugger settings
    // and the rdebug-ide gem's version is strictly above the given threshold.
    boolean dispatcher = debuggerSettings.isMultiprocess() &&
        VersionComparatorUtil.compare(rdebugIde.getVersion(), "0.4.17.beta9") > 0;
    // Adds --port, and --dispatcher-port when enabled, and records their forwardings in result.
    addDebuggerPorts(runner, debugArgs, result, dispatcher);
    debugArgs.add(ARGS_SEPARATOR);
    final GeneralCommandLine commandLine =
      runner.createAndSetupCmdLine(!StringUtil.isEmpty(configuration.getWorkingDirectory())
                                   ? configuration.getWorkingDirectory().trim() : null, envs,
                                   configuration.isPassParentEnvs(),
                                   RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk),
                                   sdk, configuration.getMappingSettings(),
                                   ArrayUtil.toStringArray(debugArgs));
    result.putUserData(RubyCommandLineData.COMMAND_LINE_KEY, commandLine);
    // A remote SDK gets a converter built from the mappings with the runner defaults added; a
    // local SDK gets a LocalPositionConverter.
    SourcePositionConverter converter = RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk)
                                        ? new RemotePositionConverter(mappings)
                                        : new LocalPositionConverter();
    result.putUserData(RubyCommandLineData.SOURCE_POSITION_CONVERTER_KEY, converter);
    return result;
  }

  /**
   * The runner supplies a pair of forwardings: the first for the control port, the second for the
   * dispatcher. The local port is the one stored for the IDE side, and the remote port is the one
   * passed to rdebug-ide. Each recorded forwarding is opened as a tunnel later in
   * createCommandLineAndProcessHandler.
   */
  private static void addDebuggerPorts(@NotNull final Runner runner,
                                       @NotNull final List<String> debugArgs,
                                       @NotNull final RubyCommandLineData result,
                                       boolean withDispatcher) throws ExecutionException {
    final Pair<PortForwarding, PortForwarding> forwardings = runner.getDebuggerForwardings();
    final PortForwarding controlForwarding = forwardings.getFirst();
    final PortForwarding dispatcherForwarding = forwardings.getSecond();

    result.putUserData(RubyCommandLineData.DEBUG_PORT_KEY, controlForwarding.getLocalPort());
    RunConfigurationUtil.addPortForwarding(result, controlForwarding);

    debugArgs.add(PORT_OPTION);
    debugArgs.add(String.valueOf(controlForwarding.getRemotePort()));

    if (withDispatcher) {
      // Stored as copyable user data, unlike DEBUG_PORT_KEY, which is plain user data.
      result.putCopyableUserData(RubyCommandLineData.DISPATCHER_KEY, dispatcherForwarding.getLocalPort());

      // enable the process dispatcher in ruby-debug-ide
      debugArgs.add("--dispatcher-port");
      debugArgs.add(String.valueOf(dispatcherForwarding.getRemotePort()));
      RunConfigurationUtil.addPortForwarding(result, dispatcherForwarding);
    }
  }

  /**
   * Same choice as the debug path, except that the Ruby 1.9 test here uses isNativeRuby19; a null
   * SDK is accepted.
   */
  public static String getDebugBaseGemName(@Nullable Sdk sdk) {
    if (RubySdkUtil.isRuby20(sdk)) {
      return DEBASE_GEM;
    }
    if (RubySdkUtil.isNativeRuby19(sdk)) {
      return DEBUG_BASE_19X_GEM;
    }
    return DEBUG_BASE_GEM;
  }

  /**
   * Splits the options string into arguments and appends them to the parameters group.
   */
  public static void addParams(final ParamsGroup params, final String aParams) {
    params.addParameters(MergingCommandLineArgumentsProvider.stringToArguments(aParams));
  }

  /**
   * Splits the options string into arguments and appends them to the list in order.
   */
  public static void addParams(final List<String> args, final String aParams) {
    Collections.addAll(args, MergingCommandLineArgumentsProvider.stringToArguments(aParams));
  }

  /**
   * Builds the mapping settings from the SDK's runner defaults plus the configuration's own
   * mappings, then hands off to the static overload.
   */
  public ParamsGroup addExecutionScriptGroup(final String groupName,
                                             final RubyCommandLineData data,
                                             final GeneralCommandLine line,
                                             @NotNull final String executionOptions) {
    final AbstractRubyRunConfiguration configuration = getConfig();
    final Sdk sdk = configuration.getSdk();
    assert sdk != null;
    final PathMappingSettings mappingSettings = RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(configuration.getProject()).addDefaultMappings(configuration.getMappingSettings());
    return addExecutionScriptGroup(groupName, data, line, mappingSettings, executionOptions);
  }

  /**
   * Adds a named group to the end of the command line's parameters, holding the script path as the
   * interpreter sees it. That same converted path is stored under DEBUGED_SCRIPT_KEY.
   */
  public static ParamsGroup addExecutionScriptGroup(final String groupName,
                                                    final RubyCommandLineData data,
                                                    final GeneralCommandLine line,
                                                    @NotNull final PathMappingSettings mappingSettings,
                                                    @NotNull final String executionOptions) {
    final ParamsGroup exeGroup = line.getParametersList().addParamsGroup(groupName);
    final String remotePath = mappingSettings.convertToRemote(executionOptions);
    exeGroup.addParameter(remotePath);
    data.putUserData(RubyCommandLineData.DEBUGED_SCRIPT_KEY, remotePath);
    return exeGroup;
  }

  /**
   * Case-sensitive exact match; a null id gives false.
   */
  public static boolean isInRubyDebugMode(@Nullable final String runnerId) {
    return "RubyDebugRunner".equals(runnerId);
  }

  protected boolean isInRubyDebugMode() {
    return isInRubyDebugMode(getRunnerId());
  }
}
