package org.jetbrains.plugins.ruby.command.run;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.TextFieldWithAutoCompletion;
import com.intellij.ui.TextFieldWithAutoCompletionListProvider;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import icons.RubyIcons;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.command.run.cache.GemCommand;
import org.jetbrains.plugins.ruby.command.run.cache.GemCommandsCache;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;

public class CommandRunConfigurationEditor extends SettingsEditor<CommandRunConfiguration> implements CommandRunConfigurationParams,
                                                                                                PanelWithAnchor {
    private JComponent rootComponent;

    private LabeledComponent<TextFieldWithAutoCompletion> gemComponent;
    private TextFieldWithAutoCompletion gemField;
    private TextFieldWithAutoCompletionListProvider<GemInfo> gemListProvider;

    private LabeledComponent<TextFieldWithAutoCompletion> gemCommandComponent;
    private TextFieldWithAutoCompletion gemCommandField;
    private TextFieldWithAutoCompletionListProvider<GemCommand> gemCommandListProvider;

    private LabeledComponent<RawCommandLineEditor> argumentsComponent;
    private RawCommandLineEditor argumentsEditor;

    private final RubyCommonRunParamsEditor commonParamsEditor;
    private JComponent anchor;
    private JPanel paramsPanel;

    private final Project project;

    public CommandRunConfigurationEditor(final Project project, final CommandRunConfiguration configuration) {
        this.project = project;
        $$$setupUI$$$();

        commonParamsEditor = RunConfigurationUIUtil.createRubyCommonRunParamsEditor(configuration, getExecutableName(), paramsPanel);
        commonParamsEditor.addModuleChangedListener(new ChangeListener() {
            public void stateChanged(final ChangeEvent event) {
                refreshProviders(commonParamsEditor.getModule());
            }
        });

        setAnchor(commonParamsEditor.getAnchor());
    }

    private void refreshProviders(@Nullable final Module module) {
        refreshGems(module, gemListProvider);
        refreshCommands(module, gemCommandListProvider);
    }

    private void createComponents() {
        final Ref<TextFieldWithAutoCompletion> gemFieldRef = new Ref<TextFieldWithAutoCompletion>();
        final Ref<TextFieldWithAutoCompletionListProvider<GemInfo>> gemListProviderRef =
                new Ref<TextFieldWithAutoCompletionListProvider<GemInfo>>();
        gemComponent = createGemComponent(project, gemFieldRef, gemListProviderRef);
        gemField = gemFieldRef.get();
        gemComponent.setComponent(gemField);
        gemListProvider = gemListProviderRef.get();

        final Ref<TextFieldWithAutoCompletion> gemCommandFieldRef = new Ref<TextFieldWithAutoCompletion>();
        final Ref<TextFieldWithAutoCompletionListProvider<GemCommand>> gemCommandListProviderRef =
                new Ref<TextFieldWithAutoCompletionListProvider<GemCommand>>();
        gemCommandComponent = createGemCommandComponent(project, gemCommandFieldRef, gemCommandListProviderRef);
        gemCommandField = gemCommandFieldRef.get();
        gemCommandComponent.setComponent(gemCommandField);
        gemCommandListProvider = gemCommandListProviderRef.get();

        final Ref<RawCommandLineEditor> argumentsEditorRef = new Ref<RawCommandLineEditor>();
        argumentsComponent = RunConfigurationUIUtil.createRawEditorComponent(argumentsEditorRef,
                                                                             "Edit command parameters and options",
                                                                             "Command parameters");
        argumentsEditor = argumentsEditorRef.get();
    }

    public static LabeledComponent<TextFieldWithAutoCompletion> createGemComponent(@NotNull final Project project,
                                                                                  @NotNull final Ref<TextFieldWithAutoCompletion> fieldRef,
                                                                                  @NotNull final Ref<TextFieldWithAutoCompletionListProvider<GemInfo>> listProviderRef) {
        final TextFieldWithAutoCompletionListProvider<GemInfo> provider = new TextFieldWithAutoCompletionListProvider<GemInfo>(null) {
            @Override
            protected Icon getIcon(@NotNull final GemInfo gem) {
                return RubyIcons.Ruby.Rubygems;
            }

            @Override
            @NotNull
            protected String getLookupString(@NotNull final GemInfo gem) {
                final String gemName = gem.getName();
                return gemName;
            }

            @Override
            protected String getTailText(@NotNull final GemInfo gem) {
                return null;
            }

            @Override
            protected String getTypeText(@NotNull final GemInfo gem) {
                return null;
            }

            public int compare(final GemInfo o1, final GemInfo o2) {
                return StringUtil.compare(o1.getName(), o2.getName(), false);
            }
        };
        listProviderRef.set(provider);
        final TextFieldWithAutoCompletion field = new TextFieldWithAutoCompletion<GemInfo>(project, provider, true, null);
        fieldRef.set(field);

        final LabeledComponent<TextFieldWithAutoCompletion> component = new LabeledComponent<TextFieldWithAutoCompletion>();
        component.setComponent(field);
        component.setText("Gem name");
        return component;
    }

    public static LabeledComponent<TextFieldWithAutoCompletion> createGemCommandComponent(@NotNull final Project project,
                                                                                         @NotNull final Ref<TextFieldWithAutoCompletion> fieldRef,
                                                                                         @NotNull final Ref<TextFieldWithAutoCompletionListProvider<GemCommand>> listProviderRef) {
        final TextFieldWithAutoCompletionListProvider<GemCommand> provider = new TextFieldWithAutoCompletionListProvider<GemCommand>(null) {
            @Override
            protected Icon getIcon(@NotNull final GemCommand command) {
                return RubyIcons.Ruby.Rubygems;
            }

            @Override
            @NotNull
            protected String getLookupString(@NotNull final GemCommand command) {
                final String name = command.getCommandName();
                return name;
            }

            @Override
            protected String getTailText(@NotNull final GemCommand command) {
                return " " + command.getCommandName() + " executable";
            }

            @Override
            protected String getTypeText(@NotNull final GemCommand command) {
                return null;
            }

            public int compare(final GemCommand o1, final GemCommand o2) {
                return StringUtil.compare(o1.getCommandName(), o2.getCommandName(), false);
            }
        };
        listProviderRef.set(provider);
        final TextFieldWithAutoCompletion field = new TextFieldWithAutoCompletion<GemCommand>(project, provider, true, null);
        fieldRef.set(field);

        final LabeledComponent<TextFieldWithAutoCompletion> component = new LabeledComponent<TextFieldWithAutoCompletion>();
        component.setComponent(field);
        component.setText("Gem command name");
        return component;
    }

    public void refreshGems(final Module module, final TextFieldWithAutoCompletionListProvider<GemInfo> listProvider) {
        if (module != null) {
            final Set<GemInfo> gems = GemManager.getAllGems(module);
            if (gems != null) {
                listProvider.setItems(gems);
                return;
            }
        }
        listProvider.setItems(null);
    }

    public void refreshCommands(final Module module, final TextFieldWithAutoCompletionListProvider<GemCommand> listProvider) {
        if (module != null) {
            final GemCommandsCache commandsCache = GemCommandsCache.getInstance(module);

            final Sdk sdk = commonParamsEditor.getSdk();
            if (sdk != null) {
                final Set<GemCommand> commands = commandsCache.getGemCommands(sdk);
                listProvider.setItems(commands);
                return;
            }
        }
        listProvider.setItems(null);
    }

    public void setAnchor(JComponent component) {
        anchor = component;
        gemComponent.setAnchor(anchor);
        gemCommandComponent.setAnchor(anchor);
        argumentsComponent.setAnchor(anchor);

        commonParamsEditor.setAnchor(anchor);
    }

    @Override
    protected void resetEditorFrom(final CommandRunConfiguration configuration) {
        CommandRunConfiguration.copyParams(configuration, this);

        commonParamsEditor.resetEditorFrom(configuration);
    }

    @Override
    protected void applyEditorTo(final CommandRunConfiguration configuration) throws ConfigurationException {
        CommandRunConfiguration.copyParams(this, configuration);

        commonParamsEditor.applyEditorTo(configuration);
    }

    @NotNull
    protected JComponent createEditor() {
        return rootComponent;
    }

    protected void disposeEditor() {
        // Do nothing
    }

    public JComponent getAnchor() {
        return anchor;
    }

    public String getGemName() {
        return gemField.getText();
    }

    public void setGemName(String gemName) {
        gemField.setText(StringUtil.notNullize(gemName));
    }

    public String getExecutableName() {
        return gemCommandField.getText();
    }

    public String getExecutableArguments() {
        return ((RawCommandLineEditor) argumentsComponent.getComponent()).getText();
    }

    public void setExecutableName(String gemExecutableName) {
        gemCommandField.setText(StringUtil.notNullize(gemExecutableName));
    }

    public void setExecutableArguments(String gemExecutableArguments) {
        argumentsEditor.setText(StringUtil.notNullize(gemExecutableArguments));
    }

    /** Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createComponents();
        final JPanel panel1 = new JPanel();
        rootComponent = panel1;
        panel1.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        gemCommandComponent.setText("Executable name");
        gemCommandComponent.setLabelLocation("West");
        panel1.add(gemCommandComponent, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                                            null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW |
                                                                                                                             GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        argumentsComponent.setText("Arguments");
        argumentsComponent.setLabelLocation("West");
        panel1.add(argumentsComponent, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null,
                                                           null, null));
        final JPanel panel2 = new JPanel();
        paramsPanel = panel2;
        panel2.setLayout(new BorderLayout(0, 0));
        panel1.add(panel2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        gemComponent.setText("Gem name");
        gemComponent.setLabelLocation("West");
        panel1.add(gemComponent, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return rootComponent;
    }

}
