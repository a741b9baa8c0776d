package webview

import android.content.res.AssetManager
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers one FlutterAssetManager channel: kind 0 registers the asset manager under the identifier Dart sent,
 * 1 lists the assets under a path, anything else gives the asset path of a Flutter asset name.
 */
class AssetManagerMessageHandler(@JvmField val api: RegistrarHolderB, @JvmField val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<*>
    val registrar = api.pigeonRegistrar
    val result: Any? = when (kind) {
      0 -> { registrar.addInstance(args[0] as Long, registrar.context.assets); null }
      1 -> (args[0] as AssetManager).list(args[1] as String)?.toList()
      // Flutter keeps its assets under flutter_assets/ in the app's assets.
      else -> "flutter_assets/" + args[1] as String
    }
    reply.reply(listOf(result))
  }
}
