/*
 * Diagram action that creates an ActiveRecord model by running the Rails model generator, then
 * finds the generated class so the diagram can add it. prepare runs the generator action and
 * captures the input panel it builds. createElement later reads the model name from that panel and
 * looks the model up. Whether the action is enabled is delegated to a ModelGeneratorAvailability
 * instance.
 */
package com.intellij.diagram.rails.actions;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.rails.actions.availability.Availability;
import com.intellij.diagram.rails.actions.availability.AvailabilityChecker;
import com.intellij.diagram.rails.actions.availability.ModelGeneratorAvailability;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Ref;

import icons.RubyIcons;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.GenerateModelAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.GenerateModelPanel;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class CreateActiveRecordModel extends DiagramCreateNewElementAction<RClass, GenerateModelPanel> implements AvailabilityChecker {

  private Availability myAvailability = new ModelGeneratorAvailability();

  public CreateActiveRecordModel() {
    super(RBundle.message("diagrams.rails.activerecord.model"),null, RubyIcons.Rails.ProjectView.Model_class);
  }

  public boolean isEnabled(AnActionEvent e, DiagramBuilder b) {
    return getAvailability().isAvailable(e);
  }

  public String getActionName() {
    return RBundle.message("diagrams.rails.generate.new.model");
  }

  @Override
  public RClass createElement(final DiagramDataModel<RClass> dataModel, GenerateModelPanel panel, final AnActionEvent event) {
    // The name typed into the generator panel is used as the Rails model name in the lookup below.
    final String modelName = panel.getDataToValidate();

    final Module[] modules = RailsUtil.getAllModulesWithRailsSupport(dataModel.getProject());
    // The lookup runs only when the project has exactly one Rails module. With none or several,
    // null is returned and no element is created.
    if (modules.length == 1) {
      final Module module = modules[0];
      final RailsModel model = RailsModel.fromModelName(module, modelName);
      if (model != null) {
        return model.getRClass();
      }
    }
    return null;
  }

  @Override
  public GenerateModelPanel prepare(AnActionEvent e) {
    final Ref<GenerateModelPanel> modelPanelRef = Ref.create(null);
    // The anonymous subclass overrides createModelPanel so the panel the generator builds is
    // stored in the ref before being returned. If the generator never builds a panel, the ref
    // stays null and prepare returns null.
    new GenerateModelAction("model") {
      protected GenerateModelPanel createModelPanel(Module module) {
        modelPanelRef.set(super.createModelPanel(module));
        return modelPanelRef.get();
      }
    }.actionPerformed(e);
    return modelPanelRef.get();
  }

   @Override
   public Availability getAvailability() {
     return myAvailability;
   }

}
