// Stands in for Google Fit's HistoryClient (play-services-fitness), which the registry does not serve: the history lives in this process.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads and writes the fitness history on behalf of a signed-in account. Without an account each
 * call fails with SIGN_IN_REQUIRED.
 */
public class HistoryClient {

    private final GoogleSignInAccount mAccount;

    HistoryClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (mAccount == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        final long start = request.getStartTime(TimeUnit.MILLISECONDS);
        final long end = request.getEndTime(TimeUnit.MILLISECONDS);
        final List<DataSet> dataSets = new ArrayList<>();
        for (DataType dataType : request.getDataTypes()) {
            dataSets.add(FitnessStore.read(dataType, start, end));
        }
        return Tasks.forResult(new DataReadResponse(dataSets, new ArrayList<Bucket>()));
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (mAccount == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        FitnessStore.insert(dataSet);
        return Tasks.forResult(null);
    }
}
