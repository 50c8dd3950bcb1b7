/*
 * First-run reading guide overlay. bindViews picks one of three guide layouts from the platform
 * version, the build channel and the requested screen orientation, then attaches click and touch
 * listeners. updateGuideImage moves the shown guide to its second image and marks both
 * orientations as past step one. dismissGuide removes the overlay, records in preferences that the
 * guide was seen, and asks the activity to show the font tip next.
 */
package ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderix.iydreader.AppResourceIds.Drawable2;
import com.belderix.iydreader.AppResourceIds.Id;
import com.belderix.iydreader.AppResourceIds.LayoutRes;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;

/**
 * 阅读器导航页
 */
public class ReaderGuideFragment extends IydBaseFragment {

    ImageView guideImage;
    private LinearLayout verticalGuideLayout;
    private LinearLayout horizontalGuideLayout;
    private IydReaderActivity readerActivity;
    private LinearLayout oldGuideLayout;
    private LinearLayout oldGuideLayoutUp;
    ImageView guideImageUp;
    /**
     * Step counters for the two orientations: 1 means the first guide image is still due, and
     * updateGuideImage sets both to 2.
     */
    int portraitGuideState = 1;
    int landscapeGuideState = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // readerActivity stays null on any other host activity, and dismissGuide would then fail
        // when calling showFontTip.
        if (activity instanceof IydReaderActivity) {
            readerActivity = (IydReaderActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.reader_guide_layout, container, false);
        bindViews(view);
        return view;
    }

    public void bindViews(View view) {
        verticalGuideLayout = (LinearLayout) view.findViewById(Id.guide_layout);
        guideImage = (ImageView) view.findViewById(Id.guide_image);
        oldGuideLayout = (LinearLayout) view.findViewById(Id.guide_layout_old);
        horizontalGuideLayout = (LinearLayout) view.findViewById(Id.guide_layout_up);
        guideImageUp = (ImageView) view.findViewById(Id.guide_image_up);
        // A touch listener on the whole root view, so touches outside the guide layouts also reach
        // GuideDismissTouchListener.
        view.setOnTouchListener(new GuideDismissTouchListener(this));
        // API level 11 and above uses the newer portrait and landscape guides; the old guide
        // layout is hidden.
        if (Build.VERSION.SDK_INT > 10) {
            oldGuideLayout.setVisibility(View.GONE);
            verticalGuideLayout.setOnClickListener(new GuideNextClickListener(this));
            horizontalGuideLayout.setOnClickListener(new HorizontalGuideNextClickListener(this));
            // On the "HaiWai" channel, visibility is left as the layout file sets it, though the
            // click listeners are still attached.
            if (!"HaiWai".equals(Logger.getChannel())) {
                // Only an explicit portrait request shows the vertical guide; any other requested
                // orientation, including unspecified, shows the horizontal one.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    verticalGuideLayout.setVisibility(View.VISIBLE);
                    horizontalGuideLayout.setVisibility(View.GONE);
                } else {
                    verticalGuideLayout.setVisibility(View.GONE);
                    horizontalGuideLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // API level 10 and below uses the old guide layout, except on the "HaiWai" channel, where
        // this block does nothing at all.
        if (!"HaiWai".equals(Logger.getChannel()) && Build.VERSION.SDK_INT <= 10) {
            verticalGuideLayout.setVisibility(View.GONE);
            horizontalGuideLayout.setVisibility(View.GONE);
            oldGuideLayout.setVisibility(View.VISIBLE);
            oldGuideLayout.setOnClickListener(new GuideDismissClickListener(this));
            oldGuideLayoutUp = (LinearLayout) view.findViewById(Id.guide_layout_up_old);
            oldGuideLayoutUp.setOnClickListener(new GuideSkipClickListener(this));
        }
    }

    /**
     * Returns true while either orientation is still at step 1, so it turns false after the first
     * updateGuideImage call.
     */
    public boolean isGuideNeeded() {
        return (portraitGuideState == 1 || landscapeGuideState == 1);
    }

    /**
     * Changes the image only on whichever new-style layout is visible; with the old layout
     * showing, only the counters change.
     */
    public void updateGuideImage() {
        if (verticalGuideLayout.getVisibility() == View.VISIBLE) {
            guideImage.setImageResource(Drawable2.reader_vertical_guide_2);
        } else if (horizontalGuideLayout.getVisibility() == View.VISIBLE) {
            guideImageUp.setImageResource(Drawable2.horizontal_guide_2);
        }
        portraitGuideState = 2;
        landscapeGuideState = 2;
    }

    public void dismissGuide() {
        removeSelf();
        // Stores false under READER_GUIDE_UI after removal, marking the guide as already seen.
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        // The font tip is shown only after the guide closes, so the two overlays do not appear
        // together.
        readerActivity.showFontTip();
    }
}
