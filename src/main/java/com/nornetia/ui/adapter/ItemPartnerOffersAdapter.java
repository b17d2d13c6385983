/*
 * Shows a list of partner offers, each row with a wide picture, the offer's name and, when known,
 * the name of the partner that published it. The offers and the listener are set once in the
 * constructor, and the base adapter keeps them and supplies the data list, context and listener on
 * each bind. A tap on a row passes the offer bound to that row to the listener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.partner.PartnerOfferPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

/**
 * Offers of the club's partners: picture, name and partner; a tap opens the offer.
 */
public class ItemPartnerOffersAdapter extends HFRecyclerViewAdapter<PartnerOfferPreview, ItemPartnerOffersAdapter.ViewHolder> {

    public interface ItemPartnerOffersListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showOffer(PartnerOfferPreview partnerOffer);
    }

    public ItemPartnerOffersAdapter(long uniqueId, Context context, ArrayList<PartnerOfferPreview> offers,
                                    ItemPartnerOffersListener listener) {
        super(uniqueId, context);
        // The caller's offers are handed to the base adapter with the flag false as it stands.
        setData(offers, false);
        setListener(listener);
    }

    @Override
    protected ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_offer_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataItemViewHolder(ViewHolder holder, int itemPosition) {
        final PartnerOfferPreview offer = getData().get(itemPosition);
        // The picture comes from the medium wide URL built from the offer's images, with the
        // default wide logo drawable passed as the fallback.
        GlideUtils.loadImage(getContext(), UIUtils.getMediumWideImageUrl(offer.images), R.drawable.default_background_medium_wide_logo, holder.mImageView);
        holder.mTitleTextView.setText(offer.name);
        // An offer with no author gives a null name, and the next lines hide the subtitle for a
        // null or empty name, so no blank line shows under the title.
        String partnerName = offer.author != null ? offer.author.getAuthorFullName() : null;
        holder.mSubtitleTextView.setText(partnerName);
        holder.mSubtitleTextView.setVisibility(TextUtils.isEmpty(partnerName) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The listener is cast to the offers listener given in the constructor; with none set,
            // a tap does nothing.
            if (getListener() != null) {
                ((ItemPartnerOffersListener) getListener()).showOffer(offer);
            }
        });
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        AppCompatTextView mSubtitleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
