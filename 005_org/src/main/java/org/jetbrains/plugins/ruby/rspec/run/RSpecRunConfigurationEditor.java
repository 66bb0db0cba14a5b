/*
 * Backs the settings form for an RSpec run configuration, building the Swing panel and exposing
 * each field through the RSpecRunConfigurationParams getters and setters. Because the editor is
 * itself a params object, RSpecRunConfiguration.copyParams can copy values into the form on reset
 * and out of it on apply, with two sub-editors handling the shared Ruby settings and the runner
 * gem. The constructor's order matters: the layout creates the placeholder panels, the sub-editors
 * fill them, then choosers and listeners are wired and label anchors aligned. Paths are stored
 * with system-independent separators and shown with system-dependent ones. The test-type radio
 * buttons decide which rows are visible.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.containers.HashMap;
import com.intellij.util.text.VersionComparatorUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.GemRunnerBasedParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;

/**
 * Implementing the params interface lets copyParams treat this editor as either the source or the
 * target of a copy, so each getter here has a matching setter that round-trips the same value.
 */
public class RSpecRunConfigurationEditor
        extends SettingsEditor<RSpecRunConfiguration>
        implements RSpecRunConfigurationParams, PanelWithAnchor {
    /**
     * Placeholder shown in the custom runner field when no path is set; getCustomSpecsRunnerPath
     * compares against it so the placeholder reads back as an empty path. It is loaded once for
     * the class.
     */
    private static String notSpecifiedText ;


    static {
        notSpecifiedText = RBundle.message("run.configuration.messages.not.specified");
    }

    private JPanel mainPanel;
    private JRadioButton allInFolderRadio;
    private JRadioButton fileRadio;
    private JBLabel testTypeLabel;
    private LabeledComponent folderComponent;
    private LabeledComponent scriptPathComponent;
    private LabeledComponent searchMaskComponent;
    private LabeledComponent runnerOptionsComponent;
    private LabeledComponent exampleNameComponent;
    private JCheckBox customSpecRunnerCheckBox;
    private TextFieldWithBrowseButton testsFolderField;
    private TextFieldWithBrowseButton testScriptField;
    /**
     * Built in buildMainPanel rather than createComponents; it is usable only while
     * customSpecRunnerCheckBox is selected.
     */
    TextFieldWithBrowseButton customSpecsRunnerField;
    private JTextField testFileMaskField;
    private JTextField exampleNameField;
    private RawCommandLineEditor runnerOptionsEditor;
    /**
     * Needed only by the file and folder choosers attached in initializeComponents.
     */
    private final Project project;
    private JCheckBox drbCheckBox;
    private JCheckBox backtraceCheckBox;
    private JPanel commonParamsPanel;
    private JPanel gemRunnerPanel;

    /**
     * Fills commonParamsPanel; it can only be created after buildMainPanel has made that panel.
     */
    private final RubyCommonRunParamsEditor commonRunParamsEditor;
    /**
     * Fills gemRunnerPanel and is given commonRunParamsEditor as well; created after it for that
     * reason.
     */
    private final GemRunnerBasedParamsEditor gemRunnerParamsEditor;
    /**
     * Shared label anchor so that every labelled row, including those inside both sub-editors,
     * lines its fields up in one column.
     */
    private JComponent anchor;


    public RSpecRunConfigurationEditor(final Project project, RSpecRunConfiguration configuration) {
        this.project = project;

        // Must run first: it creates commonParamsPanel, gemRunnerPanel and every field that the
        // following calls use, so moving it later would leave them null.
        buildMainPanel();
        commonRunParamsEditor = RunConfigurationUIUtil.createRubyCommonRunParamsEditor(configuration, "rspec", commonParamsPanel);

        final List<String> availableRunnerGemNames = new ArrayList<String>();
        // Both gem names are offered as runners; only the first gets a version filter below.
        availableRunnerGemNames.add("rspec");
        availableRunnerGemNames.add("rspec-core");

        final Map<String, GemRunnerBasedParamsEditor.Filter> runnerGemNameToFilterMap = new HashMap<String, GemRunnerBasedParamsEditor.Filter>();
        // VersionComparatorUtil compares piece by piece, so for example version 1.3.2 gives a
        // negative result against "2.0" and is kept, while 2.0.1 or 3.1 gives a non-negative
        // result and is rejected.
        runnerGemNameToFilterMap.put("rspec", new GemRunnerBasedParamsEditor.Filter() {
            @Override
            public boolean accept(@NotNull final GemInfo gemInfo) {
                // Only versions of the rspec gem below 2.0 are accepted
                return VersionComparatorUtil.compare(gemInfo.getVersion(), "2.0") < 0;
            }
        });

        gemRunnerParamsEditor = RunConfigurationUIUtil.createGemRunnerBasedParamsEditor(gemRunnerPanel, availableRunnerGemNames, runnerGemNameToFilterMap, commonRunParamsEditor);

        // Runs after both sub-editors exist, since it only touches this class's own fields but is
        // followed by setAnchor, which needs them.
        initializeComponents();
        // Takes the anchor from the common editor and spreads it to all rows, so it must come
        // after both sub-editors are built.
        setAnchor(commonRunParamsEditor.getAnchor());
    }

    /**
     * Attaches browse dialogs to the three path fields and wires the radio buttons and the custom
     * runner checkbox.
     */
    private void initializeComponents() {
        RunConfigurationUIUtil.addFolderChooser(
                RBundle.message("run.configuration.messages.select.folder.path"),
                testsFolderField, project);

        RunConfigurationUIUtil.addFileChooser(RBundle.message(
                "run.configuration.messages.select.ruby.script.path"),
                testScriptField, project);

        RunConfigurationUIUtil.addFileChooser(RBundle.message(
                "rspec.run.configuration.tests.dialog.components.select.spec.custom.runner"),
                customSpecsRunnerField, project);

        // Choosing either radio button re-applies its test type. The folder, script and mask
        // fields keep what was typed; resetFieldsForTestType only fills an empty folder mask.
        final ActionListener disableAll = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // The radio just clicked is already selected, so getTestType reports the new type
                // and setTestType switches the visible rows to match.
                final AbstractRubyTestsRunConfigurationParams.TestType testType = getTestType();
                setTestType(testType);
            }
        };
        allInFolderRadio.addActionListener(disableAll);
        fileRadio.addActionListener(disableAll);

        // Keeps the runner path field enabled exactly while the checkbox is ticked when the user
        // clicks it.
        customSpecRunnerCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                final boolean useCustomSpecRunner = shouldUseCustomSpecRunner();
                customSpecsRunnerField.setEnabled(useCustomSpecRunner);
            }
        });
        // Starts unticked with the field disabled, overriding the setEnabled(true) made during
        // layout.
        setShouldUseCustomSpecRunner(false);
    }

    /**
     * Each factory returns the labelled wrapper and hands back the inner field through a Ref, so
     * both the wrapper (for visibility and anchors) and the field (for text) are kept; the braces
     * only limit each Ref's scope.
     */
    private void createComponents() {
        {
            final Ref<RawCommandLineEditor> runnerOptionsEditorRef = new Ref<RawCommandLineEditor>();
            runnerOptionsComponent = RunConfigurationUIUtil.createRunnerOptionsComponent(runnerOptionsEditorRef);
            runnerOptionsEditor = runnerOptionsEditorRef.get();
        }

        {
            final Ref<TextFieldWithBrowseButton> folderFieldRef = new Ref<TextFieldWithBrowseButton>();
            folderComponent = RunConfigurationUIUtil.createTestFolderComponent(folderFieldRef);
            testsFolderField = folderFieldRef.get();
        }

        {
            final Ref<TextFieldWithBrowseButton> testScriptFieldRef = new Ref<TextFieldWithBrowseButton>();
            scriptPathComponent = RunConfigurationUIUtil.createScriptPathComponent(
                testScriptFieldRef,
                RBundle.message("rspec.run.configuration.messages.script.path"));
            testScriptField = testScriptFieldRef.get();
        }

        {
            final Ref<JTextField> exampleNameFieldRef = new Ref<JTextField>();
            exampleNameComponent = RunConfigurationUIUtil.createTextFieldLabeledComponent(exampleNameFieldRef,
                    RBundle.message("rspec.run.configuration.tests.dialog.components.example.name"));
            exampleNameField = exampleNameFieldRef.get();
        }

        {
            final Ref<JTextField> searchMaskFieldRef = new Ref<JTextField>();
            searchMaskComponent = RunConfigurationUIUtil.createTextFieldLabeledComponent(searchMaskFieldRef,
                    RBundle.message("rspec.run.configuration.tests.dialog.components.search.mask"));
            testFileMaskField = searchMaskFieldRef.get();
        }
    }

    /**
     * @return root component
     */

    public JComponent getPanel() {
        return mainPanel;
    }

    /**
     * @return path to tests folder
     */
    public String getPath() {
        // Same result as getTestsFolderPath: trims the text and turns separators into forward
        // slashes, so " C:\proj\spec " becomes "C:/proj/spec".
        return FileUtil.toSystemIndependentName(testsFolderField.getText().trim());
    }


    @Override
    public boolean shouldUseCustomSpecRunner() {
        return customSpecRunnerCheckBox.isSelected();
    }

    /**
     * @param shouldUseCustomSpecRunner whether a custom spec runner is used; also enables or disables its path field
     */
    @Override
    public void setShouldUseCustomSpecRunner(final boolean shouldUseCustomSpecRunner) {
        // Setting the selection in code does not fire the checkbox's action listener, so the
        // field's enabled state is set here directly as well.
        customSpecRunnerCheckBox.setSelected(shouldUseCustomSpecRunner);
        customSpecsRunnerField.setEnabled(shouldUseCustomSpecRunner);
    }

    /**
     * @return Path to tests folder
     */
    @Override
    public String getTestsFolderPath() {
        return FileUtil.toSystemIndependentName(testsFolderField.getText().trim());
    }


    @Override
    public String getTestScriptPath() {
        return FileUtil.toSystemIndependentName(testScriptField.getText().trim());
    }


    @Override
    public String getExampleNameFilter() {
        // Trimmed but, unlike the paths, not converted, since an example name is not a file path.
        return exampleNameField.getText().trim();
    }


    @Override
    public String getCustomSpecsRunnerPath() {
        final String text = customSpecsRunnerField.getText().trim();
        // The placeholder and a blank field both come back as an empty string; any other text has
        // its separators converted, so "spec\run.rb" becomes "spec/run.rb".
        if (notSpecifiedText.equals(text)) {
            // 'Not specified' means at 'params' level there is no custom spec runner
            return "";
        } else {
            return FileUtil.toSystemIndependentName(text);
        }
    }


    @Override
    public String getTestFileMask() {
        // Returned exactly as typed, without trimming.
        return testFileMaskField.getText();
    }

    /**
     * Sets path to folder with tests
     *
     * @param path Path
     */
    public void setPath(final String path) {
        // notNullize turns a null path into an empty field instead of passing null to the text
        // field.
        testsFolderField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
    }

    /**
     * Sets path to folder with tests
     *
     * @param path Path
     */
    @Override
    public void setTestsFolderPath(final String path) {
        testsFolderField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
    }

    /**
     * Sets path to file to execute
     *
     * @param path Path
     */
    @Override
    public void setTestScriptPath(final String path) {
        testScriptField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
    }

    /**
     * Sets the example name filter
     *
     * @param exampleName Example name
     */
    @Override
    public void setExampleNameFilter(final String exampleName) {
        exampleNameField.setText(StringUtil.notNullize(exampleName));
    }


    @Override
    public void setCustomSpecsRunnerPath(final String path) {
        // isEmpty treats null and "" alike, so both show the placeholder, which the getter then
        // maps back to "".
        if (StringUtil.isEmpty(path)) {
            // Empty string means 'use default spec runner'
            customSpecsRunnerField.setText(notSpecifiedText);
        } else {
            customSpecsRunnerField.setText(FileUtil.toSystemDependentName(path));
        }
    }


    @Override
    public void setTestFileMask(final String testMask) {
        testFileMaskField.setText(testMask);
    }

    @Override
    public TestType getTestType() {
        // A ButtonGroup starts with nothing selected, so before any selection this falls through
        // and reports TEST_SCRIPT.
        if (allInFolderRadio.isSelected()) {
            return TestType.ALL_IN_FOLDER;
        } else {
            // Other radio buttons (if appears) will be in TEST_SCRIPT mode
            return TestType.TEST_SCRIPT;
        }
    }

    /**
     * @return true if backtrace enabled
     */
    @Override
    public boolean isBacktraceEnabled() {
        return backtraceCheckBox.isSelected();
    }

    /**
     * @return true if drb enabled
     */
    @Override
    public boolean isDrbEnabled() {
        return drbCheckBox.isSelected();
    }

    /**
     * Sets backtrace enabled
     *
     * @param enabled true is beacktrace enabled
     */
    @Override
    public void setBacktraceEnabled(final boolean enabled) {
        backtraceCheckBox.setSelected(enabled);
    }

    /**
     * Sets if DRB is enabled
     *
     * @param enabled true if DRB is enabled
     */
    @Override
    public void setDrbEnabled(final boolean enabled) {
        drbCheckBox.setSelected(enabled);
    }

    @Override
    public void setTestType(@NotNull final TestType testType) {
        // Runs before the switch so that a default mask is already in place when the mask row
        // becomes visible.
        resetFieldsForTestType(testType);
        // The script row is enabled for both types; only its visibility changes below.
        scriptPathComponent.setEnabled(true);
        // Selecting the radio here keeps the buttons in step when the type is set from a
        // configuration rather than by a click; folder mode shows the folder and mask rows, script
        // mode the script and example-name rows.
        switch (testType) {
            case ALL_IN_FOLDER:
                allInFolderRadio.setSelected(true);
                folderComponent.setVisible(true);
                searchMaskComponent.setVisible(true);

                scriptPathComponent.setVisible(false);
                exampleNameComponent.setVisible(false);
                break;
            case TEST_SCRIPT:
                fileRadio.setSelected(true);
                folderComponent.setVisible(false);
                searchMaskComponent.setVisible(false);

                scriptPathComponent.setVisible(true);
                exampleNameComponent.setVisible(true);
                break;
        }
    }

    /**
     * Both paths and the mask are kept for either type. Only folder mode with an empty mask gets
     * DEFAULT_TESTS_SEARCH_MASK.
     */
    private void resetFieldsForTestType(final TestType testType) {
        // Only an empty mask in folder mode is replaced; a mask the user typed stays, and
        // switching to script mode never touches the mask.
        if (testType == TestType.ALL_IN_FOLDER && StringUtil.isEmpty(getTestFileMask())) {
            setTestFileMask(RSpecRunConfiguration.DEFAULT_TESTS_SEARCH_MASK);
        }
    }

    @Override
    public String getRunnerGemVersion() {
        // Delegates to the gem runner sub-editor, which owns the version choice.
        return gemRunnerParamsEditor.getRunnerGemVersion();
    }

    @Override
    public void setRunnerGemVersion(@Nullable final String gemVersion) {
        gemRunnerParamsEditor.setRunnerGemVersion(gemVersion);
    }


    /**
     * @param options new options
     */
    @Override
    public void setRunnerOptions(final String options) {
        runnerOptionsEditor.setText(options);
    }

    @Override
    public String getRunnerOptions() {
        // Trimmed on read, so leading or trailing spaces typed around the options are not passed
        // on.
        return runnerOptionsEditor.getText().trim();
    }

    @Override
    protected void resetEditorFrom(final RSpecRunConfiguration configuration) {
        // Copies the configuration into this editor through its setters, then lets each sub-editor
        // load its own part; the gem editor also gets the SDK and module to choose from.
        RSpecRunConfiguration.copyParams(configuration, this);
        commonRunParamsEditor.resetEditorFrom(configuration);
        gemRunnerParamsEditor.resetEditorFrom(configuration, configuration.getSdk(), configuration.getModule());
    }

    @Override
    protected void applyEditorTo(final RSpecRunConfiguration configuration) throws ConfigurationException {
        // Copies the form back through this class's getters, then applies the common settings; the
        // gem runner version reaches the configuration only through getRunnerGemVersion on this
        // params object, with no separate apply call here.
        RSpecRunConfiguration.copyParams(this, configuration);
        commonRunParamsEditor.applyEditorTo(configuration);
    }

    @NotNull
    protected JComponent createEditor() {
        // Returns the panel already built in the constructor rather than a new one.
        return mainPanel;
    }

    protected void disposeEditor() {
        // Nothing
    }


    public JComponent getAnchor() {
        return anchor;
    }

    /**
     * Passes the anchor to the type label, every labelled row and both sub-editors so all label
     * columns share one width.
     */
    public void setAnchor(final JComponent anchor) {
        this.anchor = anchor;
        testTypeLabel.setAnchor(anchor);
        runnerOptionsComponent.setAnchor(anchor);
        gemRunnerParamsEditor.setAnchor(anchor);
        exampleNameComponent.setAnchor(anchor);
        searchMaskComponent.setAnchor(anchor);
        scriptPathComponent.setAnchor(anchor);
        folderComponent.setAnchor(anchor);
        commonRunParamsEditor.setAnchor(anchor);
    }

    /**
     * The following code contains automatically generated GUI Designer stuff
     */
    private void buildMainPanel() {
        // The layout below reads folderComponent, scriptPathComponent and the other wrappers, so
        // they must already exist.
        createComponents();

        mainPanel = new JPanel();
        // Four rows: the test-type line, the main settings block, a separator and the
        // common-parameters panel.
        mainPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        // Label in column 0, the two radios in columns 1 and 2, and a growing spacer in column 3
        // that keeps them packed to the left.
        panel1.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        allInFolderRadio = new JRadioButton();
        setTextWithMnemonic(allInFolderRadio, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.rb.allInFolder"));
        panel1.add(allInFolderRadio, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JBLabel jBLabel1 = new JBLabel();
        testTypeLabel = jBLabel1;
        setTextWithMnemonic(jBLabel1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.form.testtype.title"));
        panel1.add(jBLabel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        fileRadio = new JRadioButton();
        setTextWithMnemonic(fileRadio, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.rb.file"));
        panel1.add(fileRadio, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel panel2 = new JPanel();
        // Eight rows in order: folder, search mask, script path, example name, runner options, gem
        // runner panel, custom runner block and the backtrace and DRb checkboxes.
        panel2.setLayout(new GridLayoutManager(8, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Client property read by the IDE's form support to choose the border drawn around this
        // block.
        panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
        mainPanel.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final LabeledComponent labeledComponent1 = folderComponent;
        labeledComponent1.setLabelLocation("West");
        labeledComponent1.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.components.folder"));
        panel2.add(labeledComponent1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final LabeledComponent labeledComponent2 = scriptPathComponent;
        labeledComponent2.setLabelLocation("West");
        labeledComponent2.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.messages.script.path"));
        panel2.add(labeledComponent2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final LabeledComponent labeledComponent3 = searchMaskComponent;
        labeledComponent3.setLabelLocation("West");
        labeledComponent3.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.components.search.mask"));
        panel2.add(labeledComponent3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final LabeledComponent labeledComponent4 = exampleNameComponent;
        labeledComponent4.setLabelLocation("West");
        labeledComponent4.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.components.example.name"));
        panel2.add(labeledComponent4, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.add(panel3, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        backtraceCheckBox = new JCheckBox();
        setTextWithMnemonic(backtraceCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.backtrace.checkbox"));
        panel3.add(backtraceCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        drbCheckBox = new JCheckBox();
        setTextWithMnemonic(drbCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.tests.drb.checkbox"));
        panel3.add(drbCheckBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        gemRunnerPanel = new JPanel();
        gemRunnerPanel.setLayout(new BorderLayout(0, 0));
        panel2.add(gemRunnerPanel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final LabeledComponent labeledComponent5 = runnerOptionsComponent;
        labeledComponent5.setLabelLocation("West");
        labeledComponent5.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.messages.runner.options"));
        panel2.add(labeledComponent5, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.add(panel4, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        customSpecRunnerCheckBox = new JCheckBox();
        setTextWithMnemonic(customSpecRunnerCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rspec.run.configuration.tests.dialog.components.spec.custom.use"));
        customSpecRunnerCheckBox.setSelected(false);
        customSpecRunnerCheckBox.setMargin(new Insets(1, 1, 0, 1));
        panel4.add(customSpecRunnerCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final TextFieldWithBrowseButton textFieldWithBrowseButton1 = new TextFieldWithBrowseButton();
        customSpecsRunnerField = textFieldWithBrowseButton1;
        // Enabled here but disabled again by initializeComponents until the checkbox is ticked.
        textFieldWithBrowseButton1.setEnabled(true);
        textFieldWithBrowseButton1.setText("");
        // The trailing 2 is the indent, which sets the path field in under its checkbox.
        panel4.add(textFieldWithBrowseButton1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 2));
        commonParamsPanel = new JPanel();
        commonParamsPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(commonParamsPanel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JSeparator separator1 = new JSeparator();
        mainPanel.add(separator1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        ButtonGroup buttonGroup;
        buttonGroup = new ButtonGroup();
        // Grouping the two radios makes them mutually exclusive; neither is selected until
        // setTestType is called.
        buttonGroup.add(allInFolderRadio);
        buttonGroup.add(fileRadio);
        buttonGroup = new ButtonGroup();
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private void setTextWithMnemonic(final JLabel comp, final String text) {
        // Strips the ampersand markers from the text: the first '&' followed by another character
        // marks that character as the mnemonic at its position in the output, "&&" gives a literal
        // '&', and a trailing '&' is dropped. For "Run &all" the label becomes "Run all" with
        // mnemonic 'a' at index 4; "A&&B" becomes "A&B" with no mnemonic.
        final StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the end has nothing to mark, so the loop stops without appending
                // it.
                if (i == text.length()) {
                    break;
                }
                // Only the first marker counts; later markers are removed but the characters after
                // them are kept as plain text.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        comp.setText(result.toString());
        if (haveMnemonic) {
            // Only set when a marker was found, so text without one keeps the label's existing
            // mnemonic settings.
            comp.setDisplayedMnemonic(mnemonic);
            comp.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void setTextWithMnemonic(final AbstractButton comp, final String text) {
        // Same parsing as the label version; buttons differ only in using setMnemonic, which also
        // makes the key activate the button.
        final StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        comp.setText(result.toString());
        if (haveMnemonic) {
            // Index 4 from "Run &all" underlines the 'a' in "Run all" rather than an earlier match
            // of the same letter.
            comp.setMnemonic(mnemonic);
            comp.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
