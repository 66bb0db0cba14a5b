/*
 * Opens a searchable popup of actions supplied by a subclass's model and runs the one the user
 * picks. gotoActionPerformed records feature usage and checks for a project, a context component
 * and checkBeforePerform. createAndShowPopup then builds the model, updates the action group and
 * restores the last search text. When an action is chosen, the typed text is saved and the action
 * runs later on the UI thread against a fresh event. The inherited myInAction marker is cleared on
 * each early exit, and again when the popup closes if it still names this class.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.actions.GotoActionBase;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.ide.util.gotoByName.ChooseByNamePopup;
import com.intellij.ide.util.gotoByName.ChooseByNamePopupComponent;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;

import java.awt.Component;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractActionsPopupAction extends GotoActionBase {

    protected abstract AbstractActionsPopupModel createModel(@NotNull final Project project, @NotNull final Component contextComponent);

    /**
     * Key under which the popup's last entered text is stored in the application
     * PropertiesComponent; it is read when the popup opens and written when an action is chosen.
     */
    @Nullable
    protected abstract String getSearchMackProperty();

    protected abstract void warnIfActionCannotBePerformed(final DataContext dataContext);

    protected abstract boolean checkBeforePerform(final DataContext dataContext);

    @Nullable
    protected abstract String getFeatureId();

    protected AbstractActionsPopupAction(@Nullable final Icon icon) {
        getTemplatePresentation().setIcon(icon);
    }

    /**
     * Feature usage is recorded before the null checks, so it is counted even when no popup opens.
     */
    public void gotoActionPerformed(final AnActionEvent e) {
        final Project project = e.getData(PlatformDataKeys.PROJECT);
        final Component component = e.getData(PlatformDataKeys.CONTEXT_COMPONENT);
        final String featureId = getFeatureId();
        if (featureId != null) {
            FeatureUsageTracker.getInstance().triggerFeatureUsed(featureId);
        }
        if (project == null || component == null) {
            // Clears the inherited marker on this exit path, as on every path that shows no popup.
            myInAction = null;
            return;
        }
        // The popup opens only when checkBeforePerform returns true; otherwise myInAction is
        // cleared here.
        if (!checkBeforePerform(e.getDataContext())) {
            myInAction = null;
            return;
        }
        createAndShowPopup(e, project, component);
    }

    protected void createAndShowPopup(final AnActionEvent e, final Project project, final Component component) {
        final AbstractActionsPopupModel model = createModel(project, component);
        // Updating the origin group first lets its children compute their presentation for the
        // current context before they are listed.
        model.updateBeforeShow(createActionEvent(e, getDataContext(e, component, project)));
        final PropertiesComponent propertiesComponent = PropertiesComponent.getInstance();
        // The popup opens with the text last saved under the search property, so a repeated search
        // starts where the previous one ended.
        final ChooseByNamePopup popup = ChooseByNamePopup.createPopup(project, model, getPsiContext(e), propertiesComponent.getValue(getSearchMackProperty()));
        // Only models that override setShowAllItemsForEmptyPattern to return true list every item
        // before anything is typed.
        if (model.setShowAllItemsForEmptyPattern()) {
            popup.setShowListForEmptyPattern(true);
        }
        popup.invoke(new ChooseByNamePopupComponent.Callback() {

            public void onClose() {
                // The marker is cleared only if it still names this concrete action class, so a
                // marker set by another action stays in place.
                if (AbstractActionsPopupAction.this.getClass().equals(myInAction)) {
                    myInAction = null;
                }
            }

            public void elementChosen(final Object o) {
                final AnAction action = (AnAction)o;
                if (action != null) {
                    // Stores the entered text only when an action was actually chosen, not when
                    // the popup is dismissed.
                    propertiesComponent.setValue(getSearchMackProperty(), popup.getEnteredText());
                    // Queued with NON_MODAL modality, so the action runs once no modal dialog is
                    // showing, after the popup has gone.
                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                        public void run() {
                            final AnActionEvent event = createActionEvent(e, getDataContext(e, component, project));
                            // A fresh event is updated on each run. The action runs only if that
                            // update leaves it both enabled and visible; otherwise the subclass
                            // decides how to warn.
                            action.beforeActionPerformedUpdate(event);
                            if (event.getPresentation().isEnabled() && event.getPresentation().isVisible()) {
                                action.actionPerformed(event);
                            } else {
                                warnIfActionCannotBePerformed(event.getDataContext());
                            }
                        }
                    }, ModalityState.NON_MODAL);
                }
            }

        }, ModalityState.current(), false);
    }

    /**
     * Uses the component's own data context and falls back to the given project for the PROJECT
     * key.
     */
    @NotNull
    protected DataContext getDataContext(@NotNull final AnActionEvent e, @NotNull final Component component, @Nullable final Project project) {
        final DataContext context = AbstractActionsPopupModel.createDataContextForComponent(component, project);
        return context;
    }

    /**
     * Copies the input event, place and modifiers from the original event, but uses the new
     * context and a new Presentation, so updating the chosen action never changes the original
     * event's presentation.
     */
    private static AnActionEvent createActionEvent(final AnActionEvent e, final DataContext context) {
        return new AnActionEvent(e.getInputEvent(), context, e.getPlace(),
                new Presentation(), ActionManager.getInstance(), e.getModifiers());
    }
}
