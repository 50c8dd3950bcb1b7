/*
 * Font-download tip banner shown in the reader. Its view is built in createTipView, which wires
 * the download, close and text listeners and schedules automatic removal after 5000 ms. removeSelf
 * is overridden so that a manual close also cancels that pending removal.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydreader.AppResourceIds.Id;
import com.belderix.iydreader.AppResourceIds.LayoutRes;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;

public class ReaderFontTipFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    private Button downloadButton;
    private ImageView closeImage;
    private TextView tipText;

    private DismissTipRunnable dismissRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the "HaiWai" channel no view is returned, so createTipView never runs and
        // readerActivity and dismissRunnable stay null.
        if ("HaiWai".equals(Logger.getChannel())) {
            return null;
        } else {
            return createTipView();
        }
    }

    public View createTipView() {
        // Inflated without a parent view, so layout parameters from a container are not applied to
        // the root.
        View view = getActivity().getLayoutInflater().inflate(LayoutRes.reader_font_download_tips, null);
        // The runnable must exist before it is posted below and before removeSelf can cancel it.
        dismissRunnable = new DismissTipRunnable();
        readerActivity = (IydReaderActivity)getActivity();
        downloadButton = (Button)view.findViewById(Id.font_download_btn);
        closeImage = (ImageView)view.findViewById(Id.font_download_close);
        tipText = (TextView)view.findViewById(Id.font_download_text);
        downloadButton.setOnClickListener(new FontTipConfirmClickListener(this));
        closeImage.setOnClickListener(new FontTipDismissClickListener(this));
        tipText.setOnClickListener(new FontTipNoOpClickListener(this));
        // Posted on the app's main handler, so the tip removes itself five seconds after the view
        // is built unless removeSelf runs first.
        iydApp.getMainHandler().postDelayed(dismissRunnable, 5000);
        return view;
    }

    /**
     * Inner class so that run can call the enclosing fragment's removeSelf, which also clears this
     * runnable from the handler.
     */
    class DismissTipRunnable implements Runnable {
        @Override
        public void run() {
            ReaderFontTipFragment.this.removeSelf();
        }
    }

    @Override
    public void removeSelf() {
        super.removeSelf();
        // Cancels the delayed auto-dismiss so that a manual close is not followed by a second
        // removeSelf from the timer.
        iydApp.getMainHandler().removeCallbacks(dismissRunnable);
    }
}
