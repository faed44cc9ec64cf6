package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's editor, collage and picker screens.
 */
public abstract class NavHost extends AppCompatActivity {
}
