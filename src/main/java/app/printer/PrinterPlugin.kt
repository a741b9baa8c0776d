/*
 * Flutter plugin on the "printooth" channel that reports Bluetooth permission state, opens the
 * printer scanning screen and prints receipts. A "print" call's title, data map and optional
 * mini-statement list become ReceiptLine rows, which are handed to a PrinterJob. That job is
 * cached in PrinterSession and reused by later calls. onAttachedToActivity must run before any
 * call that uses printerUtils, since it also sets PrinterSession.activity and Paper storage. A
 * call reports success once a Bluetooth connection thread is started, not once the paper comes
 * out.
 */
package app.printer

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.widget.Toast
import bluetooth.ConnectThread
import com.mazenrashed.printooth.data.PairedPrinter
import com.mazenrashed.printooth.ui.ScanningActivity
import config.NumericSetting
import escpos.PrinterCommands
import events.PrinterEventHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.paperdb.Paper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import app.printer3.PairedPrinterStore
import printing.PrinterJob
import receipt.ReceiptLine
import session.PrinterSession
import statement.mini_statement_model
import support.ConnectionHandler
import textutil.TextSplitter

class PrinterPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.RequestPermissionsResultListener, PluginRegistry.ActivityResultListener {

  lateinit var channel : MethodChannel

