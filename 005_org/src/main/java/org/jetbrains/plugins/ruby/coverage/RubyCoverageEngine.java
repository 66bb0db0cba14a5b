/*
 * Connects Ruby run configurations to the IDE coverage framework. It creates a
 * RubyCoverageEnabledConfiguration for each Ruby configuration and RubyCoverageSuite objects for
 * the coverage runs. Source files are identified by their absolute virtual-file path, which serves
 * as both the qualified name and the single "output" file, so coverage data is matched to source
 * files by path. Lines of untouched files come from RubyCoverageUtil. Per-test coverage and test
 * lookup are not supported. Report generation requires a project SDK and is delegated to
 * RCovReportGenerator, after default settings have been filled in for the export dialog.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.codeEditor.printing.ExportToHTMLSettings;
import com.intellij.codeInspection.export.ExportToHTMLDialog;
import com.intellij.coverage.CoverageAnnotator;
import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageFileProvider;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageSuite;
import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.coverage.view.CoverageViewExtension;
import com.intellij.coverage.view.CoverageViewManager;
import com.intellij.coverage.view.DirectoryCoverageViewExtension;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.intellij.execution.testframework.AbstractTestProxy;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RubyCoverageEngine extends CoverageEngine {
  private static final Logger log = Logger.getInstance("#" + RubyCoverageEngine.class.getName());

  public boolean isApplicableTo(@Nullable final RunConfigurationBase conf) {
    // Only run configurations derived from AbstractRubyRunConfiguration get Ruby coverage; the
    // unchecked cast in createCoverageEnabledConfiguration depends on this check.
    return conf instanceof AbstractRubyRunConfiguration;
  }

  public boolean canHavePerTestCoverage(@Nullable final RunConfigurationBase conf) {
    return false;
  }

  @NotNull
  public CoverageEnabledConfiguration createCoverageEnabledConfiguration(@Nullable final RunConfigurationBase conf) {
    // Any other configuration type fails here with a ClassCastException, so callers must check
    // isApplicableTo first.
    return new RubyCoverageEnabledConfiguration((AbstractRubyRunConfiguration)conf);
  }

  @Nullable
  public CoverageSuite createCoverageSuite(@NotNull final CoverageRunner covRunner, @NotNull final String name, @NotNull final CoverageFileProvider coverageDataFileProvider,
                                           final String[] filters, final long lastCoverageTimeStamp, final String suiteToMerge, final boolean coverageByTestEnabled,
                                           final boolean coverageByTestApplicable, final boolean tracingEnabled, final Project project) {
    // The filters, suiteToMerge and coverageByTestApplicable arguments are ignored, and the suite
    // gets no path.
    return createSuite(covRunner, name, coverageDataFileProvider, lastCoverageTimeStamp, tracingEnabled, coverageByTestEnabled, null, project);
  }

  @Nullable
  public CoverageSuite createCoverageSuite(@NotNull final CoverageRunner covRunner,
                                           @NotNull final String name,
                                           @NotNull final CoverageFileProvider coverageDataFileProvider,
                                           @NotNull final CoverageEnabledConfiguration config) {
    if (config instanceof RubyCoverageEnabledConfiguration) {
      // The timestamp is the current time. By argument position, isTrackTestFolders goes into the
      // tracingEnabled slot. The Ruby configuration's working directory becomes the suite path.
      return createSuite(covRunner, name, coverageDataFileProvider, new Date().getTime(), config.isTrackTestFolders(),
                         config.isTrackPerTestCoverage(), ((RubyCoverageEnabledConfiguration)config).getConfiguration().getWorkingDirectory(), config.getConfiguration().getProject());
    }
    // Configurations that are not Ruby ones get no suite.
    return null;
  }

  @Nullable
  public CoverageSuite createEmptyCoverageSuite(@NotNull final CoverageRunner coverageRunner) {
    // The coverageRunner argument is not used; the suite is built knowing only this engine.
    return new RubyCoverageSuite(this);
  }

  @NotNull
  public CoverageAnnotator getCoverageAnnotator(final Project project) {
    return RubyCoverageAnnotator.getInstance(project);
  }

  public boolean coverageEditorHighlightingApplicableTo(@NotNull final PsiFile psiFile) {
    return psiFile instanceof RFile;
  }

  public boolean coverageProjectViewStatisticsApplicableTo(@NotNull final VirtualFile fileOrDir) {
    // Project-view statistics count plain Ruby files as well as view templates that are based on
    // Ruby.
    return RubyVirtualFileScanner.isRubyFile(fileOrDir) || ViewsConventions.isValidRubyBasedViewTemplate(fileOrDir);
  }

  public boolean acceptedByFilters(@NotNull final PsiFile file, @NotNull final CoverageSuitesBundle suite) {
    // No file is ever excluded by suite filters.
    return true;
  }

  @Nullable
  public String getQualifiedName(@NotNull final File outputFile, @NotNull final PsiFile sourceFile) {
    // The qualified name is the absolute virtual-file path, for example /work/app/models/user.rb,
    // and coverage data is keyed by that path.
    return getFilePath(sourceFile);
  }

  @Nullable
  private static String getFilePath(final PsiFile sourceFile) {
    final VirtualFile file = sourceFile.getVirtualFile();
    // PSI files with no backing virtual file, such as in-memory ones, have no path and yield null.
    if (file == null) return null;
    final String path = file.getPath();
    if (path == null) return null;

    return path;
  }

  @NotNull
  public Set<String> getQualifiedNames(@NotNull final PsiFile sourceFile) {
    final String path = getFilePath(sourceFile);
    // A file without a path gets an empty set of names instead of a set that contains null.
    return path != null ? Collections.singleton(path) : Collections.<String>emptySet();
  }

  public boolean recompileProjectAndRerunAction(@NotNull final Module module, @NotNull final CoverageSuitesBundle suite, @NotNull final Runnable chooseSuiteAction) {
    return false;
  }

  public boolean includeUntouchedFileInCoverage(@NotNull final String qualifiedName, @NotNull final File outputFile, @NotNull final PsiFile sourceFile,
                                                @NotNull final CoverageSuitesBundle suiteToMerge) {
    // Every file that the run did not touch is still included in the coverage results.
    return true;
  }

  @NotNull
  public Set<File> getCorrespondingOutputFiles(@NotNull final PsiFile srcFile, final Module module, @NotNull final CoverageSuitesBundle suite) {
    // The source file stands in as its own output file, matching the path-based names above.
    return Collections.singleton(VfsUtilCore.virtualToIoFile(srcFile.getVirtualFile()));
  }

  @Nullable
  public List<Integer> collectSrcLinesForUntouchedFile(@NotNull final File classFile, @NotNull final CoverageSuitesBundle suite) {
    // srcMap[i] is true when line i holds code. The loop collects those indexes as 0-based line
    // numbers, so {false, true, true} gives [1, 2]. If the lines can't be determined, the result
    // is null rather than an empty list.
    boolean[] srcMap = RubyCoverageUtil.determineSrcCodeLines(classFile);
    if (srcMap != null) {
      final List<Integer> result = new ArrayList<Integer>();
      int lineNo = 0;
      for (boolean value : srcMap) {
        if (value) result.add(lineNo);
        lineNo++;
      }
      return result;
    }
    return null;
  }


  @NotNull
  public List<PsiElement> findTestsByNames(@NotNull final String[] testNames, @NotNull final Project project) {
    return Collections.emptyList();
  }

  @Nullable
  public String getTestMethodName(@NotNull final PsiElement element, @NotNull final AbstractTestProxy testProxy) {
    return null;
  }

  /**
   * Both public createCoverageSuite overloads funnel through here, and the fifth constructor
   * argument is always false.
   */
  private CoverageSuite createSuite(final CoverageRunner runner, final String fileName, final CoverageFileProvider coverageDataFileProvider,
                                    final long timeStamp, final boolean tracingEnabled, final boolean coverageByTestEnabled,
                                    @Nullable final String suitePath, final Project project) {
    return new RubyCoverageSuite(fileName, coverageDataFileProvider, timeStamp, coverageByTestEnabled, false, tracingEnabled, runner,
                                 suitePath, this, project);
  }

  @Override
  public boolean isReportGenerationAvailable(@NotNull final Project project,
                                             @NotNull final DataContext dataContext,
                                             @NotNull final CoverageSuitesBundle currentSuite) {
    // Report generation is offered only when the project has an SDK configured.
    return ProjectRootManager.getInstance(project).getProjectSdk() != null;
  }


  @Override
  public void generateReport(@NotNull final Project project,
                             @NotNull final DataContext dataContext,
                             @NotNull final CoverageSuitesBundle currentSuiteBundle) {
    org.jetbrains.plugins.ruby.coverage.RCovReportGenerator.generate(project, dataContext, currentSuiteBundle);
  }

  @NotNull
  @Override
  public ExportToHTMLDialog createGenerateReportDialog(@NotNull final Project project,
                                                       @NotNull final DataContext dataContext,
                                                       @NotNull final CoverageSuitesBundle currentSuiteBundle) {
    final ExportToHTMLSettings settings = ExportToHTMLSettings.getInstance(project);
    final Module module = RModuleUtil.getModule(dataContext);
    // The default is filled in only when the output directory is empty, so a directory the user
    // chose is kept. For a content root /work/app, it becomes /work/app/coverage, written with
    // system-dependent separators. The shared project settings are changed before the base class
    // builds the dialog, so the dialog shows the new value.
    if (StringUtil.isEmpty(settings.OUTPUT_DIRECTORY) && module != null) {
      final VirtualFile contentRoot = RModuleUtil.getFirstContentRoot(module);
      if (contentRoot != null && contentRoot.isValid()) {
        settings.OUTPUT_DIRECTORY = FileUtil.toSystemDependentName(contentRoot.getPath()) + File.separator + "coverage";
      }
    }

    return super.createGenerateReportDialog(project, dataContext, currentSuiteBundle);
  }

  @Override
  public CoverageViewExtension createCoverageViewExtension(Project project, CoverageSuitesBundle suiteBundle, CoverageViewManager.StateBean stateBean) {
    // Coverage results are shown grouped by directory, using this engine's annotator.
    return new DirectoryCoverageViewExtension(project, getCoverageAnnotator(project), suiteBundle, stateBean);
  }

  @Override
  public String getPresentableText() {
    return "RCoverage";
  }
}
