/*
 * Creates files from Rails view templates. When the action runs from the Rails project view pane
 * on an element inside a controller file, the new file goes into that controller's views folder.
 * In every other case the inherited directory choice applies.
 */
package org.jetbrains.plugins.ruby.rails.actions.templates;

import com.intellij.ide.IdeView;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.actions.AttributesDefaults;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.projectView.v2.RailsProjectViewPane;
import org.jetbrains.plugins.ruby.ruby.templates.RubyCreateFromTemplateAction;

public class RailsCreateFromTemplateAction extends RubyCreateFromTemplateAction {
    public RailsCreateFromTemplateAction(final FileTemplate fileTemplate, @Nullable final AttributesDefaults attributesDefaults) {
        super(fileTemplate, attributesDefaults);
    }

    @Override
    protected PsiDirectory getTargetDirectory(final DataContext dataContext, final IdeView view) {
        // The views-folder redirect applies only when the data context comes from the Rails
        // project view pane.
        if(RailsProjectViewPane.RAILS_VIEW.getData(dataContext) != null) {
            final PsiElement psiElement = LangDataKeys.PSI_ELEMENT.getData(dataContext);
            if(psiElement != null) {
                final PsiFile containingFile = psiElement.getContainingFile();
                if(containingFile != null) {
                    // A controller must be resolvable from the selected element's file; otherwise
                    // the code falls through to the default directory.
                    final RailsController controller = RailsController.fromFile(containingFile);
                    if(controller != null) {
                        final VirtualFile viewsFolder = controller.getViewsFolder();
                        if(viewsFolder != null) {
                            // The VirtualFile folder is converted to a PsiDirectory, because that
                            // is what the template action writes into. A folder with no PSI
                            // counterpart falls back to the default.
                            final PsiDirectory psiDirectory = containingFile.getManager().findDirectory(viewsFolder);
                            if(psiDirectory != null) return psiDirectory;
                        }
                    }
                }
            }
        }

        // The inherited target directory is used whenever any step of the controller-based lookup
        // yields null.
        return super.getTargetDirectory(dataContext, view);
    }
}
