package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-written recursive-descent parse rules for several Sybase ASE statements and option lists.
 * Each rule takes the builder and the current nesting depth, passes level_ + 1 to sub-rules so the
 * recursion guard can count depth, and returns whether the input matched. A failed rule rolls the
 * builder back to where it started.
 */
public class AseOtherParsing {

  /* ********************************************************** */
  // ascinserts ',' ('0'|'1') ',' table_reference
  //                | cleanup ',' ('0'|'1')
  //                | cpuaffinity ',' number_string ',' on_off
  //                | des_greedyalloc ',' number_string ',' IDENTIFIER ',' on_off
  //                | deviochar vdevno ',' string
  //                | doneinproc ('0'|'1')
  //                | maxwritedes ',' number_string
  static boolean dbcc_tune_option(PsiBuilder builder_, int level_) {
    // The depth guard runs before any marker is opened, so a rejected call leaves the builder
    // untouched.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option")) return false;
    boolean result_ = false;
    // Ordered choice: the first alternative that matches wins and the rest are not tried. The
    // marker is dropped rather than closed, so this rule adds no node of its own to the tree.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dbcc_tune_option_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_6(builder_, level_ + 1);
    if (!result_) {
      // No alternative matched. Rewinding here undoes any tokens a partly matching branch
      // consumed, so the caller sees the input unchanged.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ascinserts ',' ('0'|'1') ',' table_reference
  private static boolean dbcc_tune_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The chain stops at the first failed step, so the table reference is parsed only after the
    // keyword, the flag and both commas have all matched.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ASCINSERTS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dbcc_tune_option_0_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The flag is matched by token text rather than by token type. Only the exact texts "0" and
    // "1" are accepted, so input such as "01" fails.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cleanup ',' ('0'|'1')
  private static boolean dbcc_tune_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEANUP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dbcc_tune_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cpuaffinity ',' number_string ',' on_off
  private static boolean dbcc_tune_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CPUAFFINITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The trailing ',' on_off is parsed as a separate group with its own marker. If on_off fails
    // there, that group rewinds first, and then this rule rewinds the rest.
    result_ = result_ && dbcc_tune_option_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ',' on_off
  private static boolean dbcc_tune_option_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // des_greedyalloc ',' number_string ',' IDENTIFIER ',' on_off
  private static boolean dbcc_tune_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DES_GREEDYALLOC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A bare identifier is consumed here, not a resolved reference, so no reference element is
    // created for it.
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // deviochar vdevno ',' string
  private static boolean dbcc_tune_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means both keywords must follow each other with no comma between them. If either is
    // missing, this branch fails outright rather than reporting an error.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DEVIOCHAR, AseTypes.ASE_VDEVNO);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // doneinproc ('0'|'1')
  private static boolean dbcc_tune_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DONEINPROC);
    // Unlike the other flag options, no comma separates the keyword from its 0/1 value.
    result_ = result_ && dbcc_tune_option_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // maxwritedes ',' number_string
  private static boolean dbcc_tune_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAXWRITEDES);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DEALLOCATE CURSOR? cursor_reference
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    // Cheap first-token check before any marker or error section is opened. Input not starting
    // with DEALLOCATE is rejected at no cost.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEALLOCATE);
    result_ = result_ && deallocate_cursor_statement_1(builder_, level_ + 1);
    // CURSOR is optional, so the rule is pinned as soon as DEALLOCATE is consumed. After that it
    // returns true and closes the statement node even if no cursor reference follows, and the
    // error is kept inside this node.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Rewinding happens only if DEALLOCATE itself was not consumed. Once pinned, a partial match
    // is kept as a statement with an error instead of being handed to another rule.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DEALLOCATE_CURSOR_STATEMENT);
    }
    // The section decides whether a pinned but incomplete match is reported as an error. The
    // return value below still counts a pinned match as success.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURSOR?
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    // The result is ignored on purpose: an absent CURSOR keyword is a valid match of an optional
    // element.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CURSOR);
    return true;
  }

  /* ********************************************************** */
  // DEALLOCATE LOCATOR number_string
  public static boolean deallocate_locator_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_locator_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 means the rule is pinned only after both DEALLOCATE and LOCATOR have matched.
    // DEALLOCATE followed by anything else rewinds and returns false, so other DEALLOCATE forms
    // can still be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DEALLOCATE, AseTypes.ASE_LOCATOR);
    pinned_ = result_;
    // A missing number after DEALLOCATE LOCATOR does not fail the rule. The pinned node is closed
    // with the number absent.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DEALLOCATE_LOCATOR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELETE SHARED? STATISTICS table_partition_opt_column_list
  public static boolean delete_statistics_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    result_ = result_ && delete_statistics_statement_1(builder_, level_ + 1);
    // The pin point comes after STATISTICS. So DELETE not followed by [SHARED] STATISTICS rewinds
    // and returns false, leaving other DELETE statements free to match.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.table_partition_opt_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DELETE_STATISTICS_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARED? STATISTICS
  private static boolean delete_statistics_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SHARED is optional and always succeeds, so the group fails only when STATISTICS is absent.
    // In that case SHARED, if present, is rewound too.
    result_ = delete_statistics_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SHARED?
  private static boolean delete_statistics_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement_1_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHARED);
    return true;
  }

  /* ********************************************************** */
  // '800' | '1600' | '6250' | '6666' | '10000' | '38000'
  static boolean density_value(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "density_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each density is matched by exact token text, so the order of the checks does not affect
    // which value is accepted.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "800");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1600");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "6250");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "6666");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "10000");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "38000");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // database_device_reference as_new_name_definition?
  static boolean device_mapping(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "device_mapping")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The device name is a reference element, and the optional new name after it never fails the
    // mapping.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && device_mapping_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_new_name_definition?
  private static boolean device_mapping_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "device_mapping_1")) return false;
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DISCONNECT ((FROM ASE)|ALL|string)?
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISCONNECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    // The optional tail always returns true, so this rule is pinned whenever DISCONNECT is
    // present. DISCONNECT on its own forms a complete statement.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DISCONNECT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((FROM ASE)|ALL|string)?
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    disconnect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (FROM ASE)|ALL|string
  private static boolean disconnect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM ASE is tried first as a pair. If FROM is followed by something other than ASE, the pair
    // rewinds and ALL and a string literal are tried next. If those fail too, nothing is consumed
    // and FROM is left for the caller.
    result_ = disconnect_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM ASE
  private static boolean disconnect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both keywords are needed, and a lone FROM counts as no match.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FROM, AseTypes.ASE_ASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // vdevno '=' number_string
  //                       | skip_alloc '=' true_false
  //                       | disk_init_option_2
  //                       | disk_init_option_3
  //                       | disk_init_option_4
  //                       | disk_init_option_5
  //                       | disk_init_option_6
  //                       | disk_init_option_7
  //                       | disk_init_option_8
  static boolean disk_init_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice over disk init options. Each option begins with its own keyword, so an
    // alternative that fails on its keyword costs only a rewind to the same position.
    result_ = disk_init_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_1(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_2(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_3(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_4(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_5(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_6(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_7(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // vdevno '=' number_string
  private static boolean disk_init_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VDEVNO);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The value after '=' goes through the shared number_string rule rather than parseNumber, as
    // used elsewhere in this class.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // skip_alloc '=' true_false
  private static boolean disk_init_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SKIP_ALLOC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // Only a true/false value is accepted after skip_alloc. Any other value fails this option, and
    // the remaining alternatives are tried.
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
