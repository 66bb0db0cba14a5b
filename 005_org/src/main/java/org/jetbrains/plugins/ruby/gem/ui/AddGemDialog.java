/*
 * A dialog that lets the user choose gems from remote sources and install them into a Ruby SDK,
 * or, in update mode, update gems already installed. The constructor builds the Swing layout, then
 * starts an asynchronous listing through remoteGemsComponent with three handlers: a runnable that
 * asks GemRunner for the RubyGems version, a function that fetches the gems for one URL and posts
 * them to the table on the event thread, and a function that adds an "update available" suffix.
 * Table selection changes rebuild the version combo box, the HTML description and the OK button
 * state. OK collects the chosen gems and installs them inside a write action, closing only when no
 * errors come back. The cancelled flag is shared with the background callbacks so they can stop
 * once the dialog is closed.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DoubleClickListener;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.JBTable;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Function;
import com.intellij.util.ui.ScrollUtil;
import com.intellij.util.ui.Table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;
import org.jetbrains.plugins.ruby.gem.gem.CachingRemoteGemProvider;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.gem.ui.provider.RemoteGemContentProvider;
import org.jetbrains.plugins.ruby.gem.ui.provider.SdkGemContentProvider;
import org.jetbrains.plugins.ruby.gem.ui.provider.UpdateGemContentProvider;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs.EvaluatingComponent;

/**
 * Every component field is assigned in initComponents; the constructor and all handlers depend on
 * that having run first.
 */
@SuppressWarnings({"unchecked"})
public class AddGemDialog extends DialogWrapper {
    // Shared key that links the Enter keystroke in the table's input map to okAction in its action
    // map; both maps must use the same string.
    @NonNls
    private static final String okActionKey = "OkAction";

    JPanel rootPanel;
    JTextPane descriptionPane;
    private JCheckBox autoAddCheckBox;
    JBTable gemTable;
    JButton refreshButton;
    private JComboBox versionComboBox;
    // Runs the remote gem listing and shows its progress text; its handlers are replaced on every
    // loadRemoteGems call.
    EvaluatingComponent<Collection<GemInfo>> remoteGemsComponent;
    private JLabel versionLabel;
    // Laid out above the version row and disposed together with the dialog.
    EvaluatingComponent<Pair<String, String>> localGemsComponent;
    private JCheckBox generateDocsCheckBox;
    private JButton manageUrlsButton;

    final Sdk sdk;
    // Null after cleanGems; applyGemList and updateButtons check for this so late background
    // results are ignored.
    GemTableModel gemTableModel;
    private final Module module;
    private final boolean updateMode;
    // Forwards to the dialog's own OK action, so Enter in the table takes the same path as the OK
    // button.
    Action okAction;
    final Project project;
    // Set on cancel and after a successful OK; the GemRunner and GemUpdater callbacks read it to
    // abort long work.
    boolean cancelled;

