/*
 * Holds the application-wide flag that decides whether i18n translation folds start collapsed. It
 * is persisted as the RubyI18nFoldingSettings state in the editor code-insight options file and
 * can be exported with that file. The object serves as its own state: getState returns this, and
 * loadState copies the loaded bean's fields into it. Callers reach the single service instance
 * through getInstance.
 */
package org.jetbrains.plugins.ruby.i18n.folding;

import com.intellij.ide.IdeBundle;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.ExportableComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;

@State(
  name = "RubyI18nFoldingSettings",
  storages = {@Storage(file = "$APP_CONFIG$/editor.codeinsight.xml")}
)
public class I18nFoldingSettings implements PersistentStateComponent<I18nFoldingSettings>, ExportableComponent {
  // The field is kept public under this exact name because the options checkbox binds to it
  // through the string COLLAPSE_I18N_MESSAGES. It defaults to collapsed.
  public boolean COLLAPSE_I18N_MESSAGES = true;

  @NotNull
  public File[] getExportFiles() {
    return new File[]{PathManager.getOptionsFile("editor.codeinsight")};
  }

  @NotNull
  public String getPresentableName() {
    return IdeBundle.message("code.folding.settings");
  }

  public I18nFoldingSettings getState() {
    return this;
  }

  public void loadState(final I18nFoldingSettings state) {
    // Fields are copied into this object rather than replacing it, so anyone holding the
    // getInstance result sees the loaded values.
    XmlSerializerUtil.copyBean(state, this);
  }

  public static I18nFoldingSettings getInstance(){
    return ServiceManager.getService(I18nFoldingSettings.class);
  }

  public boolean isCollapseI18nMessages() {
    return COLLAPSE_I18N_MESSAGES;
  }

  public void setCollapseI18nMessages(boolean collapseI18nMessages) {
    COLLAPSE_I18N_MESSAGES = collapseI18nMessages;
  }

}
