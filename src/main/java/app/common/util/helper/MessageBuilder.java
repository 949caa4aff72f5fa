package app.common.util.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small builders for row and message text. The String arguments naming an expression are the
 * views' descriptions only; they are not shown.
 */
public final class MessageBuilder {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot, String description) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder textBuilder(TextView view, String description, String prefix) {
        return new StringBuilder(prefix);
    }

    public static String scaleToString(BigDecimal value, int scale, RoundingMode mode, String description) {
        return value.setScale(scale, mode).toString();
    }

    public static StringBuilder prefixedBuilder(TextView view, String description, String prefix) {
        return textBuilder(view, description, prefix);
    }
}
