/*
 * Hosts the Flutter engine and, on API 36 and above, lets the window lay out past the screen
 * limits after the standard setup.
 */
package com.taldelio.app.taldelio

import android.os.Build
import android.view.WindowManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)

    if (Build.VERSION.SDK_INT >= 36) { // Build.VERSION_CODES.BAKLAVA, which android-all 15 lacks
      // Passing the flag as both value and mask sets only that flag.
      window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
      )
    }
  }
}
