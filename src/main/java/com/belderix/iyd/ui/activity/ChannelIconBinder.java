/*
 * Looks up the app's distribution channel and, for a fixed set of channel strings, replaces a
 * placeholder image with a container that holds a common default icon and a channel-specific icon.
 * Each drawable is reached by two channel strings that share one case block. Every matched block
 * first calls showDefaultIcon and then sets the channel icon. Any unmatched channel leaves all
 * four views exactly as they were. The views come from the caller and are only touched inside
 * applyChannelIcon.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.ChannelUtils;

public class ChannelIconBinder {

    /**
     * Used only to resolve the channel string in applyChannelIcon.
     */
    private Context context;

    private ImageView placeholderView;
    private LinearLayout containerLayout;
    private ImageView channelIconView;
    private ImageView defaultIconView;

    public ChannelIconBinder(Context context,
                             ImageView placeholderView,
                             LinearLayout containerLayout,
                             ImageView channelIconView,
                             ImageView defaultIconView) {
        this.context = context;
        this.placeholderView = placeholderView;
        this.containerLayout = containerLayout;
        this.channelIconView = channelIconView;
        this.defaultIconView = defaultIconView;
    }

    /**
     * The channel lookup must not yield null, because a switch on a String calls hashCode and
     * throws NullPointerException for null. Matching is exact and case-sensitive, so a channel
     * that differs only in letter case falls to the default branch.
     */
    public void applyChannelIcon() {
        String type = ChannelUtils.getChannel(context);

        // 只有以下渠道才需要替换图标
        switch (type) {
            // 百度
            case "yidongMM#cmiap#3000015395":
            case "baiduyingyong":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_baidu_icon);
                break;

            // 360
            case "yidongMM#cmiap#3003858325":
            case "360yingyong":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_360_icon);
                break;

            // 搜狗
            case "yidongMM#cmiap#3003864225":
            case "sougouzhushou":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_sougou_icon);
                break;

            // 华为
            case "yidongMM#cmiap#3000009120":
            case "huaweiapp":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_huawei_icon);
                break;

            // UC
            case "yidongMM#cmiap#3003860504":
            case "ucshichang":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_uc_icon);
                break;

            // 金立
            case "yidongMM#cmiap#3004016663":
            case "jinli":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_jinli_icon);
                break;

            // 联想
            case "yidongMM#cmiap#3003857921":
            case "lenovostore":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_leshangdian_icon);
                break;

            case "yidongMM#cmiap#3003997881":
            case "duoweistore1":
                showDefaultIcon();
                channelIconView.setImageResource(R.drawable.shoufa_duowei_icon);
                break;

            default:
                // 默认不修改
                break;
        }
    }

    /**
     * GONE removes the placeholder from layout so it takes no space, and the container becomes
     * visible. The default icon is the same for every matched channel, so only the
     * channel-specific image differs between cases.
     */
    private void showDefaultIcon() {
        placeholderView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        defaultIconView.setImageResource(R.drawable.shoufa_default_smell_icon);
    }
}
