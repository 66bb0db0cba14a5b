package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.settings.RubyDebuggerSettings;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class RubyRemoteDebugConfigurationForm implements RubyRemoteDebugConfigurationParams, PanelWithAnchor {

    protected JPanel generatedPanel;
    private LabeledComponent<JTextField> remoteHostLabel;
    private JTextField remoteHostField;
    private LabeledComponent<JTextField> portLabel;
    private JTextField portField;
    private LabeledComponent<JTextField> remoteRootLabel;
    private JTextField remoteRootField;
    private JTextField serverCommandField;
    private LabeledComponent<TextFieldWithBrowseButton> localRootLabel;
    private JBLabel serverCommandLabel;
    private LabeledComponent<JTextField> dispatcherPortLabel;
    private JTextField dispatcherPortField;
    protected TextFieldWithBrowseButton myLocalRootField;
    private JComponent anchor;

    private final Project project;
    private final RubyRemoteDebugConfiguration configuration;

    private static final String COMMAND_TEMPLATE = "rdebug-ide --port $REMOTE_PORT$ -- $SCRIPT$";
    private static final String REMOTE_PORT_PLACEHOLDER = "$REMOTE_PORT$";
    private static final String MULTIPROCESS_COMMAND_TEMPLATE = "rdebug-ide --port $REMOTE_PORT$ --dispatcher-port $LOCAL_PORT$ -- $SCRIPT$";
    private static final String LOCAL_PORT_PLACEHOLDER = "$LOCAL_PORT$";


    public RubyRemoteDebugConfigurationForm(@NotNull final Project project, @NotNull final RubyRemoteDebugConfiguration configuration) {
        this.project = project;
        this.configuration = configuration;
        $$$setupUI$$$();
        initComponents();
        setAnchor(remoteRootLabel.getLabel());
    }

    protected void initComponents() {
        setRemoteHost(configuration.getRemoteHost());
        setPort(configuration.getPort());
        setDispatcherPort(configuration.getDispatcherPort());
        setRemoteRoot(configuration.getRemoteRoot());
        setLocalRoot(configuration.getLocalRoot());
        portField.getDocument().addDocumentListener(new DocumentAdapter() {
            @Override
            protected void textChanged(DocumentEvent e) {
                final String commandTemplate = RubyDebuggerSettings.getInstance().getState().isMultiprocess() ? MULTIPROCESS_COMMAND_TEMPLATE : COMMAND_TEMPLATE;
                @NonNls String command = commandTemplate.replace(REMOTE_PORT_PLACEHOLDER, portField.getText())
                        .replace(LOCAL_PORT_PLACEHOLDER, dispatcherPortField.getText());
                serverCommandField.setText(command);
            }
        });
        RunConfigurationUIUtil.addFolderChooser("Choose local root folder", myLocalRootField, project);
    }

    private void createComponents() {
        remoteHostField = new JTextField();
        remoteHostLabel = new LabeledComponent<JTextField>();
        remoteHostLabel.setComponent(remoteHostField);
        
        portField = new JTextField();
        portLabel = new LabeledComponent<JTextField>();
        portLabel.setComponent(portField);

        dispatcherPortField = new JTextField();
        dispatcherPortLabel = new LabeledComponent<JTextField>();
        dispatcherPortLabel.setComponent(dispatcherPortField);
        dispatcherPortLabel.setVisible(RubyDebuggerSettings.getInstance().getState().isMultiprocess());

        remoteRootField = new JTextField();
        remoteRootLabel = new LabeledComponent<JTextField>();
        remoteRootLabel.setComponent(remoteRootField);
        
        myLocalRootField = new TextFieldWithBrowseButton();
        localRootLabel = new LabeledComponent<TextFieldWithBrowseButton>();
        localRootLabel.setComponent(myLocalRootField);
    }

    public JComponent getPanel() {
        return generatedPanel;
    }

    @Override
    public String getRemoteHost() {
        return remoteHostField.getText().trim();
    }

    @Override
    public void setRemoteHost(final String remoteHost) {
        remoteHostField.setText(remoteHost);
    }

    @Override
    public int getPort() {
        final String str = portField.getText().trim();
        return RunConfigurationUtil.getIntByString(str, -1);
    }

    @Override
    public void setPort(final int port) {
        portField.setText(RunConfigurationUtil.getStringByInt(port, -1, ""));
    }

    @Override
    public int getDispatcherPort() {
        final String str = dispatcherPortField.getText().trim();
        return RunConfigurationUtil.getIntByString(str, -1);
    }

    @Override
    public void setDispatcherPort(final int port) {
        dispatcherPortField.setText(RunConfigurationUtil.getStringByInt(port, -1, ""));
    }
    
    @Override
    public String getRemoteRoot() {
        return remoteRootField.getText().trim();
    }

    @Override
    public void setRemoteRoot(final String remoteRoot) {
        remoteRootField.setText(remoteRoot);
    }

    @Override
    public String getLocalRoot() {
        return myLocalRootField.getText().trim();
    }

    @Override
    public void setLocalRoot(final String localRoot) {
        myLocalRootField.setText(localRoot);
    }

    public JComponent getAnchor() {
        return anchor;
    }

    public void setAnchor(final JComponent anchor) {
        this.anchor = anchor;

        localRootLabel.setAnchor(anchor);
        portLabel.setAnchor(anchor);
        dispatcherPortLabel.setAnchor(anchor);
        remoteHostLabel.setAnchor(anchor);
        remoteRootLabel.setAnchor(anchor);
        serverCommandLabel.setAnchor(anchor);
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createComponents();
        generatedPanel = new JPanel();
        generatedPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
        generatedPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        panel1.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.settings"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final LabeledComponent<JTextField> labeledComponent1 = remoteHostLabel;
        labeledComponent1.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.remote.host"));
        labeledComponent1.setLabelLocation("West");
        panel1.add(labeledComponent1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final LabeledComponent<JTextField> labeledComponent2 = remoteRootLabel;
        labeledComponent2.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.remote.root.folder"));
        labeledComponent2.setLabelLocation("West");
        panel1.add(labeledComponent2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final LabeledComponent<JTextField> labeledComponent3 = portLabel;
        labeledComponent3.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.port"));
        labeledComponent3.setLabelLocation("West");
        panel1.add(labeledComponent3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final LabeledComponent<TextFieldWithBrowseButton> labeledComponent4 = localRootLabel;
        labeledComponent4.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.local.root.folder"));
        labeledComponent4.setLabelLocation("West");
        panel1.add(labeledComponent4, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final LabeledComponent<JTextField> labeledComponent5 = dispatcherPortLabel;
        labeledComponent5.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.dispatcher.port"));
        labeledComponent5.setLabelLocation("West");
        panel1.add(labeledComponent5, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.putClientProperty("html.disable", Boolean.FALSE);
        panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
        generatedPanel.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel2.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.info"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JTextField textField1 = new JTextField();
        serverCommandField = textField1;
        textField1.setEditable(false);
        textField1.setText("rdebug-ide --port $PORT_NUMBER$ -- $SCRIPT$");
        panel2.add(textField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JBLabel jBLabel1 = new JBLabel();
        serverCommandLabel = jBLabel1;
        jBLabel1.setText("Server command:");
        panel2.add(jBLabel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JBLabel jBLabel2 = new JBLabel();
        jBLabel2.setFontColor(UIUtil.FontColor.BRIGHTER);
        setLabelWithMnemonic(jBLabel2, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("remote.debug.server.hint"));
        jBLabel2.setComponentStyle(UIUtil.ComponentStyle.SMALL);
        panel2.add(jBLabel2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1));
        final ButtonGroup buttonGroup1 = new ButtonGroup();
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return generatedPanel;
    }

    /**
     * @noinspection ALL
     */
    private void setLabelWithMnemonic(JLabel label, String text) {
        final StringBuffer buffer = new StringBuffer();
        boolean hasMnemonic = false;
        char mnemonic=0;
        int mnemonicIndex=-1;

        for(int i=0;i<text.length();i++) {
            if(text.charAt(i)=='&') {
                i++;
                if(i==text.length()) break;
                if(!hasMnemonic && text.charAt(i)!='&') {
                    hasMnemonic=true;
                    mnemonic=text.charAt(i);
                    mnemonicIndex=buffer.length();
                }
            }
            buffer.append(text.charAt(i));
        }
        label.setText(buffer.toString());
        if(hasMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
