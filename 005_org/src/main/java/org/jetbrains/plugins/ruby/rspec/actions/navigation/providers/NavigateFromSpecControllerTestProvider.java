/*
 * Resolves navigation targets from an RSpec controller spec. controllerBy finds the controller
 * that the spec mirrors, and helperBy and modelBy are both read off that controller. All three
 * therefore return null whenever the controller cannot be resolved.
 */
package org.jetbrains.plugins.ruby.rspec.actions.navigation.providers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromSpecControllerTestProvider extends AbstractNavigateFromSpecProvider {

    @Override
    public RailsController controllerBy(@NotNull final PsiFile psi) {
        // Get the test file
        final VirtualFile test = psi.getVirtualFile();

        // A PSI file that exists only in memory has no virtual file, so there is no path to map to
        // an app file.
        if (test == null) {
            return null;
        }

        // Get the application
        final RailsApp app = getApp(psi);
        if (app == null) {
            return null;
        }

        return getControllerBySpecControllerTest(test, app);
    }

    @Override
    public RailsHelper helperBy(@NotNull final PsiFile psi) {
        final RailsController res = controllerBy(psi);
        return res != null ? res.getHelper() : null;
    }

    @Override
    public RailsModel modelBy(@NotNull final PsiFile psi) {
        final RailsController res = controllerBy(psi);
        return res != null ? res.getModel() : null;
    }
}
