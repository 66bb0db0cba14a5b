/*
 * Builds a Ruby step definition snippet for a Gherkin step. makeSnippet looks up the English base
 * form of the step keyword and gathers the step's pystring or first table row as a multiline
 * argument. It then hands these to a replaceable provider, which starts as
 * CucumberOriginalStepDefinitionsSnippetProvider and can be swapped through setSnippetsProvider.
 * When the provider is null or throws, a fallback writes a pending definition that matches the
 * escaped step name. The shared instance comes from the service manager.
 */
package org.jetbrains.plugins.ruby.cucumber.inspections;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.CucumberLanguageService;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider;
import org.jetbrains.plugins.cucumber.psi.GherkinPystring;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.cucumber.psi.GherkinTable;
import org.jetbrains.plugins.cucumber.psi.GherkinTableRow;

public class StepDefinitionsSnippetsFactory {
    private StepDefinitionsSnippetProvider myProvider = new CucumberOriginalStepDefinitionsSnippetProvider();
    private static final Logger LOG = Logger.getInstance(StepDefinitionsSnippetsFactory.class.getName());

    public static StepDefinitionsSnippetsFactory getInstance() {
        return ServiceManager.getService(StepDefinitionsSnippetsFactory.class);
    }

    public void setSnippetsProvider(@NotNull StepDefinitionsSnippetProvider provider) {
        myProvider = provider;
    }

    public String makeSnippet(@NotNull GherkinStep step) {
        CucumberLanguageService languageService = CucumberLanguageService.getInstance(step.getProject());
        GherkinKeywordProvider keywordProvider = languageService.getKeywordProvider();

        // The result is null when the step's keyword text has no English base keyword.
        String keyword = keywordProvider.getBaseKeyword("en", step.getKeyword().getText());
        // And, But and unknown keywords all become When, so the snippet always starts with a
        // concrete keyword.
        if (keyword == null || keyword.equals("And") || keyword.equals("But")) {
            keyword = "When";
        }

        String stepName = step.getStepName();
        if (myProvider != null) {
            MultilineArgClassStub multilineArg = getMultiLineArgClass(step);
            try {
                return myProvider.makeSnippet(keyword, stepName, multilineArg);
            } catch (Throwable e) {
                LOG.warn("Snippet provider wasn't able to process keyword=[" + keyword + "]," +
                        " stepName=[" + stepName + "]," +
                        " multilineArg=[" + multilineArg + "]." +
                        " Exception message: " + e.getMessage() + "(" + e.getClass().getName() + ")." +
                        "Default dummy implementation will be used", e);
            }
        } else {
            LOG.warn("Custom snippets provider wasn't found. Default dummy provider will be used.");
        }

        return generateStupidDefinition(keyword, stepName);
    }

    @Nullable
    private MultilineArgClassStub getMultiLineArgClass(GherkinStep step) {
        GherkinPystring pystring = step.getPystring();
        // A pystring takes precedence over a table, and its full text is passed on.
        if (pystring != null) {
           return new MultilineArgClassStub(MultilineArgClassStub.Type.TEXT, pystring.getText());
        }
        GherkinTable table = step.getTable();
        if (table != null) {
            List<GherkinTableRow> dataRows = table.getDataRows();
            // Only the first data row is used; a table with no data rows gets the placeholder "|
            // |".
            String text = "| |";
            if (!dataRows.isEmpty()) {
                text = dataRows.get(0).getText();
            }
            return new MultilineArgClassStub(MultilineArgClassStub.Type.TABLE, text);
        }
        return null;
    }

    private String generateStupidDefinition(String keyword, String stepName) {
        String regexpText = "/^" + StringUtil.escapeToRegexp(stepName) + "$/";
        return keyword + " " + regexpText + " do\n" +
                "  pending\n" +
                "end\n";
    }

}
