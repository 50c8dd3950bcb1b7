// Stand-in for Tencent XG push (com.tencent.android.tpush): a notification that was shown, as passed to XGPushBaseReceiver.
package com.tencent.android.tpush;

/**
 * Passed to XGPushBaseReceiver; the app's receiver reads nothing from it.
 */
public class XGPushShowedResult {
}
