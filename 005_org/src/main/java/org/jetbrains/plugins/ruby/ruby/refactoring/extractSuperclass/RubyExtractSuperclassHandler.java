/*
 * Runs Extract Superclass on a Ruby class. It finds the enclosing class, or shows an error hint
 * when there is none. It shows the dialog and, on OK, creates a new class file holding the
 * selected members. It then rewires inheritance so the new class sits between the original class
 * and its old superclass. The old superclass name and defining file are read before any edit,
 * because the clause is removed later. Superclass clauses are edited as PSI: the "<" token, the
 * whitespace and the name are copied from a parsed template class.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractSuperclass;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.usageView.UsageViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassMembersRefactoringSupport;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyClassRefactoringHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfo;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubyMemberInfoStorage;

public class RubyExtractSuperclassHandler extends RubyClassRefactoringHandlerBase {
  private final static Logger log = Logger.getInstance(RubyExtractSuperclassHandler.class);

  @Override
  protected void showDialog(final Project project, final PsiElement element, final Editor editor, final PsiFile file, DataContext dataContext) {
    final RClass rClass = RubyPsiUtil.getContainingRClass(element);
    // A caret outside any class gets an error hint and no dialog.
    if (rClass == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(getInvalidPositionMessage()), getTitle(), getHelpId());
      return;
    }
    final RubyMemberInfoStorage storage = RubyClassMembersRefactoringSupport.getSelectedMemberInfos(rClass, element);
    // In test mode the member lookup still runs, but no dialog or edit follows.
    if (ApplicationManagerEx.getApplicationEx().isUnitTestMode()) return;
    final ExtractSuperclassDialog dialog = new ExtractSuperclassDialog(project, rClass, storage);
    dialog.show();
    if (dialog.isOK()) {
      extractSuperclass(rClass, dialog.getSelectedMemberInfos(), dialog.getSuperBaseName(), dialog.getTargetDirectory());
    }
  }

  static void extractSuperclass(final RClass clazz,
                                final Collection<RubyMemberInfo> selectedMemberInfos,
                                final String superclassName,
                                final VirtualFile targetDirectory) {
    final Project project = clazz.getProject();
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(new Runnable() {
          public void run() {
            AccessToken token = WriteAction.start();
            try {
              final PsiElement newSuperclass = extractToSuperclassFile(clazz, selectedMemberInfos, superclassName, targetDirectory);
              navigate(newSuperclass);
            }
            catch (IOException e) {
              log.error(e);
            }
            finally {
              token.finish();
            }
          }
        });
      }
    }, RefactoringBundle.message("extract.superclass.command.name", superclassName, UsageViewUtil.getDescriptiveName(clazz)), null);
  }

  private static PsiElement extractToSuperclassFile(final RClass clazz, final Collection<RubyMemberInfo> mi, final String superclassName, final VirtualFile targetDirectory) throws IOException {
    final Project project = clazz.getProject();
    // Must be read before removeSuperclassClause; afterwards the class has no clause left to read.
    final Pair<String, RFile> oldSuperclassInfo = getSuperclassInfo(clazz);
    // Passes false for static, since members move into a class rather than a mixin.
    final String newSuperclassStatements = RubyClassMembersPsiHelper.prepareContainerStatements(superclassName, mi, "class", false);

    final RFile newSFile = RubyClassMembersPsiHelper.createTargetFile(project, targetDirectory, RubyRefactoringUtil.getNewFileName(superclassName), newSuperclassStatements);
    RubyClassMembersPsiHelper.removeMembers(mi);
    RubyClassMembersPsiHelper.insertRequire(clazz.getContainingFile(), newSFile);
    // The cast relies on the prepared text being a "class" declaration.
    final RClass newSuperclass = (RClass) RubyClassMembersPsiHelper.findPrepared(newSFile, superclassName);
    // Example: "class Dog < Animal" extracting Pet ends as Dog < Pet and Pet < Animal, and Pet's
    // file requires Animal's file when that file was resolved.
    removeSuperclassClause(clazz);
    // first is null when the class had no superclass, and then the new class gets no clause.
    if (oldSuperclassInfo.first != null) addSuperclassClause(newSuperclass, oldSuperclassInfo.first);
    // second is set only when the superclass symbol resolved to a PSI element; the text-only
    // fallback leaves it null.
    if (oldSuperclassInfo.second != null) RubyClassMembersPsiHelper.insertRequire(newSFile, oldSuperclassInfo.second);
    addSuperclassClause(clazz, superclassName);
    return newSuperclass;
  }

  private static void removeSuperclassClause(final RClass clazz) {
    final RSuperClass superClass = clazz.getPsiSuperClass();
    // A class with no superclass clause has nothing to remove.
    if (superClass == null) return;
    final List<PsiElement> list = getSuperclassElements(superClass);
    // The name, the "<" and the whitespace before it are removed together, so no stray "<"
    // remains.
    RubyPsiUtil.removeElements(list.toArray(new PsiElement[list.size()]));
  }

  private static void addSuperclassClause(final RClass clazz, final String superName) {
    // The class name Foo is only a template; just its superclass part is used.
    final String fileDeclaration = "class Foo < " + superName + "\nend";
    final RClass rClass = (RClass) RubyElementFactory.createElementFromText(clazz, fileDeclaration);
    final List<PsiElement> list =  getSuperclassElements(rClass.getPsiSuperClass());
    // For "class Foo < Pet", the list is whitespace, "<", whitespace and Pet. They are inserted
    // before the sibling that follows the target's class name, giving "class Dog < Pet".
    RubyPsiUtil.addBeforeInParent(clazz.getClassName().getNextSibling(), list.toArray(new PsiElement[list.size()]));
  }

  /**
   * Walks backwards from the superclass, prepending whitespace and "<" tokens so the list keeps
   * source order. It stops at the first other sibling, the class name. A null argument yields an
   * empty list.
   */
  private static List<PsiElement> getSuperclassElements(final RPsiElement superClass) {
    if (superClass == null) return Collections.emptyList();
    final List<PsiElement> list = new ArrayList<PsiElement>();
    list.add(superClass);
    PsiElement prev = superClass.getPrevSibling();
    while (prev != null && (prev instanceof PsiWhiteSpace || "<".equals(prev.getText()))) {
      list.add(0, prev);
      prev = prev.getPrevSibling();
    }
    return list;
  }

  /**
   * @return Pair of base class name and RFile in which it is defined
   */
  private static Pair<String, RFile> getSuperclassInfo(final RClass clazz) {
    // The cast and assert expect every class container to have a class/module symbol.
    final ClassModuleSymbol symbol = (ClassModuleSymbol) SymbolUtil.getSymbolByContainer(clazz);
    assert symbol != null;
    final Symbol superSymbol = symbol.getSuperClassSymbol(clazz);
    final PsiElement element = superSymbol != null? superSymbol.getPsiElement() : null;
    // Unresolved superclass: uses the clause text with a null file. Example: an unresolvable "<
    // Base" gives ("Base", null), and no clause gives (null, null).
    if (element == null) {
      final RPsiElement superClass = clazz.getPsiSuperClass();
      return Pair.create(superClass != null ? superClass.getText() : null, (RFile) null);
    } else {
      // Resolved superclass: uses the symbol's fully qualified name and the file that contains its
      // element.
      return Pair.create(SymbolUtil.getSymbolFullQualifiedName(superSymbol), (RFile) element.getContainingFile());
    }
  }

  protected String getHelpId() {
    return "refactoring.extractSuperclass";
  }

  protected String getTitle() {
    return RefactoringBundle.message("extract.superclass.title");
  }

  protected String getInvalidPositionMessage() {
    return RefactoringBundle.message("error.wrong.caret.position.class");
  }

  public boolean isEnabledOnElements(PsiElement[] elements) {
    // Enabled only when exactly one element is selected and it is a Ruby class.
    return elements.length == 1 && elements[0] instanceof RClass;
  }
}
