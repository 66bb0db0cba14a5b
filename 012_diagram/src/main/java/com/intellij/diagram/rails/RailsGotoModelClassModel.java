/*
 * Class-chooser model for Rails diagrams that keeps only Ruby classes recognized as Rails models
 * and supplies its own checkbox label and prompt text.
 */
package com.intellij.diagram.rails;

import com.intellij.ide.util.gotoByName.GotoClassModel2;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.UIUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsGotoModelClassModel extends GotoClassModel2 {

    public RailsGotoModelClassModel(@NotNull final Project project) {
        super(project);
    }

    @Override
    protected boolean acceptItem(final NavigationItem naItem) {
        // Items that are not RClass, and classes for which RailsModel.fromClass returns null, are
        // left out of the chooser.
        return naItem instanceof RClass && RailsModel.fromClass((RClass) naItem) != null;
    }


    @Override
    public String getCheckBoxName() {
        // The ampersands in the label are mnemonic markup, which UIUtil.replaceMnemonicAmpersand
        // converts before the label is shown.
        return UIUtil.replaceMnemonicAmpersand("Include &non-&&project models");
    }

    @Override
    public String getPromptText() {
        // The prompt text comes from the RBundle message bundle, so it can be localized.
        return RBundle.message("diagrams.rails.go.to.model");
    }
}
