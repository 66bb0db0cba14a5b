package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Static rule methods for DB2 statements such as REVOKE, with procedure designators and rename
 * clauses. Each rule returns true on a match. A rule without a pin rolls the builder back on
 * failure, so the caller can try its next alternative from the same token.
 */
public class Db2Ddl2Parsing
{
  // TYPE type_reference
  private static boolean module_object_identification_3(PsiBuilder builder_, int level_)
  {
    // Returns false when the nesting level passed down through level_ + 1 grows too deep, ending
    // runaway recursion instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // VARIABLE variable_reference
  private static boolean module_object_identification_4(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // optimization_profile_name
  //   : identifier (DOT identifier)?
  //   ;
  static boolean optimization_profile_name(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Accepts "name" or "qualifier.name". For example, "A.B" consumes three tokens. For "A." the
    // DOT-identifier part fails and rolls back only the dot, so the rule matches "A" and leaves
    // the dot unconsumed.
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && optimization_profile_name_1(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (DOT identifier)?
  private static boolean optimization_profile_name_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1")) return false;
    // Optional part: its result is ignored and the rule always succeeds, consuming nothing when no
    // DOT follows.
    optimization_profile_name_1_0(builder_, level_ + 1);
    return true;
  }

  // DOT identifier
  private static boolean optimization_profile_name_1_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // package_privilege
  //   : BIND
  //   | CONTROL
  //   | EXECUTE
  //   | RUN
  //   ;
  static boolean package_privilege(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "package_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BIND);
    // Keywords are tried in order and the first match is kept. The rollback below runs only when
    // none of them matched, so no token has been consumed.
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // PROCEDURE procedure_reference procedure_definition_tail
  public static boolean procedure_definition(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition")) return false;
    // Fast rejection on the first token, before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This must stay paired with the exit call below, with no early return between them, so the
    // error-recording section is always closed.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pin on the second item: once PROCEDURE and a procedure reference are parsed, the node is
    // completed as DB2_PROCEDURE_DEFINITION even if the tail fails. The rule then still reports
    // success, so callers stop trying other alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.procedure_definition_tail(builder_, level_ + 1);
    // Rollback happens only when nothing was pinned; a pinned but incomplete parse keeps its
    // tokens and becomes a node with errors.
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_PROCEDURE_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    // True for a pinned partial match too, so the statement counts as found even when incomplete.
    return result_ || pinned_;
  }

  // procedure_designator
  //   : (PROCEDURE procedure_reference argument_type_list?)
  //   | (SPECIFIC PROCEDURE procedure_reference)
  //   ;
  static boolean procedure_designator(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator")) return false;
    // Only PROCEDURE or SPECIFIC can start either alternative, so any other token fails without
    // creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = procedure_designator_0(builder_, level_ + 1);
    if (!result_)
      result_ = procedure_designator_1(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // PROCEDURE procedure_reference argument_type_list?
  private static boolean procedure_designator_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && procedure_designator_0_2(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // argument_type_list?
  private static boolean procedure_designator_0_2(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0_2")) return false;
    // Optional argument list: the rule succeeds with or without it.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // SPECIFIC PROCEDURE procedure_reference
  private static boolean procedure_designator_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required in sequence. With pin 0 no token is pinned, so a partial match
    // fails and the marker below rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SPECIFIC, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // rename_to_clause
  //   : column_short_reference TO
  //   identifier
  //   ;
  public static boolean rename_to_clause(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<rename to clause>" label names this rule in error messages produced inside the
    // section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename to clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Pin on the first item: a column reference alone commits the clause, and a missing TO or
    // identifier becomes an error inside DB2_RENAME_TO_CLAUSE instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO));
    // The identifier is still parsed when TO was missing, because result_ is tested last; only the
    // TO error is reported and parsing goes on past it. Moving result_ first would skip the
    // identifier after a missing TO.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_RENAME_TO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REVOKE revoke_tail
  public static boolean revoke_statement(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REVOKE);
    // Pin on REVOKE: once the keyword is consumed, the statement node is always completed, even
    // when no REVOKE form matches what follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && revoke_tail(builder_, level_ + 1);
    if (!result_ && !pinned_)
      marker_.rollbackTo();
    else
      marker_.done(Db2Types.DB2_REVOKE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // the REVOKE forms, tried in order until one matches
  static boolean revoke_tail(PsiBuilder builder_, int level_)
  {
    // The first alternative that matches wins. Each one rolls back fully on failure, so every
    // attempt starts at the token after REVOKE. When two forms could both match, the earlier one
    // is chosen, so reordering changes the tree.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = revoke_tail_0(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_1(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_2(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_3(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_4(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_5(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_6(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_7(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_8(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_9(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_10(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_11(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_12(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_13(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_14(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_15(builder_, level_ + 1);
    if (!result_)
      result_ = revoke_tail_16(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // authorities_privilege (COMMA authorities_privilege)* ON DATABASE FROM grantee_list by_all
  private static boolean revoke_tail_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_0_1(builder_, level_ + 1);
    // ON DATABASE FROM must appear exactly in this order; a partial sequence fails the whole form.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_DATABASE,
        Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    // by_all is required here but absent from the module form in revoke_tail_4.
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (COMMA authorities_privilege)*
  private static boolean revoke_tail_0_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1")) return false;
    // The loop stops if an iteration consumes no text. Without this check, a rule that matched
    // empty input would repeat forever; the guard call reports that case. An empty repetition
    // still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (revoke_tail_0_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_)
      {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA authorities_privilege
  private static boolean revoke_tail_0_1_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR policy_reference FROM grantee_b_list
  private static boolean revoke_tail_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first three keywords of this form are matched together; a mismatch rolls back to the
    // token after REVOKE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON,
        Db2Types.DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // variable_privileges ON VARIABLE variable_reference FROM grantee_list by_all (RESTRICT)?
  private static boolean revoke_tail_2(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    result_ = result_ && revoke_tail_2_7(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (RESTRICT)?
  private static boolean revoke_tail_2_7(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2_7")) return false;
    // RESTRICT is optional; success does not depend on it.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // CONTROL ON INDEX index_reference FROM grantee_list by_all
  private static boolean revoke_tail_3(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTROL, Db2Types.DB2_ON,
        Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (EXECUTE | RUN) ON MODULE module_reference FROM grantee_list
  private static boolean revoke_tail_4(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = revoke_tail_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_MODULE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_4_0(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_)
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // package_privilege (COMMA package_privilege)* ON ... package_reference FROM grantee_list by_all
  private static boolean revoke_tail_5(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = package_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_5_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    result_ = result_ && revoke_tail_5_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    if (!result_)
      marker_.rollbackTo();
    else
      marker_.drop();
    return result_;
  }

  // (COMMA package_privilege)*
  private static boolean revoke_tail_5_1(PsiBuilder builder_, int level_)
  {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_5_1")) return false;
    // Same empty-iteration check as in revoke_tail_0_1.
    int offset_ = builder_.getCurrentOffset();
    while (revoke_tail_5_1_0(builder_, level_ + 1))
    {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_)
      {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_tail_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
}
