/*
 * Handles file creation for the same templates RailsCreateFromTemplateActionReplacer accepts, and
 * keeps names that already end in an ERB or ".builder" extension from getting the template's
 * extension appended again.
 */
package org.jetbrains.plugins.ruby.rails.actions.templates;

import com.intellij.ide.fileTemplates.DefaultCreateFromTemplateHandler;
import com.intellij.ide.fileTemplates.FileTemplate;

import org.jetbrains.plugins.ruby.erb.ERbFileType;

public class RailsCreateFromTemplateHandler extends DefaultCreateFromTemplateHandler {
  @Override
  public boolean handlesTemplate(final FileTemplate template) {
    return RailsCreateFromTemplateActionReplacer.isRailsTemplate(template);
  }

  @Override
  protected String checkAppendExtension(String templateName, FileTemplate template) {
    // A name such as "show.html.erb" already carries its final extension, so it is returned as
    // typed; any other name goes through the default extension handling.
    if (templateName.endsWith("." + ERbFileType.getERBExtension()) ||
        templateName.endsWith(".builder")) {
      // file has double extension itself
      return templateName;
    }
    else {
      return super.checkAppendExtension(templateName, template);
    }
  }
}