  /**
   * Request code passed to every permission request; onRequestPermissionsResult does not check it.
   */
  private var PERMISSION_REQUEST_CODE = 402
  /**
   * Set only in onAttachedToActivity; a method call that arrives before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var printerUtils: PrinterUtils
  var activityBinding: ActivityPluginBinding? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The Dart side must use this exact channel name for its calls to reach onMethodCall.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "printooth")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
  /**
   * Every branch answers the result exactly once; an unknown method name gets notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when {
        call.method == "getPlatformVersion" -> {
            result.success("Android ${Build.VERSION.RELEASE}")
            }
        call.method == "hasPermission" -> {
            result.success(printerUtils.hasBluetoothPermissions())
            }
        // Replies null at once, before the user answers the dialog; the outcome is never sent
        // back, so Dart must ask hasPermission again.
        call.method == "requestPermission" -> {
            (printerUtils.context as Activity).requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_REQUEST_CODE)
            result.success(null)
            }
        call.method == "getPairedPrinter" -> {
            // Replies with the saved printer's name, or null when none has been saved.
            val pairedPrinter = PairedPrinterStore.load()
            if (pairedPrinter != null) {
                    result.success(pairedPrinter.name)
                } else {
                    result.success(null)
                }
            }
        call.method == "changePrinter" -> {
            (printerUtils.context as Activity).startActivity(Intent(printerUtils.context, ScanningActivity::class.java))
            result.success(null)
            }
        call.method == "print" -> {
            // Arguments that are not a map give error "-1"; missing or mistyped keys fall back to
            // empty values rather than failing.
            val arguments = call.arguments as? Map<String, Any?>
            if (arguments == null) {
                    result.error("-1", "Please pass data to print", "")
                } else {
                    val title = arguments["title"] as? String ?: ""
                    val data = arguments["data"] as? Map<String, Any?> ?: emptyMap()

                    // Parse miniStatement list
                    val miniStatement = arguments["miniStatement"] as? List<*> ?: emptyList<Any>()
                    // List items that are not maps are skipped, and missing fields become "".
                    val miniStatements = mutableListOf<mini_statement_model>()
                    for (item in miniStatement) {
                        val itemMap = item as? Map<String, Any?>
                        if (itemMap != null) {
                            val date = itemMap["date"] as? String ?: ""
                            val txnType = itemMap["txnType"] as? String ?: ""
                            val amount = itemMap["amount"] as? String ?: ""
                            val narration = itemMap["narration"] as? String ?: ""
                            miniStatements.add(mini_statement_model(date, txnType, amount, narration))
                        }
                    }

                    // Without permission the call answers false and prints nothing.
                    if (printerUtils.hasBluetoothPermissions()) {
                        val utils = printerUtils
                        val context = utils.context
                        // LinkedHashMap keeps the map's own key order, so extra fields print in
                        // the order Dart sent them; null values print as "".
                        val fields = LinkedHashMap<String, String>()
                        for ((key, value) in data) {
                            fields[key] = value?.toString() ?: ""
                        }
                        val lines = ArrayList<ReceiptLine>()
                        if (!utils.hasBluetoothPermissions()) {
                            (context as Activity).requestPermissions(
                                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT),
                                PERMISSION_REQUEST_CODE
                            )
                            result.success(false)
                            return
                        }
                        // With no saved printer the scanning screen opens and this call answers
                        // false; the user must print again after pairing.
                        if (PairedPrinterStore.load() == null) {
                            (context as Activity).startActivity(Intent(context, ScanningActivity::class.java))
                            result.success(false)
                            return
                        }
                        // The job is built once and reused from PrinterSession on later prints.
                        // Only printerUtils, the paired printer and lines change per call.
                        var printer = PrinterSession.printer
                        if (printer == null) {
                            // Default ESC/POS command prefixes
                            val commands = PrinterCommands()
                            commands.initialize = byteArrayOf(27, 64)
                            commands.justification = byteArrayOf(27, 97)
                            commands.characterSize = byteArrayOf(29, 33)
                            commands.emphasized = byteArrayOf(27, 69)
                            commands.underline = byteArrayOf(27, 45)
                            commands.codeTable = byteArrayOf(27, 116)
                            commands.feedLines = byteArrayOf(27, 100)
                            commands.lineSpacing = byteArrayOf(27, 51)
                            commands.setting = NumericSetting(18)
                            // These exceptions propagate out of onMethodCall rather than being
                            // sent back as a channel error.
                            val pairedPrinter = PairedPrinterStore.load()
                                ?: throw IllegalStateException("No paired printer saved, Save one and retry!!")
                            val activity = PrinterSession.activity
                                ?: throw IllegalStateException("You must call Printooth.init()")
                            printer = PrinterJob()
                            printer.commands = commands
                            printer.pairedPrinter = pairedPrinter
                            val connection = androidx.work.impl.model.t_2(activity)
                            printer.connection = connection
                            connection.k = ConnectionHandler(printer)
                            connection.i_2 = PrinterEventHandler(printer)
                            PrinterSession.printer = printer
                        }
                        // Refreshed on every call because the cached job may hold utils or a
                        // printer from an earlier activity or pairing.
                        printer.printerUtils = utils
                        val currentPaired = PairedPrinterStore.load()
                        if (currentPaired != null) {
                            printer.pairedPrinter = currentPaired
                        }
                        lines.add(ReceiptLine(title, 1, 1, 0))
                        lines.add(ReceiptLine("--------------------------------", 0, 1, 0))
                        // The first matching key wins and is removed from fields, so the date is
                        // not printed a second time in the generic loop. If none is present, the
                        // row prints with an empty value.
                        val date = when {
                            fields.containsKey("date") -> fields.remove("date")
                            fields.containsKey("Date") -> fields.remove("Date")
                            fields.containsKey("timestamp") -> fields.remove("timestamp")
                            fields.containsKey("Timestamp") -> fields.remove("Timestamp")
                            else -> ""
                        }
                        // formatRow yields 9 label chars, ": " and a 21-char right-aligned value,
                        // 32 in all, which matches the 32-dash separator.
                        lines.add(ReceiptLine(PrinterUtils.formatRow("Date", date), 0, 1, 1))
                        lines.add(ReceiptLine("--------------------------------", 0, 1, 0))
                        // Same rule as the date: the first of "status" or "Status" is taken out of
                        // fields and printed in a fixed row.
                        val status = when {
                            fields.containsKey("status") -> fields.remove("status")
                            fields.containsKey("Status") -> fields.remove("Status")
                            else -> ""
                        }
                        lines.add(ReceiptLine(PrinterUtils.formatRow("Status", status), 0, 1, 1))
                        for (key in fields.keys) {
                            val value = fields[key]
                            if (value != null) {
                                // Values longer than the 21-char value column are split. The first
                                // piece goes on the key's row and the rest go on rows with an
                                // empty label.
                                if (value.length > 21) {
                                    // Long values continue on following rows with an empty label
                                    val parts = TextSplitter.split(21, value)
                                    lines.add(ReceiptLine(PrinterUtils.formatRow(key, parts.removeAt(0)), 0, 1, 0))
                                    for (part in parts) {
                                        if (part.length != 21) {
                                            // A short piece is padded to 21 with trailing spaces,
                                            // so the right-aligned %21s shows it flush left. For
                                            // example, a 9-char piece gets 12 spaces.
                                            val padding = "                     ".substring(part.length)
                                            lines.add(ReceiptLine(PrinterUtils.formatRow("", part + padding), 0, 1, 0))
                                            continue
                                        }
                                        lines.add(ReceiptLine(PrinterUtils.formatRow("", part), 0, 1, 0))
                                    }
                                    continue
                                }
                                // Values of 21 chars or fewer fit on one row with their key; no
                                // fields entry is null here, since nulls became "" above.
                                lines.add(ReceiptLine(PrinterUtils.formatRow(key, fields[key]), 0, 1, 0))
                            }
                        }
                        lines.add(ReceiptLine("--------------------------------", 0, 1, 0))
                        // Each statement row is 5 + 3 + 10 + 3 + 11 = 32 chars, the same width as
                        // the separators.
                        if (miniStatements.isNotEmpty()) {
                            val statementRows = ArrayList<String>()
                            for (entry in miniStatements) {
                                val rows = ArrayList<String>()
                                val dateParts = TextSplitter.split(5, entry.date)
                                // Amount and type share one column, e.g. "500" and "CR" become
                                // "500-CR", which is split at width 10.
                                val amountParts = TextSplitter.split(10, entry.amount + "-" + entry.txnType)
                                val narrationParts = TextSplitter.split(11, entry.narration)
                                // An entry takes as many rows as its longest column; shorter
                                // columns are filled with blanks on the extra rows.
                                val rowCount = maxOf(dateParts.size, amountParts.size, narrationParts.size)
                                for (row in 0 until rowCount) {
                                    // Past the end of dateParts, the index throws and the catch
                                    // supplies a blank cell. For example, with one date piece and
                                    // three narration pieces, rows 1 and 2 get 5 spaces here. A
                                    // piece longer than the width also throws in substring and
                                    // becomes blank.
                                    val dateCell = try {
                                        dateParts[row] + "     ".substring(dateParts[row].length)
                                    } catch (e: Exception) {
                                        "     "
                                    }
                                    val amountCell = try {
                                        amountParts[row] + "          ".substring(amountParts[row].length)
                                    } catch (e: Exception) {
                                        "          "
                                    }
                                    val narrationCell = try {
                                        narrationParts[row] + "           ".substring(narrationParts[row].length)
                                    } catch (e: Exception) {
                                        "           "
                                    }
                                    rows.add("$dateCell | $amountCell | $narrationCell")
                                }
                                statementRows.addAll(rows)
                            }
                            lines.add(ReceiptLine("Mini Statement", 1, 1, 1))
                            // Header is padded to 32 chars so its bars line up with the " | "
                            // separators in the rows below.
                            lines.add(ReceiptLine(" Date |   Amount   |  Narration ", 0, 1, 1))
                            for (row in statementRows) {
                                lines.add(ReceiptLine(row, 1, 0, 0))
                            }
                            lines.add(ReceiptLine("--------------------------------", 0, 1, 0))
                        }
                        lines.add(ReceiptLine("Thank you, Visit again..\n\n", 1, 1, 0))
                        val connection = printer.connection as androidx.work.impl.model.t_2
                        // The whole receipt is stored on the job before connecting; the handlers
                        // set on the connection receive the same job object.
                        printer.lines = lines
                        val listener = printer.printerUtils as PrinterUtils?
                        if (listener != null) {
                            Toast.makeText(listener.context, "Connecting with Printer", Toast.LENGTH_SHORT).show()
                        }
                        connection.o()
                        val adapter = connection.c as BluetoothAdapter?
                        if (adapter != null && adapter.isEnabled) {
                            val address = (printer.pairedPrinter as PairedPrinter).address
                            val remoteDevice = (connection.c as BluetoothAdapter).getRemoteDevice(address)
                            ConnectThread(connection, remoteDevice).start()
                        } else {
                            // A disabled adapter is only switched on; no ConnectThread starts on
                            // this call, yet the call still answers true.
                            val currentAdapter = connection.c as BluetoothAdapter?
                            if (currentAdapter != null && !currentAdapter.isEnabled) {
                                (connection.c as BluetoothAdapter).enable()
                            }
                        }
                        // true means a connection attempt started, not that the receipt printed.
                        result.success(true)
                    } else result.success(false)
                }
            }
        else -> {
            result.notImplemented()
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
      val activityBinding = binding
      val context = activityBinding.activity
      // Paper storage and PrinterSession.activity are both set here, before any print call can
      // run.
      Paper.init(context)
      PrinterSession.activity = context
      printerUtils = PrinterUtils(context)
        this.activityBinding = binding
        // Only the permission listener is added; onActivityResult is never registered with the
        // binding.
        activityBinding.addRequestPermissionsResultListener(this)
    }

    /**
     * Nothing is dropped or re-registered across configuration changes, so printerUtils and
     * PrinterSession keep the activity from the first attach.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    override fun onDetachedFromActivity() {
        val binding = activityBinding
        if (binding != null) {
            // Removing the listener here keeps a detached plugin from receiving later permission
            // results.
            binding.removeRequestPermissionsResultListener(this)
        }
        activityBinding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // Returning true claims every permission result, including ones for other request codes.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Never handles an activity result and always lets other listeners see it.
        return false
    }
}
