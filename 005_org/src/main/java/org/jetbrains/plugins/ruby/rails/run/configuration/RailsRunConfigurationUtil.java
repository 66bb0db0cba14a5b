package org.jetbrains.plugins.ruby.rails.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.io.FileUtil;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public class RailsRunConfigurationUtil {
  private RailsRunConfigurationUtil() {
  }

  /**
   * Validates (in terms of existence and correctness) SDK and module
   *
   * @param configuration    RunConfiguration to validate
   * @param throwRuntimeErrs if true throws Runtime err otherwise checked
   * @throws Exception
   */
  public static void inspectRailsSDK(final AbstractRubyRunConfiguration configuration, final boolean throwRuntimeErrs) throws Exception {
    // Checks the SDK itself first, so a missing or broken SDK is reported before the Rails check
    // runs.
    RunConfigurationUtil.inspectSDK(configuration, throwRuntimeErrs);

    final String error;

    final Module module = configuration.getModule();
    // Rails may come either from the SDK gems or from the module, so both are consulted; a null
    // module is passed as is.
    if (!RailsUtil.hasRailsSupportInSDKOrModule(configuration.getSdk(), module)) {
      //no rails
      error = RBundle.message("sdk.error.no.rails.found");
      // Whether this throws a runtime or checked exception depends on throwRuntimeErrs.
      RunConfigurationUtil.throwExecutionOrRuntimeException(error, throwRuntimeErrs);

    }
  }


  /**
   * Validates (in terms of existence and correctness) SDK, module for JRuby server
   *
   * @param configuration    RunConfiguration to validate
   * @param throwRuntimeErrs if true throws Runtime err otherwise checked
   * @throws Exception
   */
  public static void inspectJrubyServerGem(final RailsServerRunConfiguration configuration, final boolean throwRuntimeErrs) throws Exception {
    String error;

    final String serverType = configuration.getServerType();

    final String serverTitle = ExternalRailsSettings.getServerGemTitle(serverType);
    final Sdk sdk = configuration.getSdk();

    // A non-JRuby SDK is reported here; if the call below returns instead of throwing, the gem
    // script check still runs.
    if (!JRubySdkUtil.isJRubySDK(sdk)) {
      //incorrect SDK type
      error = RBundle.message("sdk.error.jruby.jdk.type.incorrect", serverTitle);
      RunConfigurationUtil.throwExecutionOrRuntimeException(error, throwRuntimeErrs);
    }

    //check that script exists
    if (!GemUtil.isGemExecutableRubyScriptExists(configuration.getModule(), sdk, serverType, serverType)) {
      //server gem does not exist
      error = RBundle.message("sdk.error.no.server.gem.found", serverTitle);
      RunConfigurationUtil.throwExecutionOrRuntimeException(error, throwRuntimeErrs);
    }
  }
  /**
   * Validates (in terms of existence and correctness) SDK, module for none JRuby server
   *
   * @param configuration    RunConfiguration to validate
   * @param throwRuntimeErrs if true throws Runtime err otherwise checked
   * @throws Exception
   */
  public static void inspectNotJrubyServerGem(final RailsServerRunConfiguration configuration, final boolean throwRuntimeErrs) throws Exception {
    String error;

    final String serverType = configuration.getServerType();

    // The default configuration and WEBrick skip the gem lookup; the server type comparison
    // ignores case.
    if (!configuration.isDefault() &&
        !configuration.getServerType().equalsIgnoreCase("webrick")) { //webrick needs no separate gem

      boolean hasGem = false;
      final Module module = configuration.getModule();
      // Rails 3 apps resolve gems through the module, older apps through the SDK gem dirs; a null
      // module always takes the SDK branch.
      final boolean rails3 = module != null && RailsUtil.isRails3Application(module);

      if (rails3) {
        // Gem names are looked up in lower case, e.g. server type "Mongrel" searches for
        // "mongrel".
        GemInfo gemInfo = GemSearchUtil.findGem(module, serverType.toLowerCase());
        hasGem = gemInfo != null && gemInfo.isValid();
      } else {
        //check local gem dirs  //todo we have no guarantee that server's gem belongs to correct runner context(e.g. **JR**uby SDK)
        final Sdk sdk = configuration.getSdk();
        // With no SDK, hasGem stays false and the missing gem error is raised.
        if (sdk != null) {
          GemInfo gemInfo = GemSearchUtil.findGem(sdk, serverType.toLowerCase());
          hasGem = gemInfo != null && gemInfo.isValid();
        }
      }

      if (!hasGem) {
        //server gem does not exist
        error = rails3 ? RBundle.message("sdk.error.no.server.gem.found.rails3", serverType) : RBundle.message("sdk.error.no.server.gem.found", serverType);
        RunConfigurationUtil.throwExecutionOrRuntimeException(error, throwRuntimeErrs);
      }
    }
  }


  /**
   * Checks is specified script path corresponds to the Rails 3+ server.
   *
   * @param railsScriptPath Actual path to rails script.
   * @return if true then server is Rails 3. If false then Rails 2.
   */
  public static boolean isRails30Server(String railsScriptPath) {
      // Normalising separators lets a Windows path such as "app\script\rails" match the suffix
      // check below.
      railsScriptPath = FileUtil.toSystemIndependentName(railsScriptPath);
      // Only the script name decides the Rails version: "script/rails" means Rails 3, anything
      // else is treated as Rails 2.
      return railsScriptPath.endsWith("script/rails");
  }
}
