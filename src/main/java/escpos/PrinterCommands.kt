package escpos

import config.NumericSetting

/** The ESC/POS command prefixes a print job sends; each takes one value byte after it. */
class PrinterCommands {
    var initialize = ByteArray(0)
    var justification = ByteArray(0)
    var characterSize = ByteArray(0)
    var emphasized = ByteArray(0)
    var underline = ByteArray(0)
    var codeTable = ByteArray(0)
    var feedLines = ByteArray(0)
    var lineSpacing = ByteArray(0)
    var setting = NumericSetting(0)
}
