/*
 * Shows the CSS properties resolved for an XML tag in a tree table with a name column and a value
 * column. setTag stores the tag and rebuilds the model: buildModel asks the CssResolver for
 * declarations, adds those defined for the tag, and groups them by canonical property name. The
 * first declaration of each group becomes a top-level row, and the rest become its children, which
 * StylesNameRenderer draws struck through. Toolbar actions navigate to the tag and expand or
 * collapse the tree. Callers can attach selection listeners and map rows back to declarations with
 * getSelectedItem and getDeclarationAt; dispose drops the references held here.
 */
package com.intellij.psi.css.browse;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.ui.ComponentWithActions;
import com.intellij.pom.Navigatable;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.treetable.ListTreeTableModel;
import com.intellij.ui.treeStructure.treetable.TreeTable;
import com.intellij.ui.treeStructure.treetable.TreeTableModel;
import com.intellij.ui.treeStructure.treetable.TreeTableTree;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.TreeUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssStyles implements ComponentWithActions, Disposable {

  /**
   * Supplies the declarations for a tag and the stylesheet names for its file; dispose sets it to
   * null.
   */
  private CssResolver myResolver;
  /**
   * Created by init with an empty placeholder model; each setTag replaces the model. Once dispose
   * sets it to null, the listener add and remove methods do nothing.
   */
  private TreeTable myTreeTable;

  private XmlTag myCurrentTag;
  private JComboBox myCombobox;
  /**
   * Stylesheet name passed to the resolver; it starts as null and only the combo box listener
   * changes it.
   */
  private String myCurrentStylesheet = null;
  private final JComponent myComponent;
  private final ActionGroup myActionGroup;

  public CssStyles(@NotNull CssResolver resolver) {
    myResolver = resolver;
    myComponent = init();

    myActionGroup = initActions();
  }

  @Override
  public ActionGroup getToolbarActions() {
    return myActionGroup;
  }

  @Override
  public JComponent getSearchComponent() {
    return null;
  }

  @Override
  public String getToolbarPlace() {
    return ActionPlaces.UNKNOWN;
  }

  @Override
  public JComponent getToolbarContextComponent() {
    return null;
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return myComponent;
  }

  @Override
  public boolean isContentBuiltIn() {
    return false;
  }

  @NotNull
  private ActionGroup initActions() {
    DefaultActionGroup group = new DefaultActionGroup();

    group.add(new AnAction(CssBundle.message("css.browser.actions.navigate.to.tag"),
                           CssBundle.message("css.browser.actions.navigate.to.tag.description"),
                           AllIcons.Actions.Preview) {

      public void actionPerformed(AnActionEvent e) {
        // The tag may have become invalid since setTag. Navigation also needs the tag to implement
        // Navigatable, and otherwise the action does nothing.
        if (myCurrentTag != null && myCurrentTag.isValid() && myCurrentTag instanceof Navigatable) {
          ((Navigatable)myCurrentTag).navigate(true);
        }
      }
    });
    group.addSeparator();
    group.add(new AnAction(CssBundle.message("css.browser.actions.expand.styles"),
                           CssBundle.message("css.browser.actions.expand.styles"),
                           AllIcons.Actions.Expandall) {

      public void actionPerformed(AnActionEvent e) {
        TreeUtil.expandAll(myTreeTable.getTree());
      }
    });
    group.add(new AnAction(CssBundle.message("css.browser.actions.collapse.styles"),
                           CssBundle.message("css.browser.actions.collapse.styles"),
                           AllIcons.Actions.Collapseall) {
      public void actionPerformed(AnActionEvent e) {
        TreeUtil.collapseAll(myTreeTable.getTree(), 0);
      }
    });

    return group;
  }

  private JComponent init() {
    // Empty root and no columns, so a table exists before any tag is set; the header is hidden
    // because the columns are self-explanatory rows of name and value.
    myTreeTable = new TreeTable(new ListTreeTableModel(new DefaultMutableTreeNode(), ColumnInfo.EMPTY_ARRAY));
    myTreeTable.setTableHeader(null);
    // The horizontal scrollbar is disabled, so the table is laid out to the viewport width.
    return ScrollPaneFactory.createScrollPane(myTreeTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  }

  @NotNull
  private JComponent createStylesheetCombobox() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());

    panel.add(new JLabel("stylesheet:"), BorderLayout.WEST);

    myCombobox = new JComboBox();
    myCombobox.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // The selection is stored before the hook runs, so an override of onStylesheetChange sees
        // the new name in myCurrentStylesheet.
        myCurrentStylesheet = (String)((JComboBox)e.getSource()).getSelectedItem();
        onStylesheetChange();
      }
    });

    panel.add(myCombobox, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Empty here; it is protected so that subclasses can react after the stylesheet selection
   * changes.
   */
  protected void onStylesheetChange() {
  }

  private void updateCombobox() {
    if (myCurrentTag != null && myCurrentTag.isValid()) {
      // The tag's containing file is cast to XmlFile, and its stylesheet names are gathered into a
      // list that starts with a "default" entry.
      String[] stylesheets = myResolver.resolveStyleSheetNames((XmlFile)myCurrentTag.getContainingFile());
      ArrayList<String> stylesheetList = new ArrayList<String>();
      stylesheetList.add("default");
      ContainerUtil.addAll(stylesheetList, stylesheets);
    }
  }

  public void dispose() {

    myTreeTable = null;
    myResolver = null;
    myCurrentTag = null;
  }

  public void addListSelectionListener(@NotNull ListSelectionListener listener) {
    if (myTreeTable != null) {
      myTreeTable.getSelectionModel().addListSelectionListener(listener);
    }
  }

  public void removeListSelectionListener(@NotNull ListSelectionListener listener) {
    if (myTreeTable != null) {
      myTreeTable.getSelectionModel().removeListSelectionListener(listener);
    }
  }

  public void setTag(@NotNull XmlTag tag) {
    // An invalid tag is ignored, so the previous tag and model remain shown.
    if (!tag.isValid()) return;

    myCurrentTag = tag;

    updateCombobox();

    // The model is rebuilt for the current stylesheet selection. Column 0 is then pinned to
    // exactly 200 pixels on the new column model, leaving the rest of the width to the value
    // column.
    myTreeTable.setModel(buildModel(tag, myCurrentStylesheet));
    myTreeTable.setRootVisible(false);

    TreeTableTree tree = myTreeTable.getTree();
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new StylesNameRenderer());
    TableColumnModel columnModel = myTreeTable.getColumnModel();
    TableColumn c = columnModel.getColumn(0);

    c.setWidth(200);
    c.setMaxWidth(200);
    c.setMinWidth(200);

  }

  private TreeTableModel buildModel(@NotNull XmlTag tag, @Nullable String stylesheet) {
    // Resolution runs against an array holding only the tag's own file, plus the stylesheet name,
    // which is null while none has been chosen.
    CssDeclaration[] declarations = myResolver.resolve(tag, new XmlFile[]{(XmlFile)tag.getContainingFile()}, stylesheet);

    // LinkedHashMap keeps the order in which property names first appear, so top-level rows follow
    // the resolver's order and are followed by names seen only in the second pass.
    LinkedHashMap<String, List<CssDeclaration>> name2decls = new LinkedHashMap<String, List<CssDeclaration>>();

    for (CssDeclaration decl : declarations) {
      final String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(decl);
      List<CssDeclaration> decls = name2decls.get(propertyName);
      if (decls == null) {
        decls = new ArrayList<CssDeclaration>();
        name2decls.put(propertyName, decls);
      }
      decls.add(decl);
    }

    // add declarations not used because of specifity
    CssDeclaration[] declarations1 = CssUtil.getCssDeclarationsDefinedForTag(tag);
    for (CssDeclaration declaration : declarations1) {
      final String propertyName = CssDescriptorsUtil.getCannonicalPropertyName(declaration);
      List<CssDeclaration> list = name2decls.get(propertyName);
      if (list == null) {
        list = new ArrayList<CssDeclaration>();
        name2decls.put(propertyName, list);
      }
      list.add(declaration);
    }

    DefaultMutableTreeNode root = new DefaultMutableTreeNode();

    for (String name : name2decls.keySet()) {
      List<CssDeclaration> decls = name2decls.get(name);
      // The first declaration in each list is treated as applied and becomes the top-level node.
      // Later entries become children unless they are the same object as the applied one; for
      // example, the list [a, b, a] yields node a with the single child b.
      CssDeclaration applied = decls.get(0);
      DefaultMutableTreeNode declNode = new DefaultMutableTreeNode(applied);
      if (decls.size() > 1) {
        for (int i = 1; i < decls.size(); i++) {
          CssDeclaration ignored = decls.get(i);
          if (applied != ignored) {
            declNode.add(new DefaultMutableTreeNode(decls.get(i)));
          }
        }
      }
      root.add(declNode);
    }

    // Fresh column definitions are created for every model.
    return new ListTreeTableModel(root, getColumnInfos());
  }

  private static ColumnInfo[] getColumnInfos() {
    return new ColumnInfo[]{
      new ColumnInfo("name") {
        // Returns null for invalid declarations, because the PSI may change after the model was
        // built; returning TreeTableModel as the column class makes this the tree column.
        public Object valueOf(Object o) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)o;
          Object userObject = node.getUserObject();

          if (userObject instanceof CssDeclaration) {
            CssDeclaration declaration = (CssDeclaration)userObject;
            return declaration.isValid() ? CssDescriptorsUtil.getCannonicalPropertyName(declaration) : null;
          }
          else {
            return null;
          }
        }
        public Class getColumnClass() {
          return TreeTableModel.class;
        }
      },
      new ColumnInfo("value") {
        // Returns the value's source text; null when the declaration is invalid or has no value.
        public Object valueOf(Object o) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)o;
          Object userObject = node.getUserObject();
          if (userObject instanceof CssDeclaration) {
            CssDeclaration declaration = (CssDeclaration)userObject;
            if (!declaration.isValid() || declaration.getValue() == null) {
              return null;
            }
            return declaration.getValue().getText();
          }
          else {
            return null;
          }
        }
      }
    };
  }

  @Nullable
  public CssDeclaration getSelectedItem() {
    // getSelectedRow gives -1 with no selection, which leads to a null path and a null result.
    return getDeclarationAt(myTreeTable.getSelectedRow());
  }

  @Nullable
  public CssDeclaration getDeclarationAt(int firstIndex) {
    // The row index is mapped through the tree. Because the root is hidden, row 0 is the first
    // property.
    TreePath path = myTreeTable.getTree().getPathForRow(firstIndex);
    if (path != null) {
      Object o = path.getLastPathComponent();
      if (o instanceof DefaultMutableTreeNode) {
        // Every node built by buildModel holds a CssDeclaration; the hidden root holds null.
        return (CssDeclaration)((DefaultMutableTreeNode)o).getUserObject();
      }
    }
    return null;
  }

  @Nullable
  public static Icon getIcon() {
    return AllIcons.Icons.Inspector.SortByCategory;
  }

  private static class StylesNameRenderer extends DefaultTreeCellRenderer {

    /**
     * The renderer component is reused for every cell, so this flag is reset on each render call
     * and read by the following paint.
     */
    private boolean myStrikeout;

    public StylesNameRenderer() {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
      Component result = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      myStrikeout = false;

      if (value instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object o = node.getUserObject();

        if (o instanceof CssDeclaration) {
          TreeNode parent = node.getParent();

          // Children of a declaration node are overridden declarations and are struck through.
          // Top-level nodes have the root as parent, which holds null, so they are not struck
          // through. Selected rows skip the line.
          if (!selected && parent instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)parent).getUserObject() != null) {
            myStrikeout = true;
          }

          setText(CssDescriptorsUtil.getCannonicalPropertyName((CssDeclaration)o));
        }
      }
      // The default tree icon is removed for every node, including the folder and leaf icons.
      setIcon(null);
      return result;
    }

    @Override
    public void paint(Graphics g) {
      super.paint(g);
      if (myStrikeout) {
        Dimension size = getSize();
        Dimension prefSize = getPreferredSize();
        // The line spans at most the preferred width, so it covers the text rather than the whole
        // cell; it starts after the icon and gap when an icon is present.
        int width = Math.min(size.width, prefSize.width);
        int iconWidth = 0;
        Icon icon = getIcon();
        if (icon != null) {
          iconWidth = icon.getIconWidth();
          iconWidth += getIconTextGap();
        }
        g.setColor(getForeground());
        //noinspection UseJBColor
        UIUtil.drawLine(g, iconWidth, size.height / 2, width, size.height / 2);
      }
    }
  }

}
