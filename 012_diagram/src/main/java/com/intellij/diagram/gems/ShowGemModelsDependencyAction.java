/*
 * Action that opens the gems diagram through GemsUmlDiagramProvider. update enables the action
 * when the module in the current context has at least one gem, then lets RailsActionsUtil decide
 * its visibility.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.uml.core.actions.ShowDiagram;

import java.util.Set;

import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.rails.actions.RailsActionsUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class ShowGemModelsDependencyAction extends ShowDiagram {


    public DiagramProvider getProvider(final AnActionEvent e) {
        return GemsUmlDiagramProvider.getInstance();
    }

    public void update(AnActionEvent e) {
        final Module module = RModuleUtil.getModule((e.getDataContext()));
        // Without a module in the data context, the presentation is not touched here.
        if (module == null) return;
        final Set<GemInfo> gems = GemManager.getAllGems(module);
        if (!gems.isEmpty()){
            e.getPresentation().setEnabled(true);
            // Visibility is decided separately from enabling, by the shared Rails action helper.
            RailsActionsUtil.setRailsActionVisibility(e.getDataContext(), e.getPresentation());
        }
    }
}
