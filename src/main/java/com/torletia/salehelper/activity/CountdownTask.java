/*
 * Counts down every entry of the product detail activity's countdownMap by one each time the timer
 * fires. Entries that reach zero are dropped, so only phone keys still waiting stay in the map for
 * VerifyCodeWatcher to find.
 */
package com.torletia.salehelper.activity;

import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final ProductDetailActivity activity;

    CountdownTask(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        for (Iterator<String> it = ((Set<String>) activity.countdownMap.keySet()).iterator(); it.hasNext();) {
            String key = it.next();
            // Example: an entry holding 2 becomes 1 on this run and is removed on the next.
            int remaining = ((Integer) activity.countdownMap.get(key)).intValue() - 1;
            if (remaining == 0) {
                // removed through the iterator, so the other entries still count down this tick
                it.remove();
                continue;
            }
            activity.countdownMap.put(key, Integer.valueOf(remaining));
        }
    }
}
