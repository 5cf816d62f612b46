/*
 * Receives the result of a purchase verification from the Adjust purchase SDK and turns it into a
 * VerificationInfo. The message and status code are copied across, and the enum state becomes an
 * int code. The filled object is then passed to the JGAdJustEvent singleton.
 */
package com.hy.jgsdk.adjust;

import android.util.Log;

import com.adjust.sdk.purchase.ADJPVerificationInfo;
import com.adjust.sdk.purchase.ADJPVerificationState;
import com.adjust.sdk.purchase.OnADJPVerificationFinished;

public class VerifyPurchaseCallBack implements OnADJPVerificationFinished {
    @Override
    public void onVerificationFinished(ADJPVerificationInfo adjpVerificationInfo) {
        Log.i("adjust_veriy",adjpVerificationInfo.getMessage());
        VerificationInfo info=new VerificationInfo();
        info.setMessage(adjpVerificationInfo.getMessage());
        info.setStatusCode(adjpVerificationInfo.getStatusCode());
        // Codes: Passed gives 0, Failed 1, Unknown 2, NotVerified 3. A state matching none of the
        // four branches leaves setVerificationState uncalled.
        if(adjpVerificationInfo.getVerificationState()== ADJPVerificationState.ADJPVerificationStatePassed)
        {
            info.setVerificationState(0);
        }
        else if(adjpVerificationInfo.getVerificationState()== ADJPVerificationState.ADJPVerificationStateFailed)
        {
            info.setVerificationState(1);
        }
        else if(adjpVerificationInfo.getVerificationState()== ADJPVerificationState.ADJPVerificationStateUnknown)
        {
            info.setVerificationState(2);
        }
        else if (adjpVerificationInfo.getVerificationState()== ADJPVerificationState.ADJPVerificationStateNotVerified)
        {
            info.setVerificationState(3);
        }
        // Runs for every outcome, not only a passed one, so verifyOk must check the state code
        // itself.
        JGAdJustEvent.Instance().verifyOk(info);
    }
}
