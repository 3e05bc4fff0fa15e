package com.welberix.common.util;

import com.welberix.common.base.BaseViewHolder;

/**
 * A holder reports that the data it shows has changed.
 */
public interface OnHolderChangeListener {
    void onHolderChanged(BaseViewHolder holder);
}
