/*
 * Builds an HTML coverage report by running a Ruby generator script in the background on a
 * coverage data file. generate checks in turn for the module, a deserialization provider accepting
 * the data file, an output directory and a Ruby SDK, showing an error dialog and stopping at the
 * first one missing. It then picks the script named after the provider's report gem and passes it
 * the data file, the output directory and, when that gem is installed, its version. On exit code
 * zero the resulting index.html is opened in the browser or announced in a dialog.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.codeEditor.printing.ExportToHTMLSettings;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.process.CapturingProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.RubyScriptRunner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

import static com.intellij.util.PlatformUtils.isRubyMine;
import static org.jetbrains.plugins.ruby.coverage.RCovBundle.message;

/**
 * Allows to create an html report for a ruby coverage data.
 */
public class RCovReportGenerator {

  /**
   * The logger is keyed by RCovRunner's class name, so these messages share that category.
   */
  private static final Logger LOG = Logger.getInstance(RCovRunner.class.getName());

  private static final String REPORT_DIR_PREFIX = "rb/report/";
  private static final String GENERATOR_SUFFIX = "_generator.rb";

  /**
   * Argument which passes the installed version of the report generator gem to the generator script.
   */
  private static final String RCOV_VERSION_ARG = "--rcov-version";

  private RCovReportGenerator() {
  }

  /**
   * Asks coverage data provider to generate a coverage report over the target coverage data.
   * 
   * @param project  {@link Project} instance for which coverage should be generated
   * @param context  context under which target coverage report should be generated
   * @param suite    target coverage report
   */
  public static void generate(@NotNull final Project project,
                              @NotNull final DataContext context,
                              @NotNull final CoverageSuitesBundle suite) {
    final ExportToHTMLSettings exportSettings = ExportToHTMLSettings.getInstance(project);
    final String outputDir = exportSettings.OUTPUT_DIRECTORY;
    final boolean showReport = exportSettings.OPEN_IN_BROWSER;
    final Module module = RModuleUtil.getModule(context);
    // Only the first suite of the bundle is used; its data file both selects the provider and
    // becomes the script's first argument.
    String coverageData = suite.getSuites()[0].getCoverageDataFileName();

    // Perform generic precondition checks.
    if (module == null) {
      Messages.showErrorDialog(project, message("rcov.report.generator.error.module.not.found"), message("rcov.report.generator.dialog.title"));
      return;
    }
    // Null here means no provider accepted the file's first line or the file could not be read.
    RubyCoverageDeserializationProvider provider = RubyCoverageDeserializationService.getInstance().determineCoverageDataProvider(coverageData);
    if (provider == null) {
      Messages.showErrorDialog(project,
                               message("rcov.report.generator.error.coverage.report.generator.not.found", coverageData),
                               message("rcov.report.generator.dialog.title"));
      return;
    } 
    // The content root is read even when an output directory is configured, because it also serves
    // as the script's working directory below.
    final VirtualFile rootDir = RModuleUtil.getFirstContentRoot(module);
    String outputDirPath;
    // The export setting wins; only when it is unset must the module's first content root exist
    // and be valid to act as the output directory.
    if (outputDir != null) {
      outputDirPath = outputDir;
    } else {
      if (rootDir == null || !rootDir.isValid()) {
        Messages.showErrorDialog(project, message("rcov.report.generator.error.output.dir.not.found"), message("rcov.report.generator.dialog.title"));
        return;
      }
      outputDirPath = rootDir.getPath();
    }
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    if (sdk == null) {
      // The hint inside the message depends on the platform: in RubyMine the SDK is configured for
      // the project, elsewhere for the named module.
      Messages.showErrorDialog(
        project,
        message(
          "rcov.report.generator.error.ruby.sdk.not.found",
          isRubyMine() ? message("rcov.report.generator.error.ruby.sdk.configure.project")
                       : message("rcov.report.generator.error.ruby.sdk.configure.module", module.getName())
        ),
        message("rcov.report.generator.dialog.title")
      );
      return;
    }

    // Perform coverage report generation. 
    String generatorName = provider.getReportGeneratorGemName();
    // The script path is prefix plus gem name plus suffix, e.g. gem "rcov" gives
    // "rb/report/rcov_generator.rb"; a null result fails the logger assertion.
    final String scriptFullPath = RubySupportLoader.getScriptFullPath(REPORT_DIR_PREFIX + generatorName + GENERATOR_SUFFIX);
    LOG.assertTrue(scriptFullPath != null);
    GemInfo gemInfo = GemManager.findGem(module, generatorName);
    final String errorTitle = message("rcov.report.generator.error.console.title", generatorName);
    String processTitle = message("rcov.report.generator.progress.title", suite.getPresentableName());
    final ArrayList<String> args = new ArrayList<String>();
    args.add(coverageData);
    args.add(outputDirPath);
    // Without an installed gem the script receives just two arguments: the data file and the
    // output directory.
    if (gemInfo != null) {
      args.add(RCOV_VERSION_ARG);
      // The version travels as its own argument, prefixed with "=", right after the flag.
      args.add(("=" + gemInfo.getRealVersion()));
    }
    final String[] argsArray = ArrayUtil.toStringArray(args);
    // The background process is titled with the suite's presentable name.
    ExecutionModes.BackGroundMode mode = new ExecutionModes.BackGroundMode(true, processTitle);
    mode.addProcessListener(new CapturingProcessAdapter() {
      @Override
      public void processTerminated(@NotNull ProcessEvent event) {
        // The superclass runs first; the stderr collected by this capturing adapter is then handed
        // over for error reporting, whatever the exit code.
        super.processTerminated(event);
        RunnerUtil.reportErrorsIfNeeded(project, errorTitle, scriptFullPath, getOutput().getStderr());
        if(event.getExitCode() == 0) {
          // The browser or dialog is queued onto the application's event thread rather than opened
          // from the termination callback.
          ApplicationManager.getApplication().invokeLater(new Runnable(){
            public void run() {
              if (showReport) {
                BrowserUtil.browse(new File(outputDirPath, "index.html"));
              } else {
                Messages.showInfoMessage(
                  message("rcov.report.generator.success.dialog.text", outputDirPath + File.separator + "index.html"),
                  message("rcov.report.generator.dialog.title")
                );
              }
            }
          });
        } else {
          // A non-zero exit only logs the code and arguments; no success dialog or browser
          // follows.
          LOG.warn("RCov report generated with errors. Exit code = " + event.getExitCode() + ". Arguments: " + Arrays.asList(argsArray).toString());
        }
      }
    });
    try {
      // The working directory is the module's content root, or null when the module has none.
      RubyScriptRunner.runRubyScript(
        sdk,
        project,
        scriptFullPath,
        rootDir != null ? rootDir.getPath() : null,
        mode,
        null,
        BundlerUtil.createBundlerPreprocessor(module, sdk),
        argsArray
      );
    } catch (ExecutionException e) {
      // A failure to start the script is only logged; the user gets no dialog for it.
      LOG.warn(e);
    }
  }
}
