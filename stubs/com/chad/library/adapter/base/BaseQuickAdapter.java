// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base):
// rows of one layout bound by convert(), then the footer view, then a "no more" row after
// loadMoreEnd(false). Binding the last data row asks the load-more listener for the next page
// (posted on the RecyclerView) until loadMoreComplete, setNewData or loadMoreEnd.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER = 0x10000111, END = 0x10000222;
    private final int layoutResId;
    private List<T> data;
    private View footer;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading, ended, endShown;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = ended = endShown = false;
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages; unless gone, a "no more" row closes the list. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        ended = true;
        endShown = !gone;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only loadMoreEnd(false) adds a row here, whereas the library also counts a load-more row
        // while a listener is set and the data is not empty, so item counts and last positions
        // differ from it.
        return data.size() + (footer != null ? 1 : 0) + (endShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) return getDefItemViewType(position);
        return position == data.size() && footer != null ? FOOTER : END;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER || viewType == END) {
            View row;
            if (viewType == FOOTER) {
                row = new FrameLayout(parent.getContext());
            } else {
                TextView end = new TextView(parent.getContext());
                end.setText("没有更多数据了");
                end.setGravity(Gravity.CENTER);
                end.setPadding(0, 30, 0, 30);
                row = end;
            }
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(row);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == END) return;
        if (type == FOOTER) {
            ViewGroup box = (ViewGroup) holder.itemView;
            if (footer.getParent() != box) {
                if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
                box.removeAllViews();
                box.addView(footer);
            }
            return;
        }
        convert(holder, data.get(position));
        if (position == data.size() - 1 && loadMoreListener != null && !loading && !ended) {
            loading = true;
            recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
