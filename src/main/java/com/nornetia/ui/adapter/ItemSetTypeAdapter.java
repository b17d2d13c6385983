/*
 * Lists set types as radio rows and reports the one the user taps. The constructor stores the
 * listener, the data and the current set type. Binding checks the radio of the row whose id
 * matches the current type and wires both the radio button and the whole row to mark that item
 * selected and pass its id to select. mCurrentSetType is final, so which radio shows as checked
 * does not change after a tap.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.SetTypeDef;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;

public class ItemSetTypeAdapter extends HFRecyclerViewAdapter<SetTypeDef, ItemSetTypeAdapter.ViewHolder> {
	private final SetType mCurrentSetType;
	
	public ItemSetTypeAdapter(long uniqueId, Context context, SetType currentSetType, ArrayList<SetTypeDef> setTypes, ItemSetTypeListener listener){
		super(uniqueId, context);
		
		setListener(listener);
		
		setData(setTypes);
		
		mCurrentSetType = currentSetType;
	}
	
	@Override
	public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_type_view, parent, false);
		
		return new ViewHolder(itemView, getContext());
	}
	
	@Override
	public void onBindDataItemViewHolder(ViewHolder holder, int position) {
		final SetTypeDef item = getData().get(position);
		
		// The radio is checked when the row's id is the same SetType as the current one, compared
		// with ==.
		holder.mRadioButtonView.setChecked(mCurrentSetType == item.id);
		// Radio and row clicks do the same thing; when no listener is set, a click neither marks
		// the item nor calls anything.
		holder.mRadioButtonView.setOnClickListener(v -> {
			if(getListener() != null){
				item.selected = true;
				((ItemSetTypeListener)getListener()).select(item.id);
			}
		});
		
		holder.mRootView.setOnClickListener(v -> {
			if(getListener() != null){
				item.selected = true;
				((ItemSetTypeListener)getListener()).select(item.id);
			}
		});
		
		holder.mTitleTextView.setText(item.name);
		
		holder.mSubTitleTextView.setText(item.description);
		// The subtitle is hidden when the description is null or empty, so the title stands alone.
		holder.mSubTitleTextView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
	}
	
	public static class ViewHolder extends BaseRecyclerViewHolder {
		@BindView(R.id.root)
		public View mRootView;

		@BindView(R.id.radio_button)
		public AppCompatRadioButton mRadioButtonView;

		@BindView(R.id.title)
		public AppCompatTextView mTitleTextView;

		@BindView(R.id.subtitle)
		public AppCompatTextView mSubTitleTextView;

		public ViewHolder(View itemView, Context context) {
			super(itemView);

			ButterKnife.bind(this, itemView);

			// Tints the radio button once per holder through CompatUtils with the given context.
			CompatUtils.setRadioButtonColor(mRadioButtonView, context);
		}

		@Override
		public void onClearHolder(Context context) {

		}
	}



	public interface ItemSetTypeListener extends BaseRecyclerViewAdapter.ItemBaseListener {
		/**
		 * Receives the id of the set type the user tapped.
		 */
		void select(SetType setType);
	}
	
}
