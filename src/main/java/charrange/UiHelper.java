package charrange;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of LntMicroFinanceScreen: an AppCompatActivity.
 */
public class UiHelper extends AppCompatActivity {
}
