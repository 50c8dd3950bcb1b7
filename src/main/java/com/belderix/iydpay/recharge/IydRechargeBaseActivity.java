package com.belderix.iydpay.recharge;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Base of the pay screens. They take the page reference themselves and use the auto-reference
 * flag to report their tracked views once: isAutoRef tells whether it is set.
 */
public class IydRechargeBaseActivity extends IydBaseActivity {

    private boolean autoRef = true;

    @Override
    public void setAutoRef(boolean autoRef) {
        super.setAutoRef(autoRef);
        this.autoRef = autoRef;
    }

    public boolean isAutoRef() {
        return autoRef;
    }
}
