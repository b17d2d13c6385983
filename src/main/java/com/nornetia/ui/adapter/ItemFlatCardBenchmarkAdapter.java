/*
 * Shows benchmarks as a horizontal row of flat cards, each with a name, a value and a scale inside
 * an oval. Holders are inflated from one layout and size themselves in their constructor, so every
 * card shares one square size from the width helper. Binding only copies the benchmark's three
 * text fields for that position.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.user.Benchmark;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

public class ItemFlatCardBenchmarkAdapter extends HFRecyclerViewAdapter<Benchmark, ItemFlatCardBenchmarkAdapter.FlatCardBenchmarkViewHolder> {

    public ItemFlatCardBenchmarkAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public FlatCardBenchmarkViewHolder onCreateDataItemViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_benchmark_flatcard_view, viewGroup, false);
        return new FlatCardBenchmarkViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(FlatCardBenchmarkViewHolder viewHolder, int position) {
        Benchmark benchmark = getData().get(position);
        viewHolder.mTitleTextView.setText(benchmark.name);
        viewHolder.mValueTextView.setText(benchmark.value);
        viewHolder.mScaleTextView.setText(benchmark.scale);
    }

    public static class FlatCardBenchmarkViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.oval_layout)
        LinearLayoutCompat mOvalLayout;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        @BindView(R.id.value)
        AppCompatTextView mValueTextView;

        @BindView(R.id.scale)
        AppCompatTextView mScaleTextView;

        FlatCardBenchmarkViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);

            // The width comes from the helper given 8 dp in pixels and 4.5f, plus 2 dp. For
            // example, if the helper returned 80 px and 2 dp were 6 px, the card would be 86 px.
            int width = UIUtils.computeItemWidthViewForHListView(UIUtils.getDpAsPixels(8),
                    4.5f) + UIUtils.getDpAsPixels(2);

            // itemView is the inflated root, so the card and its oval below share one width.
            itemView.getLayoutParams().width = width;
            // The oval gets the same value for width and height, which makes it square and as wide
            // as the card itself.
            mOvalLayout.getLayoutParams().width = width;
            mOvalLayout.getLayoutParams().height = width;
        }

        @Override
        public void onClearHolder(Context context) {
        }

    }

}
