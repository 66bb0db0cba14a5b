/*
 * Handles renaming of Rails controller classes. It accepts any Ruby class that RailsController
 * recognises as a controller, except the application controller. It turns the new class name into
 * a controller name and hands off to RailsRenameUtil.renameControllerStuff, which fills the map
 * with the controller's related files, folders and tests.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.psi.PsiElement;

import java.util.Map;

import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.rename.RenameProcessor;

public class RenameByRailsControllerClassProcessor extends RenameProcessor {
    @Override
    public boolean canProcessElement(final PsiElement element) {
        if (element instanceof RClass) {
            final RClass clazz = (RClass) element;
            final RailsController controller = RailsController.fromClass(clazz);
            return controller != null && !controller.isApplicationController();
        }
        return false;
    }

    @Override
    public void prepareRenaming(final PsiElement element, final String newFileName, final Map<PsiElement, String> elements) {
        final RailsController controller = RailsController.fromClass((RClass) element);
        assert controller != null : "Controller cannot be null here";
        assert !controller.isApplicationController() : "Controller cannot be application controller here";

        // newFileName carries the new class name given to the rename. When no controller name can
        // be derived from it, nothing is added to the map.
        final String controllerName = ControllersConventions.getControllerNameByClassName(newFileName);
        if (controllerName != null) {
            RailsRenameUtil.renameControllerStuff(controller, controllerName, elements);
        }
    }

}
