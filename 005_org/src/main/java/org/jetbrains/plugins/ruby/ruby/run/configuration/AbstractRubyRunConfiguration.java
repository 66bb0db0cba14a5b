/*
 * Holds the settings every Ruby configuration shares and passes the platform's calls to the
 * subclass: getState, getConfigurationEditor and checkConfiguration each delegate to an abstract
 * hook. The SDK is looked up on each call, by home path in the project's SDK table or through the
 * module, and is never stored. Reading and writing handle the working directory here and pass the
 * rest to the extensions manager, in the same order both ways.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.PathMappingSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/**
 * Base of the Ruby run configurations: the interpreter options, working directory, environment and
 * module every one of them has. The SDK is the module's Ruby SDK unless an alternative one is chosen.
 * Subclasses make their editor and their run state.
 */
public abstract class AbstractRubyRunConfiguration<T extends AbstractRubyRunConfiguration>
  extends ModuleBasedConfiguration<RunConfigurationModule> implements AbstractRubyRunConfigurationParams {
  /**
   * The string settings start as "", and their setters turn null into "".
   */
  private String myRubyArgs = "";
  private String myWorkingDirectory = "";
  /**
   * setEnvs replaces this with a copy; getEnvs hands out this map itself, so edits made through it
   * stay.
   */
  private Map<String, String> myEnvs = new HashMap<String, String>();
  private boolean myPassParentEnvs = true;
  /**
   * When true, getSdk looks only at myAlternativeSdkPath and ignores the module.
   */
  private boolean myUseAlternativeSdk;
  private String myAlternativeSdkPath = "";
  private PathMappingSettings myMappingSettings = new PathMappingSettings();

  protected AbstractRubyRunConfiguration(final String name, final RunConfigurationModule module, final ConfigurationFactory factory) {
    super(name, module, factory);
  }

  protected abstract AbstractRubyRunConfiguration createInstance();

  protected abstract String getSerializationId();

  protected abstract SettingsEditor<T> createConfigurationEditor();

  protected abstract RunProfileState createCommandLineState(@NotNull ExecutionEnvironment env) throws ExecutionException;

  /**
   * Checks of the subclass; isExecution tells whether a failure must stop the run (ExecutionException)
   * or is only shown in the editor (RuntimeConfigurationException).
   */
  protected abstract void validateConfiguration(boolean isExecution) throws Exception;

  /**
   * Null by default: there is no predefined log file unless a subclass overrides this.
   */
  protected LogFileOptions getOptionsForPredefinedLogFile() {
    return null;
  }

  /**
   * Asks the subclass on every call; nothing is cached here.
   */
  public SettingsEditor<T> getConfigurationEditor() {
    return createConfigurationEditor();
  }

  /**
   * The executor is not used; the state depends only on the environment.
   */
  @Override
  public RunProfileState getState(@NotNull final Executor executor, @NotNull final ExecutionEnvironment env) throws ExecutionException {
    return createCommandLineState(env);
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    // The subclass's checks run first; if they throw, the extensions' checks never run.
    try {
      validateConfiguration(false);
    }
    catch (RuntimeConfigurationException e) {
      throw e;
    }
    catch (Exception e) {
      // Any other exception becomes a RuntimeConfigurationException that carries only its message.
      throw new RuntimeConfigurationException(e.getMessage());
    }
    RubyRunConfigurationExtensionsManager.getInstance().validateConfiguration(this, false);
  }

  @Nullable
  public Sdk getSdk() {
    // With the alternative SDK on, the first SDK in the table whose home path equals the stored
    // path is used. No match gives null, with no fallback to the module's SDK, and an SDK with no
    // home path never matches.
    if (myUseAlternativeSdk) {
      for (Sdk sdk : ProjectJdkTable.getInstance().getAllJdks()) {
        if (myAlternativeSdkPath.equals(sdk.getHomePath())) {
          return sdk;
        }
      }
      return null;
    }
    final Module module = getModule();
    // A configuration with no module has no SDK here.
    return module != null ? RubySdkType.findRubySdkForModule(module) : null;
  }

  @Nullable
  public Module getModule() {
    // The module is kept in the configuration module, so setModule and this read and write the
    // same place.
    return getConfigurationModule().getModule();
  }

  public void setModule(final Module module) {
    getConfigurationModule().setModule(module);
  }

  public String getRubyArgs() {
    return myRubyArgs;
  }

  public void setRubyArgs(final String rubyArgs) {
    myRubyArgs = rubyArgs == null ? "" : rubyArgs;
  }

  public String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  public void setWorkingDirectory(final String workingDirectory) {
    myWorkingDirectory = workingDirectory == null ? "" : workingDirectory;
  }

  public Map<String, String> getEnvs() {
    return myEnvs;
  }

  public void setEnvs(final Map<String, String> envs) {
    // Copies the map, so later edits to the caller's map do not reach the configuration.
    myEnvs = new HashMap<String, String>(envs);
  }

  public boolean isPassParentEnvs() {
    return myPassParentEnvs;
  }

  public void setPassParentEnvs(final boolean passParentEnvs) {
    myPassParentEnvs = passParentEnvs;
  }

  public boolean shouldUseAlternativeSdk() {
    return myUseAlternativeSdk;
  }

  public void setShouldUseAlternativeSdk(final boolean useAlternativeSdk) {
    myUseAlternativeSdk = useAlternativeSdk;
  }

  public String getAlternativeSdkPath() {
    return myAlternativeSdkPath;
  }

  public void setAlternativeSdkPath(final String path) {
    myAlternativeSdkPath = path == null ? "" : path;
  }

  public void setAlternativeSdk(@Nullable final Sdk sdk) {
    // Stores the SDK's home path, not the SDK, and leaves the use flag unchanged; a null SDK sets
    // the path to "".
    setAlternativeSdkPath(sdk != null ? sdk.getHomePath() : null);
  }

  @NotNull
  public PathMappingSettings getMappingSettings() {
    return myMappingSettings;
  }

  public void setMappingSettings(@NotNull final PathMappingSettings mappingSettings) {
    // Keeps the given object itself, so later changes to it show here.
    myMappingSettings = mappingSettings;
  }

  /** A path the configuration holds, which subclasses list so that it is handled with the others. */
  public interface MyRefValue<V> {
    V getValue();

    void setValue(V value);
  }

  /** The paths this configuration holds; subclasses add theirs to this list. */
  protected List<MyRefValue<String>> getPathsToUpdate() {
    // Builds a new list on each call, with the working directory first.
    final List<MyRefValue<String>> result = new ArrayList<MyRefValue<String>>();
    result.add(new MyRefValue<String>() {
      public String getValue() {
        return myWorkingDirectory;
      }

      public void setValue(final String value) {
        // Writes the field directly, so unlike setWorkingDirectory it stores null as it is.
        myWorkingDirectory = value;
      }
    });
    return result;
  }

  /** The working directory is kept as the option WORKING_DIRECTORY among the configuration's options (named by getSerializationId). */
  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    // The base class reads first. Then each child named by the serialization id is checked, and
    // one whose name attribute is WORKING_DIRECTORY sets the directory; a missing value attribute
    // gives "", and when there are several such options the last one wins. The extensions read
    // last.
    super.readExternal(element);
    for (Object option : element.getChildren(getSerializationId())) {
      if (WORKING_DIRECTORY.equals(((Element)option).getAttributeValue(SettingsExternalizer.NAME))) {
        setWorkingDirectory(((Element)option).getAttributeValue(SettingsExternalizer.VALUE));
      }
    }
    RubyRunConfigurationExtensionsManager.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    // Same order as readExternal: the base class, the working-directory option, then the
    // extensions.
    super.writeExternal(element);
    SettingsExternalizer.writeOption(WORKING_DIRECTORY, myWorkingDirectory, element, getSerializationId());
    RubyRunConfigurationExtensionsManager.getInstance().writeExternal(this, element);
  }

  private static final String WORKING_DIRECTORY = "WORKING_DIRECTORY";

  /** The SDK whose home is the alternative SDK path, whether or not the configuration uses it; null when there is none. */
  @Nullable
  public Sdk getAlternativeSdk() {
    // The same search as getSdk's, but it runs whatever myUseAlternativeSdk says.
    for (Sdk sdk : ProjectJdkTable.getInstance().getAllJdks()) {
      if (myAlternativeSdkPath.equals(sdk.getHomePath())) {
        return sdk;
      }
    }
    return null;
  }

  private final List<String> myPredefinedLogIds = new ArrayList<String>();

  /** Makes the log of the given id one of the configuration's predefined logs (shown in the run's log tabs). */
  protected void registerLog(@NotNull final String logId) {
    // Duplicates are skipped, and the order of first registration is kept.
    if (!myPredefinedLogIds.contains(logId)) myPredefinedLogIds.add(logId);
  }

  @NotNull
  public List<String> getPredefinedLogIds() {
    // The live list, not a copy.
    return myPredefinedLogIds;
  }

  /** The path with '/' separators; null becomes "". */
  @NotNull
  protected static String asSysIndependentPath(@Nullable final String path) {
    // Example: C:\work\app becomes C:/work/app; forward slashes stay as they are.
    return path == null ? "" : path.replace('\\', '/');
  }
}
