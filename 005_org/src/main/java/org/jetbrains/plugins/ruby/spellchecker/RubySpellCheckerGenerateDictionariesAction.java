/*
 * Menu action that generates spellchecker dictionaries for the current module. update enables it
 * only when both a module and its Ruby SDK are found. actionPerformed assumes both exist and
 * writes the output to a "dicts" folder under the module's first content root. Every SDK root is
 * added under the "ruby" dictionary, and each gem's lib folder is added under the gem's name,
 * before generate runs.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PlatformUtils;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

public class RubySpellCheckerGenerateDictionariesAction extends AnAction {

  @Override
  public void actionPerformed(AnActionEvent e) {
    Module module = RModuleUtil.getModule(e.getDataContext());
    // These asserts rely on update having disabled the action when either value is missing.
    assert module != null;
    Sdk projectJdk = RubySdkType.findRubySdkForModule(module);
    assert projectJdk != null;
    RubySpellCheckerDictionaryGenerator generator =
      new RubySpellCheckerDictionaryGenerator(module.getProject(), RModuleUtil.getFirstContentRoot(module).getPath() + "/dicts");
    VirtualFile[] sources = RubySdkUtil.getSdkRoots(projectJdk);
    for (VirtualFile home : sources) {
      generator.addFolder(RubySpellCheckerDictionaryGenerator.RUBY_DIC_NAME, home);
    }

    for (GemInfo f : GemManager.getAllGems(module)) {
      // Each gem gets its own dictionary, named after the gem.
      generator.addFolder(f.getName(), f.getLibFolder());
    }

    generator.generate();
  }


  @Override
  public void update(AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final Presentation presentation = e.getPresentation();
    boolean enabled = module != null && sdk != null;
    presentation.setEnabled(enabled);
    // When disabled, the action stays visible only in RubyMine; elsewhere it is hidden.
    presentation.setVisible(enabled || PlatformUtils.isRubyMine());
  }
}
