/*
 * Runs click handlers one at a time in list order, giving each the shared context, ad data and a
 * callback; the next handler starts only when that callback fires.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;

import java.util.ArrayList;
import java.util.List;

public class ClickHandlerChain {

    private List<AbstractClickHandler> handlerList = new ArrayList<>();
    private AxNativeModel data;
    private Context context;

    public void setData(AxNativeModel data) {
        this.data = data;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandlerList(List<AbstractClickHandler> handlerList) {
        this.handlerList = handlerList;
    }

    /**
     * Index of the running handler; it is only ever incremented, so a chain object runs its list
     * once.
     */
    private int currentProcessPosition;

    public void process() {

        AbstractClickHandler adClickHandler = handlerList.get(currentProcessPosition);

        adClickHandler.handler(context, data,
                () -> {
                    // The pre-increment moves on first: with three handlers, the third one's
                    // callback makes the index 3, and the chain stops.
                    if (handlerList.size() > ++currentProcessPosition) {
                        process();
                    }
                });

    }
}
