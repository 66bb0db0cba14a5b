package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for CREATE TRIGGER, CREATE VIEW and the CREATE DATABASE options. Each rule takes
 * the builder and the current nesting level and returns whether it matched. A rule that fails
 * leaves the builder where it started. The two CREATE statements also return true once pinned,
 * even if later parts were missing.
 */
public class AseDdlParsing {

  // CREATE TRIGGER trigger_reference ON table_reference (FOR | INSTEAD OF) dml_action (',' dml_action)* AS trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses the depth, the rule fails before any marker exists, so nothing
    // has to be rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    // A token other than CREATE is rejected before a marker or error section is opened, so this
    // exit leaves the builder untouched.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 3
    // Here result_ still equals pinned_, so a missing ON is reported through report_error_ and
    // parsing goes on with the table reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // pinned_ is tested first and result_ last so that every remaining element is still attempted
    // after an earlier one failed. With result_ first, a missing ON would skip the table, the
    // trigger timing, the actions and the body, and leave them unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    // The marker is rolled back only when the statement failed before the pin. Once pinned, even
    // an incomplete statement becomes an ASE_CREATE_TRIGGER_STATEMENT node that carries the
    // reported errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the method returns true even when later parts were missing. A caller choosing
    // between alternatives therefore sees a match for these tokens.
    return result_ || pinned_;
  }

  // FOR | INSTEAD OF
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    if (!result_) result_ = create_trigger_statement_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but adds no node; these alternatives produce no element
      // of their own.
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    // If INSTEAD is read without OF, the rollback puts INSTEAD back, so the error for the missing
    // timing is reported at the original position.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' dml_action)*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_trigger_statement_7_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so the guard
      // reports it and stops. Zero iterations are allowed, so the method always returns true.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    // A comma with no dml_action after it is rolled back. A trailing comma is therefore left in
    // place, and the AS expected next in create_trigger_statement reports the error there.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE VIEW table_reference column_alias_list? AS query_expression (WITH CHECK OPTION)?
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // create_view_statement_3 always returns true, so result_ stays equal to pinned_ after this
    // line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The trailing WITH CHECK OPTION never fails, so after the pin result_ depends only on AS and
    // the query expression.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // The result is ignored, so an absent alias list is not an error.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH CHECK OPTION)?
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must follow in order. WITH followed by anything else is rolled back in full
    // and left to the enclosing rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_CHECK, AseTypes.ASE_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INMEMORY | TEMPORARY | GLOBAL | SYSTEM
  static boolean database_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative is a single distinct keyword, so their order does not change which one
    // matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INMEMORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEMPORARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYSTEM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one of the CREATE DATABASE options, including a WITH options clause
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    // database_option_3 and database_option_5 both begin with FOR. database_option_3 is tried
    // first and rolls back when neither LOAD nor PROXY_UPDATE follows, which leaves FOR INSTANCE
    // for database_option_5.
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    // Each entry inside the WITH clause is parsed through database_with_option_parser_, which
    // delegates to database_with_option.
    if (!result_) result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, database_with_option_parser_);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE catalog_name AS TEMPLATE
  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_TEMPLATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (DEFAULT|database_device_reference) opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && database_option_1_1(builder_, level_ + 1);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    // The repetition always succeeds, so only ON, the first device and its opt_size_clause can
    // make this option fail.
    result_ = result_ && database_option_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT|database_device_reference
  private static boolean database_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before a device reference so the keyword is consumed as itself. Only this
    // first entry of the ON list may be DEFAULT; entries after a comma must be device references.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean database_option_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (database_option_1_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_option_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean database_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A comma not followed by a device reference and opt_size_clause is rolled back, so the list
    // ends before it.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOG ON database_device_reference opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike database_option_1, the LOG ON list has no DEFAULT alternative; its first entry must
    // be a device reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOG, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean database_option_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (database_option_2_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_option_2_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean database_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR (LOAD|PROXY_UPDATE)
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && database_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOAD|PROXY_UPDATE
  private static boolean database_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR INSTANCE string_id
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and INSTANCE must both be present before string_id; FOR alone fails here and is rolled
    // back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_INSTANCE);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one option inside the WITH clause of CREATE DATABASE
  static boolean database_with_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_with_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_1(builder_, level_ + 1);
    // OVERRIDE stands alone, with no opt_eq or value after it.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    if (!result_) result_ = database_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBID opt_eq NUMBER
  private static boolean database_with_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBID);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // DBID takes a number, while DEFAULT_LOCATION in database_with_option_1 takes a string. Either
    // mismatch rolls back the whole option, keyword included.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT_LOCATION opt_eq STRING
  private static boolean database_with_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT_LOCATION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DURABILITY opt_eq (NO_RECOVERY|AT_SHUTDOWN|FULL)
  private static boolean database_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DURABILITY);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO_RECOVERY|AT_SHUTDOWN|FULL
  private static boolean database_with_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three durability values are single distinct keywords. Any other token after DURABILITY
    // and opt_eq makes the whole option fail.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESSION opt_eq, then the compression setting
  private static boolean database_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This single shared instance adapts database_with_option to the Parser interface that
   * with_options_clause takes. It adds one to the level, so the recursion guard also counts this
   * call.
   */
  final static GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };
}
