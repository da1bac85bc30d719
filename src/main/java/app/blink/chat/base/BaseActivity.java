package app.blink.chat.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the chat module's full-screen activities.
 */
public class BaseActivity extends AppCompatActivity {
}
