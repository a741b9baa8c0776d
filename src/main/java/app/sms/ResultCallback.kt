package app.sms

import app.util.AppUtils
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers one SMS channel call with its outcome: a success as [value], a failure as the error list. [kind]
 * tells the calls apart (0 user consent, 1 phone number hint, 2 SMS retriever); all answer the same way.
 */
class ResultCallback(
    @JvmField val reply: BasicMessageChannel.Reply<Any?>,
    @JvmField val kind: Int,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        reply.reply(if (error != null) AppUtils.flutterErrorToList(error) else listOf(result.getOrNull()))
    }
}
