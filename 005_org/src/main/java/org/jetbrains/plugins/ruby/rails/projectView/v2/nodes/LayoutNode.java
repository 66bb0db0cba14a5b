/*
 * File node for a Rails layout that shows the owning controller's class name as its location text.
 * Every later call derives the RailsLayout from the file again, so validate drops the node once
 * the file no longer resolves to a layout, and that keeps getLayout's assertion holding.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class LayoutNode extends FileNode {

    public LayoutNode(@NotNull Module module, @NotNull RailsLayout layout, ViewSettings settings) {
        super(module, layout.getFile(), "CONTROLLERS_LAYOUT", settings);
    }

    @Override
    protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
        // Gives strings such as "Layout: application.erb(ApplicationController)", or "null" inside
        // the parentheses when there is no controller.
        return "Layout: " + ((PsiFile) psiElement).getName() + "(" + getControllerName() + ")";
    }

    @Override
    protected void updateImpl(PresentationData data) {
        super.updateImpl(data);
        data.setLocationString(getControllerName());
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        PsiFile file = extractPsiFromValue();
        assert file != null;
        // Clearing the value makes the node report itself invalid instead of failing later in
        // getControllerName.
        if (RailsLayout.fromFile(file) == null) setValue(null);
        return getValue() != null;
    }

    /**
     * Precondition: validate has passed; getLayout only asserts. A layout without a controller
     * has no name (null).
     */
    private String getControllerName() {
        final RailsController controller = getLayout().getController();
        return controller != null ? controller.getRClass().getName() : null;
    }

    @NotNull
    private RailsLayout getLayout() {
        // Looked up again on each call rather than stored, so the result follows edits to the
        // file.
        PsiFile file = extractPsiFromValue();
        assert file != null;
        RailsLayout layout = RailsLayout.fromFile(file);
        assert layout != null;
        return layout;
    }
}
