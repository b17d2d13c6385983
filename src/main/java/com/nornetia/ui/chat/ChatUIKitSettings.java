package com.nornetia.ui.chat;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.util.LogUtils;

/**
 * Sets the chat up for the logged user once the app knows the user: the user's chat session is
 * opened, so the chat screens (conversations, friends, groups) can be used from anywhere.
 */
public final class ChatUIKitSettings {

    private static final String TAG = LogUtils.makeLogTag(ChatUIKitSettings.class);

    private ChatUIKitSettings() {
    }

    public static void setup() {
        User user = User.getLoggedUser(false);
        if (user == null || !user.isChatEnabled() || !BeldeTro.isInitialized() || BeldeTro.getLoggedInUser() != null
                && Long.toString(user.id).equals(BeldeTro.getLoggedInUser().getUid())) {
            return;
        }
        // The chat user id is the app's user id.
        BeldeTro.login(Long.toString(user.id), MyApplication.getInstance().getString(R.string.BELDETRO_AUTH_KEY),
                new BeldeTro.CallbackListener<com.beldetro.pro.models.User>() {
                    @Override
                    public void onSuccess(com.beldetro.pro.models.User result) {
                        LogUtils.LOGD(TAG, "Chat session opened");
                    }

                    @Override
                    public void onError(BeldeTroException e) {
                        LogUtils.LOGE(TAG, "Chat login failed: " + e.getMessage());
                    }
                });
    }
}
