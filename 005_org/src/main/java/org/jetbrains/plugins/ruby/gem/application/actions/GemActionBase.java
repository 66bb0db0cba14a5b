/*
 * Shared base for actions that run a verb as a command through bundler on a module with a gem
 * facet. update enables the action only when there is a module, a Ruby SDK, a gemspec and a
 * bundler gem. actionPerformed asks the subclass for a file name, shows the arguments dialog, and
 * passes the verb and the combined arguments to GemRunner.bundle.
 */
package org.jetbrains.plugins.ruby.gem.application.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.application.GemApp;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

abstract public class GemActionBase extends AnAction {
  private final String verb;

  public GemActionBase(String verb) {
    this.verb = verb;
    getTemplatePresentation().setIcon(RubyIcons.Ruby.Rubygems);
  }

  public void update(final AnActionEvent e) {
    // Starts disabled so that every early path, such as a module without a gem facet, leaves the
    // action off.
    e.getPresentation().setEnabled(false);
    final Module module = RModuleUtil.getModule(e.getDataContext());

    final Sdk sdk = (module != null) ? RubySdkType.findRubySdkForModule(module) : null;
    // Either gem name counts as bundler.
    final boolean hasBundler = GemSearchUtil.findGem(sdk, "bundler") != null || GemSearchUtil.findGem(sdk, "bundler08") != null;

    final GemApp gemApp = GemApp.fromModule(module);
    if (gemApp != null) {
      final VirtualFile gemspecFile = gemApp.getGemspecFile();
      // Only reached when the module has a gem facet; all conditions must hold to enable the
      // action.
      e.getPresentation().setEnabled(module != null && sdk != null && gemspecFile != null && hasBundler);
    }
  }

  /**
   * Returns the file the command works on, or null to make actionPerformed do nothing.
   */
  @Nullable
  public abstract String getFileName(@NotNull final GemApp app);

  public void actionPerformed(final AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());

    final Sdk sdk = (module != null) ? RubySdkType.findRubySdkForModule(module) : null;
    final boolean useBundler = (sdk != null);

    final GemApp gemApp = module != null ? GemApp.fromModule(module) : null;
    if (gemApp != null) {
      final String fileName = getFileName(gemApp);
      if (fileName != null) {
        final StringBuilder args = new StringBuilder(fileName);

        final BuildGemDialog dialog = new BuildGemDialog(module.getProject(), verb);
        // show blocks until the dialog closes, so isOK reflects the user's choice.
        dialog.show();

        if (dialog.isOK()) {
          final String additionalArguments = dialog.getAdditionalArguments();
          // A space is added only for non-empty extras, e.g. foo.gemspec and --verbose give
          // foo.gemspec --verbose.
          if (!additionalArguments.isEmpty()) args.append(" ").append(additionalArguments);

          GemRunner.bundle(module, sdk, null, verb, null, null, args.toString());
        }
      }
    }
  }
}
