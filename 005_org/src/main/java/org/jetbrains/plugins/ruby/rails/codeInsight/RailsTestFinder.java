/*
 * Links Rails test files to the code they test and back again. findClassesForTest maps a file
 * under the functional tests root to its controller class. A file under the unit tests root maps
 * to a model class, or failing that a helper module. isTest accepts files with valid Test::Unit
 * file names under the root from getUTestsRoot. The reverse lookups return whatever test class the
 * helper, controller or model reports; views and actions yield none.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.providers.NavigateFromFunctionalTestProvider;
import org.jetbrains.plugins.ruby.rails.actions.navigation.providers.NavigateFromTestUnitProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class RailsTestFinder extends AbstractRailsTestFinder {
  @NotNull
  protected Collection<PsiElement> findClassesForTest(@NotNull final PsiElement testClass,
                                                      @NotNull final RailsApp app,
                                                      @NotNull final VirtualFile vfile,
                                                      @NotNull final PsiFile file) {
    Collection<PsiElement> result = null;
    final VirtualFile functionalTests = app.getFunctionalTestsRoot();
    // The functional tests root is checked first and returns at once, so a file under both roots
    // is handled as a functional test. The ancestor test is not strict.
    if (functionalTests != null && VfsUtil.isAncestor(functionalTests, vfile, false)) {
      final RailsController controller = NavigateFromFunctionalTestProvider.getControllerForFunctionalTest(vfile, app, functionalTests);
      return controller == null ? Collections.<PsiElement>emptyList() : Collections.<PsiElement>singletonList(controller.getRClass());
    }

    final VirtualFile unitTests = app.getUnitTestsRoot();
    if (unitTests != null && VfsUtil.isAncestor(unitTests, vfile, false)) {
      result = findUnitTestClasses(vfile, app, unitTests);
    }
    // A null result here means the file lay under neither root; it becomes an empty list so the
    // @NotNull contract holds.
    if (result == null)
      result = Collections.emptyList();
    return result;
  }

  protected boolean isTest(@NotNull final VirtualFile vfile, @NotNull final RailsApp app) {
    if (!TestUnitUtil.isFileWithValidTestUnitFileName(vfile))
      return false;

    // Both the name check and the root check must pass; if the app has no such root, nothing is a
    // test.
    final VirtualFile uTestsRoot = app.getUTestsRoot();
    return uTestsRoot != null && VfsUtil.isAncestor(uTestsRoot, vfile, false);
  }

  /**
   * The model lookup wins over the helper lookup, so a test that could match both yields only the
   * model class.
   */
  private static Collection<PsiElement> findUnitTestClasses(final VirtualFile vfile,
                                                            final RailsApp app,
                                                            final VirtualFile unitTests) {
    final RailsModel model = NavigateFromTestUnitProvider.getModelForUnitTest(vfile, app, unitTests);
    if (model != null)
      return Collections.<PsiElement>singletonList(model.getRClass());

    final RailsHelper helper = NavigateFromTestUnitProvider.getHelperForUnitTest(vfile, app, unitTests);
    if (helper != null)
      return Collections.<PsiElement>singletonList(helper.getRModule());

    return Collections.emptyList();
  }

  @NotNull
  protected Collection<PsiElement> findTestsForRailsHelper(@NotNull final RailsHelper helper) {
    // At most one element: the helper's unit test class, or an empty list when it has none.
    final RClass uTest = helper.getUnitTest();
    return uTest == null ? Collections.<PsiElement>emptyList() : Collections.<PsiElement>singletonList(uTest);
  }

  @NotNull
  protected Collection<PsiElement> findTestsForRailsController(@NotNull final RailsController controller) {
    // Controllers map only to their functional test class, never to unit tests.
    final RClass fTest = controller.getFunctionalTestClass();
    return fTest == null ? Collections.<PsiElement>emptyList() : Collections.<PsiElement>singletonList(fTest);
  }

  @NotNull
  protected Collection<PsiElement> findTestsForRailsModel(@NotNull final RailsModel model) {
    final RClass uTest = model.getUnitTestClass();
    return uTest == null ? Collections.<PsiElement>emptyList() : Collections.<PsiElement>singletonList(uTest);
  }

  @NotNull
  protected Collection<PsiElement> findTestsForView(final RailsBaseView view) {
    // Views have no associated tests here, so navigation from a view always finds nothing.
    return Collections.emptyList();
  }

  @NotNull
  protected Collection<PsiElement> findTestsForAction(final RailsAction action) {
    // Actions likewise yield an empty collection rather than the controller's functional test.
    return Collections.emptyList();
  }
}
