/*
 * Moves display listeners that are registered while a ManagedWebView is constructed behind a
 * single forwarding listener. It lists the registered listeners before and after construction and
 * unregisters each new one. It then registers one ForwardingDisplayListener that holds them.
 */
package webview

import android.content.Context
import android.hardware.display.DisplayManager
import display.DisplayListenerAccess
import listeners.ForwardingDisplayListener
import app.share.DatabaseHelper

class DisplayListenerHelper(val pigeonRegistrar: DatabaseHelper, kind: Int) {
   // Display listeners added while the web view is created are re-registered behind a forwarding listener.
   fun attachDisplayListeners(): ManagedWebView {
       val displayManager = (pigeonRegistrar.context as Context).getSystemService("display") as DisplayManager
       val currentDisplays = DisplayListenerAccess.getListeners(displayManager)
       val listener = ManagedWebView(this)
       val newDisplays = DisplayListenerAccess.getListeners(displayManager)
       // Keeps only the listeners added during construction; if there are none, nothing is
       // re-registered.
       newDisplays.removeAll(currentDisplays)
       if (newDisplays.isNotEmpty()) {
           run {
               var idx = 0
               val len = newDisplays.size
               while (idx < len) {
                   val display = newDisplays[idx]
                   idx++
                   displayManager.unregisterDisplayListener(display as DisplayManager.DisplayListener)
               }
           }
           // With a null handler, callbacks run on the calling thread's looper.
           displayManager.registerDisplayListener(ForwardingDisplayListener(newDisplays, displayManager, 2), null)
       }
       return listener
   }
}
