/*
 * Maps item classes to the ViewHolder classes that display them, and uses the order of
 * registration to number view types. getItemViewType returns a class's index in itemClasses, and
 * createViewHolder turns that index back into the class, looks up its holder class and builds the
 * holder by reflection. The list and the map must stay in step, which register does by updating
 * both.
 */
package com.welberix.common.base;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于缓存：实体类 -> 展现层类的类型
 * 以便RecyclerView能找到对应实体类型的RecyclerView.ViewHolder
 */

public class ViewHolderFactory {
    private Map<Class, Class<? extends BaseViewHolder>> holderClasses = new HashMap<>();
    private List<Class> itemClasses = new ArrayList<>();
    protected Context context;

    public ViewHolderFactory(Context context) {
        this.context = context;
    }

    /**
     * 创建自定义 ViewHolder，class：holderClasses
     *
     * @param itemType 实体类型在列表中的下标
     */
    public BaseViewHolder createViewHolder(int itemType, ViewGroup parent) {
        // itemType must be a valid index into itemClasses, which means the item class was
        // registered before any holder is created.
        Class itemClass = itemClasses.get(itemType);
        try {
            Class<? extends BaseViewHolder> holderClass = holderClasses.get(itemClass);
            // Every holder class needs a constructor taking exactly (Context, ViewGroup).
            Constructor constructor = holderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
            BaseViewHolder vh = (BaseViewHolder) constructor.newInstance(context, parent);
            return vh;
        } catch (Throwable e) {
            throw new RuntimeException("Unable to create ViewHolder for " + itemClass +
                    "."
                    + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()), e);
        }
    }

    /**
     * 把 实体类型、view class 对应关系存入缓存
     *
     * @param itemClass 实体类型
     */
    void register(Class itemClass, Class<? extends BaseViewHolder> viewHolderClass) {
        // Registering the same class twice adds a second list entry, but indexOf always returns
        // the first one, and the map keeps only the latest holder class.
        itemClasses.add(itemClass);
        holderClasses.put(itemClass, viewHolderClass);
    }

    public int getItemViewType(Object data) {
        return itemClasses.indexOf(data.getClass());
    }

    public List<Class> getItemClasses() {
        return itemClasses;
    }

    public Map<Class, Class<? extends BaseViewHolder>> getHolderClasses() {
        return holderClasses;
    }
}
