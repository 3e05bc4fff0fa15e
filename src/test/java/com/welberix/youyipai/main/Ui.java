package com.welberix.youyipai.main;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberix.youyipai.AppTest;

import java.util.ArrayList;
import java.util.List;

/** What a user sees and taps on a screen: the texts on show and the views under a text. */
public final class Ui {

    private Ui() {
    }

    /** Texts of the TextViews shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest clickable view at or above it takes the tap. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        while (!v.isClickable()) v = (View) v.getParent();
        AppTest.click(v);
    }
}
