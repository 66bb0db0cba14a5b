/*
 * Shows a dialog that joins the output of the `gem environment` command for the module's Ruby SDK
 * with a summary built here of IDE, OS, Java, SDK, RVM, load path, gem path and module gem
 * details. update enables the action only when the context module has a Ruby SDK that GemManager
 * has registered. actionPerformed builds the summary first. It then runs the command in a
 * background task and passes the result back to the UI thread through invokeLater, which shows
 * either the combined text or an error dialog.
 */
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.CommonBundle;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PlatformUtils;
import com.intellij.util.SystemProperties;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.rvm.RVMPathsSettings;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;

public class ShowGemEnvironmentAction extends AnAction implements DumbAware {

  /**
   * Enabled only for a module whose Ruby SDK GemManager has registered. Under RubyMine the action
   * stays visible even when disabled, so it shows greyed out there instead of disappearing.
   */
  public void update(AnActionEvent e) {
    Module module = RModuleUtil.getModule(e.getDataContext());
    Sdk sdk = module != null ? RubySdkType.findRubySdkForModule(module) : null;
    boolean visible = sdk != null && GemManager.getInstance().isRegistered(sdk);
    e.getPresentation().setEnabled(visible);
    e.getPresentation().setVisible(visible || PlatformUtils.isRubyMine());
  }

  public void actionPerformed(AnActionEvent e) {
    Module module = RModuleUtil.getModule(e.getDataContext());
    // These asserts repeat what update checked before enabling the action. They are skipped when
    // assertions are disabled.
    assert module != null;
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    assert sdk != null;
    // The summary is built on the thread calling actionPerformed, before the background task
    // starts. The task captures it as a final local and appends it later.
    final String rubyMineEnvironmentInfo = buildEnvironmentInfo(sdk, module);

    final Project project = module.getProject();
    Task.Backgroundable backgroundTask = new Task.Backgroundable(project, "Running 'gem environment' command...") {
      // Written on the background thread and read in the invokeLater runnable. It stays null when
      // the command returns null, and that null selects the error dialog.
      private String processedOutput;

      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        String output = GemRunner.environment(project, sdk, null);
        // Cleans up the raw output step by step, passing a null result through each step. The
        // "RubyGems Environment:" header is dropped whether it ends in \n or \r\n. A nested "    -
        // /some/path" becomes "  /some/path", and a top-level "  - RUBY VERSION: x" loses its
        // marker to become "RUBY VERSION: x".
        processedOutput = output == null ? null : output.replaceAll("RubyGems Environment:(\r)?\n","");
        processedOutput = processedOutput == null ? null : processedOutput.replace("    - ", "  " );
        processedOutput = processedOutput == null ? null : processedOutput.replace("  - ", "" );
        // Dialogs must be shown on the event dispatch thread, so the result is posted with
        // invokeLater rather than shown from the background thread.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          @Override
          public void run() {
            if (processedOutput != null) {
              // The summary already starts with a newline and a separator line, so it reads as a
              // separate block under the command output.
              Messages.showDialog(project, "", "RubyGems Environment", processedOutput + rubyMineEnvironmentInfo,
                                  new String[]{CommonBundle.getOkButtonText()}, 0, 0, null);
            } else {
              Messages.showErrorDialog("Error running 'gem environment'", "RubyGems Environment");
            }
          }
        });
      }
    };
    // Starts the task with a progress indicator, and actionPerformed returns before the command
    // finishes.
    ProgressManager.getInstance().run(backgroundTask);
  }

  /**
   * Builds a plain-text report in which every line ends in '\n'. List entries are indented five
   * spaces and gem locations nine. Paths pass through shortenPath.
   */
  private static String buildEnvironmentInfo(Sdk sdk, Module module) {
    StringBuilder b = new StringBuilder();
    b.append('\n').append("----------------------").append('\n');
    String sdkPath = sdk.getHomePath();
    ApplicationInfoEx appInfo = ApplicationInfoEx.getInstanceEx();
    b.append("IDE: ").append(appInfo.getFullApplicationName()).append(", ").
      append("build #").append(appInfo.getBuild().asString()).append('\n');
    b.append("OS: ").append(System.getProperty("os.name")).append(' ').append(SystemInfo.OS_VERSION).
      append('[').append(SystemInfo.OS_ARCH).append(']').append('\n');
    b.append("Java: ").append(SystemInfo.JAVA_RUNTIME_VERSION).append('\n');
    b.append("RubyMine SDK Environment:").append('\n');
    b.append("Sdk: ").append(sdk.getName()).append('\n');
    b.append("Sdk Version: ").append(sdk.getVersionString()).append('\n');
    b.append("Ruby Interpreter: ").append(sdkPath).append('\n');
    b.append("RVM Sdk: ");
    if (RVMSupportUtil.isRVMInterpreter(sdkPath)) {
      b.append("yes").append(", gemset:").append(RVMSupportUtil.getGemsetPresentableName(sdk)).append('\n');
    } else {
      b.append("no").append('\n');
    }
    // The RVM home line is added only on Unix systems, and "[n/a]" is printed when no home path is
    // set.
    if (SystemInfo.isUnix) {
      RVMPathsSettings settings = RVMPathsSettings.getInstance();
      String rvmPath = settings.getRvmHomePath();
      b.append("RVM Home: ").append(rvmPath == null ? "[n/a]" : rvmPath).append("\n");
    }

    b.append("Sdk Language Level: ").append(RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk).getShortName()).append('\n');
    b.append("Sdk Load Path:").append('\n');
    VirtualFile[] roots = RubySdkUtil.getSdkRoots(sdk);
    // An empty load path prints "<empty>" so the heading is never left with nothing under it. The
    // gem paths section below does the same.
    if (roots.length == 0) {
      b.append("<empty>").append('\n');
    } else {
      for (VirtualFile path : roots) {
        b.append("     ").append(shortenPath(path.getPath())).append('\n');
      }
    }

    b.append("Sdk Gem paths: ").append('\n');
    Collection<String> gemRoots = GemManager.getInstance().getGemRootUrlsForSDK(sdk);
    if (gemRoots.size() == 0) {
      b.append("<empty>").append('\n');
    } else {
      for (String path : gemRoots) {
        b.append("     ").append(shortenPath(path)).append('\n');
      }
    }
    // Unlike the two sections above, this list has no "<empty>" marker, so a module without gems
    // prints only the heading.
    b.append("Gems used for '").append((String)module.getName()).append("':\n");
    for (GemInfo gem : GemManager.getAllGems(module)) {
      String url = gem.getUrl();
      b.append("     ").append(gem.getName()).append(" (").append(gem.getVersion()).append(")\n");
      b.append("         ").append(shortenPath(url)).append("\n");
    }
    return b.toString();
  }

  private static String shortenPath(String path) {
    return path.replace("file://", "").replace(SystemProperties.getUserHome(), "~");
  }
}
