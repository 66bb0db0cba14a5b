/*
 * Supplies the popup with the actions of the group registered under actionId and matches action
 * names against an Apache ORO Perl5 pattern that a subclass compiles. The compiled pattern is
 * cached for the last pattern text, so repeated matches against one query compile it only once. A
 * checkbox state is stored per project under a key chosen by the subclass. Two data contexts are
 * offered: one tied to the model's project and component, and a static factory that wraps any
 * component's context.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.ide.DataManager;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.ide.util.gotoByName.GotoActionModel;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;

import java.awt.Component;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Matcher;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public abstract class AbstractActionsPopupModel extends GotoActionModel {

    private final String actionId;
    private final ActionManager actionManager;
    private final DataContext dataContext;

    /**
     * Cache pair: cachedPattern belongs to lastPatternText, and a null cachedPattern means it must
     * be compiled again.
     */
    private Pattern cachedPattern;
    private String lastPatternText;

    public AbstractActionsPopupModel(final String actionId, final Project project, final Component contextComponent) {
        super(project, contextComponent);
        this.actionId = actionId;
        actionManager = ActionManager.getInstance();
        // PROJECT always maps to the model's project. Other keys are asked of the context
        // component when it is a DataProvider, and a missing MODULE falls back to the project's
        // module with Ruby support.
        dataContext = new DataContext() {
            public Object getData(@NonNls final String dataId) {
                if (LangDataKeys.PROJECT.is(dataId)) {
                    return getProject();
                } else {
                    final Component component = getContextComponent();
                    Object o = component instanceof DataProvider ? ((DataProvider)component).getData(dataId) : null;
                    if (o == null && LangDataKeys.MODULE.is(dataId)) {
                        return RModuleUtil.getModuleWithRubySupport(getProject());
                    }
                    return o;
                }
            }
        };
    }

    protected abstract String getCheckBoxStateSerializationId();

    /**
     * A null result means the text cannot be matched, and matches then returns false for every
     * name.
     */
    protected abstract @Nullable Pattern compilePattern(final String patternText);

    public void updateBeforeShow(final AnActionEvent event) {
        getOriginActionsGroup().update(event);
    }

    /**
     * Reads back the string that saveInitialCheckBoxState wrote under the subclass's key in the
     * project's properties.
     */
    public boolean loadInitialCheckBoxState() {
        return PropertiesComponent.getInstance(getProject()).isTrueValue(getCheckBoxStateSerializationId());
    }

    public void saveInitialCheckBoxState(final boolean state) {
        PropertiesComponent.getInstance(getProject()).setValue(getCheckBoxStateSerializationId(), Boolean.toString(state));
    }

    @NotNull
    public String[] getSeparators() {
        return ArrayUtil.EMPTY_STRING_ARRAY;
    }

    public boolean setShowAllItemsForEmptyPattern() {
        return false;
    }

    public boolean matches(@NotNull final String name, @NotNull final String patternText) {
        // An empty pattern accepts every name only when the model opts in; otherwise it is
        // compiled like any other text.
        if (StringUtil.isEmpty(patternText) && setShowAllItemsForEmptyPattern()) return true;
        final Pattern pattern = getMatchingPattern(patternText);
        if (pattern == null) return false;
        // Perl5Matcher.matches requires the whole name to match, so pattern "run" accepts "run"
        // but not "run tests".
        return new Perl5Matcher().matches(name, pattern);
    }

    protected DataContext getDataContext() {
        return dataContext;
    }

    protected ActionGroup getOriginActionsGroup() {
        // actionId must name an ActionGroup, or this cast fails.
        return (ActionGroup)actionManager.getActionOrStub(actionId);
    }

    @Nullable
    protected Pattern getMatchingPattern(final String patternText) {
        // Typing "a" and then "ab" compiles twice; asking for "ab" again reuses the cache. If
        // compilePattern returns null, the same text is compiled again on every call.
        if (!Comparing.strEqual(patternText, lastPatternText)) {
            cachedPattern = null;
            lastPatternText = patternText;
        }
        if (cachedPattern == null) {
            cachedPattern = compilePattern(patternText);
        }
        return cachedPattern;
    }

    /**
     * The component's own data always wins. The given project is used only when the PROJECT key
     * has no value there, and all other missing keys give null.
     */
    public static DataContext createDataContextForComponent(final Component component, final Project project) {
        final DataContext originalDataContext = DataManager.getInstance().getDataContext(component);
        return new DataContext() {
            public Object getData(@NonNls final String dataId) {
                Object data = originalDataContext.getData(dataId);
                if (data != null) {
                    return data;
                } else if (LangDataKeys.PROJECT.is(dataId)) {
                    return project;
                }
                return null;
            }
        };
    }
}
