/*
 * Declares the typed keys under which gem details are stored in a GemDataContext by the spec
 * parser and its callers. Most key names reuse GemSpecParser's attribute strings, so the two
 * classes must stay in step, while SDK, FROM_PATH, REMOTE and SPEC_NAME use names of their own.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Set;

import org.jetbrains.annotations.NonNls;

  public class GemsDataKeys {

  @NonNls private static final String SDK_ATTRIBUTE = "sdk";
  @NonNls private static final String REMOTE_ATTRIBUTE = "remote";
  @NonNls private static final String FROM_PATH_ATTRIBUTE = "from_path";

  @NonNls private static final String FROM_PATH_KEY = "from_path";

    public static final DataKey<String> NAME = DataKey.create(GemSpecParser.NAME_ATTRIBUTE);
    public static final DataKey<String> VERSION = DataKey.create(GemSpecParser.VERSION_ATTRIBUTE);
    public static final DataKey<String> AUTHORS = DataKey.create(GemSpecParser.AUTHORS_ATTRIBUTE);
    public static final DataKey<String> EMAIL = DataKey.create(GemSpecParser.EMAIL_ATTRIBUTE);
    public static final DataKey<String> SUMMARY = DataKey.create(GemSpecParser.SUMMARY_ATTRIBUTE);
    public static final DataKey<String> HOMEPAGE = DataKey.create(GemSpecParser.HOMEPAGE_ATTRIBUTE);
    public static final DataKey<String> DESCRIPTION = DataKey.create(GemSpecParser.DESCRIPTION_ATTRIBUTE);

    /**
     * Both dependency keys hold mutable sets that the parser fills, merges and trims in place, and
     * after a merge both may point to one set.
     */
    public static final DataKey<Set<GemDependency>> DEPENDENCIES = DataKey.create(GemSpecParser.DEPENDENCIES_ATTRIBUTE);
    public static final DataKey<Set<GemDependency>> DEVELOPMENT_DEPENDENCIES = DataKey.create(GemSpecParser.DEVELOPMENT_DEPENDENCIES_ATTRIBUTE);

    public static final DataKey<Sdk> SDK = DataKey.create(SDK_ATTRIBUTE);
    public static final DataKey<Boolean> FROM_PATH = DataKey.create(FROM_PATH_ATTRIBUTE);
    public static final DataKey<Boolean> REMOTE = DataKey.create(REMOTE_ATTRIBUTE);


  /**
   * SPEC_NAME is created from its own "spec_name" string, distinct from the one FROM_PATH uses,
   * so the String and Boolean keys do not share a name.
   */
  public static final DataKey<String> SPEC_NAME = DataKey.create("spec_name");

  /**
   * Set to true only together with REF by detectGitRef; a spec outside a git checkout leaves GIT
   * absent, not false.
   */
  public static final DataKey<Boolean> GIT = DataKey.create(GemSpecParser.GIT_ATTRIBUTE);
  public static final DataKey<String> REF = DataKey.create(GemSpecParser.REF_ATTRIBUTE);

  /**
   * The private constructor keeps this holder of constants from being instantiated.
   */
  private GemsDataKeys() {
    }
  }
