/*
 * Saves and restores the fields of a BaseCucumberRunConfiguration as named string options on an
 * XML element. writeExternal stores each field under a fixed key, followed by the settings
 * version. readExternal collects the element's options into a name-to-value map and pushes each
 * value back through the matching setter. The key constants are the only link between the two
 * methods, so renaming one stops settings saved under the old key from being read.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

public abstract class BaseCucumberRunConfigurationExternalizer extends SettingsExternalizer {
    @NonNls
    public static final String CURRENT_SETTINGS_VERSION = "2";
    @NonNls
    private static final String CUCUMBER_ARGS = "CUCUMBER_ARGS";
    @NonNls
    private static final String RUNNER_VERSION = "RUNNER_VERSION";
    @NonNls
    private static final String TESTS_FOLDER_PATH = "TESTS_FOLDER_PATH";    // For 'all in folder' tests
    @NonNls
    private static final String TEST_SCRIPT_PATH = "TEST_SCRIPT_PATH";      // For 'Feature' tests
    @NonNls
    private static final String TEST_TAGS_FILTER = "TEST_TAGS_FILTER";
    @NonNls
    private static final String TEST_NAME_FILTER = "TEST_NAME_FILTER";
    @NonNls
    private static final String TEST_FILE_MASK = "TEST_FILE_MASK";
    @NonNls
    private static final String TEST_TEST_TYPE = "TEST_TEST_TYPE";
    @NonNls
    private static final String FULL_BACKTRACE = "FULL_BACKTRACE";
    @NonNls
    private static final String VERBOSE_OPTION = "VERBOSE_OPTION";
    @NonNls
    private static final String DRB = "DRB";
    @NonNls
    private static final String CUCUMBER_RUNNER_PATH = "CUCUMBER_RUNNER_PATH";
    @NonNls
    private static final String USE_CUSTOM_RUNNER = "USE_CUSTOM_RUNNER";

    public void writeExternal(final BaseCucumberRunConfiguration config, final Element elem) {
        writeOption(TEST_FILE_MASK, config.getTestFileMask(), elem);
        writeOption(TEST_TEST_TYPE, config.getTestType().toString(), elem);
        writeOption(TESTS_FOLDER_PATH, config.getFeaturesFolderPath(), elem);
        writeOption(TEST_SCRIPT_PATH, config.getFeaturesFilePath(), elem);
        writeOption(TEST_TAGS_FILTER, config.getTagsFilters(), elem);
        writeOption(TEST_NAME_FILTER, config.getFeatureElementNameFilter(), elem);
        writeOption(CUCUMBER_ARGS, config.getRunnerOptions(), elem);
        writeOption(RUNNER_VERSION, config.getRunnerGemVersion(), elem);
        // Booleans are stored as "true" or "false" text so that readExternal can parse them back
        // with Boolean.valueOf.
        writeOption(FULL_BACKTRACE, String.valueOf(config.isBacktraceEnabled()), elem);
        writeOption(VERBOSE_OPTION, String.valueOf(config.isVerboseEnabled()), elem);
        writeOption(DRB, String.valueOf(config.isDrbEnabled()), elem);
        writeOption(CUCUMBER_RUNNER_PATH, config.getCustomCucumberRunnerPath(), elem);
        writeOption(USE_CUSTOM_RUNNER, String.valueOf(config.shouldUseCustomCucumberRunner()), elem);
        writeCurrentVersion(elem, CURRENT_SETTINGS_VERSION);
    }

    public void readExternal(final BaseCucumberRunConfiguration config, final Element elem) {
        final Map<String, String> optionsByName = buildOptionsByElement(elem);
        String str;

        {
            // unspecified in old settings
            final String settingsVers = optionsByName.get("SETTINGS_VERSION");
            // For settings saved without a version or at version 1, the ansicon environment
            // variable is initialised in the configuration's env map, and any other version value
            // skips this step.
            if ("1".equals(settingsVers) || settingsVers == null) {
                BaseCucumberRunConfigurationUtil.initAnsiconVariable(config.getEnvs());
            }
        }

        // A missing option comes back as null from the map and is passed to the setter as is.
        config.setTestFileMask(optionsByName.get(TEST_FILE_MASK));
        // The test type is changed only when one was stored, and an unknown name makes
        // TestType.valueOf throw IllegalArgumentException.
        if ((str = optionsByName.get(TEST_TEST_TYPE)) != null) {
            config.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.valueOf(str));
        }
        // paths
        config.setFeaturesFolderPath(optionsByName.get(TESTS_FOLDER_PATH));
        config.setFeatureFilePath(optionsByName.get(TEST_SCRIPT_PATH));
        // name filters
        config.setTagsFilter(optionsByName.get(TEST_TAGS_FILTER));
        config.setFeatureElementNameFilter(optionsByName.get(TEST_NAME_FILTER));

        config.setRunnerOptions(optionsByName.get(CUCUMBER_ARGS));
        config.setRunnerGemVersion(optionsByName.get(RUNNER_VERSION));
        // Boolean.valueOf gives false for a missing or non-"true" value, so null gives false,
        // while "TRUE" gives true because the comparison ignores case.
        config.setBacktraceEnabled(Boolean.valueOf(optionsByName.get(FULL_BACKTRACE)));
        config.setVerboseEnabled(Boolean.valueOf(optionsByName.get(VERBOSE_OPTION)));
        config.setDrbEnabled(Boolean.valueOf(optionsByName.get(DRB)));
        config.setCustomCucumberRunnerPath(optionsByName.get(CUCUMBER_RUNNER_PATH));
        config.setShouldUseCustomCucumberRunner(Boolean.valueOf(optionsByName.get(USE_CUSTOM_RUNNER)));
    }
}
