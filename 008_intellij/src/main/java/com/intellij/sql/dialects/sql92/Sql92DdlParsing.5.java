package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92DmlParsing.inner_table_op_tail;
import static com.intellij.sql.dialects.sql92.Sql92DmlParsing.query_expression;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Sql92DdlParsing {
  private static boolean cursor_definition_6(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops the descent once the nesting level passes the limit, and the rule
    // then fails without consuming input.
    if (!recursion_guard_(builder_, level_, "cursor_definition_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A full cursor specification is tried before the bare translation reference; on failure the
    // marker rewinds to where this choice began.
    result_ = cursor_specification(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean cursor_specification(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_specification")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    // All three parts must succeed in order, or the marker rewinds the whole specification.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    result_ = result_ && cursor_specification_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean cursor_specification_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_specification_2")) return false;
    // The updatability clause is optional, so its result is ignored and this part always succeeds.
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the alternative already closed a node at this same offset whose type extends
    // SQL92_DDL_STATEMENT, the wrapper is dropped rather than nesting a second DDL node around it.
    // Otherwise the match is wrapped in SQL92_DDL_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL92_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The result reported upward is the one returned by the error-recording section, which may
    // differ from the local match result.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, SQL92_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQL92_DEFAULT);
    // After DEFAULT is consumed the clause is pinned. A missing expression still yields a
    // DEFAULT_CONSTRAINT_DEFINITION node and a true result, with the error recorded, so
    // domain_option does not go on to try CHECK or COLLATE.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Roll back only when nothing was pinned. A pinned partial match is always closed as a node so
    // the tree keeps its shape for error recovery.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps callers from backtracking over tokens this rule already
    // claimed.
    return result_ || pinned_;
  }

  static boolean domain_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "domain_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = collate_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean drop_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_assertion_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_ASSERTION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_ASSERTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins after DROP CHARACTER SET and then the charset reference; only the
    // reference can fail after that point.
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_CHARACTER, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_CHARACTER_SET_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_COLLATION);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_COLLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_DOMAIN);
    pinned_ = result_;
    // report_error_ records a missing reference without stopping the rule, so the trailing clause
    // on the next line still gets a chance.
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE));
    // pinned_ comes first and result_ last so that CASCADE/RESTRICT is still parsed after a
    // missing or bad domain name; only an unmatched DROP DOMAIN skips it.
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_SCHEMA);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Every alternative needs DROP plus its own object keyword before it pins. A mismatch on the
    // second keyword rolls back, so the next alternative starts again at DROP.
    result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same collapse as in ddl_statement: a DROP_TABLE node, for example, is kept as is if its type
    // extends SQL92_DROP_STATEMENT, instead of gaining an outer DROP_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SQL92_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_TABLE);
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_TRANSLATION);
    pinned_ = result_;
    // Unlike DROP TABLE or DROP DOMAIN, this statement takes no CASCADE/RESTRICT. A bad reference
    // ends the statement with result_ false but the node still done.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_TRANSLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, SQL92_DROP, SQL92_VIEW);
    pinned_ = result_;
    // Views are resolved as SQL_TABLE_REFERENCE, the same kind DROP TABLE uses.
    result_ = result_
              && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean end_field(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_field")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The time_period form is tried first. SECOND is taken here only when followed by a length
    // definition, since end_field_1 rolls back otherwise.
    result_ = time_period(builder_, level_ + 1);
    if (!result_) result_ = end_field_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean end_field_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_field_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQL92_SECOND);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule gives up early only when the next token is neither CONSTRAINT nor FOREIGN and
    // replaceVariants returns true. The early exit never consumes input.
    if (!nextTokenIs(builder_, SQL92_CONSTRAINT) && !nextTokenIs(builder_, SQL92_FOREIGN) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, SQL92_FOREIGN, SQL92_KEY);
    // The pin is set only after FOREIGN KEY. A failure in the constraint name or the keywords
    // before that point still rolls back cleanly.
    pinned_ = result_;
    result_ = result_
              && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    // Each later part is tried whenever the rule is pinned, even if an earlier part failed, so
    // REFERENCES and the trailing options are still parsed after a broken column list.
    result_ = pinned_
              && report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1))
              && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQL92_FOREIGN_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
