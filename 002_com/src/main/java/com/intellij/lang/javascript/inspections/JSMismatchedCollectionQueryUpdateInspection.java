/*
 * Flags local Array or Vector variables, and private class fields of those types, whose contents
 * are only written and never read, or only read and never written. For each var statement the
 * visitor picks a scope (the enclosing block, or the class for fields) and filters out variables
 * that escape that scope via checkVariable. It then walks the scope twice, once to find updates
 * and once to find queries, and reports the variable when exactly one of the two is found. The
 * method-name lists live both as comma strings in public fields, which the settings serializer
 * stores, and as lists that the options panel edits. readSettings and writeSettings copy between
 * these two forms. The shared myType field must be set by checkVariable before isEmptyInitializer
 * reads it.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.ListTable;
import com.intellij.codeInspection.ui.ListWrappingTableModel;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSIndexedPropertyAccessExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.VariableAccessUtil;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.ToolbarDecorator;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import org.jdom.Element;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JSMismatchedCollectionQueryUpdateInspection extends JSInspection {
  /**
   * Comma-separated name prefixes stored by the settings serializer; the lists below are the
   * working copies that the visitors and options tables use.
   */
  @NonNls public String queries = "trace,write";
  @NonNls public String updates = "pop,push,shift,splice,unshift";

  /**
   * The options tables edit these lists in place, so they can differ from queries and updates
   * until writeSettings copies them back.
   */
  private final List<String> myQueryNames = new ArrayList<String>();
  private final List<String> myUpdateNames = new ArrayList<String>();

  public JSMismatchedCollectionQueryUpdateInspection() {
    parseString(queries, myQueryNames);
    parseString(updates, myUpdateNames);
  }

  /**
   * Replaces the contents of out with the comma-split pieces of string; for example, "trace,write"
   * gives [trace, write].
   */
  private static void parseString(String string, Collection<String> out) {
    out.clear();
    out.addAll(StringUtil.split(string, ","));
  }

  /**
   * Joins the names with commas and drops the trailing comma, so [pop, push] becomes "pop,push";
   * the size check keeps an empty collection from reaching substring(0, -1).
   */
  private static String formatString(Collection<String> strings) {
    int size = strings.size();
    if (size > 0) {
      StringBuilder out = new StringBuilder();
      for (String s : strings) {
        out.append(s).append(',');
      }

      return out.substring(0, out.length() - 1);
    }
    return "";
  }

  @Override
  public void readSettings(Element node) throws InvalidDataException {
    // super fills the public string fields first, so the lists must be reparsed afterwards or they
    // would keep their old values.
    super.readSettings(node);
    parseString(queries, myQueryNames);
    parseString(updates, myUpdateNames);
  }

  @Override
  public void writeSettings(Element node) throws WriteExternalException {
    // The lists must be copied back into the fields before super serializes them; otherwise edits
    // made in the options panel would not be saved.
    queries = formatString(myQueryNames);
    updates = formatString(myUpdateNames);
    super.writeSettings(node);
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.mismatched.update.collection.inspection.name");
  }

  @Override
  protected PsiElementVisitor createVisitor(ProblemsHolder holder, final LocalInspectionToolSession session) {
    return new MismatchedCollectionQueryUpdateVisitor(holder);
  }

  /**
   * Array is matched on the exact type text, while Vector is compared after JSResolveUtil reduces
   * the type text to a short name.
   */
  private static boolean isCollectionType(JSType type) {
    return "Array".equals(type.getTypeText()) || isVector(type);
  }

  private static boolean isVector(final JSType type) {
    return "Vector".equals(JSResolveUtil.getShortTypeName(type.getTypeText(), false));
  }

  private class MismatchedCollectionQueryUpdateVisitor extends JSElementVisitor {
    private ProblemsHolder myHolder;
    /**
     * Type of the variable last passed to checkVariable; isEmptyInitializer reads it, so it is
     * only valid for the variable being processed.
     */
    private JSType myType;

    public MismatchedCollectionQueryUpdateVisitor(final ProblemsHolder holder) {
      this.myHolder = holder;
    }

    /**
     * Highlights the name identifier, or the whole variable if it has none; updated == true
     * selects the "updated but not queried" message.
     */
    private void registerError(JSVariable variable, boolean updated) {
      PsiElement element = variable.getNameIdentifier();
      if (element == null) {
        element = variable;
      }
      myHolder.registerProblem(element,
                               JSBundle.message(updated
                                                ? "collection.updated.but.not.queried"
                                                : "collection.queried.but.not.update"));
    }

    @Override
    public void visitJSVarStatement(final JSVarStatement varStatement) {
      super.visitJSVarStatement(varStatement);
      PsiElement nearestParent = varStatement.getParent();
      // The declaration of a for-in loop gets its value from the loop itself, so it is skipped.
      if (nearestParent instanceof JSForInStatement && ((JSForInStatement)nearestParent).getDeclarationStatement() == varStatement) {
        return;
      }
      // The search is non-strict, so nearestParent counts if it is itself a block. With no
      // enclosing block, only var statements directly inside a class (fields) are processed, and
      // the class becomes the scope.
      PsiElement parent = PsiTreeUtil.getParentOfType(nearestParent, JSBlockStatement.class, false);
      if (parent == null) {
        parent = varStatement.getParent();
        if (!(parent instanceof JSClass)) {
          return;
        }
      }
      for (JSVariable variable : varStatement.getVariables()) {
        process(variable, (JSElement)parent);
      }
    }

    private void process(@NotNull final JSVariable variable, @NotNull final JSElement parent) {
      // Only private fields are checked, because the searched scope is the class, and a
      // non-private field could be used outside it.
      if (parent instanceof JSClass) {
        JSAttributeList attributeList = variable.getAttributeList();
        if (attributeList == null || attributeList.getAccessType() != JSAttributeList.AccessType.PRIVATE) {
          return;
        }
      }
      if (!checkVariable(variable, parent)) {
        return;
      }

      boolean written = collectionContentsAreUpdated(variable, parent);
      boolean read = collectionContentsAreQueried(variable, parent);
      // A problem is reported only when exactly one side is found: push called but no read gives
      // written=true, read=false, which reports "updated but not queried". When both sides or
      // neither side are found, nothing is reported.
      if (read != written) {
        registerError(variable, written);
      }
    }

    private boolean collectionContentsAreQueried(final JSVariable variable, final JSElement context) {
      return collectionQueryCalled(variable, context);
    }

    private boolean collectionContentsAreUpdated(final JSVariable variable, final JSElement context) {
      // A variable counts as updated if an update call or indexed write is found, if its
      // initializer holds content, or if it is assigned anywhere in the scope.
      if (collectionUpdateCalled(variable, context)) return true;

      JSExpression initializer = variable.getInitializer();
      if (initializer != null && !isEmptyInitializer(initializer)) return true;

      return VariableAccessUtil.variableIsAssigned(variable, context);
    }

    /**
     * Returns true only for initializers that create an empty collection: [] or a new expression
     * with no arguments or elements. Any other expression, such as a function call, returns false
     * and so counts as an update.
     */
    private boolean isEmptyInitializer(@NotNull final JSExpression initializer) {
      if (initializer instanceof JSArrayLiteralExpression) {
        JSExpression[] expressions = ((JSArrayLiteralExpression)initializer).getExpressions();
        if (expressions.length != 0) {
          return false;
        }
      }
      else if (initializer instanceof JSNewExpression){
        JSArgumentList argumentList = ((JSNewExpression)initializer).getArgumentList();

        // With no argument list, or for a Vector type, the elements are looked for in an
        // array-literal child of the new expression's AST node. A non-empty literal means the
        // collection has content.
        if (argumentList == null || isVector(myType)) {
          final ASTNode node = initializer.getNode();
          if (node != null) {
            final ASTNode arrayLiteral = node.findChildByType(JSElementTypes.ARRAY_LITERAL_EXPRESSION);
            if (arrayLiteral != null) {
              final JSArrayLiteralExpression psi = (JSArrayLiteralExpression)arrayLiteral.getPsi(JSArrayLiteralExpression.class);
              if (psi != null && psi.getExpressions().length != 0) {
                      return false;
              }
            }
          }
        } else {
          // Any constructor argument counts as content, so new Array(5) and new Array(1, 2) both
          // make the variable count as updated.
          JSExpression[] arguments = argumentList.getArguments();
          if (arguments.length != 0) {
            return false;
          }
        }
      } else {
        return false;
      }

      return true;
    }

    /**
     * Rejects non-collection types and variables whose contents could be read or changed through
     * another name: ones assigned to something else, returned, passed as an argument, or placed in
     * an array literal.
     */
    private boolean checkVariable(final JSVariable variable, final JSElement context) {
      myType = variable.getType();
      if (!isCollectionType(myType)) return false;

      if (VariableAccessUtil.variableIsAssignedFrom(variable, context)) return false;

      if (VariableAccessUtil.variableIsReturned(variable, context)) return false;

      if (VariableAccessUtil.variableIsPassedAsMethodArgument(variable, context)) return false;

      return !VariableAccessUtil.variableIsUsedInArrayLiteral(variable, context);
    }

    /**
     * Each call walks the whole scope with a fresh visitor, so the query walk and the update walk
     * are separate passes over the tree.
     */
    private boolean collectionQueryCalled(final JSVariable variable, final JSElement context) {
      CollectionQueryCalledVisitor visitor = new CollectionQueryCalledVisitor(variable);
      context.accept(visitor);
      return visitor.isQueryCalled();
    }

    private boolean collectionUpdateCalled(@NotNull final JSVariable variable, @NotNull final JSElement context) {
      CollectionUpdateCalledVisitor visitor = new CollectionUpdateCalledVisitor(variable);
      context.accept(visitor);
      return visitor.isUpdateCalled();
    }
  }

  private static abstract class Visitor extends JSRecursiveElementVisitor {
    protected final JSVariable myVariable;

    public Visitor(JSVariable variable) {
      myVariable = variable;
    }

    /**
     * Unresolved references never match. A resolved function matches if its name is in names or
     * starts with one of them; for example, "pushAll" matches the entry "push".
     */
    protected static boolean checkMethodName(final JSExpression methodExpression, final Collection<String> names) {
      PsiReference reference = methodExpression.getReference();
      if (reference == null) return false;
      PsiElement function = reference.resolve();
      if (!(function instanceof JSFunction)) return false;
      String functionName = ((JSFunction)function).getName();
      if (functionName == null) return false;
      if (!names.contains(functionName)) {
        boolean found = false;
        for (String name : names) {
          if (functionName.startsWith(name)) {
            found = true;
            break;
          }
        }
        if (!found) return false;
      }
      return true;
    }

    /**
     * Matches a reference that resolves to myVariable, looking through any depth of parentheses,
     * so both arr.push(x) and (arr).push(x) qualify. A null element or any other expression gives
     * false.
     */
    protected boolean checkReference(final PsiElement element) {
      if (element instanceof JSReferenceExpression) {
        PsiElement variable = ((JSReferenceExpression)element).resolve();
        if (myVariable.equals(variable)) {
          return true;
        }
      } else if (element instanceof JSParenthesizedExpression){
        JSExpression expression = ((JSParenthesizedExpression)element).getInnerExpression();
        return checkReference(expression);
      }
      return false;
    }
  }

  private class CollectionUpdateCalledVisitor extends Visitor {
    private boolean updated;

    public CollectionUpdateCalledVisitor(JSVariable variable) {
      super(variable);
    }

    @Override
    public void visitElement(final PsiElement element) {
      if (!updated) {
        super.visitElement(element);
      }
    }

    @Override
    public void visitJSCallExpression(final JSCallExpression node) {
      // Children are visited first, so calls nested inside the arguments are checked too.
      super.visitJSCallExpression(node);
      if (!updated) {
        JSExpression methodExpression = node.getMethodExpression();
        if (methodExpression instanceof JSReferenceExpression) {

          // Only calls whose name matches the update list count, and the qualifier must be the
          // variable itself, as in arr.push(1).
          if (!checkMethodName(methodExpression, myUpdateNames)) return;

          PsiElement qualifier = ((JSReferenceExpression)methodExpression).getQualifier();
          if (checkReference(qualifier)) {
            updated = true;
          }
        }
      }
    }

    @Override
    public void visitJSIndexedPropertyAccessExpression(final JSIndexedPropertyAccessExpression node) {
      super.visitJSIndexedPropertyAccessExpression(node);
      if (!updated) {
        final PsiElement parent = node.getParent();
        // An indexed access whose parent is a definition expression is the target of an
        // assignment, as in arr[i] = v, and counts as an update.
        if (parent instanceof JSDefinitionExpression) {
          JSExpression qualifier = node.getQualifier();
          updated = checkReference(qualifier);
        }
      }
    }

    public boolean isUpdateCalled() {
      return updated;
    }
  }

  private class CollectionQueryCalledVisitor extends Visitor {
    private boolean queried;

    public CollectionQueryCalledVisitor(JSVariable variable) {
      super(variable);
    }

    @Override
    public void visitJSCallExpression(final JSCallExpression node) {
      super.visitJSCallExpression(node);
      if (!queried) {
        PsiElement parent = node.getParent();
        JSExpression methodExpression = node.getMethodExpression();
        if (methodExpression instanceof JSReferenceExpression) {
          // A call whose result is discarded (an expression statement) counts as a query only if
          // its name matches the query list. A call whose result is used counts whatever its name,
          // so x = arr.pop() marks the variable as both updated and queried.
          if (parent instanceof JSExpressionStatement && !checkMethodName(methodExpression, myQueryNames)) return;

          PsiElement qualifier = ((JSReferenceExpression)methodExpression).getQualifier();
          if (checkReference(qualifier)) {
            queried = true;
          }
        }
      }
    }

    @Override
    public void visitJSForInStatement(final JSForInStatement node) {
      super.visitJSForInStatement(node);
      if (!queried) {
        JSExpression collectionExpression = node.getCollectionExpression();
        // Iterating over the variable with for-in counts as reading it.
        queried = checkReference(collectionExpression);
      }
    }

    @Override
    public void visitJSIndexedPropertyAccessExpression(final JSIndexedPropertyAccessExpression node) {
      super.visitJSIndexedPropertyAccessExpression(node);
      if (!queried) {
        final PsiElement parent = node.getParent();
        // Any indexed access that is not an assignment target, such as x = arr[0], counts as a
        // read.
        if (!(parent instanceof JSDefinitionExpression)) {
          JSExpression qualifier = node.getQualifier();
          queried = checkReference(qualifier);
        }
      }
    }

    public boolean isQueryCalled() {
      return queried;
    }
  }

  public JComponent createOptionsPanel() {
    // Places the two tables side by side in one row, with a 10-pixel horizontal gap between them.
    final JPanel panel = new JPanel(new GridLayout(1, 2, 10, 4));
    // The table models wrap the live lists, so edits reach myQueryNames and myUpdateNames directly
    // and are saved by writeSettings.
    final ListTable table1 = new ListTable(new ListWrappingTableModel(myQueryNames, "Query name starts with"));
    final JPanel tablePanel1 = createAddRemovePanel(table1);
    final ListTable table2 = new ListTable(new ListWrappingTableModel(myUpdateNames, "Update name starts with"));
    final JPanel tablePanel2 = createAddRemovePanel(table2);
    panel.add(tablePanel1);
    panel.add(tablePanel2);
    return panel;
  }

  private static JPanel createAddRemovePanel(final ListTable table) {
    return ToolbarDecorator.createDecorator(table).setAddAction(new AnActionButtonRunnable() {
      public void run(AnActionButton button) {
        final ListWrappingTableModel tableModel = (ListWrappingTableModel)table.getModel();
        tableModel.addRow();
        // Runs after the current event has been handled, so the newly added row is in the table
        // before it is scrolled to, edited, selected and given focus for typing.
        EventQueue.invokeLater(new Runnable() {
          public void run() {
            int lastRowIndex = tableModel.getRowCount() - 1;
            Rectangle rectangle = table.getCellRect(lastRowIndex, 0, true);
            table.scrollRectToVisible(rectangle);
            table.editCellAt(lastRowIndex, 0);
            ListSelectionModel selectionModel = table.getSelectionModel();
            selectionModel.setSelectionInterval(lastRowIndex, lastRowIndex);
            TableCellEditor editor = table.getCellEditor();
            Component component = editor.getTableCellEditorComponent(table, null, true, lastRowIndex, 0);
            component.requestFocus();
          }
        });
      }
    }).setRemoveAction(new AnActionButtonRunnable() {
      public void run(AnActionButton button) {
        EventQueue.invokeLater(new Runnable() {
          public void run() {
            // Editing is stopped first, so that a row is not removed while its cell editor is
            // still active.
            TableCellEditor editor = table.getCellEditor();
            if (editor != null) {
              editor.stopCellEditing();
            }
            ListSelectionModel selectionModel = table.getSelectionModel();
            int minIndex = selectionModel.getMinSelectionIndex();
            int maxIndex = selectionModel.getMaxSelectionIndex();
            if (minIndex == -1 || maxIndex == -1) {
              return;
            }
            ListWrappingTableModel tableModel = (ListWrappingTableModel)table.getModel();
            // Rows are removed from the highest index down, so each removal does not shift the
            // indices of selected rows still to be removed.
            for (int i = maxIndex; i >= minIndex; i--) {
              if (selectionModel.isSelectedIndex(i)) {
                tableModel.removeRow(i);
              }
            }
            // Moves the selection to a nearby row. If no rows are left at or after minIndex, the
            // last row is selected; for example, removing rows 3–4 of 5 leaves 3 rows, so row 2 is
            // selected. If the removed block started at row 0, row 0 is selected when any rows
            // remain. Otherwise the row just above the removed block is selected; for example,
            // removing row 2 selects row 1.
            int count = tableModel.getRowCount();
            if (count <= minIndex) {
              selectionModel.setSelectionInterval(count - 1, count - 1);
            }
            else if (minIndex <= 0) {
              if (count > 0) {
                selectionModel.setSelectionInterval(0, 0);
              }
            }
            else {
              selectionModel.setSelectionInterval(minIndex - 1, minIndex - 1);
            }
          }
        });
      }
    }).disableUpDownActions().createPanel();
  }
}
