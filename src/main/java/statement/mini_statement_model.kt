package statement

/** One mini-statement row as Dart sends it. */
class mini_statement_model(val date: String, val txnType: String, val amount: String, val narration: String)
