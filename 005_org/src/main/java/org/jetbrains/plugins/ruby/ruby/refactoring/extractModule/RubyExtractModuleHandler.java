/*
 * Runs the Extract Module refactoring. It finds the class or module around the caret, collects the
 * selected member infos, shows ExtractModuleDialog and, on OK, rewrites the code. extractModule
 * wraps the edit in one command, with reformatting postponed and a write action held. Inside it,
 * extractToModuleFile generates the module text, creates its file in the target directory, removes
 * the members from the source, adds a require of the new file to the source file, and inserts an
 * include or extend line into the container. The editor then navigates to the new module. In unit
 * test mode no dialog is shown.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractModule;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.usageView.UsageViewUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersRefactoringSupport;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassRefactoringHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;

public class RubyExtractModuleHandler extends RubyClassRefactoringHandlerBase {
  private final static Logger log = Logger.getInstance(RubyExtractModuleHandler.class);

  @Override
  protected void showDialog(final Project project, final PsiElement element, final Editor editor, final PsiFile file, final DataContext dataContext) {
    final RContainer aContainer = RubyPsiUtil.getContainingRClassOrModule(element);
    // Unlike the superclass handler, no error hint is shown here; the container is assumed to
    // exist.
    assert aContainer != null;
    final RubyMemberInfoStorage storage = RubyClassMembersRefactoringSupport.getSelectedMemberInfos(aContainer, element);
    // The member lookup above still runs in test mode; only the dialog and the edit are skipped.
    if (ApplicationManagerEx.getApplicationEx().isUnitTestMode()) return;
    ExtractModuleDialog dialog = new ExtractModuleDialog(project, aContainer, storage);
    dialog.show();
    if (dialog.isOK()) {
      // The dialog's static choice decides whether the module is mixed in with extend or include.
      extractModule(aContainer, dialog.getSelectedMemberInfos(), dialog.getSuperBaseName(), dialog.getTargetDirectory(), dialog.isStatic());
    }
  }

  /**
   * Package-private and independent of the dialog, so code in this package can run the edit with
   * explicit arguments.
   */
  static void extractModule(final RContainer clazz,
                            final Collection<RubyMemberInfo> selectedMemberInfos,
                            final String moduleName,
                            final VirtualFile targetDirectory,
                            final boolean asStatic) {
    final Project project = clazz.getProject();
    // Groups all edits into one undoable command, named with the container's descriptive name.
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(new Runnable() {
          public void run() {
            // PSI and file changes need the write lock; finish() in the finally block releases it
            // even when an IOException or runtime exception is thrown.
            AccessToken token = WriteAction.start();
            try {
              final PsiElement newModule = extractToModuleFile(clazz, selectedMemberInfos, moduleName, targetDirectory, asStatic);
              navigate(newModule);
            }
            catch (IOException e) {
              // When file creation fails, the error is logged and no navigation happens.
              log.error(e);
            }
            finally {
              token.finish();
            }
          }
        });
      }
    }, RBundle.message("refactoring.extract.module.command", UsageViewUtil.getDescriptiveName(clazz)), null);
  }

  private static PsiElement extractToModuleFile(final RContainer container, final Collection<RubyMemberInfo> mi, final String moduleName, final VirtualFile targetDirectory, final boolean asStatic) throws IOException {
    final Project project = container.getProject();
    final String text = RubyClassMembersPsiHelper.prepareContainerStatements(moduleName, mi, "module", asStatic);
    // The new file is created before the members are removed. If creation throws, the source class
    // is left unchanged.
    final RFile newFile = RubyClassMembersPsiHelper.createTargetFile(project, targetDirectory, RubyRefactoringUtil.getNewFileName(moduleName), text);
    RubyClassMembersPsiHelper.removeMembers(mi);
    RubyClassMembersPsiHelper.insertRequire(container.getContainingFile(), newFile);
    // Example: asStatic true with name Helpers inserts "extend Helpers", so the module's methods
    // become class methods; false inserts "include Helpers".
    insertMixinStatement(container, moduleName, asStatic? "extend" : "include");
    // Finds the module element by name in the new file, for navigation.
    return RubyClassMembersPsiHelper.findPrepared(newFile, moduleName);
  }

  private static void insertMixinStatement(final RContainer container, final String moduleName, final String command) {
    // Parses text such as "include Helpers\n" at the container's Ruby language level into
    // top-level PSI elements.
    final List<? extends PsiElement> elements = RubyElementFactory.getTopLevelElements(container.getProject(), command + " " + moduleName + "\n", RubyLanguageLevelPusher.getLanguageLevelByElement(container));
    // The new statement is anchored at the container's first child.
    RefactoringPsiHelper.insertElements(container.getFirstChild(), elements);
  }

  protected String getHelpId() {
    return "refactoring.extractModule";
  }

  protected String getTitle() {
    return RBundle.message("refactoring.extract.module.header");
  }

  protected String getInvalidPositionMessage() {
    return RefactoringBundle.message("error.wrong.caret.position.class");
  }

}
