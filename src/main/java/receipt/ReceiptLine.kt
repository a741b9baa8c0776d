package receipt

/** One printed line: its text, bold (1) or not, alignment (0 left, 1 centre, 2 right), underlined (1) or not. */
class ReceiptLine(val text: String, val emphasized: Int, val alignment: Int, val underlined: Int)
