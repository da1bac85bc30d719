/*
 * Dialog that shows R.layout.common_dialog on a transparent window background and is not cancelled
 * by touches outside it.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selbetor.blink.android.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_DIM_BEHIND is set but dimAmount is 0, so the content behind the dialog stays
        // undimmed.
        params.dimAmount = 0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ColorDrawable d = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(d);
        // Changes made to params only take effect once they are written back with setAttributes.
        window.setAttributes(params);
    }
}
