package com.torletia.salehelper.activity;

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
        for (String str : (Set<String>) activity.countdownMap.keySet()) {
            int i = ((Integer) activity.countdownMap.get(str)).intValue() - 1;
            if (i == 0) {
                // stop iterating once an entry has been removed from the map
                activity.countdownMap.remove(str);
                return;
            }
            activity.countdownMap.put(str, Integer.valueOf(i));
        }
    }
}
