/*
 * Handles clicks for several screens with one listener type, where the action number picks both
 * the cast of target and the behaviour. Action 0 clears an OTP field, 1 forwards to an icon
 * handler, 2 shows or hides a password, 3 switches a calendar's selector, and any other value
 * starts a camera capture for a PAN image. The cast of target must match the action, or onClick
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.onboarding

import android.content.Intent
import android.os.Environment
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.FileProvider
import com.paysprint.onboardinglib.activities.PanImageActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val trustAllManager = target as TrustAllManager
                val editText = trustAllManager.edtOtp
                if (editText != null) {
                    editText.text?.clear()
                    trustAllManager.refreshState()
                }
            }
            1 -> {
                (target as IconClickHandler).onIconClick()
            }
            2 -> {
                val workSpecRef = target as WorkSpecRef
                val passwordField = workSpecRef.passwordField
                if (passwordField != null) {
                    // Changing the transformation method can move the cursor, so the old selection
                    // end is saved and put back afterwards. A negative value means there is no
                    // selection, so nothing is restored.
                    val selectionEnd = passwordField.selectionEnd
                    val transformationMethod = passwordField.transformationMethod
                    // Toggle: a masked field becomes plain text, and any other state, including no
                    // transformation at all, becomes masked.
                    if (transformationMethod is PasswordTransformationMethod) {
                        passwordField.transformationMethod = null
                    } else {
                        passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordField.setSelection(selectionEnd)
                    }
                    workSpecRef.refreshState()
                }
            }
            3 -> {
                (target as com.google.android.material.datepicker.MaterialCalendar<*>).toggleVisibleSelector()
            }
            else -> {
                // This branch catches every action outside 0 to 3, not just one value.
                val activity = target as PanImageActivity
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                // When no app can handle the capture intent, resolveActivity returns null and the
                // click does nothing.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                    val format = simpleDateFormat.format(Date())
                    val externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    // The name is "PanCard", then the current day as yyyyMMdd, then "_", then the
                    // random suffix createTempFile adds, with ".jpg" at the end, inside the app's
                    // external Pictures folder.
                    val file = File.createTempFile("PanCard" + format + "_", ".jpg", externalFilesDir)
                    file.absolutePath
                    // The camera app gets a content URI from FileProvider rather than a file path,
                    // and the image is written there through the "output" extra.
                    val fileUri =
                            FileProvider.getUriForFile(activity, "com.example.android.provider", file)
                    intent.putExtra("output", fileUri)
                    // The activity's onActivityResult must check for this same request code to
                    // pick up the photo.
                    activity.startActivityForResult(intent, 1231)
                }
            }
        }
    }
}
