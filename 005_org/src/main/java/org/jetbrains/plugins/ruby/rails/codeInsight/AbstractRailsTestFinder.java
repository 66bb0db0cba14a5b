/*
 * Base test finder for Rails applications. The public entry points check that an element belongs
 * to a module with a Rails application, work out what kind of Rails item or test file it is, and
 * hand over to abstract hooks. A subclass implements those hooks for its own kind of tests.
 * findTestsForClass tries action, controller, model, helper and view in that order and returns the
 * tests of the first match. findClassesForTest and isTest first resolve the element's file and
 * application, then pass them on; when either is missing they return an empty list or false.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.testing.actions.AbstractRubyTestFinder;

/**
 * A test finder for the elements of a Rails application: it works out which Rails item (action, controller, model,
 * helper, view) an element is, or whether its file is a test, and leaves the kind of tests to the subclass.
 */
public abstract class AbstractRailsTestFinder extends AbstractRubyTestFinder {
  /** Applicable to elements of modules that hold a Rails application. */
  @Override
  public boolean isApplicable(@NotNull final PsiElement element) {
    return RailsApp.fromPsiElement(element) != null;
  }

  /**
   * The tests of the Rails item the element stands for: the action around it, else the controller, model or helper
   * its file holds, else the view its file is. Anything else has no tests here.
   */
  @NotNull
  @Override
  public Collection<PsiElement> findTestsForClass(@NotNull final PsiElement element) {
    // Files skip the action lookup. For other elements, the nearest enclosing method is checked
    // for being an action; the element itself counts when it is a method, since strict is false.
    if (!(element instanceof PsiFile)) {
      final RMethod method = PsiTreeUtil.getParentOfType(element, RMethod.class, false);
      final RailsAction action = method != null ? RailsAction.fromMethod(method) : null;
      if (action != null) {
        return findTestsForAction(action);
      }
    }
    final PsiFile file = element.getContainingFile();
    // An element with no containing file cannot be classified, so it has no tests.
    if (file == null) {
      return Collections.emptyList();
    }
    // Order matters: a file matching several kinds gets the tests of the first, with controller
    // before model, model before helper and helper before view. For example, an element in a
    // controller file but outside any action gets the controller's tests.
    final RailsController controller = RailsController.fromFile(file);
    if (controller != null) {
      return findTestsForRailsController(controller);
    }
    final RailsModel model = RailsModel.fromFile(file);
    if (model != null) {
      return findTestsForRailsModel(model);
    }
    final RailsHelper helper = RailsHelper.fromFile(file);
    if (helper != null) {
      return findTestsForRailsHelper(helper);
    }
    final RailsView view = RailsView.fromFile(file);
    if (view != null) {
      return findTestsForView(view);
    }
    return Collections.emptyList();
  }

  /** The Rails classes (or files) the test file of the element is for. */
  @NotNull
  @Override
  public Collection<PsiElement> findClassesForTest(@NotNull final PsiElement element) {
    // The hook needs both the PSI file and its virtual file. A file with no virtual file gives an
    // empty result before the application is looked up.
    final PsiFile file = element.getContainingFile();
    final VirtualFile vFile = file != null ? file.getVirtualFile() : null;
    final RailsApp app = vFile != null ? RailsApp.fromPsiElement(element) : null;
    if (app == null) {
      return Collections.emptyList();
    }
    return findClassesForTest(element, app, vFile, file);
  }

  /** Whether the element's file is a test of the Rails application. */
  @Override
  public boolean isTest(@NotNull final PsiElement element) {
    // Same checks as findClassesForTest, but a missing file or application gives false rather than
    // an empty list.
    final VirtualFile vFile = getVirtualFile(element);
    final RailsApp app = vFile != null ? RailsApp.fromPsiElement(element) : null;
    return app != null && isTest(vFile, app);
  }

  @Nullable
  private static VirtualFile getVirtualFile(@NotNull final PsiElement element) {
    final PsiFile file = element.getContainingFile();
    return file != null ? file.getVirtualFile() : null;
  }

  /**
   * Tests of the controller that RailsController.fromFile found for the element's file; must not
   * return null.
   */
  @NotNull
  protected abstract Collection<PsiElement> findTestsForRailsController(@NotNull RailsController controller);

  @NotNull
  protected abstract Collection<PsiElement> findTestsForRailsModel(@NotNull RailsModel model);

  /**
   * findTestsForClass only passes a view that RailsView.fromFile returned non-null.
   */
  @NotNull
  protected abstract Collection<PsiElement> findTestsForView(RailsBaseView view);

  /**
   * findTestsForClass only passes an action found for the enclosing method, never null.
   */
  @NotNull
  protected abstract Collection<PsiElement> findTestsForAction(RailsAction action);

  @NotNull
  protected abstract Collection<PsiElement> findTestsForRailsHelper(@NotNull RailsHelper helper);

  /** The classes the test file (vFile, file) of the Rails application is for; element is in that file. */
  @NotNull
  protected abstract Collection<PsiElement> findClassesForTest(@NotNull PsiElement element, @NotNull RailsApp app,
                                                               @NotNull VirtualFile vFile, @NotNull PsiFile file);

  /** Whether the file is a test of the Rails application. */
  protected abstract boolean isTest(@NotNull VirtualFile vFile, @NotNull RailsApp app);
}
