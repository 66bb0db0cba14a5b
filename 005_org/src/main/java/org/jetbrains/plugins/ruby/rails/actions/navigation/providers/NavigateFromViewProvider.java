/*
 * Navigates from a view file to its related Rails objects. The view is resolved from the file, the
 * controller comes from the view, and the helper and model are reached through that controller.
 * Any missing link along the way makes the result null.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsView;

public class NavigateFromViewProvider extends RailsNavigateFromProvider {

    @Override
    public RailsController controllerBy(final @NotNull PsiFile file) {
        final RailsView view = RailsView.fromFile(file);
        return view != null ? view.getController() : null;
    }

    @Override
    public RailsHelper helperBy(final @NotNull PsiFile file) {
        // Reuses controllerBy, so the helper is found only when the file resolves to a view with a
        // controller.
        final RailsController controller = controllerBy(file);
        return controller != null ? controller.getHelper() : null;
    }

    @Override
    public RailsModel modelBy(final @NotNull PsiFile file) {
        // Follows the same view-to-controller path as controllerBy, then asks the controller for
        // its model.
        final RailsView view = RailsView.fromFile(file);
        final RailsController controller = view != null ? view.getController() : null;
        return controller != null ? controller.getModel() : null;
    }

    @Override
    public @NotNull List<? extends RailsBaseView> viewsBy(final @NotNull PsiElement element, final boolean callAllForAll) {
        // The result holds at most the one view for the element's containing file; callAllForAll
        // does not change it.
        final RailsView view = RailsView.fromFile(element.getContainingFile());
        return view != null ? Collections.singletonList(view) : Collections.<RailsBaseView>emptyList();
    }
}
