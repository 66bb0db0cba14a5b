package com.intellij.persistence.run;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.UserActivityProviderComponent;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;

public class ConsoleRunConfigurationEditor extends SettingsEditor<ConsoleRunConfiguration> implements PanelWithAnchor {
  private JPanel myRootPanel;
  private LabeledComponent<RawCommandLineEditor> myVMParameters;
  private LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>> myDefaultContext;
  private JComponent anchor;
  private ConsoleContextProvider.ConsoleContext myContext;
  private Project myProject;

  public ConsoleRunConfigurationEditor(ConsoleRunConfiguration prc) {
    // Creates myVMParameters and myDefaultContext; every following line dereferences them.
    setupUI();
    myProject = prc.getProject();
    myVMParameters.setComponent(new RawCommandLineEditor());
    // The expanded-editor dialog reuses the label text from the resource bundle as its caption.
    myVMParameters.getComponent().setDialogCaption(myVMParameters.getRawText());
    myDefaultContext.setComponent(new ComponentWithBrowseButton<MySimpleColoredComponent>(new MySimpleColoredComponent(), new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        editDefaultContext(e);
      }
    }));
    myDefaultContext.getComponent().getChildComponent().setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
    // The button is disabled when no provider is available for the project; this is checked once,
    // at construction.
    myDefaultContext.getComponent().setButtonEnabled(!getAvailableContextProviders().isEmpty());
    this.setAnchor(myDefaultContext.getLabel());
  }

  /**
   * Handles the browse button by building one action per available provider, with the provider
   * list queried afresh on each click.
   */
  private void editDefaultContext(ActionEvent e) {
    List<AnAction> actions = ContainerUtil.map(getAvailableContextProviders(), new Function<ConsoleContextProvider, AnAction>() {
      @Override
      public AnAction fun(ConsoleContextProvider provider) {
        return createActionForProvider(provider);
      }
    });
    actions.add(0, createActionForProvider(null));
    JBPopupFactory.getInstance().createActionGroupPopup(null, new DefaultActionGroup(actions.toArray(new AnAction[actions.size()])),
      DataManager.getInstance().getDataContext(), JBPopupFactory.ActionSelectionAid.NUMBERING, true)
      .showUnderneathOf(myDefaultContext.getComponent().getButton());
  }

  private AnAction createActionForProvider(ConsoleContextProvider provider) {
    String text = provider == null ? "<none>" : provider.getDisplayName();
    return new AnAction(text, text, provider == null ? null : provider.getIcon()) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        editDefaultContext(provider);
      }
    };
  }

  /**
   * With a null provider the context is cleared. Otherwise the current context is reused when its
   * provider has the same id, so editing starts from existing values; any other provider gets a
   * fresh context. The result is kept only when editContext returns true. Example: the label shows
   * a context from provider A, the user picks B and cancels, and myContext and the label still
   * show A.
   */
  private void editDefaultContext(ConsoleContextProvider provider) {
    MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (provider == null) {
      myContext = null;
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    } else {
      ConsoleContextProvider.ConsoleContext toEdit = myContext != null && Comparing.equal(myContext.getProvider().getId(), provider.getId())
                                                     ? myContext : provider.createConsoleContext();
      if (provider.editContext(toEdit, myProject)) {
        myContext = toEdit;
        label.clear();
        provider.setupContextPresentation(myProject, myContext, label);
      }
    }
    // Runs even when editing was cancelled, notifying every listener registered through
    // UserActivityProviderComponent.
    label.fireStateChanged();
    myDefaultContext.updateUI();
  }

  /**
   * Keeps the registered ConsoleContextProvider extensions whose isAvailable returns true for this
   * project.
   */
  private List<ConsoleContextProvider> getAvailableContextProviders() {
    return ContainerUtil.findAll(Extensions.getExtensions(ConsoleContextProvider.EP_NAME), new Condition<ConsoleContextProvider>() {
      @Override
      public boolean value(ConsoleContextProvider provider) {
        return provider.isAvailable(myProject);
      }
    });
  }

  @Override
  public void resetEditorFrom(ConsoleRunConfiguration prc) {
    getVMParameters().setText(prc.VM_PARAMETERS);
    myContext = prc.getConsoleContext();
    MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (myContext == null) {
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    } else {
      label.clear();
      myContext.getProvider().setupContextPresentation(myProject, myContext, label);
    }
    label.fireStateChanged();
    myDefaultContext.updateUI();
  }

  @Override
  public void applyEditorTo(ConsoleRunConfiguration prc) throws ConfigurationException {
    prc.VM_PARAMETERS = getVMParameters().getText();
    prc.setConsoleContext(myContext);
  }

  @NotNull
  public JComponent createEditor() {
    return myRootPanel;
  }

  public RawCommandLineEditor getVMParameters() {
    return myVMParameters.getComponent();
  }

  public void disposeEditor() {
  }

  public JComponent getAnchor() {
    return anchor;
  }

  /**
   * Passing the anchor to both labeled components makes their labels share one width, so the two
   * fields line up.
   */
  public void setAnchor(JComponent anchor) {
    this.anchor = anchor;
    myDefaultContext.setAnchor(anchor);
    myVMParameters.setAnchor(anchor);
  }

  /**
   * Builds a three-row, one-column grid. The row comes from the first GridConstraints argument,
   * not from the order of add calls: VM parameters in row 0, the context selector in row 1, and a
   * growing spacer in row 2 that keeps both fields at the top.
   */
  private void setupUI() {
    myRootPanel = new JPanel();
    myRootPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
    myVMParameters = new LabeledComponent<RawCommandLineEditor>();
    // Label text is read from messages/DatabaseBundle; a missing key throws
    // MissingResourceException.
    myVMParameters.setText(ResourceBundle.getBundle("messages/DatabaseBundle").getString("console.run.configuration.vm.parameters"));
    myVMParameters.setLabelLocation("West");
    myRootPanel.add(myVMParameters, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                                        GridConstraints.SIZEPOLICY_WANT_GROW,
                                                        GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    myRootPanel.add(spacer1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                                 GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
                                                 null));
    myDefaultContext = new LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>>();
    myDefaultContext.setText(ResourceBundle.getBundle("messages/DatabaseBundle").getString("console.run.configuration.use.context.provider"));
    myDefaultContext.setLabelLocation("West");
    myRootPanel.add(myDefaultContext, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW |
                                                          GridConstraints.SIZEPOLICY_WANT_GROW,
                                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /**
   * Returns the same root panel as createEditor.
   */
  public JComponent $$$getRootComponent$$$() {
    return myRootPanel;
  }

  /**
   * Label that can report changes to ChangeListeners, even though the user never types into it;
   * editDefaultContext and resetEditorFrom trigger the events.
   */
  private static class MySimpleColoredComponent extends SimpleColoredComponent implements UserActivityProviderComponent {
    private final EventDispatcher<ChangeListener> myDispatcher = EventDispatcher.create(ChangeListener.class);

    @Override
    public void addChangeListener(ChangeListener changeListener) {
      myDispatcher.addListener(changeListener);
    }

    @Override
    public void removeChangeListener(ChangeListener changeListener) {
      myDispatcher.removeListener(changeListener);
    }

    public void fireStateChanged() {
      // Each registered listener receives one ChangeEvent whose source is this label.
      myDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
    }
  }
}
