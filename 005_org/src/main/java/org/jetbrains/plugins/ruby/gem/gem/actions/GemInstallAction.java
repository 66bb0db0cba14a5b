/*
 * An IDE action, titled with the gem's name and version, that installs the gem it was made for
 * into the Ruby SDK of the module in the event's context. Versions added later through addVersion
 * are collected in a list, and actionPerformed hands the original gem to GemInstallUtil.
 */
package org.jetbrains.plugins.ruby.gem.gem.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** Installs one gem into the Ruby SDK of the module the action is performed in. */
public class GemInstallAction extends AnAction {
  /** Gem versions, newest first. */
  public static final Comparator<String> COMPARATOR = new Comparator<String>() {
    public int compare(String v1, String v2) {
      // The arguments are swapped, which reverses VersionComparatorUtil's ascending order so that
      // newer versions come first.
      return VersionComparatorUtil.compare(v2, v1);
    }
  };

  private final GemInfo myGem;
  private final boolean myInstallDependencies;

  public GemInstallAction(GemInfo gem, boolean installDependencies) {
    // Example: rails with real version 7.0.4 gives "Install gem rails 7.0.4"; an empty or null
    // version leaves only the name.
    super("Install gem " + gem.getName() + (StringUtil.isEmpty(gem.getRealVersion()) ? "" : " " + gem.getRealVersion()));
    myGem = gem;
    myInstallDependencies = installDependencies;
  }

  private final java.util.List<GemInfo> myVersions = new java.util.ArrayList<GemInfo>();

  /** Offers another version of the gem (the same gem from another source or release) besides the one it was made for. */
  public void addVersion(GemInfo gem) {
    myVersions.add(gem);
  }

  public void actionPerformed(AnActionEvent e) {
    Module module = e.getData(LangDataKeys.MODULE);
    Sdk sdk = module != null ? RubySdkType.findRubySdkForModule(module) : null;
    // With no module in the context, or a module that has no Ruby SDK, the action does nothing.
    if (sdk == null) return;
    // myInstallDependencies is passed through unchanged; the error map is created fresh for this
    // one run.
    GemInstallUtil.installGems(sdk, module, Collections.singletonList(myGem), myInstallDependencies, false,
                               new HashMap<GemDependency, String>());
  }
}
