/*
 * Flags JavaScript code where a value named with words from one group of related words flows into
 * a name from a different group, such as a height going into a width. Each name is split into
 * words, and each word is looked up in a lower-cased map built from comma-separated groups. A name
 * gets a group only if every group word in it agrees. The visitor checks variable initializers,
 * assignments, call arguments against resolved parameters, returned references against the
 * enclosing function name, and property values. Groups and excluded class names are shared state:
 * settings loading and the options panel rebuild them, and every check reads them.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.InspectionsBundle;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.AddEditDeleteListPanel;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.FieldPanel;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.jdom.Element;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSSuspiciousNameCombinationInspection extends JSInspection {
  /**
   * Group strings as entered and in order; these are written to settings and back the options
   * list, while myWordToGroupMap is derived from them, so clearNameGroups always empties both
   * together.
   */
  private final List<String> myNameGroups = new ArrayList<String>();
  /**
   * Maps each trimmed, lower-cased word to the raw group string it came from; a word listed in two
   * groups keeps the group from the later addNameGroup call.
   */
  private final Map<String, String> myWordToGroupMap = new HashMap<String, String>();
  /**
   * Trimmed class names parsed from myExcludedClassNames, which holds the raw comma-separated text
   * that gets persisted.
   */
  private final Set<String> myExcludedClasses = new HashSet<String>();
  private String myExcludedClassNames = "Math";

  @NonNls private static final String ELEMENT_GROUPS = "group";
  @NonNls private static final String ATTRIBUTE_NAMES = "names";
  @NonNls private static final String ELEMENT_EXCLUDE = "exclude";
  @NonNls private static final String ATTRIBUTE_CLASSES = "classes";  

  /**
   * Default groups separate horizontal from vertical words, so "x" against "top" is suspicious
   * while "left" against "right" is not.
   */
  public JSSuspiciousNameCombinationInspection() {
    addNameGroup("x,width,left,right");
    addNameGroup("y,height,top,bottom");

    addExcludedClasses();
  }

  /**
   * Example: "x, width" splits into "x" and " width", and after trimming and lower-casing both
   * keys map to the unchanged string "x, width".
   */
  private void addNameGroup(final String nameGroup) {
    myNameGroups.add(nameGroup);
    final List<String> words = StringUtil.split(nameGroup, ",");
    for (String word : words) {
      myWordToGroupMap.put(word.trim().toLowerCase(), nameGroup);
    }
  }

  /**
   * Only adds names and never clears the set, so callers that replace the exclusions clear it
   * first; names are later compared exactly, case included.
   */
  private void addExcludedClasses() {
    final List<String> classNames = StringUtil.split(myExcludedClassNames, ",");
    for (String className : classNames) {
      myExcludedClasses.add(className.trim());
    }
  }

  /**
   * Stores the raw text first so writeSettings persists whatever was last applied.
   */
  private void addExcludedClasses(final String classNames) {
    myExcludedClassNames = classNames;
    addExcludedClasses();
  }

  private void clearNameGroups() {
    myNameGroups.clear();
    myWordToGroupMap.clear();
  }

  private void clearExcludedClasses() {
    myExcludedClasses.clear();
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.suspicious.name.combination.inspection.name");
  }

  /**
   * Replaces the defaults; if no "group" elements are stored, the map stays empty and no name ever
   * gets a group, so nothing is reported.
   */
  public void readSettings(Element node) throws InvalidDataException {
    clearNameGroups();
    for (Object o : node.getChildren(ELEMENT_GROUPS)) {
      Element e = (Element)o;
      addNameGroup(e.getAttributeValue(ATTRIBUTE_NAMES));
    }

    Element child = node.getChild(ELEMENT_EXCLUDE);
    // Exclusions are cleared even when no "exclude" element exists; in that case the set stays
    // empty while myExcludedClassNames keeps its previous text.
    clearExcludedClasses();
    if (child != null) {
      addExcludedClasses(child.getAttributeValue(ATTRIBUTE_CLASSES));
    }
  }

  /**
   * Writes one "group" element per stored group and a single "exclude" element, the layout
   * readSettings reads back.
   */
  public void writeSettings(Element node) throws WriteExternalException {
    for (final String group : myNameGroups) {
      final Element element = new Element(ELEMENT_GROUPS);
      node.addContent(element);
      element.setAttribute(ATTRIBUTE_NAMES, group);
    }

    final Element element = new Element(ELEMENT_EXCLUDE);
    node.addContent(element);
    element.setAttribute(ATTRIBUTE_CLASSES, myExcludedClassNames);
  }

  /**
   * Only qualified references can be excluded, and only when the qualifier resolves to a class, a
   * variable whose type resolves to a class, or an indexed class entry. That class's simple name
   * must be in the set; with the default "Math", a call such as Math.max(w, h) is skipped.
   */
  private boolean isExcluded(final JSReferenceExpression referenceExpression) {
    final JSExpression qualifier = referenceExpression.getQualifier();
    if (qualifier instanceof JSReferenceExpression) {
      final PsiElement element = ((JSReferenceExpression)qualifier).resolve();

      String name = null;
      if (element instanceof JSClass) {
        name = ((JSClass) element).getName();
      } else if (element instanceof JSVariable) {
        final JSClass jsClass = ((JSVariable) element).getType().resolveClass();
        if (jsClass != null) {
          name = jsClass.getName();
        }
      } else if (element instanceof JSNamedElementProxy
          && ((JSNamedElementProxy)element).getType() == JSNamedElementIndexItemBase.NamedItemType.Clazz) {
        name = ((JSNamedElementProxy)element).getName();
      }

      return name != null && myExcludedClasses.contains(name);
    }
    return false;
  }

  /**
   * Each check compares a target name with the name of a plain reference on the value side;
   * literals, calls and other expressions as values are never checked.
   */
  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      public void visitJSVariable(JSVariable node) {
        // Unlike assignments and calls, initializers are not passed through isExcluded.
        if (node.hasInitializer()) {
          final JSExpression initializer = node.getInitializer();
          if (initializer instanceof JSReferenceExpression) {
            final String referencedName = ((JSReferenceExpression)initializer).getReferencedName();
            final String name = node.getName();
            if (isSuspiciousNameCombination(name, referencedName)) {
              holder.registerProblem(node, JSBundle.message("js.suspicious.name.assignment", referencedName, name));
            }
          }
        }
      }

      public void visitJSAssignmentExpression(JSAssignmentExpression node) {
        JSExpression lOperand = node.getLOperand();
        final JSExpression rOperand = node.getROperand();

        // A left side wrapped in a definition expression is unwrapped, so both forms compare the
        // underlying reference.
        if (lOperand instanceof JSDefinitionExpression) {
          lOperand = ((JSDefinitionExpression)lOperand).getExpression();
        }

        if (lOperand instanceof JSReferenceExpression && rOperand instanceof JSReferenceExpression) {
          // Only the left side's qualifier decides exclusion; the right side's qualifier is not
          // consulted.
          if (isExcluded((JSReferenceExpression)lOperand)) return;

          final String name1 = ((JSReferenceExpression)lOperand).getReferencedName();
          final String name2 = ((JSReferenceExpression)rOperand).getReferencedName();
          if (isSuspiciousNameCombination(name1, name2)) {
            holder.registerProblem(node, JSBundle.message("js.suspicious.name.assignment", name2, name1));
          }
        }
      }

      public void visitJSCallExpression(JSCallExpression node) {
        final JSExpression methodExpression = node.getMethodExpression();
        if (methodExpression instanceof JSReferenceExpression) {
          // The exclusion test runs before resolve, so calls qualified by an excluded class are
          // never resolved.
          if (isExcluded((JSReferenceExpression)methodExpression)) return;

          final PsiElement method = ((JSReferenceExpression)methodExpression).resolve();

          if (method instanceof JSFunction) {
            final JSArgumentList argumentList = node.getArgumentList();
            if (argumentList != null) {
              final JSExpression[] arguments = argumentList.getArguments();
              final JSParameter[] parameters = ((JSFunction)method).getParameters();

              // Arguments and parameters are paired by position up to the shorter list; extra
              // arguments or unfilled parameters are ignored.
              for (int i = 0; i < parameters.length && i < arguments.length; i++) {
                final JSExpression argument = arguments[i];
                if (argument instanceof JSReferenceExpression) {
                  final String referencedName = ((JSReferenceExpression)argument).getReferencedName();
                  // Skips the parameter lookup for arguments with no group; the outcome is
                  // unchanged without it, because isSuspiciousNameCombination also needs both
                  // groups.
                  if (findNameGroup(referencedName) != null) {
                    final String name = parameters[i].getName();
                    if (isSuspiciousNameCombination(name, referencedName)) {
                      // The problem is attached to the argument itself, so only the offending
                      // argument is highlighted.
                      holder.registerProblem(argument, JSBundle.message("js.suspicious.name.parameter", referencedName, name));
                    }
                  }
                }
              }
            }
          }
        }
      }

      public void visitJSReturnStatement(JSReturnStatement node) {
        final JSExpression expression = node.getExpression();

        if (expression instanceof JSReferenceExpression) {
          // Uses the nearest enclosing function; an anonymous function gives a null name,
          // findNameGroup returns null, and nothing is reported.
          final JSFunction function = PsiTreeUtil.getParentOfType(node, JSFunction.class);

          if (function != null) {
            final String functionName = function.getName();
            final String referencedName = ((JSReferenceExpression)expression).getReferencedName();

            if (isSuspiciousNameCombination(functionName, referencedName)) {
              holder.registerProblem(node, JSBundle.message("js.suspicious.name.return", referencedName, functionName));
            }
          }
        }
      }

      public void visitJSProperty(JSProperty node) {
        final JSExpression value = node.getValue();

        if (value instanceof JSReferenceExpression) {
          final String name = node.getName();
          final String referencedName = ((JSReferenceExpression)value).getReferencedName();

          if (isSuspiciousNameCombination(name, referencedName)) {
            holder.registerProblem(node, JSBundle.message("js.suspicious.name.assignment", referencedName, name));
          }
        }
      }
    };
  }

  /**
   * True only when both names have a group and the groups differ. With the defaults, "newWidth"
   * against "height" is true, "left" against "right" is false, and "x" against "count" is false
   * because "count" has no group.
   */
  private boolean isSuspiciousNameCombination(@Nullable String name1, @Nullable String name2) {
    final String nameGroup1 = findNameGroup(name1);
    final String nameGroup2 = findNameGroup(name2);

    return nameGroup1 != null && nameGroup2 != null && !nameGroup1.equals(nameGroup2);
  }

  @Nullable
  private String findNameGroup(@Nullable String name) {
    if (name == null) return null;

    final String[] words = NameUtil.splitNameIntoWords(name);
    String result = null;
    for (String word : words) {
      final String group = myWordToGroupMap.get(word.toLowerCase());
      if (group != null) {
        if (result == null) {
          result = group;
        } else if (!result.equals(group)) {
          // words from different groups - no single group, stop here
          result = null;
          break;
        }
      }
    }
    return result;
  }

  public JComponent createOptionsPanel() {
    final JPanel internalPanel = new JPanel();
    internalPanel.setLayout(new BorderLayout());

    final FieldPanel excludeClassesPanel =
      new FieldPanel("Exclude methods of classes:", "Add classes", null, null);
    // Each edit clears the exclusions and re-parses the whole field, so the set always matches the
    // current text.
    excludeClassesPanel.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        clearExcludedClasses();
        addExcludedClasses(excludeClassesPanel.getText().trim());
      }
    });
    // Set after the listener is registered, so the stored names are parsed once through it.
    excludeClassesPanel.setText(myExcludedClassNames);
    // Keeps the preferred height and fixes the preferred width at 150.
    excludeClassesPanel.setPreferredSize(new Dimension(150, excludeClassesPanel.getPreferredSize().height));

    internalPanel.add(new MyOptionPanel(), BorderLayout.CENTER);
    internalPanel.add(excludeClassesPanel, BorderLayout.SOUTH);

    return internalPanel;
  }

  /**
   * Lists the group strings and rebuilds the groups after each add, edit or removal.
   */
  private class MyOptionPanel extends AddEditDeleteListPanel<String> {
    public MyOptionPanel() {
      super(InspectionsBundle.message("suspicious.name.combination.options.title"), myNameGroups);

      // All three list events funnel into saveChanges, so any change to the model rebuilds the
      // groups.
      myListModel.addListDataListener(new ListDataListener() {
        public void intervalAdded(ListDataEvent e) {
          saveChanges();
        }

        public void intervalRemoved(ListDataEvent e) {
          saveChanges();
        }

        public void contentsChanged(ListDataEvent e) {
          saveChanges();
        }

        private void saveChanges() {
          // Clears the groups, then re-adds every model item in order, so myNameGroups and the
          // word map end up matching the list model.
          clearNameGroups();
          for (int i = 0; i < myListModel.size(); i++) {
            addNameGroup((String) myListModel.get(i));
          }
        }
      });
    }

    /**
     * Asks for a new comma-separated group, with an empty field as the starting text.
     */
    protected String findItemToAdd() {
      return
          Messages.showInputDialog(this, InspectionsBundle.message("suspicious.name.combination.options.prompt"),
                                   InspectionsBundle.message("suspicious.name.combination.add.titile"), Messages.getQuestionIcon(), "", null);
    }

    /**
     * Opens the same prompt prefilled with the selected group so it can be changed in place.
     */
    protected String editSelectedItem(final String inputValue) {
      return
          Messages.showInputDialog(this, InspectionsBundle.message("suspicious.name.combination.options.prompt"),
                                   InspectionsBundle.message("suspicious.name.combination.edit.title"), Messages.getQuestionIcon(), inputValue, null);
    }
  }
}