    public AddGemDialog(@NotNull final Sdk sdk,
                        @NotNull final Project project,
                        @Nullable final Module module, final boolean updateMode) {
        super(project, true);
        this.project = project;
        this.module = module;
        this.updateMode = updateMode;

        this.sdk = sdk;

        // Must run before loadRemoteGems, which uses remoteGemsComponent and refreshButton created
        // here.
        initComponents();

        loadRemoteGems();

        // Install mode and update mode differ only in labels here; the real difference lies in the
        // content provider chosen in applyGemList and in how collectSelectedGems treats an empty
        // selection.
        if (!isUpdateMode()) {
            setOKButtonText(RBundle.message("gems.add.dialog.install"));
            versionLabel.setText(RBundle.message("gems.add.dialog.version.to.install"));
            setTitle(RBundle.message("gems.add.dialog.title.install"));
        } else {
            setOKButtonText(RBundle.message("gems.add.dialog.update"));
            versionLabel.setText(RBundle.message("gems.add.dialog.version.to.update"));
            setTitle(RBundle.message("gems.add.dialog.title.update"));
            autoAddCheckBox.setText(RBundle.message("gems.add.dialog.autoadd.update"));
        }

        // Created before setupTable because bindOkAction stores this object in the table's action
        // map; built later, the map would hold null.
        okAction = new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                getOKAction().actionPerformed(e);
            }
        };

        // The button is disabled while a listing runs, so the check stops a second refresh;
        // refresh clears the provider cache so the reload fetches fresh data instead of reusing
        // cached lists.
        AbstractAction refreshAction = new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                if (refreshButton.isEnabled()) {
                    CachingRemoteGemProvider.getInstance().refresh();
                    loadRemoteGems();
                }
            }
        };
        refreshButton.addActionListener(refreshAction);

        descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());
        descriptionPane.setBorder(BorderFactory.createEtchedBorder());

        manageUrlsButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                new EditGemUrlsDialog(rootPanel).show();
            }
        });

        // Creates gemTableModel; updateButtons below needs it to decide the update-all state.
        setupTable();

        updateButtons();

        // DialogWrapper builds its content from createCenterPanel here, so it comes after all
        // components are ready.
        init();
    }

    // Registers the three handlers and starts the listing. The Ref passes the RubyGems version
    // from the first handler to the second, which expects the version to be stored already.
    private void loadRemoteGems() {
        final Ref<String> gemVersionRef = new Ref<String>();
        remoteGemsComponent.setHanlders(new Runnable() {
                                            public void run() {
                                                // Refresh stays disabled until the gem list has been
                                                // applied to the table.
                                                refreshButton.setEnabled(false);
                                                final Project p = project;
                                                final String version = GemRunner.version(p, sdk, new Function<Object, Boolean>() {
                                                    public Boolean fun(final Object o) {
                                                        return cancelled;
                                                    }
                                                });
                                                // A null version means RubyGems could not be run for
                                                // this SDK: the error is shown and closing the
                                                // dialog is deferred to the event thread through
                                                // invokeLater.
                                                if (version == null) {
                                                    GemUiUtil.showNoRubygemsError(p, sdk);
                                                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                                                        public void run() {
                                                            doCancelAction();
                                                        }
                                                    });
                                                } else {
                                                    gemVersionRef.set(version);
                                                }
                                            }
                                        },
                new Function<String, Collection<GemInfo>>() {
                    public Collection<GemInfo> fun(final String url) {
                        // TreeSet keeps the gems sorted and drops duplicates by GemInfo's natural
                        // ordering.
                        final Set<GemInfo> remoteGems = new TreeSet<GemInfo>();
                        final String gemVersion = gemVersionRef.get();
                        // Without a stored version the first handler failed, so the dialog is
                        // closed and an empty set returned.
                        if (gemVersion == null) {
                            ApplicationManager.getApplication().invokeLater(new Runnable() {
                                public void run() {
                                    doCancelAction();
                                }
                            });
                            return remoteGems;
                        }
                        final CachingRemoteGemProvider instance = CachingRemoteGemProvider.getInstance();

                        collectGems(remoteGems, instance, url, gemVersion);
                        // Size snapshot passed to applyGemList, which skips the update if the set
                        // has changed by the time the posted task runs.
                        final int remotesSize = remoteGems.size();

                        // Two tasks are posted in order: first the "downloaded" status for this
                        // URL, then the table update that re-enables refresh.
                        ApplicationManager.getApplication().invokeLater(new Runnable() {
                            public void run() {
                                remoteGemsComponent.setLoadingText(RBundle.message("gems.add.dialog.downloaded", shortenUrl(url)));
                            }
                        });
                        ApplicationManager.getApplication().invokeLater(new Runnable() {
                            public void run() {
                                applyGemList(remoteGems, remotesSize);
                                refreshButton.setEnabled(true);
                            }
                        });
                        return remoteGems;
                    }
                },
                new Function<Collection<GemInfo>, String>() {
                    // Returns a bracketed suffix when GemUpdater finds newer versions, or null for
                    // no suffix; the cancelled flag lets that check stop early.
                    public String fun(final Collection<GemInfo> gemInfos) {
                        boolean updateAvailable = GemUpdater.isUpdateAvailable(gemInfos, sdk, new Function<Object, Boolean>() {
                            public Boolean fun(final Object o) {
                                return cancelled;
                            }
                        });
                        return updateAvailable ? "(" + RBundle.message("gems.add.dialog.update.available") + ")" : null;
                    }
                }, RBundle.message("gems.gem.listing.remote"));

        // Avoids starting a second listing while one is still in progress.
        if (!remoteGemsComponent.isRunning()) remoteGemsComponent.run();
    }

    private static String shortenUrl(final String url) {
        final String host = url.replace("http://", "").replace("gems.", "");
        return host.length() < 30 ? host : host.substring(0, 27) + "...";
    }

    // Runs on the event thread. Keeps the user's selection across the model swap: it captures
    // names and version, installs a new content provider (remote list for install, remote list
    // against the SDK's installed gems for update), then reselects.
    private void applyGemList(final Collection<GemInfo> remoteGems, final int remotesSize) {
        // Drops stale results when the set changed after posting or when cleanGems has cleared the
        // table.
        if (remoteGems.size() != remotesSize || gemTableModel == null) return;

        final Pair<List<String>, Object> selection = captureSelection();
        if (!isUpdateMode()) {
            gemTableModel.setContentProvider(new RemoteGemContentProvider(remoteGems));
        } else {
            gemTableModel.setContentProvider(new UpdateGemContentProvider(remoteGems, new SdkGemContentProvider(sdk)));
        }
        restoreSelection(selection);
    }

    // Reselects each row whose first gem has one of the captured names, then scrolls to centre the
    // span of matched rows vertically; the version is restored only when one row was selected.
    private void restoreSelection(final Pair<List<String>, Object> selection) {
        final List<String> gemNames = selection.getFirst();
        final ListSelectionModel selectionModel = gemTable.getSelectionModel();
        // Start values make the first match set both bounds; for matches at rows 3 and 7 the span
        // is 3..7.
        int minRow = Integer.MAX_VALUE;
        int maxRow = -1;
        final GemInfo[] gems = gemTableModel.getFirstGems();
        for (int idx = 0; idx < gems.length; idx++) {
            if (gemNames.contains(gems[idx].getName())) {
                selectionModel.addSelectionInterval(idx, idx);
                minRow = Math.min(idx, minRow);
                maxRow = Math.max(idx, maxRow);
            }
        }
        if (maxRow > 0) {
            ScrollUtil.scroll(gemTable, GemUiUtil.getRowBounds(gemTable, minRow, maxRow), ScrollUtil.ScrollBias.UNCHANGED, ScrollUtil.ScrollBias.CENTER);
        }
        if (selection.getSecond() != null) {
            versionComboBox.setSelectedItem(selection.getSecond());
        }
    }

    // With one selected row it keeps that gem's name and the chosen combo entry; otherwise it
    // keeps all selected names with a null version so restoreSelection leaves the combo alone. No
    // selection gives an empty list.
    private Pair<List<String>, Object> captureSelection() {
        if (gemTable.getSelectedRowCount() == 1) {
            return Pair.create(Collections.singletonList(gemTableModel.getGem(gemTable.getSelectedRow()).getName()), versionComboBox.getSelectedItem());
        } else {
            final List<String> names = new ArrayList<String>();
            for (int idx : gemTable.getSelectedRows()) names.add(gemTableModel.getGem(idx).getName());

            return Pair.create(names, (Object) null);
        }
    }

    // Adds the provider's gems for one URL to the shared set. The progress callback trims each
    // message to 20 chars plus "..." (a 25-char message shows as 23 chars) for the status label
    // and returns the message unchanged.
    final void collectGems(final Set<GemInfo> remoteGems, final CachingRemoteGemProvider instance, final String url, final String gemVersion) {
        remoteGems.addAll(instance.getGems(url, sdk, project, new Function<String, String>() {
            public String fun(final String refresh) {
                final String text = refresh.length() > 20 ? refresh.substring(0, 20) + "..." : refresh;
                ApplicationManager.getApplication().invokeLater(new Runnable() {
                    public void run() {
                        remoteGemsComponent.setLoadingText(RBundle.message("gems.add.dialog.downloading", text));
                    }
                });
                return refresh;
            }
        }, gemVersion));
    }

    // Lets GemUiUtil set up the table and its model, then wires selection changes to the version
    // combo, buttons and description.
    private void setupTable() {
        gemTableModel = GemUiUtil.customizeGemTable(gemTable);

        gemTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                final int[] selectedRows = gemTable.getSelectedRows();
                // Must run before updateButtons, because updateVersionChoices picks an entry from
                // the combo model built here.
                updateVersionModel(selectedRows, gemTableModel);
                updateButtons();
                if (selectedRows.length == 1) {
                    final GemInfo gemInfo = gemTableModel.getGem(selectedRows[0]);
                    // Details are HTML list items, which is why the description pane uses
                    // text/html; with zero or several rows the pane is cleared.
                    descriptionPane.setText(GemUiUtil.getGemDetails(gemTableModel, gemInfo, "<li>", "</li>", true));
                } else {
                    descriptionPane.setText("");
                }
            }

        });

        bindOkAction(gemTable);
    }

    // Enter and double-click both lead to OK. The double-click path checks that OK is enabled
    // first and always returns true to consume the click.
    private void bindOkAction(final JBTable table) {
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), okActionKey);
        table.getActionMap().put(okActionKey, okAction);

        new DoubleClickListener() {
            protected boolean onDoubleClick(final MouseEvent e) {
                if (getOKAction().isEnabled()) {
                    doOKAction();
                }
                return true;
            }
        }.installOn(table);
    }

    // OK is enabled with any selection, or in update mode with no selection when the table has
    // rows, which means "update all"; the button text switches to match.
    final void updateButtons() {
        boolean active = hasSelectedRows(gemTable);
        setOKActionEnabled(active || isUpdateMode() && gemTableModel != null && gemTableModel.getRowCount() > 0);
        if (isUpdateMode()) {
            setOKButtonText(active ? RBundle.message("gems.add.dialog.update") : RBundle.message("gems.add.dialog.update.all"));
        }
        updateVersionChoices(gemTable);
    }

    // Enables the combo only for exactly one selected row. For rails it selects the first listed
    // version that RailsUtil does not warn about; for other gems it selects the "latest" entry.
    // Entries are cast to String.
    private void updateVersionChoices(final JBTable table) {
        boolean enabled = table.getSelectedRowCount() == 1;
        versionComboBox.setEnabled(enabled);
        if (!enabled) return;
        final int idx = table.getSelectedRow();
        final GemInfo gem = gemTableModel.getGem(idx);
        if ("rails".equals(gem.getName())) {
            final ComboBoxModel model = versionComboBox.getModel();
            // If every rails version triggers a warning, no index is set and the combo keeps its
            // current item.
            for (int i = 0; i < model.getSize(); i++) {
                final Object version = model.getElementAt(i);
                if (!RailsUtil.shouldWarnRailsVersion((String) version)) {
                    versionComboBox.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            versionComboBox.setSelectedItem(RBundle.message("gems.add.dialog.latest"));
        }
    }

    private static boolean hasSelectedRows(final JBTable table) {
        return table.getSelectedRowCount() > 0;
    }

    // One selected row gets a model of that gem's versions from GemUiUtil; any other count gets a
    // model with only the "latest" entry.
    private void updateVersionModel(final int[] selectedRows, final GemTableModel gemModel) {
        boolean enabled = selectedRows.length == 1;
        if (enabled) {
            final List<GemInfo> gems = gemModel.getGemVersions(selectedRows[0]);
            versionComboBox.setModel(GemUiUtil.buildGemVersionsModel(gems, null));
            versionComboBox.setEnabled(enabled);
        } else {
            versionComboBox.setModel(new DefaultComboBoxModel(new String[]{RBundle.message("gems.add.dialog.latest")}));
        }
        versionComboBox.setEnabled(enabled);
    }

    protected JComponent createCenterPanel() {
        return rootPanel;
    }

    // The flag is set after the base cancel so background callbacks see it and stop.
    public void doCancelAction() {
        super.doCancelAction();
        cancelled = true;
    }

    // Also disposes both evaluating components so their work is released with the dialog.
    protected void dispose() {
        super.dispose();
        Disposer.dispose(localGemsComponent);
        Disposer.dispose(remoteGemsComponent);
    }

    // Empties the table and drops the model; pending applyGemList calls then return early and
    // updateButtons no longer counts rows.
    public void cleanGems() {
        gemTable.setModel(new DefaultTableModel());
        gemTableModel = null;
    }

    // Installs the selection inside a write action; installGems fills errors per dependency. The
    // dialog closes only when the map stays empty, so failed installs leave it open for another
    // try. When OK is disabled nothing is installed, errors stays null and the dialog closes.
    protected void doOKAction() {
        Map<GemDependency, String> errors;
        if (getOKAction().isEnabled()) {
            errors = new HashMap<GemDependency, String>();
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
                public void run() {
                    final List<GemInfo> gems = collectSelectedGems(gemTable, gemTableModel);
                    GemInstallUtil.installGems(sdk, module, gems, autoAddCheckBox.isSelected(), generateDocsCheckBox.isSelected(), errors);
                }
            });
            GemUiUtil.showInstallErrors(project, errors);
        } else {
            errors = null;
        }
        if (errors == null || errors.isEmpty()) {
            super.doOKAction();
            // Set after closing so any remaining background callbacks stop.
            cancelled = true;
        }
    }

    @NonNls
    protected String getHelpId() {
        return "reference.settingsdialog.project.structure.ruby.gems.manager";
    }

    public JComponent getPreferredFocusedComponent() {
        return gemTable;
    }

    // With one row and a specific version chosen, it gathers that gem's version entries whose
    // version equals the combo text or whose "version [ref]" form does, e.g. version "2.0" with
    // ref "x" matches "2.0" or "2.0 [x]". Otherwise it gathers the first gem of each selected row,
    // and in update mode with no selection every row's first gem.
    private List<GemInfo> collectSelectedGems(final JBTable gemTable, final GemTableModel gemTableModel) {
        final List<GemInfo> gems = new ArrayList<GemInfo>();
        final int[] rows = gemTable.getSelectedRows();
        final String versionSelected = ((String) versionComboBox.getSelectedItem());
        final boolean updateSelection = !isLatestSelection(rows, versionSelected);
        if (updateSelection) {
            final List<GemInfo> versions = gemTableModel.getGemVersions(rows[0]);
            for (GemInfo gemVersion : versions) {
                if (Comparing.strEqual(gemVersion.getVersion(), versionSelected) || Comparing.strEqual(gemVersion.getVersion() + " [" + gemVersion.getRef() + "]", versionSelected)) {
                    gems.add(gemVersion);
                }
            }
        } else {
            for (int idx : rows) {
                gems.add(gemTableModel.getGem(idx));
            }
            if (isUpdateMode() && rows.length == 0 && this.gemTableModel.getRowCount() > 0) {
                final GemInfo[] gemInfos = gemTableModel.getFirstGems();
                Collections.addAll(gems, gemInfos);
            }
        }
        return gems;
    }

    // True for zero or several rows, or when the combo text starts with the "latest" message, so
    // any entry that begins with that label counts as latest.
    private static boolean isLatestSelection(final int[] rows, final String version) {
        return rows.length != 1 || version.startsWith(RBundle.message("gems.add.dialog.latest"));
    }

    // Must run before the layout code, which adds both components to panels.
    private void createEvaluators() {
        remoteGemsComponent = new EvaluatingComponent<Collection<GemInfo>>(new JLabel());
        localGemsComponent = new EvaluatingComponent<Pair<String, String>>(new JLabel());
    }

    private boolean isUpdateMode() {
        return updateMode;
    }

    // Builds a split pane: the left side holds the gem table above the status line, refresh and
    // URL buttons; the right side holds the description pane above the version row and the two
    // option checkboxes.
    private void initComponents() {
        createEvaluators();
        rootPanel = new JPanel();
        rootPanel.setLayout(new GridLayoutManager(1, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JSplitPane splitPane1 = new JSplitPane();
        // Minimum width of 900 pixels for the split pane; -1 leaves the height unconstrained.
        rootPanel.add(splitPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(900, -1), null, null));
        splitPane1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        splitPane1.setLeftComponent(panel1);
        final JScrollPane scrollPane1 = new JBScrollPane();
        panel1.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final Table table1 = new Table();
        gemTable = table1;
        table1.setPreferredScrollableViewportSize(new Dimension(300, 400));
        scrollPane1.setViewportView(table1);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel2.add(remoteGemsComponent, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JButton button1 = new JButton();
        refreshButton = button1;
        this.$$$loadButtonText$$$(button1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.add.dialog.refresh"));
        panel2.add(button1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JButton button2 = new JButton();
        manageUrlsButton = button2;
        this.$$$loadButtonText$$$(button2, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.add.dialog.manage.url"));
        panel2.add(button2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel2.add(spacer1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout(0, 0));
        splitPane1.setRightComponent(panel3);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(4, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel3.add(panel4, BorderLayout.SOUTH);
        final JCheckBox checkBox1 = new JCheckBox();
        autoAddCheckBox = checkBox1;
        this.$$$loadButtonText$$$(checkBox1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.add.dialog.autoadd.install"));
        // Auto-add starts checked; its value is passed to installGems on OK.
        checkBox1.setSelected(true);
        panel4.add(checkBox1, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel4.add(spacer2, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        panel4.add(localGemsComponent, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JCheckBox checkBox2 = new JCheckBox();
        generateDocsCheckBox = checkBox2;
        this.$$$loadButtonText$$$(checkBox2, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.add.dialog.generate.documentation"));
        panel4.add(checkBox2, new GridConstraints(3, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label1 = new JLabel();
        versionLabel = label1;
        this.setLabelText(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.add.dialog.version.to.install"));
        // The trailing 1 is the grid indent for the version label.
        panel4.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1));
        final JComboBox comboBox1 = new JComboBox();
        versionComboBox = comboBox1;
        panel4.add(comboBox1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Records which border factory the panel's titled border comes from; the border itself is
        // set two lines below.
        panel5.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
        panel3.add(panel5, BorderLayout.CENTER);
        panel5.setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("gems.ui.common.description"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JBScrollPane jBScrollPane1 = new JBScrollPane();
        // The tiny 10x10 sizes keep the description content from driving the layout; with
        // FILL_BOTH the grid stretches the scroll pane to its cell.
        jBScrollPane1.setMinimumSize(new Dimension(10, 10));
        jBScrollPane1.setMaximumSize(new Dimension(10, 10));
        jBScrollPane1.setBackground(UIManager.getColor("Panel.background"));
        jBScrollPane1.setPreferredSize(new Dimension(10, 10));
        panel5.add(jBScrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JTextPane textPane1 = new JTextPane();
        descriptionPane = textPane1;
        textPane1.setPreferredSize(new Dimension(10, 10));
        textPane1.setEnabled(true);
        textPane1.setContentType("text/html");
        textPane1.setMinimumSize(new Dimension(10, 10));
        textPane1.setEditable(false);
        textPane1.setBackground(UIManager.getColor("EditorPane.background"));
        textPane1.setMaximumSize(new Dimension(10, 10));
        // Makes the HTML pane use the component's font and colours instead of the HTML defaults.
        textPane1.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        jBScrollPane1.setViewportView(textPane1);
        // Lets the label's mnemonic move focus to the version combo.
        label1.setLabelFor(comboBox1);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return rootPanel;
    }

    /**
     * @noinspection ALL
     */
    private void setLabelText(JLabel label, String text) {
        // Strips '&' markers from the text and uses the first single '&' as the mnemonic.
        // "&Version:" gives "Version:" with mnemonic 'V' at index 0; "A&&B" gives "A&B" with no
        // mnemonic; a trailing '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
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
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same '&' parsing as setLabelText, but applied to a button's text and its keyboard
        // mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
