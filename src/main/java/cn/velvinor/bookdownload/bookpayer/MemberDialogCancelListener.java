package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

class MemberDialogCancelListener implements View.OnClickListener {
    final OpenMemberDialog dialog;

    MemberDialogCancelListener(OpenMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancelOrder();
    }
}
