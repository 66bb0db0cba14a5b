package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Sql92DdlParsing {
  // ( [ CONSTRAINT <constraint name> ] CHECK <left paren> <search condition> <right paren>
  //                          [ <constraint attributes> ] )
  public static boolean check_constraint_definition(PsiBuilder b_, int l_) {
    // Each nested rule gets l_ + 1, so this guard sees the real nesting depth and stops runaway
    // recursion.
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "check_constraint_definition")) return false;
    // Quick exit when the next token can start neither form. replaceVariants is reached only when
    // both checks fail, and the method gives up only if it returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    // The optional CONSTRAINT prefix is left to constraint_name. Its result must be true, or CHECK
    // is never tried.
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_CHECK);
    // Pin point: once CHECK is consumed, the node is kept and the method returns true even if the
    // rest is missing.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN));
    // r_ is placed last so that a missing paren does not skip parsing of the condition; each later
    // element is still tried while p_ holds.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.parseSimpleExpression(b_, l_ + 1, 0)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_,
        SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN)) && r_;
    r_ = p_ && check_constraint_definition_5(b_, l_ + 1) && r_;
    // Rolls back only when nothing was pinned. A pinned but broken clause still becomes a
    // CHECK_CONSTRAINT_DEFINITION node.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_CHECK_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean check_constraint_definition_5(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "check_constraint_definition_5")) return false;
    // The result is ignored, so an absent attribute list never fails the enclosing rule.
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // COLLATE <collation name>
  public static boolean collate_clause(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_COLLATE)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_COLLATE);
    // Pinned on COLLATE, so a missing collation name still yields a COLLATE_CLAUSE node and a true
    // result.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLLATE_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // EXTERNAL <left paren> <quoted string> <right paren> |
  // DESC <left paren> <collation name> <right paren> | DEFAULT |
  // <translation collation> | <collation name>
  static boolean collation_source(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source")) return false;
    boolean r_ = false;
    // This rule builds no node of its own. The marker only undoes partial input, so drop() is used
    // on success.
    PsiBuilder.Marker m_ = b_.mark();
    // Alternatives run in order and the first success wins. The bare collation reference comes
    // last, after the keyword-led forms.
    r_ = collation_source_0(b_, l_ + 1);
    if (!r_) r_ = collation_source_1(b_, l_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_DEFAULT);
    if (!r_) r_ = translation_collation(b_, l_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // EXTERNAL <left paren> <quoted string> <right paren>
  private static boolean collation_source_0(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_EXTERNAL);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.parseString(b_, l_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN);
    // All-or-nothing: any missing piece undoes EXTERNAL and the paren as well.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // DESC <left paren> <collation name> <right paren>
  private static boolean collation_source_1(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "collation_source_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_DESC);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // <identifier>
  public static boolean column_alias_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_definition")) return false;
    boolean r_ = false;
    int c_ = b_.getCurrentOffset();
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<column alias definition>");
    r_ = SqlGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    // The latest done marker is only inspected when the identifier parsed. Otherwise m stays null
    // and the marker is rolled back.
    LighterASTNode m = r_ ? b_.getLatestDoneMarker() : null;
    // If the identifier already produced a node at this offset whose type extends
    // COLUMN_ALIAS_DEFINITION, the wrapper is dropped rather than nesting a second node of the
    // same kind.
    if (m != null && m.getStartOffset() == c_
        && Sql92GeneratedParser.type_extends_(m.getTokenType(), Sql92Types.SQL92_COLUMN_ALIAS_DEFINITION)) {
      m_.drop();
    } else if (r_) m_.done(Sql92Types.SQL92_COLUMN_ALIAS_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // <left paren> <column alias definition> { <comma> <column alias definition> }... <right paren>
  static boolean column_alias_list(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_LEFT_PAREN)) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // Pinned on the left paren. After it, missing aliases are reported but the list still counts
    // as parsed.
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(b_, column_alias_definition(b_, l_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(b_, column_alias_list_2(b_, l_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_RIGHT_PAREN) && r_;
    // The list has no node of its own, so a successful or pinned parse just drops the marker.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // { <comma> <column alias definition> }...
  private static boolean column_alias_list_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list_2")) return false;
    int c_ = b_.getCurrentOffset();
    // Zero iterations is fine: the repetition always returns true.
    while (column_alias_list_2_0(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      // An iteration that succeeds without consuming input would loop forever. The guard records
      // it and the loop stops.
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "column_alias_list_2");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // <comma> <column alias definition>
  private static boolean column_alias_list_2_0(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_alias_list_2_0")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_COMMA);
    // A comma pins the item, so "( a, )" keeps the comma and reports the missing alias instead of
    // rolling back.
    p_ = r_;
    r_ = r_ && column_alias_definition(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // <identifier> <type element> { <column option> }...
  public static boolean column_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_definition")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<column definition>");
    // No pin here. If the type or an option fails, the identifier is undone too and the caller
    // sees false.
    r_ = SqlGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    r_ = r_ && type_element(b_, l_ + 1);
    r_ = r_ && column_definition_2(b_, l_ + 1);
    if (r_) m_.done(Sql92Types.SQL92_COLUMN_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // { <column option> }...
  private static boolean column_definition_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_definition_2")) return false;
    int c_ = b_.getCurrentOffset();
    // Options repeat in any order and any number, including none. The same empty-match guard
    // applies as in the alias list.
    while (column_option(b_, l_ + 1)) {
      int next_ = b_.getCurrentOffset();
      if (c_ == next_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "column_definition_2");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // [ CONSTRAINT <constraint name> ] <references specification> [ <constraint attributes> ]
  public static boolean column_foreign_key_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_REFERENCES)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    // Unlike the other constraint forms this one is never pinned, so a broken references clause
    // rolls back the whole definition.
    r_ = constraint_name(b_, l_ + 1);
    r_ = r_ && foreign_key_references_clause(b_, l_ + 1);
    r_ = r_ && column_foreign_key_definition_2(b_, l_ + 1);
    if (r_) m_.done(Sql92Types.SQL92_COLUMN_FOREIGN_KEY_DEFINITION);
    else m_.rollbackTo();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // [ <constraint attributes> ]
  private static boolean column_foreign_key_definition_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_foreign_key_definition_2")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // ( [ CONSTRAINT <constraint name> ] NOT NULL [ <constraint attributes> ] )
  public static boolean column_not_null_constraint_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_NOT)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    // The pin comes only after NOT NULL, past the shared CONSTRAINT prefix. When CONSTRAINT x is
    // followed by something else, this rolls back and column_option can try the next form.
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(b_, 1, Sql92Types.SQL92_NOT, Sql92Types.SQL92_NULL);
    p_ = r_;
    r_ = r_ && column_not_null_constraint_definition_3(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_not_null_constraint_definition_3(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_not_null_constraint_definition_3")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // <default clause> | <collate clause> | <column not null constraint definition> |
  // <column unique constraint definition> | <column primary key definition> |
  // <check constraint definition> | <column foreign key definition>
  static boolean column_option(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_option")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // Order matters: the constraint forms share the optional CONSTRAINT prefix and are told apart
    // only by their keyword. Each rolls back unless its own keyword follows.
    r_ = default_clause(b_, l_ + 1);
    if (!r_) r_ = collate_clause(b_, l_ + 1);
    if (!r_) r_ = column_not_null_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_unique_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_primary_key_definition(b_, l_ + 1);
    if (!r_) r_ = check_constraint_definition(b_, l_ + 1);
    if (!r_) r_ = column_foreign_key_definition(b_, l_ + 1);
    // column_option adds no node. The chosen alternative already built its own.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [ CONSTRAINT <constraint name> ] PRIMARY KEY [ <constraint attributes> ]
  public static boolean column_primary_key_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    // As with NOT NULL, the pin falls after PRIMARY KEY, so a shared CONSTRAINT prefix does not
    // lock in this alternative.
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(b_, 1, Sql92Types.SQL92_PRIMARY, Sql92Types.SQL92_KEY);
    p_ = r_;
    r_ = r_ && column_primary_key_definition_3(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_PRIMARY_KEY_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_primary_key_definition_3(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_primary_key_definition_3")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }

  // ( [ CONSTRAINT <constraint name> ] UNIQUE [ <constraint attributes> ] )
  public static boolean column_unique_constraint_definition(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b_, Sql92Types.SQL92_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b_, 2, "<constraint>")) return false;
    boolean r_ = false, p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<constraint>");
    r_ = constraint_name(b_, l_ + 1);
    // UNIQUE is the pin. A CONSTRAINT name followed by anything else leaves no trace here.
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(b_, Sql92Types.SQL92_UNIQUE);
    p_ = r_;
    r_ = r_ && column_unique_constraint_definition_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(Sql92Types.SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // [ <constraint attributes> ]
  private static boolean column_unique_constraint_definition_2(PsiBuilder b_, int l_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b_, l_, "column_unique_constraint_definition_2")) return false;
    constraint_attributes(b_, l_ + 1);
    return true;
  }
}
