/*
 * Links Rails controllers, models, helpers, views and actions to their RSpec spec files, and spec
 * files back to what they test. Each forward lookup asks the Rails object for its spec test and
 * returns that test's PSI file, or an empty list when there is none. The reverse lookup only works
 * for files under the app's spec root: findClassesForSpecFile tries model, controller, helper and
 * view specs in turn and returns the first match. isTest combines the RSpec spec-file naming check
 * with the same spec-root check.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.AbstractRailsTestFinder;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecControllerTest;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecHelperTest;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecModelTest;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecViewTest;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.rspec.actions.navigation.providers.AbstractNavigateFromSpecProvider;

public class RailsSpecTestFinder extends AbstractRailsTestFinder {

  @NonNls private static final String viewSpecSuffix = "_view_spec";

  @NotNull
  @Override
  protected Collection<PsiElement> findTestsForRailsController(@NotNull RailsController controller) {
    //noinspection ConstantConditions
    RailsRSpecControllerTest test = controller.getSpecTest();
    // A single-element list holding the spec file, or an empty list when the controller has no
    // spec.
    return test != null ? Collections.singletonList(test.getPsiFile()) : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  protected Collection<PsiElement> findTestsForRailsModel(@NotNull RailsModel model) {
    //noinspection ConstantConditions
    RailsRSpecModelTest test = model.getSpecTest();
    return test != null ? Collections.singletonList(test.getPsiFile()) : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  protected Collection<PsiElement> findTestsForView(RailsBaseView view) {
    RailsRSpecViewTest test;
    // Only a RailsView can carry a spec test; any other RailsBaseView gets an empty list. The test
    // is assigned inside the condition and read only once it is known to be non-null.
    return view instanceof RailsView && (test = ((RailsView) view).getSpecTest()) != null
            ? Collections.singletonList(test.getPsiFile())
            : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  protected Collection<PsiElement> findTestsForAction(RailsAction action) {
    Collection<PsiElement> result = new ArrayList<PsiElement>(2);
    // Each view of the action adds its spec file if it has one; an action with two views, only one
    // of which has a spec, yields one file.
    for (RailsView view : action.getViews()) {
      //noinspection ConstantConditions
      RailsRSpecViewTest test = view.getSpecTest();
      if (test != null) {
        result.add(test.getPsiFile());
      }
    }
    // An empty result is replaced by the shared immutable empty list.
    return result.isEmpty() ? Collections.<PsiElement>emptyList() : result;
  }

  @NotNull
  @Override
  protected Collection<PsiElement> findTestsForRailsHelper(@NotNull RailsHelper helper) {
    //noinspection ConstantConditions
    RailsRSpecHelperTest test = helper.getSpecTest();
    return test != null ? Collections.singletonList(test.getPsiFile()) : Collections.<PsiElement>emptyList();
  }

  @NotNull
  @Override
  protected Collection<PsiElement> findClassesForTest(@NotNull PsiElement element,
                                                      @NotNull RailsApp app,
                                                      @NotNull VirtualFile virtualFile,
                                                      @NotNull PsiFile psiFile) {
    VirtualFile specTestsRoot = app.getSpecTestsRoot();

    final Collection<PsiElement> result;
    // Passing false to isAncestor means the spec root itself also counts as being under the root.
    if (specTestsRoot != null && VfsUtilCore.isAncestor(specTestsRoot, virtualFile, false)) {
      // spec file is selected
      result = findClassesForSpecFile(virtualFile, app);
    } else {
      // Files outside the spec root, or any file when the app has no spec root, map to nothing.
      result = Collections.emptyList();
    }

    return result;
  }

  @Override
  protected boolean isTest(@NotNull VirtualFile virtualFile,
                           @NotNull RailsApp app) {

    // check against test-specific specific naming first!
    if (!RSpecUtil.isFileWithRSpecTestFileName(virtualFile)) {
      return false;
    }

    // enough naming, check whether the file is really under the (/spec/) source folder
    VirtualFile specTestsRoot = app.getSpecTestsRoot();
    // A correctly named file outside the spec root, or in an app without one, is not treated as a
    // test.
    return specTestsRoot != null && VfsUtilCore.isAncestor(specTestsRoot, virtualFile, false);
  }

  /**
   * The first resolver that matches wins, so a file accepted as a model spec is never tried as a
   * controller, helper or view spec. Helpers resolve to their module, and views resolve to their
   * file instead of a class.
   */
  private static Collection<PsiElement> findClassesForSpecFile(VirtualFile specFile, RailsApp app) {
    RailsModel model = AbstractNavigateFromSpecProvider.getModelBySpecModelTest(specFile, app);
    if (model != null) return Collections.<PsiElement>singletonList(model.getRClass());

    RailsController controller = AbstractNavigateFromSpecProvider.getControllerBySpecControllerTest(specFile, app);
    if (controller != null) return Collections.<PsiElement>singletonList(controller.getRClass());

    RailsHelper helper = AbstractNavigateFromSpecProvider.getHelperBySpecHelperTest(specFile, app);
    if (helper != null) return Collections.<PsiElement>singletonList(helper.getRModule());

    RailsView view = AbstractNavigateFromSpecProvider.getViewBySpecViewTest(specFile, app);
    if (view != null) return Collections.singletonList(view.getPsiFile());

    // The file matched none of the four spec kinds.
    return Collections.emptyList();
  }
}
