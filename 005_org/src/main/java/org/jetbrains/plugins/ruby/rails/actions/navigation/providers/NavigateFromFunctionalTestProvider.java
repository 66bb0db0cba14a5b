/*
 * Maps a Rails functional test file back to the controller it tests, then reaches that
 * controller's model and helper. A file counts only when it lies under the app's functional tests
 * root and its base name ends in _controller_test. The directory path relative to that root
 * becomes the controller's namespace. Lookups return null when the file has no virtual file,
 * module or Rails app, or does not match.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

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

public class NavigateFromFunctionalTestProvider extends RailsNavigateFromProvider {
  @NonNls
  public static final String CONTROLLER_TEST_SUFFIX = "_controller_test";

  @Nullable
  public static RailsController getControllerForFunctionalTest(final VirtualFile virtualFile, final RailsApp railsApp, final VirtualFile functionalTestRoot) {
    // Path of the test's directory relative to the root, with '/' separators; empty when the test
    // sits directly in the root. Example: root/admin/users_controller_test.rb gives admin.
    final String subPath = VfsUtilCore.getRelativePath(virtualFile.getParent(), functionalTestRoot, '/');

    final String fileNameWithoutExtension = virtualFile.getNameWithoutExtension();

    if (fileNameWithoutExtension.endsWith(CONTROLLER_TEST_SUFFIX)) {
      // Strips the suffix, so users_controller_test becomes users; with subPath admin the
      // qualified name is admin/users.
      final String controllerName = fileNameWithoutExtension
        .substring(0, fileNameWithoutExtension.length() - CONTROLLER_TEST_SUFFIX.length());

      return RailsController.fromQualifiedName(
        railsApp.getModule(),
        StringUtil.isEmpty(subPath) ? controllerName : (subPath + '/' + controllerName)
      );
    }

    return null;
  }

  public RailsController controllerBy(@NotNull final PsiFile psiFile) {
    final VirtualFile virtualFile = psiFile.getVirtualFile();
    if (virtualFile == null) return null;

    final Module module = ModuleUtil.findModuleForPsiElement(psiFile);
    if (module == null) return null;

    final RailsApp railsApp = RailsApp.fromModule(module);

    final VirtualFile functionalTestRoot = railsApp != null ? railsApp.getFunctionalTestsRoot() : null;
    // Test files outside the functional tests root never map to a controller; the false argument
    // makes the ancestor check non-strict.
    if (functionalTestRoot != null && VfsUtil.isAncestor(functionalTestRoot, virtualFile, false)) {
      return getControllerForFunctionalTest(virtualFile, railsApp, functionalTestRoot);
    }
    
    return null;
  }

  public RailsModel modelBy(@NotNull final PsiFile psiFile) {
    // modelBy and helperBy both go through controllerBy, so they share its module and path checks.
    final RailsController controller = controllerBy(psiFile);
    return controller != null ? controller.getModel() : null;
  }

  public RailsHelper helperBy(@NotNull final PsiFile psiFile) {
    final RailsController controller = controllerBy(psiFile);
    return controller != null ? controller.getHelper() : null;
  }
}
