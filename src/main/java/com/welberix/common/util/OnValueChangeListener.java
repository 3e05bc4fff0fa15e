package com.welberix.common.util;

import java.util.List;

/**
 * Receives the adapter's whole item list after a holder changed.
 */
public interface OnValueChangeListener {
    void onValueChanged(List<Object> items);
}
