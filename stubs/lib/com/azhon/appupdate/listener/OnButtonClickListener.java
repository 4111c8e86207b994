/* Replacement of the app-update library's dialog button listener (com.azhon.appupdate), written from its callers. */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    /**
     * The upgrade button.
     */
    int UPGRADE = 0;
    /**
     * The cancel button (not shown for a forced upgrade).
     */
    int CANCEL = 1;

    void onButtonClick(int id);
}
