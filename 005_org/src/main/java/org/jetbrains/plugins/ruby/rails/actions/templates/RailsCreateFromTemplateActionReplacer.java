/*
 * Replaces the standard create-from-template action with RailsCreateFromTemplateAction for Rails
 * view templates, and leaves other templates alone by returning null. A template counts as Rails
 * when its extension is rhtml, rxml or rjs, or when the template language utility recognizes the
 * extension. Each recognized kind gets a default file name that carries the modern double
 * extension.
 */
package org.jetbrains.plugins.ruby.rails.actions.templates;

import com.intellij.ide.fileTemplates.CreateFromTemplateActionReplacer;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.actions.AttributesDefaults;
import com.intellij.openapi.actionSystem.AnAction;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

public class RailsCreateFromTemplateActionReplacer implements CreateFromTemplateActionReplacer {
    @Override
    public AnAction replaceCreateFromFileTemplateAction(FileTemplate fileTemplate) {
      // Returning null leaves the platform's own action in place for this template.
      if (!isRailsTemplate(fileTemplate)) {
          return null;
      }
      return new RailsCreateFromTemplateAction(fileTemplate, getTemplateAttributesDefaults(fileTemplate));
    }

    public static boolean isRailsTemplate(FileTemplate fileTemplate) {
        String ext = fileTemplate.getExtension();
        // The template language check lets HAML and SLIM templates, and any other language the
        // utility knows, count as Rails templates without being listed here.
        return ext.equals("rhtml") || ext.equals("rxml") || ext.equals("rjs") ||
                TemplateIntegrationUtils.getTemplateLanguageByExtension(ext) != null;
    }

    @Nullable
    private static AttributesDefaults getTemplateAttributesDefaults(FileTemplate fileTemplate) {
      String ext = fileTemplate.getExtension();
      // Legacy extensions map to double-extension defaults; for example, an "rhtml" template
      // proposes my_view.html.erb.
      if (ext.equals("rhtml")) {
        return new AttributesDefaults("my_view.html.erb");
      }
      if (ext.equals("rxml")) {
        return new AttributesDefaults("my_view.xml.builder");
      }
      if (ext.equals("rjs")) {
        return new AttributesDefaults("my_view.js.rjs");
      }
      TemplateIntegrationUtils.TemplateLang templateLang = TemplateIntegrationUtils.getTemplateLanguageByExtension(ext);
      if (templateLang == TemplateIntegrationUtils.TemplateLang.HAML) {
        return new AttributesDefaults("my_view.html.haml");
      }
      if (templateLang == TemplateIntegrationUtils.TemplateLang.SLIM) {
        return new AttributesDefaults("my_view.html.slim");
      }
      // Languages recognized by isRailsTemplate but not matched above get no default name.
      return null;
    }
}
