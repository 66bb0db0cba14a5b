/*
 * Maps an RSpec test file back to the Rails helper, controller, model or view it covers. Each
 * lookup first checks that the test lies under the app's spec sub-root for that kind. It then
 * mirrors the test's directory under the matching app root and resolves the target file through
 * getSpecTargetBy, wrapping it with that kind's fromFile factory. The view-to-controller lookup
 * resolves no file and builds the controller from the test's directory path instead. A missing
 * root, a test outside the sub-root or an unresolved file gives null, and subclasses obtain the
 * app for a PSI file through getApp.
 */
package org.jetbrains.plugins.ruby.rspec.actions.navigation.providers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;

public abstract class AbstractNavigateFromSpecProvider extends RailsNavigateFromProvider {

    /**
     * Returns null when the app has no helpers spec root, when the test is outside it, or when no
     * file mirrors the test under the app's helpers root. The ancestor check is non-strict, so the
     * root itself also passes.
     */
    @Nullable
    public static RailsHelper getHelperBySpecHelperTest(final VirtualFile test,
                                                        final RailsApp app) {
        final VirtualFile helpersTestsRoot = app.getSpecTestsHelpersRoot();
        RailsHelper helper = null;

        if (helpersTestsRoot != null) {
            if (VfsUtil.isAncestor(helpersTestsRoot, test, false)) {
                final VirtualFile concreteHelper = getSpecTargetBy(test, helpersTestsRoot, app.getHelpersRoot());
                if (concreteHelper != null) {
                    helper = RailsHelper.fromFile(app.getModule(), concreteHelper);
                }
            }
        }
        return helper;
    }

    /**
     * Same lookup as the helper case, against the controllers spec root and the app's controllers
     * root. The factory's result is returned directly, so a null from RailsController.fromFile
     * passes through to the caller.
     */
    @Nullable
    public static RailsController getControllerBySpecControllerTest(final VirtualFile test,
                                                                    final RailsApp app) {
        final VirtualFile controllerTestsRoot = app.getSpecTestsControllersRoot();

        RailsController controller = null;
        if (controllerTestsRoot != null) {
            if (VfsUtil.isAncestor(controllerTestsRoot, test, false)) {
                final VirtualFile concreteController = getSpecTargetBy(test, controllerTestsRoot, app.getControllersRoot());
                if (concreteController != null) {
                    return RailsController.fromFile(app.getModule(), concreteController);
                }
            }
        }
        return controller;
    }

    /**
     * Same lookup again, using the models spec root and the app's models root.
     */
    @Nullable
    public static RailsModel getModelBySpecModelTest(final VirtualFile test,
                                                     final RailsApp app) {
        final VirtualFile modelTestsRoot = app.getSpecTestsModelsRoot();

        RailsModel model = null;
        if (modelTestsRoot != null) {
            if (VfsUtil.isAncestor(modelTestsRoot, test, false)) {
                final VirtualFile concreteModel = getSpecTargetBy(test, modelTestsRoot, app.getModelsRoot());
                if (concreteModel != null) {
                    return RailsModel.fromFile(app.getModule(), concreteModel);
                }
            }
        }
        return model;
    }

    /**
     * Same lookup, using the views spec root and the app's views root; note that
     * RailsView.fromFile takes the file before the module.
     */
    @Nullable
    public static RailsView getViewBySpecViewTest(final VirtualFile test,
                                           final RailsApp app) {
        final VirtualFile viewTestsRoot = app.getSpecTestsViewsRoot();

        RailsView view = null;
        if (viewTestsRoot != null) {
            if (VfsUtil.isAncestor(viewTestsRoot, test, false)) {
                final VirtualFile concreteView = getSpecTargetBy(test, viewTestsRoot, app.getViewsRoot());
                if (concreteView != null) {
                    return RailsView.fromFile(concreteView, app.getModule());
                }
            }
        }
        return view;
    }

    /*
        Example:
        
        if
            TESTS ROOT dir is '/test/views'
        and
            VIEW TEST file is '/test/views/user/show_html.rhtml_spec.rb'
        then
            CONTROLLER PATH (from rails app views dir) is 'user'
    */
    @Nullable
    public static RailsController getControllerBySpecViewTest(final VirtualFile test,
                                           final RailsApp app) {
        final VirtualFile viewTestsRoot = app.getSpecTestsViewsRoot();

        RailsController controller = null;
        if (viewTestsRoot != null) {
            if (VfsUtil.isAncestor(viewTestsRoot, test, false)) {
                // Only the parent directory matters here, taken relative to the views spec root,
                // so the test's own file name is ignored. A test lying directly in the root yields
                // an empty path, which is passed to fromQualifiedName unchanged.
                final String relativePath = VfsUtilCore.getRelativePath(test.getParent(), viewTestsRoot, '/');
                return RailsController.fromQualifiedName(app.getModule(), relativePath);
            }
        }
        return controller;
    }
        

    // todo tests
    @Nullable    
    public static VirtualFile getSpecTargetBy(final VirtualFile testSpec,
                                              final VirtualFile testSubRoot,
                                              final VirtualFile targetRoot) {
        // With no target root there is nowhere to look, so nothing is resolved.
        if (targetRoot == null) {
            return null;
        }
        // Callers have already checked that the test lies under testSubRoot, so this is the test's
        // directory path inside that sub-root, for example 'admin' for a spec in
        // testSubRoot/admin.
        final String testBaseDirRelPath = VfsUtilCore.getRelativePath(testSpec.getParent(), testSubRoot, '/');
        final String concreteTestName = RailsRSpecUtil.getSpecTargetFileNameBy(testSpec.getName());
        // A null derived name means the spec's file name does not map to a target, and no lookup
        // is attempted.
        if (concreteTestName == null) {
            return null;
        }
        // For example, relative dir 'admin' and derived name N give 'admin/N'. An empty or null
        // relative path, which StringUtil.isEmpty treats alike, gives just N.
        final String pathToFile = StringUtil.isEmpty(testBaseDirRelPath)
                ? concreteTestName : testBaseDirRelPath + '/' + concreteTestName;
        return targetRoot.findFileByRelativePath(pathToFile);
    }


    @NonNls
    public static final String SPEC_TEST_SUFFIX = "_spec";

    @Nullable
    protected static RailsApp getApp(@NotNull final PsiFile psi) {
        // A PSI element that belongs to no module has no Rails app to search.
        final Module module = ModuleUtil.findModuleForPsiElement(psi);
        if (module == null) {
            return null;
        }
        return RailsApp.fromModule(module);
    }

}
