package com.nornetia.model.user;

import com.nornetia.model.AccountDeletionReason;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the account deletion: the chosen reasons as labels joined with ';'.
 */
public class DeleteAccountReasons {

    @SerializedName("reasons")
    public String reasons;

    public DeleteAccountReasons(int[] reasonValues) {
        reasons = AccountDeletionReason.formatReasons(reasonValues);
    }
}
