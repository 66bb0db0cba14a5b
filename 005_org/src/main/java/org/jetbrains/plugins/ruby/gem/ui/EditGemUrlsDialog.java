/*
 * Dialog for editing the list of remote gem source URLs kept by a caching provider. The
 * constructor builds the Swing layout and wires the add and remove buttons. It then fills a
 * case-insensitive sorted model from the provider's cached URLs and finally calls init(). Add
 * checks the text typed in the search field and appends it to the model, or shows an error. Only
 * the OK action writes the model's items back to the provider, so edits made in the dialog stay
 * local until then.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SearchTextField;
import com.intellij.ui.SortedListModel;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.io.URLUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.gem.CachingRemoteGemProvider;

public class EditGemUrlsDialog extends DialogWrapper {
    @NonNls
    private static final String HTTP_PREFIX = "http://";
    private JPanel mainPanel;
    private JButton addButton;
    private JList urlList;
    private JButton removeButton;
    private SearchTextField searchField;
    private SortedListModel<String> urlListModel;
    private final CachingRemoteGemProvider remoteGemProvider;

    /**
     * initComponents must run first because the listeners below use the buttons and list it
     * creates. init() must come last because DialogWrapper's init asks createCenterPanel for
     * mainPanel.
     */
    protected EditGemUrlsDialog(Component parent) {
        super(parent, true);
        initComponents();
        remoteGemProvider = CachingRemoteGemProvider.getInstance();
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String text = searchField.getText();
                if (!StringUtil.isEmpty(text)) {
                    // Text with no scheme gets the http prefix before validation, so the stored
                    // entry carries that prefix too.
                    if (!URLUtil.containsScheme(text))
                        text = HTTP_PREFIX + text;
                    try {
                        // toURI also rejects strings that URL accepts but that break URI syntax,
                        // such as ones containing spaces. Any exception leaves the model unchanged
                        // and shows the text as typed, without the added prefix.
                        new URL(text).toURI();
                        urlListModel.add(text);
                        // Clears an error left by an earlier failed add.
                        setErrorText(null);
                    } catch (Exception exc) {
                        setErrorText(searchField.getText() + " is not valid url");
                    }
                }
            }
        });
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Removes by value rather than by index, so entries can be removed one after
                // another while iterating the selection.
                for (Object url : urlList.getSelectedValues()) {
                    urlListModel.remove((String) url);
                }
            }
        });
        // Stays disabled until the selection listener below sees a selected row.
        removeButton.setEnabled(false);

        // Orders nulls first, then compares case-insensitively. For example, "a" sorts before "B",
        // whereas a plain compareTo would put "B" first.
        urlListModel = new SortedListModel<String>(new Comparator<String>() {
            @Override
            public int compare(final String a, final String b) {
                if (a == null) {
                    return b == null ? 0 : -1;
                }
                if (b == null) {
                    return 1;
                }
                return a.compareToIgnoreCase(b);
            }
        });

        // Null or empty cached entries are skipped so they never show up as blank rows.
        for (String url : remoteGemProvider.getCachedUrls()) {
            if (!StringUtil.isEmpty(url)) {
                urlListModel.add(url);
            }
        }
        urlList.setModel(urlListModel);
        urlList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedIndex is -1 when nothing is selected, which disables Remove again.
                removeButton.setEnabled(urlList.getSelectedIndex() >= 0);
            }
        });

        setTitle(RBundle.message("gems.edit.urls.dialog.title"));
        init();
    }

    private void saveUrls() {
        // Replaces the provider's URL list with the model's items, in sorted order.
        remoteGemProvider.setUrls(urlListModel.getItems());
    }

    @Override
    protected void doOKAction() {
        // Saves only when OK is enabled, so a disabled OK neither saves nor closes the dialog.
        if (isOKActionEnabled()) {
            saveUrls();
            super.doOKAction();
        }
    }

    @Override
    protected JComponent createCenterPanel() {
        return mainPanel;
    }

    private void createUIComponents() {
        // Must exist before initComponents places it in the grid.
        searchField = new SearchTextField(false);
    }

    private void initComponents() {
        createUIComponents();
        JPanel mainPanel = new JPanel();
        this.mainPanel = mainPanel;
        // Two rows by four columns. Row 0 holds the label, search field, Add and Remove. Row 1
        // holds the list's scroll pane spanning all four columns.
        mainPanel.setLayout(new GridLayoutManager(2, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        JButton addButton = new JButton();
        this.addButton = addButton;
        setButtonText(addButton, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.edit.urls.dialog.add"));
        mainPanel.add(addButton, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 0, null, null, null));
        JButton removeButton = new JButton();
        this.removeButton = removeButton;
        setButtonText(removeButton, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.edit.urls.dialog.remove"));
        mainPanel.add(removeButton, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null));
        JScrollPane scrollPane = new JBScrollPane();
        // Sets a minimum size of 150 by 100 for the list's scroll pane.
        mainPanel.add(scrollPane, new GridConstraints(1, 0, 1, 4, 0, 3, 7, 7, new Dimension(150, 100), null, null));
        JBList jbList = new JBList();
        urlList = jbList;
        scrollPane.setViewportView(jbList);
        JLabel label = new JLabel();
        setLabelText(label, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.edit.urls.dialog.url"));
        mainPanel.add(label, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        mainPanel.add(searchField, new GridConstraints(0, 1, 1, 1, 0, 0, 6, 3, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel that createCenterPanel returns.
        return mainPanel;
    }

    /**
     * An '&' marks the next character as the mnemonic, and only the first one counts. "&&" yields
     * a literal '&', and a trailing '&' is dropped. For example, "&Url" gives text "Url" with
     * mnemonic 'U' at index 0, while "R&&D" gives "R&D" with no mnemonic.
     */
    private void setLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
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
                    // Records the position in the output, which differs from the input position
                    // once ampersands are removed.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Parses '&' mnemonics with the same rules as setLabelText but applies them through the
     * button's setMnemonic.
     */
    private void setButtonText(AbstractButton button, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i += 1;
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
        button.setText(result.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
