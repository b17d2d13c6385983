package com.nornetia;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.nornetia.ui.base.AppLifecycleObserver;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Jobs that go through the stand-ins of outside services: the chat SDK and Google Fit (the charts draw in the body data tests). */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {

    private static final BeldeTro.CallbackListener<Object> IGNORE = new BeldeTro.CallbackListener<Object>() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(BeldeTroException e) {
        }
    };

    @SuppressWarnings("unchecked")
    private static <T> BeldeTro.CallbackListener<T> ignore() {
        return (BeldeTro.CallbackListener<T>) (BeldeTro.CallbackListener<?>) IGNORE;
    }

    @Test
    public void chatListShowsAMessageFromAnotherMember() throws Exception {
        TestUser user = TestUser.signUp();
        // another member writes to the user before the app opens the chat session
        BeldeTro.login("coach-" + user.id, "key", ignore());
        BeldeTro.sendMessage(new com.beldetro.pro.models.User(Long.toString(user.id), "Robin"), "See you at six", ignore());
        BeldeTro.logout(ignore());

        AppHost.launch();
        Activity chat = AppHost.follow(GenericActivity.newInstance(GenericType.CHAT_CONVERSATIONS_LIST));
        TestUser.settle(() -> TestUser.shows(chat, "See you at six"));
    }

    @Test
    public void fitSyncSendsTheStepsThatFitHolds() throws Exception {
        TestUser user = TestUser.signUp();
        // the user signed in to Google with the Fit scopes the app asks for
        Set<Scope> scopes = new HashSet<>(FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .build().getImpliedScopes());
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "robin@example.com", "Robin", null, null, null,
                Long.MAX_VALUE / 1000, "1", scopes);
        // kept as Google's sign-in keeps it: in its store and in the process's copy of it
        zbn.zbc(MyApplication.getInstance()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        long end = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        Fitness.getHistoryClient(MyApplication.getInstance(), account).insertData(DataSet.builder(DataType.TYPE_STEP_COUNT_DELTA)
                .add(DataPoint.builder(DataType.TYPE_STEP_COUNT_DELTA)
                        .setTimeInterval(end - TimeUnit.MINUTES.toMillis(30), end, TimeUnit.MILLISECONDS)
                        .setField(Field.FIELD_STEPS, 4321)
                        .build())
                .build());

        // what the process lifecycle calls when the app comes to the foreground
        new AppLifecycleObserver().onStart(ProcessLifecycleOwner.get());
        TestUser.settleOnServer(() -> user.get("users/me/connectors/googlefit/data").toString().contains("4321"));
    }
}
