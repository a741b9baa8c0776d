package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the payment gateway screen.
 */
public class UiHelper extends AppCompatActivity {
}
