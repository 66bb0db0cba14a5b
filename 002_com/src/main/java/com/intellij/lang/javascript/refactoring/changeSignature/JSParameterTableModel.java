/*
 * Supplies the parameter table of the JavaScript change-signature dialog. The constructor's flags
 * choose which columns appear. Each row wraps a JSParameterInfo together with code fragments for
 * its type, default value and initializer, all parsed as ECMAScript L4 expressions. The type, name
 * and initializer columns edit their cells through JavaScript editor fields or string editors. The
 * optional column edits the flag on the wrapped info directly.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.parsing.Parsing;
import com.intellij.lang.javascript.psi.JSElementFactory;
import com.intellij.lang.javascript.psi.JSExpressionCodeFragment;
import com.intellij.lang.javascript.refactoring.ui.JSEditorTextField;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.ProjectScope;
import com.intellij.refactoring.changeSignature.ParameterTableModelBase;
import com.intellij.refactoring.changeSignature.ParameterTableModelItemBase;
import com.intellij.refactoring.ui.CodeFragmentTableCellEditorBase;
import com.intellij.refactoring.ui.CodeFragmentTableCellRenderer;
import com.intellij.refactoring.ui.StringTableCellEditor;
import com.intellij.ui.BooleanTableCellEditor;
import com.intellij.ui.BooleanTableCellRenderer;
import com.intellij.ui.EditorTextField;
import com.intellij.util.ui.ColumnInfo;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.Nullable;

public class JSParameterTableModel extends ParameterTableModelBase<JSParameterInfo, JSParameterTableModelItem> {
    /**
     * Taken from typeContext, so createRowItem can build type fragments without any PSI context.
     */
    private final Project myProject;

    public JSParameterTableModel(final PsiElement typeContext, final PsiElement defaultValueContext,
                                 @Nullable String defaultValueColumnTitle,
                                 boolean showTypeColumn,
                                 boolean showInitializerColumn,
                                 boolean showOptionalColumn) {
        // Columns are built by a static method because they must exist before the super call;
        // typeContext must be non-null, since its project is read here.
        super(typeContext, defaultValueContext, getColumns(typeContext.getProject(), defaultValueColumnTitle, showTypeColumn, showInitializerColumn, showOptionalColumn));
        myProject = typeContext.getProject();
    }

    private static ColumnInfo[] getColumns(Project project,
                                           @Nullable String defaultValueColumnTitle,
                                           boolean showTypeColumn,
                                           boolean showInitializerColumn,
                                           boolean showOptionalColumn) {
        // Columns are added in this order: type, name, initializer, default value, optional, and
        // only name is always present. For example, flags (no type, null title, no initializer,
        // optional) give just name and optional.
        Collection<ColumnInfo> result = new ArrayList<ColumnInfo>();
        if (showTypeColumn) result.add(new JSTypeColumn(project));
        result.add(new JSNameColumn(project));
        if (showInitializerColumn) result.add(new InitializerColumn(project));
        // A null title leaves out the default value column.
        if (defaultValueColumnTitle != null) result.add(new DefaultValueColumn(project, JavaScriptSupportLoader.JAVASCRIPT,
                                                                                defaultValueColumnTitle));
        if (showOptionalColumn) result.add(new OptionalFlagColumn());
        return result.toArray(new ColumnInfo[result.size()]);
    }

    protected JSParameterTableModelItem createRowItem(@Nullable JSParameterInfo parameterInfo) {
        if (parameterInfo == null) {
            // A null info becomes a blank row with old index -1, so it counts as a new parameter
            // and its optional flag is editable.
            parameterInfo = new JSParameterInfo("", "", "", "", -1);
        }
        // The type fragment gets only the project, while the default value and initializer
        // fragments parse against myDefaultValueContext.
        final PsiCodeFragment paramTypeCodeFragment = createParameterTypeCellFragment(parameterInfo.getTypeText(), myProject);
        final PsiCodeFragment defaultValueCodeFragment = createDefaultValueCellFragment(parameterInfo.getDefaultValue(), myDefaultValueContext);
        // The initializer is notNullized here because createInitializerCellFragment, unlike the
        // other factories, passes its text on unchanged.
        final PsiCodeFragment initializerCodeFragment = createInitializerCellFragment(StringUtil.notNullize(parameterInfo.getInitializer()), myDefaultValueContext);
        return new JSParameterTableModelItem(parameterInfo, paramTypeCodeFragment, defaultValueCodeFragment, initializerCodeFragment);
    }

    public static JSExpressionCodeFragment createParameterTypeCellFragment(final String text, Project project) {
        // The type fragment has no context element. It resolves over the whole project scope from
        // ProjectScope.getAllScope, completes at top level, and parses in parameter context.
        return JSElementFactory.createExpressionCodeFragment(project, StringUtil.notNullize(text), null, true,
                                                             JavaScriptSupportLoader.ECMA_SCRIPT_L4,
                                                             ProjectScope.getAllScope(project), JSElementFactory.TopLevelCompletion.YES, Parsing.ForceContext.Parameter);
    }

    public static JSExpressionCodeFragment createDefaultValueCellFragment(final String text, final PsiElement context) {
        // The default value fragment resolves against the given context over project scope only
        // and completes literal values; null text becomes empty.
        return JSElementFactory.createExpressionCodeFragment(context.getProject(), StringUtil.notNullize(text), context, true, JavaScriptSupportLoader.ECMA_SCRIPT_L4,
                                                            ProjectScope.getProjectScope(context.getProject()),
                                                            JSElementFactory.TopLevelCompletion.LITERAL_VALUES, null);
    }

    public static JSExpressionCodeFragment createInitializerCellFragment(final String text, final PsiElement context) {
        // Same settings as the default value fragment, but the text is not notNullized here.
        return JSElementFactory.createExpressionCodeFragment(context.getProject(), text, context, true, JavaScriptSupportLoader.ECMA_SCRIPT_L4,
                                                            ProjectScope.getProjectScope(context.getProject()),
                                                            JSElementFactory.TopLevelCompletion.LITERAL_VALUES, null);
    }

    private static class JSTypeColumn extends TypeColumn<JSParameterInfo, JSParameterTableModelItem>{
        public JSTypeColumn(Project project) {
            super(project, JavaScriptSupportLoader.JAVASCRIPT, JSBundle.message("change.signature.column.type"));
        }

        public TableCellEditor doCreateEditor(JSParameterTableModelItem o) {
            return new CodeFragmentTableCellEditorBase(myProject, JavaScriptSupportLoader.JAVASCRIPT) {
                @Override
                protected EditorTextField createEditorField(final Document document) {
                    // Uses the project field inherited from TypeColumn, whereas JSNameColumn keeps
                    // its own copy.
                    return new JSEditorTextField(JSTypeColumn.this.myProject, document, false, null);
                }
            };
        }
    }
    private static class JSNameColumn extends NameColumn<JSParameterInfo, JSParameterTableModelItem>{
        private final Project myProject;
        public JSNameColumn(Project project) {
            super(project, JSBundle.message("change.signature.column.name"));
            myProject = project;
        }

        public TableCellEditor doCreateEditor(JSParameterTableModelItem o) {
            // Names are edited as plain strings, not code fragments.
            return new StringTableCellEditor(myProject){};
        }
    }

    private static class InitializerColumn extends ColumnInfoBase<JSParameterInfo, JSParameterTableModelItem, PsiCodeFragment> {
           private final Project myProject;

           public InitializerColumn(Project project) {
              super(JSBundle.message("change.signature.column.name.initializer"));
              myProject = project;
          }

          public boolean isCellEditable(final JSParameterTableModelItem item) {
              // Ellipsis (rest) parameters cannot be given an initializer.
              return !item.isEllipsisType();
          }

          public PsiCodeFragment valueOf(final JSParameterTableModelItem item) {
              // The cell value is the row's code fragment, which the renderer and editor below
              // display and edit.
              return item.initializerCodeFragment;
          }

          public TableCellRenderer doCreateRenderer(JSParameterTableModelItem item) {
            return new CodeFragmentTableCellRenderer(myProject, JavaScriptSupportLoader.JAVASCRIPT);
          }

          public TableCellEditor doCreateEditor(JSParameterTableModelItem item) {
            return new CodeFragmentTableCellEditorBase(myProject, JavaScriptSupportLoader.JAVASCRIPT){
              @Override
              protected EditorTextField createEditorField(final Document document) {
                return new JSEditorTextField(InitializerColumn.this.myProject, document, false, null);
              }
            };
          }
        }

    private static class OptionalFlagColumn extends ColumnInfo<ParameterTableModelItemBase<JSParameterInfo>, Boolean> {
        public OptionalFlagColumn() {
            super(JSBundle.message("change.signature.column.name.optional.flag"));
        }

        public boolean isCellEditable(ParameterTableModelItemBase<JSParameterInfo> item) {
            // Only parameters added in the dialog (old index -1) that are not ellipsis parameters
            // may change their optional flag; existing parameters keep theirs.
            return !item.isEllipsisType() && item.parameter.getOldIndex() == -1;
        }

        public Boolean valueOf(ParameterTableModelItemBase<JSParameterInfo> item) {
            // The cast relies on the model creating only JSParameterTableModelItem rows.
            return ((JSParameterTableModelItem) item).parameter.isOptional();
        }

        /**
         * Writes straight into the wrapped JSParameterInfo, so the change is seen by whatever
         * holds that info.
         */
        public void setValue(ParameterTableModelItemBase<JSParameterInfo> item, Boolean value) {
            ((JSParameterTableModelItem) item).parameter.setOptional(value);
        }

        @Override
        public TableCellRenderer getRenderer(ParameterTableModelItemBase<JSParameterInfo> jsParameterInfoParameterTableModelItemBase) {
            return new BooleanTableCellRenderer();
        }

        @Override
        public TableCellEditor getEditor(ParameterTableModelItemBase<JSParameterInfo> o) {
            return new BooleanTableCellEditor(false);
        }

        @Override
        public int getWidth(JTable jTable) {
            return 55;
        }
    }

}
