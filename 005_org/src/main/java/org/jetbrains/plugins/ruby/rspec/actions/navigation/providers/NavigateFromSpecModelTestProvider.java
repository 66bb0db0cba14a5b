/*
 * Resolves navigation targets from an RSpec model spec, with modelBy as the only source.
 * controllerBy reads the controller from the found model, and helperBy reads the helper from that
 * controller. Each helper lookup therefore runs the full model resolution first.
 */
package org.jetbrains.plugins.ruby.rspec.actions.navigation.providers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromSpecModelTestProvider extends AbstractNavigateFromSpecProvider {

    @Override
    public RailsModel modelBy(@NotNull final PsiFile psi) {
        // Get the test file
        final VirtualFile test = psi.getVirtualFile();

        // A PSI file with no virtual file cannot be placed under any spec root.
        if (test == null) {
            return null;
        }

        // Get the application
        final RailsApp app = getApp(psi);
        if (app == null) {
            return null;
        }

        return getModelBySpecModelTest(test, app);
    }

    @Override
    public RailsHelper helperBy(@NotNull final PsiFile psi) {
        final RailsController res = controllerBy(psi);
        return res != null ? res.getHelper() : null;
    }

    @Override
    public RailsController controllerBy(@NotNull final PsiFile psi) {
        final RailsModel res = modelBy(psi);
        return res != null ? res.getController() : null;
    }
}
