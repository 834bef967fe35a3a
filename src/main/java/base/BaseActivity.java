package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The host type that the fragments hold and the adapters and dialogs cast their context to. Every
 * screen is one, through BaseActivity2.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
