/*
 * Fired by a click step to let the chain run the next step.
 */
package com.ax.ad.cpc.clickhandler;

public interface AbstractClickHandlerCallback {
    void callback();
}
