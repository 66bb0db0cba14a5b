/*
 * Wraps a view template together with its controller. The controller is resolved as for partials,
 * and a view whose controller cannot be found is not created. Because the subfolder fallback only
 * accepts partial names, an ordinary view needs a matching controller class. The action is found
 * by deriving a name from the view file and looking it up as a controller method.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecViewTest;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RailsView extends RailsFileItem implements RailsLayoutOrView {

    private final RailsController controller;

    RailsView(final VirtualFile file, final Module module, final RailsController controller) {
        super(file, module);
        this.controller = controller;
    }

    public static @Nullable RailsView fromFile(final PsiFile file) {
        final VirtualFile vfile = file.getVirtualFile();
        return vfile == null ? null : fromFile(vfile, ModuleUtil.findModuleForPsiElement(file));
    }

    public static @Nullable RailsView fromFile(final @NotNull VirtualFile file, final @Nullable Module module) {
        if (file.getParent() == null) { return null; }
        if (module == null || !RailsFacetUtil.hasRailsSupport(module)) { return null; }
        // Files whose names the conventions reject as views are dropped before any controller
        // lookup.
        if (!ViewsConventions.isValidViewFileName(file.getName())) { return null; }
        RailsController controller;
        final RClass rClass = ControllersConventions.getControllerByViewFile(module, file);
        if (rClass == null) {
            controller = RailsPartialView.createControllerByPartialView(file, module);
        } else {
            controller = RailsController.fromClass(rClass);
        }
        // No controller means no view, so instances built here always carry a controller.
        return controller == null ? null : new RailsView(file, module, controller);
    }

    @Override
    public @NotNull RailsController getController() {
        //noinspection ConstantConditions
        return controller;
    }

    public @Nullable RailsAction getAction() {
        final RailsController controller = getController();
        // Only the last extension is removed here; the conventions derive the action name from
        // what remains.
        final String viewName = FileUtil.getNameWithoutExtension(myFile.getName());
        final String actionName = ViewsConventions.getViewOrLayoutNameByFileName(viewName);
        final RMethod method = RubyPsiUtil.getMethodWithPossibleZeroArgsByName(controller.myClass, actionName);
        return method != null ? RailsAction.fromControllerMethod(controller, method) : null;
    }

    public @Nullable RailsRSpecViewTest getSpecTest() {
        return RailsRSpecViewTest.fromView(this);
    }

    @Override
    public String toString() {
        return myFile.getName();
    }

    @Override
    public boolean isPartial() {
        // A view counts as partial exactly when fromView accepts its file name as a partial name.
        return RailsPartialView.fromView(this) != null;
    }

    @Override
    public RailsViewOwner getViewOwner() {
        return controller;
    }

    @Override
    public RMethod getMethod() {
        // Null when no controller method matches the view's name.
        final RailsAction action = getAction();
        return action != null ? action.getMethod() : null;
    }

}
