package shared.util.text.format;

import java.util.Locale;

public final class FormatUtil {
    private FormatUtil() {
    }

    /** Two decimals with a dot in every locale, so Float.parseFloat reads it back. */
    public static String formatDouble(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
