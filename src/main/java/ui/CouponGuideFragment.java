/*
 * Shows a one-time coupon guide image over the reader. onCreate keeps the host activity when it is
 * an IydReaderActivity, along with the arguments. A tap on the image goes through
 * CouponGuideClickListener. closeGuide then hides the guide, records that it was seen, and passes
 * the same arguments on to the activity's coupon tip.
 */
package ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CouponGuideFragment extends IydBaseFragment {
    private String msg = "";
    private ImageView guideImage;
    private float padding;
    private IydReaderActivity readerActivity;
    private Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getHostActivity();
        if (activity instanceof IydReaderActivity){
            readerActivity = (IydReaderActivity) activity;
        }
        arguments = getArguments();
        if (arguments != null) {
            msg = arguments.getString("msg");
            // Without arguments, msg stays an empty string and padding stays 0. arguments itself
            // stays null and is passed on as it is.
            padding = arguments.getFloat("padding");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_guide_layout, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        guideImage = (ImageView) view.findViewById(R.id.guide_image);
        guideImage.setOnClickListener(new CouponGuideClickListener(this));
    }

    public void closeGuide() {
        dismiss();
        // Dismisses first, then stores false under the guide key, then hands the original
        // arguments to showCouponTip.
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        readerActivity.showCouponTip(arguments);
    }
}
