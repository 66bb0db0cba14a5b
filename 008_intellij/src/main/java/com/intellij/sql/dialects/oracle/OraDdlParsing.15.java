package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {

  // SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  private static boolean database_option_6(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ gets too deep. Every rule checks it first and
    // passes level_ + 1 to its sub-rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET and DEFAULT must follow in order. On any later failure the marker returns the builder to
    // where SET started.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SET, OraTypes.ORA_DEFAULT);
    result_ = result_ && database_option_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BIGFILE | SMALLFILE
  private static boolean database_option_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
    // BIGFILE is tried first. If neither keyword is present, nothing has been consumed and the
    // rule returns false.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATAFILE datafile_spec_list
  static boolean datafile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_clause")) return false;
    // Cheap lookahead: if the next token is not DATAFILE, the rule fails before a marker or an
    // error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATAFILE);
    // Pin on the first element. Once DATAFILE is consumed, the clause counts as matched even if
    // the list fails, so the marker is kept and the error is recorded instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so the caller goes on after a DATAFILE
    // whose list could not be parsed.
    return result_ || pinned_;
  }

  // datafile_tempfile_spec (',' datafile_tempfile_spec)*
  static boolean datafile_spec_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = datafile_tempfile_spec(builder_, level_ + 1);
    // datafile_tempfile_spec is made only of optional parts and can succeed without consuming
    // input. The pin therefore takes effect even when nothing follows DATAFILE.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' datafile_tempfile_spec)*
  private static boolean datafile_spec_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1")) return false;
    // The offset is compared after each iteration. An iteration that succeeded without advancing
    // would loop forever, so the guard reports it and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!datafile_spec_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "datafile_spec_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so the repetition itself never fails.
    return true;
  }

  // ',' datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma is the pin. After a comma, a missing spec is reported as an error instead of
    // silently ending the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string? (SIZE size_with_measure)? REUSE? autoextend_clause?
  static boolean datafile_tempfile_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every part is optional and each helper returns true. This rule therefore fails only through
    // a recursion guard, and an empty spec is accepted.
    result_ = datafile_tempfile_spec_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string?
  private static boolean datafile_tempfile_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_0")) return false;
    // The result of parseString is ignored because the string is optional.
    SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  // (SIZE size_with_measure)?
  private static boolean datafile_tempfile_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1")) return false;
    datafile_tempfile_spec_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean datafile_tempfile_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REUSE?
  private static boolean datafile_tempfile_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REUSE);
    return true;
  }

  // autoextend_clause?
  private static boolean datafile_tempfile_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_3")) return false;
    OraDdl2Parsing.autoextend_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER | ANALYZE | ASSOCIATE STATISTICS | AUDIT | COMMENT | CREATE | DISASSOCIATE STATISTICS |
  // DROP | GRANT | NOAUDIT | RENAME | REVOKE | TRUNCATE | DDL
  static boolean ddl_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice of single keywords and two-keyword sequences. ASSOCIATE or DISASSOCIATE not
    // followed by STATISTICS is rolled back by its sub-rule, and the remaining alternatives are
    // tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANALYZE);
    if (!result_) result_ = ddl_event_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    if (!result_) result_ = ddl_event_6(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOAUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DDL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASSOCIATE STATISTICS
  private static boolean ddl_event_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ASSOCIATE, OraTypes.ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISASSOCIATE STATISTICS
  private static boolean ddl_event_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DISASSOCIATE, OraTypes.ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first that matches wins. "<ddl statement>" is the
    // label the error section reports when none of them matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.revoke_statement(builder_, level_ + 1);
    // An alternative may already have closed its own node at this start offset, with a type that
    // extends ORA_DDL_STATEMENT. In that case the outer marker is dropped, so the statement is not
    // wrapped in a second DDL statement node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched alternative is wrapped here, so a successful parse always leaves a
      // DDL statement node starting at start_.
      marker_.done(OraTypes.ORA_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is not pinned, so false is passed for pinned_ and a failed match is only recorded,
    // never kept as partial input.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // With pin = 2 the pin is set only after both DEFAULT and the value expression match. A bare
    // DEFAULT is therefore rolled back and returns false, like an unpinned rule.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules in this file, this rule closes its marker as a node of type
      // ORA_DEFAULT_CONSTRAINT_DEFINITION.
      marker_.done(OraTypes.ORA_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEFAULT TABLESPACE tablespace_reference (DATAFILE datafile_tempfile_spec)? extent_management_clause
  static boolean default_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT was already seen by nextTokenIs, but TABLESPACE must follow it. DEFAULT followed by
    // anything else rolls back and returns false.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Only a single spec is allowed after DATAFILE here, not a comma-separated list as in
    // datafile_spec_clause.
    result_ = result_ && default_tablespace_3(builder_, level_ + 1);
    // extent_management_clause is required. Without it the whole clause, including the tablespace
    // reference, is rolled back.
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DATAFILE datafile_tempfile_spec)?
  private static boolean default_tablespace_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3")) return false;
    default_tablespace_3_0(builder_, level_ + 1);
    return true;
  }

  // DATAFILE datafile_tempfile_spec
  private static boolean default_tablespace_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATAFILE);
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BIGFILE | SMALLFILE)? DEFAULT TEMPORARY TABLESPACE tablespace_reference tempfile_spec_clause? extent_management_clause
  static boolean default_temp_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The BIGFILE/SMALLFILE prefix always returns true, so the chain goes straight to DEFAULT
    // TEMPORARY TABLESPACE when neither keyword is present.
    result_ = default_temp_tablespace_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // The tempfile clause is optional, but extent_management_clause after it is not.
    result_ = result_ && default_temp_tablespace_5(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean default_temp_tablespace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0")) return false;
    default_temp_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean default_temp_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tempfile_spec_clause?
  private static boolean default_temp_tablespace_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_5")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // SEGMENT CREATION (IMMEDIATE | DEFERRED)
  static boolean deferred_segment_creation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation")) return false;
    // Lookahead on SEGMENT avoids creating a marker when the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SEGMENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SEGMENT, OraTypes.ORA_CREATION);
    // After SEGMENT CREATION, exactly one of IMMEDIATE or DEFERRED is required, or the whole
    // clause rolls back.
    result_ = result_ && deferred_segment_creation_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (IMMEDIATE | DEFERRED)
  private static boolean deferred_segment_creation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dimension_level_definition | dimension_hierarchy_definition | dimension_attribute_definition | extended_attribute_clause
  static boolean dimension_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first dimension alternative that matches wins, so the order of these calls decides which
    // rule claims an ambiguous prefix.
    result_ = OraDdl2Parsing.dimension_level_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_hierarchy_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.extended_attribute_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // leading parts, then DISK qualified_disk_clause and trailing parts
  static boolean disk_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The leading part is optional and always succeeds. A failure in any later element rolls back
    // everything, including what the leading part consumed.
    result_ = disk_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISK);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional leading part
  private static boolean disk_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0")) return false;
    // The result is ignored because this part is optional.
    disk_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

}
