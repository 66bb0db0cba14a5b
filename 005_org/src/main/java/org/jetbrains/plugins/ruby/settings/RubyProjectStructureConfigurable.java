/*
 * The "Project Structure" settings node for the project's Ruby module. Its own page delegates to a
 * content-entries configurable, created in the constructor for the module that RModuleUtil
 * returns. With no such module, the node has no own content and every delegate call does nothing.
 * buildConfigurables adds load path and i18n child pages, again only when a Ruby module is found.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.NonDefaultProjectConfigurable;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.PlatformContentEntriesConfigurable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.config.I18nConfigurable;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class RubyProjectStructureConfigurable extends SearchableConfigurable.Parent.Abstract implements NonDefaultProjectConfigurable {
  private final Project project;

  private PlatformContentEntriesConfigurable contentEntriesConfigurable;

  public RubyProjectStructureConfigurable(final Project project) {
    this.project = project;
    // The module is looked up only here, so this instance's own page is fixed at construction
    // time.
    final Module module = RModuleUtil.getModuleWithRubySupport(this.project);
    if (module != null) {
      this.contentEntriesConfigurable = new PlatformContentEntriesConfigurable(module, false, true);
    }
  }

  public String getDisplayName() {
    return "Project Structure";
  }

  @Nullable
  @NonNls
  public String getHelpTopic() {
    return "reference.settingsdialog.project.structure";
  }

  public JComponent createComponent() {
    // Returns null when no Ruby module was found.
    return contentEntriesConfigurable != null ? contentEntriesConfigurable.createComponent() : null;
  }

  public boolean hasOwnContent() {
    // Tells the parent node whether it has a page of its own to show.
    return contentEntriesConfigurable != null;
  }

  public boolean isModified() {
    // Returns false when there is no delegate.
    return contentEntriesConfigurable != null && contentEntriesConfigurable.isModified();
  }

  public void apply() throws ConfigurationException {
    if (contentEntriesConfigurable != null) {
      contentEntriesConfigurable.apply();
    }
  }

  public void reset() {
    if (contentEntriesConfigurable != null) {
      contentEntriesConfigurable.reset();
    }
  }

  public void disposeUIResources() {
    if (contentEntriesConfigurable != null) {
      contentEntriesConfigurable.disposeUIResources();
    }
  }

  protected Configurable[] buildConfigurables() {
    List<Configurable> result = new ArrayList<Configurable>();

    // The module is looked up again rather than reusing the constructor's result, so the children
    // and the node's own page can disagree if modules change between the two calls.
    final Module module = RModuleUtil.getModuleWithRubySupport(project);
    if (module != null) {
      result.add(new RubyLoadPathConfigurable(module));
      result.add(new I18nConfigurable(module));
    }

    // Returns an empty array when no Ruby module exists.
    return result.toArray(new Configurable[result.size()]);
  }

  @NotNull
  public String getId() {
    return "ruby.project.structure";
  }

}
