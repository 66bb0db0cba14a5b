/*
 * Resolves navigation targets from an RSpec helper spec, with helperBy as the only source.
 * controllerBy asks the found helper for its controller, and modelBy asks that controller for its
 * model. A failure at any step therefore makes every later result null.
 */
package org.jetbrains.plugins.ruby.rspec.actions.navigation.providers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromSpecHelperTestProvider extends AbstractNavigateFromSpecProvider {


    @Override
    public RailsHelper helperBy(@NotNull final PsiFile psi) {
        // Get the test file
        final VirtualFile test = psi.getVirtualFile();

        // An in-memory PSI file has no virtual file, so there is no path to match against the spec
        // roots.
        if (test == null) {
            return null;
        }

        // Get the application
        final RailsApp app = getApp(psi);
        if (app == null) {
            return null;
        }

        return getHelperBySpecHelperTest(test, app);
    }

    @Override
    public RailsController controllerBy(@NotNull final PsiFile psi) {
        final RailsHelper helper = helperBy(psi);
        return helper != null ? helper.getController() : null;
    }

    @Override
    public RailsModel modelBy(@NotNull final PsiFile psi) {
        final RailsController res = controllerBy(psi);
        return res != null ? res.getModel() : null;
    }

}
