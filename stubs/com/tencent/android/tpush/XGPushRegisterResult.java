// Stand-in for Tencent XG push (com.tencent.android.tpush): the outcome of a registration, as passed to XGPushBaseReceiver.
package com.tencent.android.tpush;

/**
 * Passed to XGPushBaseReceiver; the app's receiver reads nothing from it.
 */
public class XGPushRegisterResult {
}
