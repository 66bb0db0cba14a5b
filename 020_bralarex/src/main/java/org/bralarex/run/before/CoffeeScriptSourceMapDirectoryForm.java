/*
 * A Swing form with one labeled text field and a browse button, used to enter a directory path.
 * The constructor builds the layout first and then wires the browse button to a single-folder
 * chooser, which writes the chosen folder's presentable path back into the field. Callers embed
 * the panel from getContentPane and move the path in and out with getDirectoryPath and
 * setDirectoryPath, which both work on the field's text.
 */
package org.bralarex.run.before;

import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptSourceMapDirectoryForm {

    public CoffeeScriptSourceMapDirectoryForm(@NotNull final Project project) {
        // This must run first because it assigns contentPane and myDirectoryTextBox; the listener
        // wiring below would dereference a null field without it.
        $$$setupUI$$$();

        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                FileChooserDescriptor fileChooserDescriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
                fileChooserDescriptor.setTitle(CsBundle.message("source.maps.directory.title"));
                VirtualFile file =
                        FileChooser.chooseFile(fileChooserDescriptor, myDirectoryTextBox.getComponent(), project, null);
                // The chooser returns null when the user cancels, so the field keeps its previous
                // text.
                if (file != null) {
                    setDirectoryPath(file.getPresentableUrl());
                }
            }
        };
        // The listener is attached to the text-field-with-button component, so pressing its browse
        // button opens the folder chooser.
        myDirectoryTextBox.getComponent().addActionListener(actionListener);
        myDirectoryTextBox.getComponent().getTextField().requestFocus();
    }

    public JPanel getContentPane() {
        return contentPane;
    }

    public String getDirectoryPath() {
        return myDirectoryTextBox.getComponent().getText();
    }

    public void setDirectoryPath(@NotNull String path) {
        myDirectoryTextBox.getComponent().setText(path);
    }

    // builds the form layout: a single labeled directory chooser
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        contentPane = panel;
        // One row and one column with zero insets; the -1 gaps leave the layout's default spacing.
        panel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        LabeledComponent<TextFieldWithBrowseButton> component = new LabeledComponent<TextFieldWithBrowseButton>();
        myDirectoryTextBox = component;
        component.setLabelLocation("West");
        component.setComponentClass("com.intellij.openapi.ui.TextFieldWithBrowseButton");
        // The label is read straight from the bundle by base name, so a missing key throws
        // MissingResourceException when the form is built.
        component.setText(ResourceBundle.getBundle("org/bralarex/CsBundle").getString("source.maps.directory.label"));
        // The chooser sits at row 0, column 0, spanning one cell, and fills horizontally; the
        // preferred size asks for 500 pixels of width and leaves the height unset.
        panel.add(component, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, null, new Dimension(500, -1), null));
    }

    /**
     * Returns the same panel as getContentPane.
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }


    private JPanel contentPane;
    private LabeledComponent<TextFieldWithBrowseButton> myDirectoryTextBox;

}
