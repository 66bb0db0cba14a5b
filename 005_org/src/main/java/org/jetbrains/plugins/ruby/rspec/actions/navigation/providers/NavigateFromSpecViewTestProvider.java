/*
 * Resolves navigation targets from an RSpec view spec. controllerBy derives the controller from
 * the spec's directory path, and helperBy and modelBy are read off that controller. viewsBy
 * instead resolves the view file that the spec mirrors, returning a list with one view or an empty
 * list.
 */
package org.jetbrains.plugins.ruby.rspec.actions.navigation.providers;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;

public class NavigateFromSpecViewTestProvider extends AbstractNavigateFromSpecProvider {

    @Override
    public RailsController controllerBy(@NotNull final PsiFile psi) {
        // Get the test file
        final VirtualFile test = psi.getVirtualFile();

        // Without a virtual file there is no directory path from which to derive the controller.
        if (test == null) {
            return null;
        }

        // Get the application
        final RailsApp app = getApp(psi);
        if (app == null) {
            return null;
        }

        return getControllerBySpecViewTest(test, app);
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

    @NotNull
    @Override
    public List<? extends RailsBaseView> viewsBy(@NotNull final PsiElement element, final boolean includePartials) {
        // The app comes from the element directly rather than through getApp, but a missing app is
        // handled the same way, by returning no views.
        final RailsApp app = RailsApp.fromPsiElement(element);
        final VirtualFile test = element.getContainingFile().getVirtualFile();
        if (app == null || test == null) {
            return Collections.emptyList();
        }
        // The view is found by mirroring the spec's path under the app's views root, unlike
        // controllerBy, which uses only the directory.
        final RailsView view = getViewBySpecViewTest(test, app);
        if (view != null) {
            return Collections.singletonList(view);
        }
        return Collections.emptyList();
    }
}
