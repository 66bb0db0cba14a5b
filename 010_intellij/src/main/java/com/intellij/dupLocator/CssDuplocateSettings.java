/*
 * Application-wide persisted settings for CSS duplicate detection, stored in other.xml under the
 * application config directory. The only value is LOWER_BOUND, which defaults to 5.
 */
package com.intellij.dupLocator;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;

@State(
  name = "CssDuplocateSettings",
  storages = {
  @Storage(
    file = "$APP_CONFIG$/other.xml"
  )}
)
public class CssDuplocateSettings implements PersistentStateComponent<CssDuplocateSettings> {
    public int LOWER_BOUND = 5;

    public static CssDuplocateSettings getInstance() {
        return ServiceManager.getService(CssDuplocateSettings.class);
    }

    public CssDuplocateSettings getState() {
        return this;
    }

    public void loadState(CssDuplocateSettings object) {
        // Copies the loaded bean's fields onto this instance, so callers of getInstance see the
        // loaded values.
        XmlSerializerUtil.copyBean(object, this);
    }
}
