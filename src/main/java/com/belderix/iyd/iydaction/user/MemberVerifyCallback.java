/*
 * Hands the result of a member-verification network request back to its MemberVerifyAction: a
 * successful response body goes to parseMemberInfo, and any failure falls back to checkMemberLocal
 * instead.
 */
package com.belderix.iyd.iydaction.user;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

class MemberVerifyCallback extends NetCallback {
    final MemberVerifyAction action;

    MemberVerifyCallback(MemberVerifyAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String responseString) {
        action.parseMemberInfo(responseString);
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        action.checkMemberLocal();
    }
}
