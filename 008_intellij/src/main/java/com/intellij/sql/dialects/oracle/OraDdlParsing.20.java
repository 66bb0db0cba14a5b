package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Oracle DDL grammar rules for a recursive-descent parser. Each method returns true when its rule
 * matched, and level_ is the nesting depth checked by recursion_guard_. A rule that fails rolls
 * back its marker, so the builder ends up where it was before the call.
 */
public class OraDdlParsing {
  static boolean encrypt_algorithm(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encrypt_algorithm")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_3DES168);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES128);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES192);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES256);
    // Besides the four algorithm keywords, a string literal is accepted as the algorithm name.
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean encryption_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each part is optional, because its wrapper returns true whatever the inner rule did. The
    // whole spec therefore also succeeds on input that matches none of them, consuming nothing. It
    // fails only when the recursion guard trips.
    result_ = encryption_spec_0(builder_, level_ + 1);
    result_ = result_ && encryption_spec_1(builder_, level_ + 1);
    result_ = result_ && encryption_spec_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional USING followed by an algorithm. USING without a valid algorithm is rolled back as
   * well, and the part is treated as absent.
   */
  private static boolean encryption_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0")) return false;
    encryption_spec_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && encrypt_algorithm(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean encryption_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2")) return false;
    encryption_spec_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = encryption_spec_2_0_0(builder_, level_ + 1);
    // Accepts SALT or NO SALT. If SALT does not follow, a consumed NO is rolled back with it.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SALT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean encryption_spec_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0_0")) return false;
    // NO is optional, so this always returns true whether or not NO was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NO);
    return true;
  }

  static boolean extent_management_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause")) return false;
    // A cheap token check before any marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_EXTENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the result of the whole EXTENT MANAGEMENT LOCAL sequence. If that sequence
    // does not match, nothing is pinned and the rule rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    pinned_ = result_;
    result_ = result_ && extent_management_clause_3(builder_, level_ + 1);
    // Once pinned, the marker is dropped rather than rolled back, so the consumed keywords and any
    // error stay in the tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean extent_management_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3")) return false;
    extent_management_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean extent_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either AUTOALLOCATE or UNIFORM, and the whole choice is optional. Bare EXTENT MANAGEMENT
    // LOCAL is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUTOALLOCATE);
    if (!result_) result_ = extent_management_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean extent_management_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIFORM);
    result_ = result_ && extent_management_clause_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean extent_management_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1")) return false;
    extent_management_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean extent_management_clause_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SIZE with a measure is optional after UNIFORM. SIZE without a valid size is rolled back,
    // leaving UNIFORM alone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean external_table_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, external_table_clause_1(builder_, level_ + 1));
    // After the opening parenthesis pins the rule, each later part is still tried even if an
    // earlier one failed. The pinned_ && ... && result_ order calls the parser before result_ is
    // tested, so one bad part does not skip the ones after it. report_error_ records the failure
    // and lets parsing go on.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.external_data_properties(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && external_table_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // When pinned, the node is completed even if later parts failed, so the tree keeps an
      // ORA_EXTERNAL_TABLE_CLAUSE carrying the recorded errors instead of losing the consumed
      // tokens.
      marker_.done(ORA_EXTERNAL_TABLE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when its tail failed. The caller then
    // commits to this rule and does not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean external_table_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1")) return false;
    external_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Optional TYPE followed by ORACLE_LOADER or ORACLE_DATAPUMP. TYPE followed by anything else
    // is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TYPE);
    result_ = result_ && external_table_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORACLE_LOADER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORACLE_DATAPUMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4")) return false;
    external_table_clause_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_table_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: REJECT and LIMIT must both match. The limit is then a number or UNLIMITED, otherwise
    // the whole REJECT LIMIT part is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && external_table_clause_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean failgroup_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "failgroup_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FAILGROUP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAILGROUP);
    // The failgroup name is parsed as a reference of ORA_FAILGROUP_REFERENCE type, not as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean flashback_mode_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FLASHBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    pinned_ = result_;
    // FLASHBACK pins the rule, so FLASHBACK without ON or OFF still returns true, with the error
    // recorded.
    result_ = result_ && flashback_mode_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean flashback_mode_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Always returns true unless the recursion guard trips. FOR EACH ROW is consumed only when all
   * three keywords are present.
   */
  static boolean for_each_row_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt")) return false;
    for_each_row_opt_0(builder_, level_ + 1);
    return true;
  }

  private static boolean for_each_row_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FOR, ORA_EACH, ORA_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Quick exit when the next token can start neither form. The method returns false here only
    // when replaceVariants also returns true; the "<constraint>" text names the expected input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // The pin is set only after FOREIGN KEY. Input that starts with CONSTRAINT name but continues
    // as some other kind of constraint is rolled back, so other rules can try it.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_FOREIGN, ORA_KEY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The constraint state after the references clause is optional.
   */
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  static boolean func_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Unlike function_spec, this rule has no pin. A failure anywhere, even in the body, rolls back
    // the whole declaration including the FUNCTION keyword.
    result_ = result_ && func_decl_in_type_2(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.returns_clause(builder_, level_ + 1);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && func_decl_in_type_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean func_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean func_decl_in_type_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    // call_spec is tried before function_body, and the first one that matches wins.
    if (!result_) result_ = OraPlParsing.function_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean function_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pinned after the function name. FUNCTION followed by a name yields an
    // ORA_FUNCTION_DEFINITION node even if the return clause is missing.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_spec_2(builder_, level_ + 1));
    result_ = pinned_ && function_spec_return_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FUNCTION_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
