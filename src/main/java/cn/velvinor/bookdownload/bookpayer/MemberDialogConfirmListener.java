package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

class MemberDialogConfirmListener implements View.OnClickListener {
    final OpenMemberDialog dialog;

    MemberDialogConfirmListener(OpenMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirmOrder();
    }
}
