// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.CucumberLanguageService.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;

/**
 * Stand-in (Gherkin plug-in, not here): a project's Gherkin keywords: from the first registered keyword provider builder
 * (extension org.jetbrains.plugins.cucumber.keywordProviderBuilder) that gives one, else English.
 */
public class CucumberLanguageService {
  private final Project myProject;
  private GherkinKeywordProvider myProvider;

  private CucumberLanguageService(Project project) {
    myProject = project;
  }

  public static CucumberLanguageService getInstance(Project project) {
    CucumberLanguageService service = project.getUserData(KEY);
    if (service == null) {
      service = new CucumberLanguageService(project);
      project.putUserData(KEY, service);
    }
    return service;
  }

  private static final com.intellij.openapi.util.Key<CucumberLanguageService> KEY = com.intellij.openapi.util.Key.create("CucumberLanguageService");

  public synchronized GherkinKeywordProvider getKeywordProvider() {
    if (myProvider == null) {
      for (Extensions.Entry entry : Extensions.getEntries("org.jetbrains.plugins.cucumber.keywordProviderBuilder")) {
        myProvider = ((GherkinKeywordProviderBuilder)entry.instance).getKeywordProvider(myProject);
        if (myProvider != null) break;
      }
      if (myProvider == null) myProvider = new GherkinKeywordProviderBuilder.JsonGherkinKeywordProvider();
    }
    return myProvider;
  }
}
