package webview

/** The webview plugin's chrome client side that answers JavaScript prompts; [api] holds its registrar. */
class PromptHandler(@JvmField val api: RegistrarHolderB)
