package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class OraDdlParsing {
  // sequence_option
// `cycle
// `noCycle
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so this guard can bound recursion depth; it returns
    // false before any marker is taken.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    // On failure rollbackTo restores the builder to this point, so the caller's next alternative
    // sees the same tokens again.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCYCLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_option
// `cache number
// `noCache
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CACHE must be followed by a number; a bare CACHE is rolled back inside sequence_option_4_0
    // before NOCACHE is tried.
    result_ = sequence_option_4_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // `cache number
  private static boolean sequence_option_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    // The number is only attempted once CACHE matched, so "CACHE" alone fails the whole pair and
    // nothing stays consumed.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_option
// `order
// `noOrder
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET TIME_ZONE OP_EQ string
  static boolean set_time_zone_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_time_zone_clause")) return false;
    // Cheap lookahead: if the next token is not SET, the rule fails without opening a marker or
    // error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Passes this rule's pin of 1 to the token sequence; sqlj_object_type passes 0 because it does
    // not pin.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SET, OraTypes.ORA_TIME_ZONE);
    // Once SET TIME_ZONE matched, the rule is committed: later failures are reported as errors but
    // the marker is kept and the method still returns true.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing "=" but parsing goes on, so the string after it is still
    // attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    // The parse call sits before "&& result_" so the string is parsed even when "=" was missing;
    // swapping the operands would skip it.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true even when incomplete, which stops callers from trying other
    // alternatives on the same input.
    return result_ || pinned_;
  }

  // EXTERNAL NAME sqlj_object_type_2 LANGUAGE JAVA USING sqlj_object_type_6
  static boolean sqlj_object_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type")) return false;
    // Only EXTERNAL can start this rule, so anything else fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTERNAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no commit point: any missing piece rolls back the whole EXTERNAL NAME ... USING
    // sequence.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_EXTERNAL, OraTypes.ORA_NAME);
    result_ = result_ && sqlj_object_type_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_LANGUAGE, OraTypes.ORA_JAVA, OraTypes.ORA_USING);
    result_ = result_ && sqlj_object_type_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <name> | parseString
  private static boolean sqlj_object_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried first; a quoted string is the fallback name.
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLDATA | CUSTOMDATUM | ORADATA
  private static boolean sqlj_object_type_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SQLDATA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CUSTOMDATUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORADATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL NAME parseString
  static boolean sqlj_object_type_attr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_attr")) return false;
    // Shares the EXTERNAL NAME prefix with sqlj_object_type, but only a string may follow here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTERNAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_EXTERNAL, OraTypes.ORA_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (data_type | SELF AS RESULT) EXTERNAL VARIABLE? NAME parseString
  static boolean sqlj_object_type_sig(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = sqlj_object_type_sig_0(builder_, level_ + 1);
    // Committed after the return type or SELF AS RESULT; EXTERNAL, VARIABLE, NAME and the string
    // then only produce errors, not a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL));
    // Each following element is parsed before "&& result_", so a missing EXTERNAL still lets NAME
    // and the string be recognised.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, sqlj_object_type_sig_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAME)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // data_type | SELF AS RESULT
  private static boolean sqlj_object_type_sig_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // data_type is tried before SELF AS RESULT; the first alternative that matches wins.
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    if (!result_) result_ = sqlj_object_type_sig_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SELF AS RESULT
  private static boolean sqlj_object_type_sig_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on SELF: once SELF is seen this returns true even if AS or RESULT is missing, with an
    // error recorded.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SELF, OraTypes.ORA_AS, OraTypes.ORA_RESULT);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARIABLE ?
  private static boolean sqlj_object_type_sig_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_2")) return false;
    // VARIABLE is optional, so its result is ignored and the method always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARIABLE);
    return true;
  }

  // STORAGE LEFT_PAREN storage_clause_2 RIGHT_PAREN
  static boolean storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_clause")) return false;
    // Only STORAGE can start the clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORAGE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STORAGE);
    // After STORAGE the clause is committed; a missing parenthesis or option list is reported but
    // does not undo STORAGE.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, storage_clause_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is parsed last; the section exit then receives the combined result
    // and the pin.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // storage_option*
  private static boolean storage_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_clause_2")) return false;
    // Tracks the position before each option so a match that consumed nothing can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero options is accepted: the loop stops at the first non-option and the method still
      // returns true, so "STORAGE ()" parses.
      if (!storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without advancing would loop forever; the guard reports it and the
      // loop ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "storage_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  INITIAL size_with_measure
                 | NEXT size_with_measure
                 | MINEXTENTS number
                 | MAXEXTENTS (UNLIMITED | number)
                 | maxsize_clause
                 | PCTINCREASE number
                 | FREELISTS number
                 | FREELIST GROUPS number
                 | OPTIMAL (NULL | size_with_measure)?
                 | BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
                 | ENCRYPT
  */
  static boolean storage_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins; each failed alternative rolls back
    // its own tokens first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = storage_option_2(builder_, level_ + 1);
    if (!result_) result_ = storage_option_3(builder_, level_ + 1);
    // maxsize_clause sits in the fourth slot, between MAXEXTENTS and PCTINCREASE, matching the
    // rule text above.
    if (!result_) result_ = OraDdl2Parsing.maxsize_clause(builder_, level_ + 1);
    if (!result_) result_ = storage_option_5(builder_, level_ + 1);
    if (!result_) result_ = storage_option_6(builder_, level_ + 1);
    // FREELISTS and FREELIST are separate tokens, so trying FREELISTS first does not hide FREELIST
    // GROUPS.
    if (!result_) result_ = storage_option_7(builder_, level_ + 1);
    if (!result_) result_ = storage_option_8(builder_, level_ + 1);
    if (!result_) result_ = storage_option_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INITIAL size_with_measure
  private static boolean storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INITIAL);
    // A size is required after INITIAL; "INITIAL" alone fails and is rolled back.
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NEXT size_with_measure
  private static boolean storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MINEXTENTS number
  private static boolean storage_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MINEXTENTS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXEXTENTS (UNLIMITED | number)
  private static boolean storage_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXEXTENTS);
    // MAXEXTENTS needs UNLIMITED or a number; the keyword alone fails.
    result_ = result_ && storage_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNLIMITED | number
  private static boolean storage_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNLIMITED is checked before a number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PCTINCREASE number
  private static boolean storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTINCREASE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FREELISTS number
  private static boolean storage_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FREELISTS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FREELIST GROUPS number
  private static boolean storage_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: FREELIST without GROUPS fails as a whole and nothing stays consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FREELIST, OraTypes.ORA_GROUPS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OPTIMAL (NULL | size_with_measure)?
  private static boolean storage_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OPTIMAL);
    // Always true when OPTIMAL matched, because the value after it is optional; "OPTIMAL" alone is
    // a complete option.
    result_ = result_ && storage_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NULL | size_with_measure)?
  private static boolean storage_option_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8_1")) return false;
    // The result is ignored: neither NULL nor a size still counts as success.
    storage_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // NULL | size_with_measure
  private static boolean storage_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULL is tried before a size.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    if (!result_) result_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
  private static boolean storage_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BUFFER_POOL);
    // BUFFER_POOL must be followed by one of KEEP, RECYCLE or DEFAULT, or the option fails and
    // rolls back.
    result_ = result_ && storage_option_9_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // KEEP | RECYCLE | DEFAULT
  private static boolean storage_option_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RECYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
