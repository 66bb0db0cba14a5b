/*
 * Holds FTP-style connection options (hidden files, passive mode, connection cap, timestamp
 * accuracy, compatibility mode, FTPS data-channel protection) as a bean that the xmlb serializer
 * writes under an advancedOptions tag, with each @Attribute getter paired with its setter.
 * Timestamp accuracy is persisted through a String property so that an unrecognized stored name
 * falls back to ON_COPY instead of failing. Copies come from clone, and equals and hashCode
 * compare all six fields.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.plugins.webDeployment.WDBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Tag("advancedOptions")
public class AdvancedOptionsConfig implements Cloneable {
  /**
   * Equal to Integer.MAX_VALUE; used as the default connection limit, so a fresh config has no
   * practical cap.
   */
  public static final int UNBOUNDED = 0x7fffffff;

  public enum AccurateTimestamps {
    NEVER, ON_COPY, ALWAYS
  }

  public enum DataChannelProtectionLevel {
    Default {
      @Override
      @NonNls
      public String getValue() {
        // Default has no protocol value, so callers get null here, while Clear and Private return
        // "C" and "P".
        return null;
      }
      @NotNull
      @Override
      public String getPresentableValue() {
        String presentableValue = WDBundle.message("ftps.data.channel.protection.level.default.title");
        return presentableValue;
      }
    },
    Clear {
      @Nullable
      @NonNls
      @Override
      public String getValue() {
        return "C";
      }
      @NotNull
      @Override
      public String getPresentableValue() {
        String presentableValue = WDBundle.message("ftps.data.channel.protection.level.c.title");
        return presentableValue;
      }
    },
    Private {
      @Nullable
      @Override
      public String getValue() {
        return "P";
      }
      @NotNull
      @Override
      public String getPresentableValue() {
        String presentableValue = WDBundle.message("ftps.data.channel.protection.level.p.title");
        return presentableValue;
      }
    };

    @Nullable
    @NonNls
    public abstract String getValue();
    @NotNull
    public abstract String getPresentableValue();
  }

  private boolean myShowHiddenFiles;
  private boolean myPassiveMode;
  private int myMaxConnections = UNBOUNDED;
  /**
   * ON_COPY is both the initial value and the fallback used when a stored name cannot be parsed.
   */
  private AccurateTimestamps myAccurateTimestamps = AccurateTimestamps.ON_COPY;
  private boolean myCompatibilityMode = false;
  private DataChannelProtectionLevel myDataChannelProtectionLevel = DataChannelProtectionLevel.Default;


  @Attribute("showHiddenFiles")
  public boolean isShowHiddenFiles() {
    return myShowHiddenFiles;
  }

  public void setShowHiddenFiles(boolean showHiddenFiles) {
    myShowHiddenFiles = showHiddenFiles;
  }

  @Attribute("passiveMode")
  public boolean isPassiveMode() {
    return myPassiveMode;
  }

  public void setPassiveMode(boolean passiveMode) {
    myPassiveMode = passiveMode;
  }

  @Attribute("maxConnections")
  public int getMaxConnections() {
    return myMaxConnections;
  }

  public void setMaxConnections(int maxConnections) {
    myMaxConnections = maxConnections;
  }

  /**
   * Stores the enum by its constant name, so renaming a constant makes older stored values fall
   * back to ON_COPY on load.
   */
  @Attribute("accurateTimestamps")
  public String getSerializedAccurateTimestamps() {
    return myAccurateTimestamps.name();
  }

  public void setSerializedAccurateTimestamps(String value) {
    try {
      myAccurateTimestamps = AccurateTimestamps.valueOf(value);
    }
    catch (IllegalArgumentException e) {
      myAccurateTimestamps = AccurateTimestamps.ON_COPY;
    }
  }

  /**
   * Kept out of serialization so the enum is written once, through the String accessors above.
   */
  @Transient
  public AccurateTimestamps getAccurateTimestamps() {
    return myAccurateTimestamps;
  }

  public void setAccurateTimestamps(AccurateTimestamps value) {
    myAccurateTimestamps = value;
  }

  @Attribute("compatibilityMode")
  public boolean isCompatibilityMode() {
    return myCompatibilityMode;
  }

  public void setCompatibilityMode(boolean compatibilityMode) {
    myCompatibilityMode = compatibilityMode;
  }

  @Attribute("dataProtectionLevel")
  public DataChannelProtectionLevel getDataChannelProtectionLevel() {
    return myDataChannelProtectionLevel;
  }

  public void setDataChannelProtectionLevel(DataChannelProtectionLevel dataChannelProtectionLevel) {
    myDataChannelProtectionLevel = dataChannelProtectionLevel;
  }

  @Override
  public AdvancedOptionsConfig clone() {
    try {
      // A field-by-field copy is independent of the original here, because every field is a
      // primitive or an enum.
      return (AdvancedOptionsConfig)super.clone();
    }
    catch (CloneNotSupportedException e) {
      // Cannot happen while the class implements Cloneable; callers still receive null on this
      // path.
      return null;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AdvancedOptionsConfig that = (AdvancedOptionsConfig)o;

    if (myMaxConnections != that.myMaxConnections) return false;
    if (myPassiveMode != that.myPassiveMode) return false;
    if (myShowHiddenFiles != that.myShowHiddenFiles) return false;
    if (myAccurateTimestamps != that.myAccurateTimestamps) return false;
    if (myCompatibilityMode != that.myCompatibilityMode) return false;
    if (myDataChannelProtectionLevel != that.myDataChannelProtectionLevel) return false;

    return true;
  }

  /**
   * Combines the same six fields that equals compares, so equal configs hash alike; for example,
   * all-false booleans leave result 0 before the enum and maxConnections terms.
   */
  @Override
  public int hashCode() {
    int result = myShowHiddenFiles ? 1 : 0;
    result = 31 * result + (myPassiveMode ? 1 : 0);
    result = 31 * result + (myCompatibilityMode ? 1 : 0);
    result = 31 * result + myAccurateTimestamps.hashCode();
    result = 31 * result + myMaxConnections;
    result = 31 * result + myDataChannelProtectionLevel.hashCode();
    return result;
  }
}
