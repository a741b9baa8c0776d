package printing

import escpos.PrinterCommands
import receipt.ReceiptLine
import java.io.ByteArrayOutputStream

/** A print job: the printer's commands and connection, and the lines of the receipt to print. */
class PrinterJob {
    var commands: PrinterCommands? = null
    var pairedPrinter: Any? = null
    var connection: Any? = null
    var printerUtils: Any? = null
    var lines: List<ReceiptLine> = emptyList()

    /** The bytes sent to the printer: set-up (code table 0, line spacing), then each line in its style, fed out. */
    fun bytes(): ByteArray {
        val commands = this.commands!!
        val out = ByteArrayOutputStream()
        out.write(commands.initialize)
        out.write(commands.codeTable + 0)
        out.write(commands.lineSpacing + commands.setting.value.toByte())
        for (line in lines) {
            out.write(commands.justification + line.alignment.toByte())
            out.write(commands.characterSize + 0)
            out.write(commands.emphasized + line.emphasized.toByte())
            out.write(commands.underline + line.underlined.toByte())
            out.write(line.text.toByteArray(Charsets.US_ASCII))
            out.write(commands.feedLines + 1)
        }
        return out.toByteArray()
    }
}
