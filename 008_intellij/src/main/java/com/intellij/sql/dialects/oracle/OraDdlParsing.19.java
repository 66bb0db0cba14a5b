package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parser rules for Oracle DDL statements.
 */
public class OraDdlParsing {


  // drop_table_statement:= DROP TABLE table_reference (CASCADE CONSTRAINTS)? (PURGE)?
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses this depth the rule fails without creating a marker or
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    // A cheap look-ahead check: input that does not start with DROP fails here before a marker or
    // an error section is opened.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 is the pin position. Once DROP TABLE has been consumed, pinned_ becomes true and the
    // statement is committed from then on.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLE);
    pinned_ = result_; // pin = 2
    // If the table reference is bad, the error is recorded rather than the statement being
    // backtracked, because the statement is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // pinned_ comes first and result_ last, so the optional clause is still parsed after a failed
    // reference. For example, "DROP TABLE CASCADE CONSTRAINTS" still consumes the trailing words.
    result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_table_statement_4(builder_, level_ + 1) && result_;
    // Rollback happens only when DROP TABLE itself did not match. A pinned statement always
    // becomes an ORA_DROP_TABLE_STATEMENT node, even when it holds errors.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even with errors, so the caller does not go
    // on to try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    // The optional clause's result is ignored, so its absence never fails the statement.
    drop_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (CASCADE CONSTRAINTS)
  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words must match. A lone CASCADE is rolled back and left for whatever follows.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (PURGE)?
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    consumeToken(builder_, ORA_PURGE);
    return true;
  }

  // drop_tablespace_statement:= DROP TABLESPACE tablespace_reference (
  //           INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS]
  //  )?
  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinning as drop_table_statement: after DROP TABLESPACE the statement node is always
    // completed.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLESPACE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    // This always runs once pinned, even if the tablespace reference failed.
    result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_DROP_TABLESPACE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS])?
  private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
    drop_tablespace_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS]
  private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If INCLUDING is not followed by CONTENTS, the whole clause is rolled back and the statement
    // ends before INCLUDING.
    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_CONTENTS);
    // Each optional part returns true unless the recursion guard refuses it, so it rarely fails
    // the chain.
    result_ = result_ && drop_tablespace_statement_3_0_2(builder_, level_ + 1);
    result_ = result_ && drop_tablespace_statement_3_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [(AND|KEEP) DATAFILES]
  private static boolean drop_tablespace_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2")) return false;
    drop_tablespace_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AND|KEEP) DATAFILES
  private static boolean drop_tablespace_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND or KEEP without a following DATAFILES is rolled back, so that word is not consumed.
    result_ = drop_tablespace_statement_3_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATAFILES);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // AND|KEEP
  private static boolean drop_tablespace_statement_3_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    // AND is tried first, and KEEP only if AND is absent. Exactly one of them is consumed.
    if (!result_) result_ = consumeToken(builder_, ORA_KEEP);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [CASCADE CONSTRAINTS]
  private static boolean drop_tablespace_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3")) return false;
    drop_tablespace_statement_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE CONSTRAINTS
  private static boolean drop_tablespace_statement_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // drop_trigger_statement:= DROP TRIGGER trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TRIGGER);
    pinned_ = result_; // pin = 2
    // Unlike the other DROP rules, this reference's failure is not passed through report_error_.
    // It only lowers result_ after the statement has been pinned.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_type_body_statement:= DROP TYPE BODY type_reference
  public static boolean drop_type_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_body_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Three tokens, but it pins at the second. DROP TYPE is shared with drop_type_statement.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE, ORA_BODY);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TYPE_BODY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_type_statement:= DROP TYPE type_reference (FORCE|VALIDATE)?
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // Once DROP TYPE is pinned, FORCE or VALIDATE is still looked for after a failed reference.
    result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TYPE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FORCE|VALIDATE)?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    drop_type_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE|VALIDATE
  private static boolean drop_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    // Only one of FORCE or VALIDATE is taken. A second keyword is left unconsumed.
    if (!result_) result_ = consumeToken(builder_, ORA_VALIDATE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // drop_user_statement:= DROP USER user_reference (CASCADE)?
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_USER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CASCADE)?
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    // An absent CASCADE is fine, and the result is ignored.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // drop_view_statement:= DROP VIEW table_reference (CASCADE CONSTRAINTS)?
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    drop_view_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (CASCADE CONSTRAINTS)
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same rule as in the table case: CASCADE without CONSTRAINTS is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // element_spec:= (	(inheritance_option)*
  //      (subprogram_spec|constructor_spec|map_order_function_spec)+
  //      (','restrict_references_pragma)?
  //)
  static boolean element_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec")) return false;
    boolean result_ = false;
    // The marker is dropped on success, so no node of its own is made and the parsed parts attach
    // to the enclosing node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = element_spec_0(builder_, level_ + 1);
    result_ = result_ && element_spec_1(builder_, level_ + 1);
    result_ = result_ && element_spec_2(builder_, level_ + 1);
    // If no subprogram, constructor or map/order spec follows, any inheritance options already
    // consumed are rolled back too.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (inheritance_option)*
  private static boolean element_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_0")) return false;
    // The offset is remembered so that an iteration which succeeds without consuming input can be
    // detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but advanced nothing would loop forever. The guard is notified
      // and the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always succeeds unless the recursion guard refuses it.
    return true;
  }

  // (subprogram_spec|constructor_spec|map_order_function_spec)+
  private static boolean element_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One-or-more: the first alternative must match, and if it does not, the loop below is skipped
    // and this rule fails.
    result_ = element_spec_1_0(builder_, level_ + 1);
    // The offset is taken after the first match, so each further iteration is compared with where
    // the previous one ended.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!element_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // subprogram_spec|constructor_spec|map_order_function_spec
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, and the first that matches wins. A spec accepted
    // by subprogram_spec never reaches the later two.
    result_ = subprogram_spec(builder_, level_ + 1);
    if (!result_) result_ = constructor_spec(builder_, level_ + 1);
    if (!result_) result_ = map_order_function_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (','restrict_references_pragma)?
  private static boolean element_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2")) return false;
    element_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // ','restrict_references_pragma
  private static boolean element_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && restrict_references_pragma(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // enable_disable:= (ENABLE | DISABLE)
  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable")) return false;
    // Either keyword passes the look-ahead. Anything else fails before a marker is made.
    if (!(nextTokenIs(builder_, ORA_DISABLE) || nextTokenIs(builder_, ORA_ENABLE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried before DISABLE, and the look-ahead above guarantees one of them matches.
    result_ = consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = consumeToken(builder_, ORA_DISABLE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

}
