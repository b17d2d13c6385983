// Stands in for Google Fit's ConfigClient (play-services-fitness), which the registry does not serve.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Fit settings of a signed-in account. Without an account each call fails with SIGN_IN_REQUIRED.
 */
public class ConfigClient {

    private final GoogleSignInAccount mAccount;

    ConfigClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    /** Turns Fit off for the app, which drops the history it held. */
    public Task<Void> disableFit() {
        if (mAccount == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        FitnessStore.clear();
        return Tasks.forResult(null);
    }
}
