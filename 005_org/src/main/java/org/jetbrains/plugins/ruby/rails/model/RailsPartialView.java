/*
 * Wraps a file whose name the view conventions accept as a partial, together with its controller,
 * or null for a shared partial. The factories check for a module with Rails support and a partial
 * file name. They then resolve the controller from the controller class matched to the view file,
 * falling back to the views subfolder, and either route may produce null. Partials implement the
 * view interface but never map to an action method.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/**
 * If this views is a Shared view, its controller is null
 */
public class RailsPartialView extends RailsFileItem implements RailsBaseView {

    /**
     * Null marks a shared partial; isSharedPartialView, getController and getViewOwner all read
     * this field.
     */
    private final RailsController controller;

    /**
     *
     * @param file partial file
     * @param module module
     * @param controller if this file is Shared partial view controller is null
     */
    RailsPartialView(final VirtualFile file, final Module module, final RailsController controller) {
        super(file, module);
        this.controller = controller;
    }

    public static @Nullable RailsPartialView fromFile(final PsiFile file) {
        final VirtualFile vfile = file.getVirtualFile();
        // The module may be null here, and the overload then returns null.
        return vfile == null ? null : fromFile(vfile, ModuleUtil.findModuleForPsiElement(file));
    }

    public static @Nullable RailsPartialView fromView(final RailsView view) {
        final VirtualFile file = view.getFile();
        // Only views with partial file names qualify; the partial reuses the view's controller as
        // it is.
        if (!isPartialViewFile(file)) { return null; }
        final Module module = view.getModule();
        final RailsController controller = view.getController();
        return new RailsPartialView(file, module, controller);
    }
    
    public static @Nullable RailsPartialView fromFile(final @NotNull VirtualFile file, final @Nullable Module module) {
        // A file with no parent directory cannot belong to a views folder.
        if (file.getParent() == null) { return null; }
        if (module == null || !RailsFacetUtil.hasRailsSupport(module)) { return null; }
        if (!isPartialViewFile(file)) { return null; }
        RailsController controller;
        // The controller class match is tried first and the subfolder-based lookup second.
        final RClass rClass = ControllersConventions.getControllerByViewFile(module, file);
        if (rClass != null) {
            controller = RailsController.fromClass(rClass);
        } else {
            controller = createControllerByPartialView(file, module);
        }
        return new RailsPartialView(file, module, controller);
    }

    private static boolean isPartialViewFile(final VirtualFile file) {
        final String fileName = file.getName();
        return ViewsConventions.isPartialViewName(fileName);
    }

    public boolean isSharedPartialView() {
        return controller == null;
    }

    @Override
    @Nullable
    public RailsController getController() {
        return controller;
    }

    @Override
    public String toString() {
        return myFile.getName();
    }

    @Override
    public RailsViewOwner getViewOwner() {
        return controller;
    }

    @Override
    public RMethod getMethod() {
        // Partials are not tied to a controller action, so there is never a method.
        return null;
    }

    /**
     * RailsView.fromFile also calls this for ordinary views, which fail the partial-name check
     * below and get null. Only partials reach the subfolder lookup.
     */
    protected static @Nullable RailsController createControllerByPartialView(@NotNull VirtualFile partialViewFile,
                                                                            @NotNull Module module) {
        String name = partialViewFile.getName();
        if (ViewsConventions.isPartialViewName(name)) {
            VirtualFile containingDir = partialViewFile.getParent();
            // The partial file itself, not its folder, is passed on; the folder check only guards
            // against a missing parent.
            if (containingDir != null) {
                return RailsController.createControllerByViewsSubfolder(partialViewFile, module);
            }
        }
        return null;
    }

}
