/*
 * Backs a RecyclerView with a list of mixed item types, handing view-type lookup and holder
 * creation to a ViewHolderFactory keyed by each item's class. An item's class has to be registered
 * through registerViewHolder before such items are shown, since its view type is its registration
 * index. Each new holder gets the adapter's item click listener and the adapter itself as its
 * change listener. When a holder reports a change, onHolderChanged passes the whole item list to
 * the value-change listener. Each mutator changes the list and then sends the RecyclerView
 * notification that matches the change.
 */
package com.welberix.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welberix.common.util.OnHolderChangeListener;
import com.welberix.common.util.OnValueChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持多类型扩展
 */

public class RecyclerAdapter extends RecyclerView.Adapter implements OnHolderChangeListener {
    private ViewHolderFactory viewHolderFactory;
    private OnValueChangeListener valueChangeListener;
    /**
     * appendItems swaps in a new list object, so a list obtained from getItems before an append
     * does not see the appended items or any later changes.
     */
    private List<Object> items = new ArrayList<>();
    private Map<String, Object> extras = new HashMap<>();
    private BaseViewHolder.OnItemClickListener itemClickListener;

    public RecyclerAdapter(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public RecyclerAdapter(Context context) {
        this(new ViewHolderFactory(context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the index of the item's exact runtime class in the factory's
        // registration list, so a subclass of a registered class does not match.
        return viewHolderFactory.getItemViewType(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling calls onRecycle on the holder.
        recycleHolder((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((BaseViewHolder) holder);
    }

    /**
     * Listeners are attached only when a holder is created, so calling setOnItemClickListener
     * later does not reach holders that already exist.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = viewHolderFactory.createViewHolder(viewType, parent);
        applyItemClickListener(holder);
        applyHolderChangeListener(holder);
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Passes the adapter along with the position and item, which lets the holder reach the
        // adapter while binding.
        holder.bindData(position, items.get(position), this);
    }

    public void recycleHolder(BaseViewHolder holder) {
        holder.onRecycle();
    }

    public void detachHolder(BaseViewHolder holder) {
        holder.onDetach();
    }

    @Override
    public void onHolderChanged(BaseViewHolder holder) {
        // Sends the adapter's live item list rather than the holder that changed; nothing happens
        // until a value-change listener is set.
        if (valueChangeListener != null)
            valueChangeListener.onValueChanged(items);
    }

    public List<Object> getItems() {
        return items;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment, not here; a missing key returns null.
     */
    public <T> T getExtra(String key) {
        return (T) extras.get(key);
    }

    public void registerViewHolder(Class itemClazz, Class<? extends BaseViewHolder> viewHolderClazz) {
        viewHolderFactory.register(itemClazz, viewHolderClazz);
    }

    protected void applyItemClickListener(BaseViewHolder holder) {
        if (holder != null) {
            holder.setOnItemClickListener(this.itemClickListener);
        }
    }

    protected void applyHolderChangeListener(BaseViewHolder holder) {
        if (holder != null) {
            holder.setOnHolderChangeListener(this);
        }
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addItem(Object item) {
        items.add(item);
        // The new item is at the last index, size minus one.
        notifyItemInserted(items.size() - 1);
    }

    public void insertItem(int index, Object item) {
        items.add(index, item);
        // Example: inserting at 1 into 4 items gives 5, adds the row at 1 and rebinds positions 1
        // to 4 (count 4).
        notifyItemInserted(index);
        notifyItemRangeChanged(index, items.size() - index);
    }

    private void checkSizeAndNotify(int newSize) {
        int oldSize = items != null ? items.size() : 0;
        if (oldSize == newSize) {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list; null or empty input leaves the adapter empty and refreshes every
     * row.
     */
    public void setItems(List<?> itemList) {
        items.clear();
        if (itemList != null && itemList.size() > 0) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    /**
     * With clear false the items are appended, but unlike appendItems every row is redrawn.
     */
    public void refreshItems(List<?> itemList, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (itemList != null && !itemList.isEmpty()) {
            items.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
        // Example: removing index 1 from 5 items leaves 4, so positions 1 to 3 (count 3) are
        // rebound to match their shifted positions.
        notifyItemRangeChanged(index, items.size() - index);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns without notifying anything.
     */
    public void appendItems(List<?> moreItems) {
        if (moreItems == null) {
            return;
        }
        int addedCount = moreItems.size();
        if (addedCount == 0) {
            return;
        }

        int oldSize = items.size();
        List<Object> newItems = new ArrayList<Object>(oldSize + addedCount);
        newItems.addAll(items);
        newItems.addAll(moreItems);
        this.items = newItems;
        // Example: 3 existing items plus 2 new ones notifies an insert of 2 rows starting at
        // position 3.
        notifyItemRangeInserted(oldSize, addedCount);
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
