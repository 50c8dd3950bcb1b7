package com.belderix.iyd.iydaction.adAction;

import com.belderix.iydtools.event.StatisticEvent;

/**
 * Reads the ad statistics ("ad" show and click events, labelled position and ad id) of one ad
 * platform.
 */
class AdLabels {

    /**
     * The ad id of an ad statistic whose position names platform, or null for any other event.
     */
    static String adId(StatisticEvent event, String platform) {
        if (!event.isRequest() || !"ad".equals(event.category) || event.label == null
                || !event.label.toLowerCase().contains(platform)) {
            return null;
        }
        int split = event.label.lastIndexOf('_');
        return split < 0 ? event.label : event.label.substring(split + 1);
    }
}
