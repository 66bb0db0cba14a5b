package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for the DB2 DROP family of statements (event monitor, function mapping, function,
 * histogram template, index extension, index, method, module, nickname, package, procedure,
 * role and schema).
 */
public class Db2Ddl2Parsing {

  /** DROP EVENT MONITOR ... */
  public static boolean drop_event_monitor_statement(PsiBuilder builder_, int level_) {
    // Fails when the nesting level is too deep. Nothing has been consumed or marked yet, so
    // returning false leaves the builder untouched.
    if (!recursion_guard_(builder_, level_, "drop_event_monitor_statement")) return false;
    // Quick reject before a marker is made. Every DROP rule starts with the same token, so the
    // caller may try several of them at one position.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // This section pairs with the exit call below. There is no return between them, so every path
    // reaches the exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin value 2 ties commitment to the keyword prefix. Once DROP EVENT MONITOR matches, the
    // rule owns the input even if the reference after it is missing.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_EVENT, DB2_MONITOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    // Roll back only when nothing was committed, so the next DROP alternative sees the original
    // tokens. After the pin, the marker is closed even when parsing failed, so the partial node
    // holds the error.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_EVENT_MONITOR_STATEMENT);
    }
    // The section exit decides the final result, so result_ is reassigned from it rather than
    // kept.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still reports success. Other DROP rules therefore do not
    // re-parse the same keywords.
    return result_ || pinned_;
  }

  /** DROP FUNCTION MAPPING ... */
  public static boolean drop_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only DROP is consumed here. FUNCTION MAPPING comes from the helper, and the pin is set after
    // both succeed.
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_function_mapping_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_FUNCTION_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //FUNCTION MAPPING
  private static boolean drop_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_mapping_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0 means both keywords must match. For input "DROP FUNCTION f", MAPPING fails and the
    // rollback below gives FUNCTION back, so this rule fails unpinned and another rule can parse
    // that text.
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /** DROP function-designator RESTRICT? */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && function_designator(builder_, level_ + 1);
    // The pin comes after the designator, not after DROP. A bare DROP with no valid designator
    // rolls back instead of committing here.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_function_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //RESTRICT?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // RESTRICT is optional. The result of the consume is ignored and the rule always succeeds.
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP HISTOGRAM TEMPLATE ... */
  public static boolean drop_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_histogram_template_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_HISTOGRAM, DB2_TEMPLATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_HISTOGRAM_TEMPLATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP INDEX EXTENSION ... */
  public static boolean drop_index_extension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_extension_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_INDEX, DB2_EXTENSION);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing reference but does not stop the rule, so parsing goes on to
    // RESTRICT.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE));
    // pinned_ is tested first and result_ last. RESTRICT is therefore still tried after a failed
    // reference. Unlike DROP FUNCTION, RESTRICT is required here, and its absence makes result_
    // false while the node stays pinned.
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_INDEX_EXTENSION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP INDEX ... */
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP method-designator RESTRICT? */
  public static boolean drop_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && method_designator(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_method_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_METHOD_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_method_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_method_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP MODULE ... */
  public static boolean drop_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_module_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_MODULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_MODULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP NICKNAME ... */
  public static boolean drop_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_nickname_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_NICKNAME);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_NICKNAME_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP PACKAGE ... */
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_PACKAGE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE));
    // The version clause is optional and its helper always returns true. Its position before
    // result_ means it is still attempted when the reference failed.
    result_ = pinned_ && drop_package_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(VERSION? string)?
  private static boolean drop_package_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3")) return false;
    // The outcome is ignored because the whole "VERSION? string" group is optional.
    drop_package_statement_3_0(builder_, level_ + 1);
    return true;
  }

  //VERSION? string
  private static boolean drop_package_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // VERSION is optional, but the string is required. For "DROP PACKAGE p VERSION" with no
    // string, the rollback below un-consumes VERSION so no keyword is left orphaned inside the
    // statement.
    result_ = drop_package_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //VERSION?
  private static boolean drop_package_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_3_0_0")) return false;
    consumeToken(builder_, DB2_VERSION); // VERSION
    return true;
  }

  /** DROP procedure-designator RESTRICT? */
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP); // DROP
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // DROP plus a valid designator commits the rule. RESTRICT after it is optional, so the result
    // stays true once pinned.
    pinned_ = result_; // pin = 2
    result_ = result_ && drop_procedure_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    consumeToken(builder_, DB2_RESTRICT); // RESTRICT
    return true;
  }

  /** DROP ROLE ... */
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /** DROP SCHEMA ... */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    // As with index extension, RESTRICT is mandatory here. It is still tried when the schema
    // reference is missing, so both errors can be reported.
    result_ = pinned_ && consumeToken(builder_, DB2_RESTRICT) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
