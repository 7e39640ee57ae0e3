/*
 * A shared dialog button listener that only dismisses the dialog it was clicked in.
 */
package bible.app.core.listeners;

import android.content.DialogInterface;

public enum CancelClickListener implements DialogInterface.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
