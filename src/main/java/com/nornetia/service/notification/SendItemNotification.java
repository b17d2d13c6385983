package com.nornetia.service.notification;

import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

/**
 * A notification that opens one item: a program, club, team, badge or reward.
 * Data: title, message, item id, item name, picture url, notification id.
 */
public abstract class SendItemNotification extends SendNotificationAsyncTask {

    protected long mItemId;
    protected String mItemName;

    /**
     * The notification's picture as the item's one image, under the label its screen reads.
     */
    protected ArrayList<Image> getItemImages(ImageLabel label) {
        Image image = new Image();
        image.label = label;
        image.url = mBitmapUrl;
        ArrayList<Image> images = new ArrayList<>();
        images.add(image);
        return images;
    }

    @Override
    protected void parseData(String... data) {
        mTitle = data[0];
        mMessage = data[1];
        mItemId = HelpUtils.toLong(data[2]);
        mItemName = data[3];
        mBitmapUrl = data[4];
        mNotificationId = HelpUtils.toLong(data[5]);
    }
}
