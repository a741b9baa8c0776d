package g;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of LoginScreen, the screen a host app starts: an AppCompatActivity.
 */
public class UiHelper extends AppCompatActivity {
}
